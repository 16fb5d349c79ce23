// Stands in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint (Hilt): an entry point the components
// implement; the hand-built components supply what it would expose directly.
package fc;

public interface e_2 {
}
