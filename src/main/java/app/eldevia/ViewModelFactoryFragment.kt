package app.eldevia

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponentOwner
import app.di.ViewModelFactory

/**
 * Base of the store login fragments: a fragment that inflates [layoutId] and builds its view models
 * with the app's view-model factory.
 */
abstract class ViewModelFactoryFragment(layoutId: Int) : Fragment(layoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = if (requireContext().applicationContext is AppComponentOwner) {
            ViewModelFactory.forFragment(this)
        } else {
            super.defaultViewModelProviderFactory
        }
}
