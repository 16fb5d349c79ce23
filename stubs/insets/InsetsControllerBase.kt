// Stand-in for the package-private base of androidx.core.view.WindowInsetsControllerCompat's
// per-API implementations (WindowInsetsControllerCompat.Impl) under the name the code calls.
package insets

abstract class InsetsControllerBase {
    /** Dark status bar icons when [light] is true (setAppearanceLightStatusBars). */
    abstract fun setLightStatusBars(light: Boolean)
}
