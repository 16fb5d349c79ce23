// Stand-in for Compose's TextDecoration under the name the code calls (S0.j_2).
package S0

class j_2 private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val a = j_2("None")

        @JvmField val b = j_2("LineThrough")

        /** Underline. */
        @JvmField val c = j_2("Underline")
    }
}
