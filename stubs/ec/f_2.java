// Stands in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint (Hilt): an entry point the components
// implement; the hand-built components supply what it would expose directly.
package ec;

public interface f_2 {
}
