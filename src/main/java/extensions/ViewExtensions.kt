package extensions

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.Window
import androidx.core.content.IntentCompat
import clicks.ClickListenerWrapper
import ui.setStatusBarColor

/** The Parcelable extra [key] of class [clazz], or null. */
fun <T : Parcelable> Intent.parcelable(key: String, clazz: Class<T>): T? = IntentCompat.getParcelableExtra(this, key, clazz)

/** Runs [onClick] on a click, ignoring a second click that follows too closely. */
fun View.setOnSafeClick(onClick: (View) -> Unit) {
    setOnClickListener(ClickListenerWrapper(onClick = onClick))
}

/** Paints the status bar [color]; [lightStatusBar] asks for dark icons on it. */
fun setStatusBarStyle(window: Window, activity: Activity, color: Int, lightStatusBar: Boolean) =
    setStatusBarColor(window, activity, color, lightStatusBar)

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
