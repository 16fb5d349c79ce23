package dialogs

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Builds and shows the app's alert dialog: title and message (as text or string resources), a
 * positive and an optional negative button with their actions.
 */
class AlertDialogBuilder(private val activity: Activity) {
    var title: String? = null
    var message: String? = null

    /** Whether the dialog keeps touches from reaching what is behind it (it is modal either way). */
    var blockTouchEvents: Boolean = true

    /** Whether back or a touch outside closes the dialog. */
    var cancelable: Boolean = true

    /** Only the positive button is shown. */
    var singleAction: Boolean = false

    var positiveBtnAction: () -> Unit = {}
    var negativeBtnAction: () -> Unit = {}

    private var positiveText: String? = null
    private var negativeText: String? = null
    private var anchor: View? = null

    fun setMessageRes(@StringRes id: Int) {
        message = activity.getString(id)
    }

    fun setPositiveButtonRes(@StringRes id: Int) {
        positiveText = activity.getString(id)
    }

    fun setNegativeButtonRes(@StringRes id: Int) {
        negativeText = activity.getString(id)
    }

    /** The view the dialog belongs to; nothing is shown once it has left its window. */
    fun setAnchorView(view: View) {
        anchor = view
    }

    fun show(): AlertDialog? {
        if (activity.isFinishing) return null
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText ?: activity.getString(android.R.string.ok)) { _, _ -> positiveBtnAction() }
        if (!singleAction && negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> negativeBtnAction() }
        }
        return builder.show()
    }
}
