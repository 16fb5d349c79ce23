// Stand-in for shared helpers (outlines.ComposeOutlines) of Compose group and remember sequences in
// the checkout's Compose body, on the checkout's stand-in runtime (stubs/runtime).
package outlines

import runtime.ComposerImplementation
import runtime.ScopeHolder

object ComposeOutlines {
    /** startReplaceableGroup(outer); startReplaceableGroup(inner); rememberedValue(). */
    @JvmStatic
    fun startGroupsAndNext(composer: ComposerImplementation, outer: Int, inner: Int): Any? {
        composer.startGroup(outer)
        composer.startGroup(inner)
        return composer.nextSlot()
    }

    /** updateRememberedValue(scope holder); returns it. */
    @JvmStatic
    fun storeScope(holder: ScopeHolder, composer: ComposerImplementation): Any {
        composer.updateValue(holder)
        return holder
    }

    /** endReplaceableGroup(); startReplaceableGroup(key); rememberedValue(). */
    @JvmStatic
    fun endAndStartGroup(composer: ComposerImplementation, isNode: Boolean, key: Int): Any? {
        composer.end(isNode)
        composer.startGroup(key)
        return composer.nextSlot()
    }

    /** updateRememberedValue(hash); apply(hash, setter). */
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: ComposerImplementation, value: Int, setter: Function2<*, *, *>) {
        composer.updateValue(hash)
        runtime.Effects.update(composer, value, setter)
    }

    /** materializer(updater, composer, changed); startReplaceableGroup(key). */
    @JvmStatic
    fun materialize(changed: Int, materializer: Any?, updater: Any?, composer: ComposerImplementation, key: Int) {
        @Suppress("UNCHECKED_CAST")
        (materializer as Function3<Any?, Any?, Int, Unit>).invoke(updater, composer.ui, changed)
        composer.startGroup(key)
    }

    /** The four closing calls of an inline layout: end, endNode, end, end (by the flags). */
    @JvmStatic
    fun endNodeGroups(composer: ComposerImplementation, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.end(first)
        composer.end(second)
        composer.end(third)
        composer.end(fourth)
    }
}
