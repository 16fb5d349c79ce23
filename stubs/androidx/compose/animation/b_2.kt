// Stand-in for Compose animation's fadeIn / fadeOut under the name the code calls
// (androidx.compose.animation.b_2.c / d). The stand-in UI runtime does not animate.
package androidx.compose.animation

object b_2 {
    class Fade(val visibleAfter: Boolean, val spec: Any?)

    /** fadeIn(spec). */
    @JvmStatic
    fun c(spec: Any?, mask: Int): Fade = Fade(true, spec)

    /** fadeOut(spec). */
    @JvmStatic
    fun d(spec: Any?, mask: Int): Fade = Fade(false, spec)
}
