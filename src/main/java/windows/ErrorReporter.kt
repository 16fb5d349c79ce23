package windows

import android.app.Activity
import android.view.Window
import ui.setStatusBarColor

/** Window set-up shared by screens. */
object ErrorReporter {
    /** Paints the status bar [color]; [lightStatusBar] asks for dark icons on it. */
    @JvmStatic
    fun setupWindows(window: Window, activity: Activity, color: Int, lightStatusBar: Boolean) =
        setStatusBarColor(window, activity, color, lightStatusBar)
}
