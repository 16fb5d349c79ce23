// Stand-in for kotlin.ResultKt.throwOnFailure under the name the code calls (kc.o_2).
package kc

object o_2 {
    /** Throws the failure a resumed coroutine was given, if any. */
    @JvmStatic
    fun b(result: Any?) {
        if (result is kotlin.Result<*>) result.exceptionOrNull()?.let { throw it }
    }
}
