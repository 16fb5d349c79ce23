// Stand-in for kotlin.jvm.functions.Function3 under its minified name (yc.n_2), as compiled code
// sees it: invoke with three untyped arguments and an untyped result.
package yc

interface n_2 : Function<Unit> {
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any?
}
