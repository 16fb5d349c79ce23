/*
 * Sends the recommendation as a consumer support request with recommendStoreRequestSource set,
 * then reports through the view model's LiveData. Both outcomes first clear the loading flag.
 * Success tracks ACTION_STORE_SUBMIT with type Recommendation and then posts submitSuccess, while
 * failure posts the Throwable on errorEvent.
 */
package app.eldevia

import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import event.AddressValidatedEvent
import support.ConsumerSupportTopic
import tracking.AnalyticsEvent
import tracking.AnalyticsParam

internal suspend fun RecommendStoreViewModel.submitRecommendation(
    email: String,
    message: String,
    topic: ConsumerSupportTopic,
) {
    val consumerSupportRequest = ConsumerSupportRequest(
        email = email,
        message = message,
        topic = topic,
        recommendStoreRequestSource = true,
    )
    contactUsRepository.sendSupportRequest(consumerSupportRequest)
        .onSuccess {
            isLoading.value = AddressValidatedEvent(false)
            eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_STORE_SUBMIT, AnalyticsParam.TYPE, "Recommendation")
            submitSuccess.value = AddressValidatedEvent(true)
        }
        .onFailure { throwable ->
            isLoading.value = AddressValidatedEvent(false)
            errorEvent.value = AddressValidatedEvent(throwable)
        }
}
