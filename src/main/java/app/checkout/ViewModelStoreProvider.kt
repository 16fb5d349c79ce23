/*
 * Returns the ViewModelStore of a lazily resolved owner, reading it from a NavBackStackEntry for
 * index 16 and from any ViewModelStoreOwner otherwise.
 */
package app.checkout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(
    val owner: Lazy<*>,
    val index: Int
) : Function0<ViewModelStore> {

    // Index 16 holds a NavBackStackEntry owner; every other index holds a ViewModelStoreOwner.
    override fun invoke(): ViewModelStore {
        return when (index) {
            // Reading owner.value forces the Lazy on the first call, and any mismatched owner type
            // throws.
            16 -> (owner.value as NavBackStackEntry).viewModelStore
            else -> (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }
}
