// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under its minified name (pc.a_2):
// the suspension marker is the stdlib's own.
package pc

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
