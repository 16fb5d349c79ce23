// Stand-in for Compose's ContentScale.Companion under the name the code calls (y0.k_2).
package y0

object k_2 {
    /** Crop. */
    @JvmField
    val a: Any = "Crop"
}
