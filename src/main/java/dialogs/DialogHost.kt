package dialogs

import android.content.Context

/** Something that shows dialogs in its [context]. */
interface DialogHost {
    val context: Context
}
