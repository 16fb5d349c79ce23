// Stand-in for lottie-compose's LottieCompositionResult under the name the code calls (X3.p_2): holds the
// loaded composition (null while loading).
package X3

class p_2(@JvmField var value: Any? = null)
