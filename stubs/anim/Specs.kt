// Stand-in for Compose animation's tween() (anim.Specs.tween). The stand-in UI runtime does not
// animate; the spec only carries its duration.
package anim

object Specs {
    class Tween(val durationMillis: Int, val delayMillis: Int)

    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Any?, mask: Int): Tween = Tween(durationMillis, delayMillis)
}
