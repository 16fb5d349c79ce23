package ui

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Paints the status and navigation bars [color]; [lightBars] asks for dark icons on them. */
fun setStatusBarAndNavigationBarColor(window: Window, activity: Activity, color: Int, lightBars: Boolean) {
    val value = ContextCompat.getColor(activity, color)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = value
    window.navigationBarColor = value
    WindowInsetsControllerCompat(window, window.decorView).run {
        isAppearanceLightStatusBars = lightBars
        isAppearanceLightNavigationBars = lightBars
    }
}

/** Paints the status bar [color]; [lightStatusBar] asks for dark icons on it. */
fun setStatusBarColor(window: Window, activity: Activity, color: Int, lightStatusBar: Boolean) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = ContextCompat.getColor(activity, color)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
}
