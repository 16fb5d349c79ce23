package app.checkout2

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.app.tgtg.model.remote.order.AbortState
import paymentevents.AbortEvent
import paymentevents.ErrorEvent
import paymentevents.PaymentEvent

/**
 * Hands payment events to the payment screen's observer through [liveData]: at once on the main
 * thread, posted from any other. Callable from coroutines and plain code alike.
 */
class PaymentEventSink(val liveData: MutableLiveData<PaymentEvent>) {

    fun send(event: PaymentEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = event
        } else {
            liveData.postValue(event)
        }
    }

    /** Sends the state of an abort as an [AbortEvent]. */
    fun setState(state: AbortState?) {
        state?.let { send(AbortEvent(it)) }
    }

    /** Sends a failure as an [ErrorEvent]. */
    fun report(error: Throwable) {
        send(ErrorEvent(error))
    }
}
