package widget

import android.content.Context

/** The loading overlay of common.ProgressDialogHandle, for a context that may be gone already. */
class ProgressDialogHandle(context: Context?) : common.ProgressDialogHandle(checkNotNull(context) { "No context for the loading overlay" })
