package extensions

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

/** View helpers. */
object ErrorReporter {
    /** Whether an accessibility service (a screen reader) is on. */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /** Runs [block] when [view] is clicked. */
    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) {
        view.setOnClickListener { block(it) }
    }
}
