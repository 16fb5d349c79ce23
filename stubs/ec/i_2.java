// Stands in for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl (Hilt): the lifecycle of
// a retained (configuration-surviving) activity scope; listeners run once when it is cleared.
package ec;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {

    private final List<Runnable> listeners = new ArrayList<>();

    private boolean cleared;

    public void addOnClearedListener(Runnable listener) {
        if (cleared) throw new IllegalStateException("The retained lifecycle is already cleared");
        listeners.add(listener);
    }

    public void removeOnClearedListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
        listeners.clear();
    }
}
