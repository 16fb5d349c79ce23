package navigation

import androidx.lifecycle.MutableLiveData

/** The checkout's error channel: the screen observes it and shows each failure it receives. */
class CheckoutNavigationState : MutableLiveData<Throwable?>() {

    fun handleError(error: Throwable) {
        postValue(error)
    }

    companion object {
        fun create(): CheckoutNavigationState = CheckoutNavigationState()
    }
}
