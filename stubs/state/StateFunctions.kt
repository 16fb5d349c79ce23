// Stand-in for Compose runtime state functions under the names the checkout's Compose body
// calls: collect = StateFlow.collectAsState, mutableValueOf = mutableStateOf. Runs on the
// checkout's stand-in runtime (stubs/runtime).
package state

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow
import runtime.ComposerApi
import runtime.MutableValue

object StateFunctions {
    @JvmStatic
    fun <T> collect(flow: StateFlow<T>, composer: ComposerApi): State<T> = runtime.collectFlowOf(flow, composer)

    @JvmStatic
    fun mutableValueOf(value: Any?, policy: Any?): MutableValue = runtime.mutableValueOf(value)
}
