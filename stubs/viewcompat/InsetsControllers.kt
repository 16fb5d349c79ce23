// Stand-ins for the package-private per-API implementations of
// androidx.core.view.WindowInsetsControllerCompat (Impl30, Impl26, Impl23, Impl20) under the
// names the code calls; only the light-status-bar switch that is called.
package viewcompat

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.SoftwareKeyboardControllerCompat
import insets.InsetsControllerBase

/** API 30+: through the platform's WindowInsetsController. */
class InsetsApi30(
    private val controller: WindowInsetsController?,
    private val keyboard: SoftwareKeyboardControllerCompat,
) : InsetsControllerBase() {
    var window: Window? = null

    override fun setLightStatusBars(light: Boolean) {
        val flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        if (controller != null && Build.VERSION.SDK_INT >= 30) {
            controller.setSystemBarsAppearance(if (light) flag else 0, flag)
        }
        // Keeps the legacy flag in step, as the platform still reads it on some versions.
        window?.decorView?.let { setLegacyLightStatusBar(it, light) }
    }
}

/** API 26-29: the light-status-bar flag of the decor view. */
open class InsetsApi23(protected val window: Window, protected val keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerBase() {
    override fun setLightStatusBars(light: Boolean) {
        setLegacyLightStatusBar(window.decorView, light)
    }
}

class InsetsApi26(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsApi23(window, keyboard)

/** Below API 23 status bar icons cannot be made dark. */
class LegacyInsetsController(private val window: Window, private val keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerBase() {
    override fun setLightStatusBars(light: Boolean) {}
}

@Suppress("DEPRECATION")
private fun setLegacyLightStatusBar(decorView: View, light: Boolean) {
    val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    decorView.systemUiVisibility =
        if (light) decorView.systemUiVisibility or flag else decorView.systemUiVisibility and flag.inv()
}
