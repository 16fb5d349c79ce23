/*
 * Supplies CreationExtras on demand from a Lazy owner, so the owner is only resolved when invoke()
 * runs.
 */
package app.checkout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0

class CreationExtrasProvider(
    val owner: Lazy<*>,
    val index: Int
) : Function0<CreationExtras> {

    // Index 16 holds a NavBackStackEntry owner; every other index holds a ViewModelStoreOwner.
    override fun invoke(): CreationExtras {
        return when (index) {
            16 -> (owner.value as NavBackStackEntry).defaultViewModelCreationExtras
            else -> (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
