// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint (Hilt): an entry point the components
// implement; the hand-built components supply what it would expose directly.
package ec;

public interface b_2 {
}
