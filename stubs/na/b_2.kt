// Stand-in for shared helpers (na.b_2): reading a Boolean state and a Lottie composition result.
package na

object b_2 {
    @JvmStatic
    fun L(state: T.h0_2): Boolean = state.value as Boolean

    @JvmStatic
    fun M(result: X3.p_2): Any? = result.value
}
