package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the non-null values of this LiveData while [owner] is started. */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { value -> if (value != null) onChanged(value) }
}
