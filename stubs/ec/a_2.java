// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint (Hilt): an entry point the components
// implement; the hand-built components supply what it would expose directly.
package ec;

public interface a_2 {
}
