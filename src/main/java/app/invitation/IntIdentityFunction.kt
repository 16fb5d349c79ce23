/*
 * Converts a boxed number to an Int, so a Double such as 3.9 becomes 3. Both kinds behave the
 * same, and a non-number throws at the cast.
 */
package app.invitation

// Passes an Int value through unchanged.
class IntIdentityFunction(private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> (value as Number).toInt()
        else -> (value as Number).toInt()
    }

    companion object {
        val INT_IDENTITY: IntIdentityFunction = IntIdentityFunction(0)
        val OTHER_IDENTITY: IntIdentityFunction = IntIdentityFunction(1)
    }
}
