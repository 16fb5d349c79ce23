// Stand-in for Compose's ComposablesKt under the name the code calls (T2.f_2), on the stand-in UI runtime.
package T2

object f_2 {
    /** invalidApplier: a node was to be emitted with an applier of another kind. */
    @JvmStatic
    fun d0(): Nothing = throw IllegalStateException("Invalid applier")
}
