package app.checkout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(
    val owner: Lazy<*>,
    val index: Int
) : Function0<ViewModelStore> {

    // Index 16 holds an f2.k_2 owner; every other index holds a ViewModelStoreOwner.
    override fun invoke(): ViewModelStore {
        return when (index) {
            // Reading value initialises the lazy owner. A wrong type throws ClassCastException.
            16 -> (owner.value as f2.k_2).viewModelStore
            else -> (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }
}
