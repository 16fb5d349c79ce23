package common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A loading overlay laid over a screen's root: [attached] adds it (hidden), [showLoading] shows it
 * and blocks touches, [done] hides it again.
 */
open class ProgressDialogHandle(private val context: Context) {
    private var overlay: FrameLayout? = null

    fun attached(root: View) {
        if (overlay != null || root !is ViewGroup) return
        overlay = FrameLayout(context).apply {
            visibility = View.GONE
            isClickable = true
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER,
                ),
            )
        }
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun showLoading() {
        overlay?.visibility = View.VISIBLE
    }

    fun done() {
        overlay?.visibility = View.GONE
    }

    /** Shows the overlay over the window that holds [view]. */
    fun show(view: View?) {
        view?.rootView?.let { attached(it) }
        showLoading()
    }

    fun dismiss() {
        done()
    }

    val isShowing: Boolean
        get() = overlay?.visibility == View.VISIBLE
}
