package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import event.AddressValidatedEvent

/** LiveData helpers. */
object LiveDataExtensions {
    /** Hands each one-shot event of [liveData] to [block] once, while [owner] is started. */
    @JvmStatic
    fun <T> observeEvent(liveData: LiveData<out AddressValidatedEvent<T>?>, owner: LifecycleOwner, block: (T) -> Unit) {
        liveData.observe(owner) { event ->
            event?.getContentIfNotHandled()?.let(block)
        }
    }
}
