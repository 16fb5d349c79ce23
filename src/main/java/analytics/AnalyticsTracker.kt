package analytics

import api.ApiService
import com.app.tgtg.model.remote.item.requests.TrackingEvent
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's analytics facade. Every call ends in [record]; the events are kept in order in
 * [trackedEvents] so that the host can read what the app reported.
 */
open class AnalyticsTracker {
    /** One reported event with its parameters. */
    data class TrackedEvent(val event: AnalyticsEvent, val params: Map<AnalyticsParam, Any?>)

    private val events = mutableListOf<TrackedEvent>()

    val trackedEvents: List<TrackedEvent>
        get() = synchronized(events) { events.toList() }

    /** The backend the events also go to (trackEvents); set by the app component. */
    var api: ApiService? = null

    protected open fun record(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        synchronized(events) { events.add(TrackedEvent(event, params)) }
        val api = api ?: return
        val sent = TrackingEvent(event.name, params = params.entries.associate { it.key.name to it.value?.toString() })
        CoroutineScope(Dispatchers.IO).launch { api.trackEvents(TrackingEventsRequest(listOf(sent))) }
    }

    fun track(event: AnalyticsEvent) = record(event, emptyMap())

    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = record(event, params.orEmpty())

    fun trackEvent(event: AnalyticsEvent) = record(event, emptyMap())

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = record(event, params.orEmpty())

    fun trackEvent(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) = record(event, mapOf(param to value))

    /** An event whose one parameter is the answer [param] itself (such as ALLOW or DENY). */
    fun trackEvent(event: AnalyticsEvent, param: AnalyticsParam) = record(event, mapOf(param to true))

    private val attributes = mutableMapOf<AnalyticsParam, Any?>()

    /** The user attributes set so far (the analytics backends keep them per user). */
    val userAttributes: Map<AnalyticsParam, Any?>
        get() = synchronized(attributes) { attributes.toMap() }

    /** The analytics backends, here the tracker itself. */
    val analytics: AnalyticsTracker get() = this

    fun setUserAttributes(values: Map<AnalyticsParam, Any?>) {
        synchronized(attributes) { attributes.putAll(values) }
    }

    companion object {
        /** Keeps the payment in progress, so that the item screen can resume it after a redirect. */
        @JvmStatic
        fun track(params: params.PaymentParams) = session.PaymentFlowHolder.save(params)

        /** Ends the hosted payment in progress: the kept payment state is dropped. */
        @JvmStatic
        fun disconnectHPP() = session.CheckoutSession.clear()

        private val biometricPaymentMethods = LinkedHashSet<String>()

        /** Remembers the saved card the user enabled biometric payment for. */
        @JvmStatic
        fun trackPaymentMethod(savedPaymentMethodIdentifier: String) {
            synchronized(biometricPaymentMethods) { biometricPaymentMethods.add(savedPaymentMethodIdentifier) }
        }
    }
}
