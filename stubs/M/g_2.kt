// Stand-in for Compose's RoundedCornerShapeKt under the name the code calls (M.g_2).
package M

object g_2 {
    /** CircleShape. */
    @JvmField
    val a: Any = "CircleShape"
}
