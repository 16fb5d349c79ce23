package callback

/** Told once whether the checked payment method can be used. */
fun interface ResultCallback {
    fun complete(result: Boolean)
}
