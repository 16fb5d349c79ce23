/*
 * Collects string resource ids through setters and turns them into an AlertDialog when show is
 * called. A zero id leaves the title or message out, and the button defaults to the platform OK
 * text.
 */
package dialog

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Builds and shows a simple alert: title, message and one positive button. */
class AlertDialogBuilder(private val activity: Activity) {
    var cancelable: Boolean = true

    @StringRes private var title: Int = 0
    @StringRes private var message: Int = 0
    @StringRes private var positive: Int = android.R.string.ok
    private var anchor: View? = null

    fun setTitle(@StringRes id: Int) {
        title = id
    }

    fun setMessage(@StringRes id: Int) {
        message = id
    }

    fun setPositiveButton(@StringRes id: Int) {
        positive = id
    }

    /** The view the dialog belongs to. */
    fun setView(view: View) {
        anchor = view
    }

    fun show(): AlertDialog? {
        if (activity.isFinishing) return null
        // The positive button has no listener, so a click only closes the dialog, as AlertDialog
        // buttons do by default.
        val builder = AlertDialog.Builder(activity).setCancelable(cancelable).setPositiveButton(positive, null)
        if (title != 0) builder.setTitle(title)
        if (message != 0) builder.setMessage(message)
        return builder.show()
    }
}
