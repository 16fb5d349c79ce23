package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponentOwner
import app.di.ViewModelFactory

// The view-model factories of this package's screens: the app's factory (app.di) when the app
// has its component, else the default one.

/** For the screen's own view models. */
internal fun Fragment.screenViewModelFactory(): ViewModelProvider.Factory =
    if (requireContext().applicationContext is AppComponentOwner) ViewModelFactory.forFragment(this) else defaultViewModelProviderFactory

/** For the view models shared with the activity (the checkout). */
internal fun Fragment.activityViewModelFactory(): ViewModelProvider.Factory =
    if (requireContext().applicationContext is AppComponentOwner) ViewModelFactory.forFragment(this)
    else requireActivity().defaultViewModelProviderFactory
