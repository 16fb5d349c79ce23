/*
 * Picks the ViewModelProvider.Factory for a fragment's view models and wraps that choice as a
 * no-argument function object. Calling invoke reads the lazily supplied ViewModelStoreOwner, which
 * runs its initializer on the first read. If that owner implements
 * HasDefaultViewModelProviderFactory, invoke returns the owner's default factory; otherwise it
 * falls back to the given fragment's default factory. The result depends only on the owner's type
 * and the fragment, not on caseIndex, because every branch of the when, including else, performs
 * the same lookup.
 */
package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Holds the fragment used as the fallback, the lazy owner that is consulted first, and caseIndex,
 * which selects a branch of invoke. Any Int is accepted, and values outside 0 to 15 go to the else
 * branch.
 */
class DefaultFactoryProvider(
    val fragment: Fragment,
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
    val caseIndex: Int
) : Function0<Any?> {

    /**
     * The return type narrows Function0's Any? to a non-null ViewModelProvider.Factory, so a
     * caller holding this object as a () -> Any? still always gets a factory back.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Example: caseIndex 3 and caseIndex 42 (else) both return the owner's factory when the
        // owner is, say, a ComponentActivity. Both return the fragment's factory when the owner is
        // a ViewModelStoreOwner without a default factory.
        return when (caseIndex) {
            0 -> {
                // Reading value here runs the lazy initializer if it has not run yet, so a failure
                // while creating the owner surfaces from invoke rather than at construction.
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                // The interface property is non-null, so the elvis fallback applies only when the
                // safe cast yields null. The fragment's factory getter is not called at all when
                // the owner supplies a factory.
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
            1 -> {
                // Same lookup as case 0; the fragment is only bound to a local name before use.
                val factoryProducer = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: factoryProducer.defaultViewModelProviderFactory
            }
            2 -> {
                val block2 = fragment
                // The cast is applied straight to the lazy value here; the order of steps and the
                // result match case 0.
                val viewModelStoreOwner =
                    viewModelLazy.value as? HasDefaultViewModelProviderFactory
                viewModelStoreOwner?.defaultViewModelProviderFactory
                    ?: block2.defaultViewModelProviderFactory
            }
            3 -> {
                val block3 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block3.defaultViewModelProviderFactory
            }
            4 -> {
                val block4 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block4.defaultViewModelProviderFactory
            }
            5 -> {
                val block5 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block5.defaultViewModelProviderFactory
            }
            6 -> {
                val block6 = fragment
                // As in case 2, reading the lazy value and casting it happen in one expression.
                val viewModelStoreOwner =
                    viewModelLazy.value as? HasDefaultViewModelProviderFactory
                viewModelStoreOwner?.defaultViewModelProviderFactory
                    ?: block6.defaultViewModelProviderFactory
            }
            7 -> {
                val block7 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block7.defaultViewModelProviderFactory
            }
            8 -> {
                val block8 = fragment
                val viewModelStoreOwner =
                    viewModelLazy.value as? HasDefaultViewModelProviderFactory
                viewModelStoreOwner?.defaultViewModelProviderFactory
                    ?: block8.defaultViewModelProviderFactory
            }
            9 -> {
                val block9 = fragment
                val viewModelStoreOwner =
                    viewModelLazy.value as? HasDefaultViewModelProviderFactory
                viewModelStoreOwner?.defaultViewModelProviderFactory
                    ?: block9.defaultViewModelProviderFactory
            }
            10 -> {
                val block10 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block10.defaultViewModelProviderFactory
            }
            11 -> {
                val block11 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block11.defaultViewModelProviderFactory
            }
            12 -> {
                val block12 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block12.defaultViewModelProviderFactory
            }
            13 -> {
                val block13 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block13.defaultViewModelProviderFactory
            }
            14 -> {
                val block14 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block14.defaultViewModelProviderFactory
            }
            15 -> {
                val block15 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block15.defaultViewModelProviderFactory
            }
            else -> {
                // Every unmatched caseIndex, including negatives, ends here and resolves the
                // factory the same way as case 0, so the when has a branch for every Int.
                val block16 = fragment
                val viewModelStoreOwner = viewModelLazy.value
                val defaultViewModelProviderFactory =
                    viewModelStoreOwner as? HasDefaultViewModelProviderFactory
                defaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: block16.defaultViewModelProviderFactory
            }
        }
    }

}
