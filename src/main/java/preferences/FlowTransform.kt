package preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The preference key that each flag number reads. */
fun preferenceFlagKey(kind: Int): String = "flag_$kind"

/** The value of flag [kind] in each preference snapshot, null while it is unset. */
@Suppress("FunctionName")
fun FlowTransform(flow: Flow<Map<String, Boolean>>, kind: Int): Flow<Boolean?> =
    flow.map { it[preferenceFlagKey(kind)] }
