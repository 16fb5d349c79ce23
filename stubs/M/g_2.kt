// Stand-in for Compose's RoundedCornerShapeKt under its minified name (M.g_2).
package M

object g_2 {
    /** CircleShape. */
    @JvmField
    val a: Any = "CircleShape"
}
