// Stand-in for kotlinx.coroutines' MutableStateFlow(value) under a minified name (flow.Flows).
package flow

import kotlinx.coroutines.flow.MutableStateFlow

object Flows {
    @JvmStatic
    fun <T> mutableFlowOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
