// Stand-in for kotlinx.coroutines.CoroutineScope under its minified name (Hc.C_2): the served type.
package Hc

typealias C_2 = kotlinx.coroutines.CoroutineScope
