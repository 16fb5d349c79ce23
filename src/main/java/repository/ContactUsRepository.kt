package repository

import api.ApiService
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

/** Requests to consumer support. */
class ContactUsRepository(
    val api: ApiService,
) {
    /** Sends [request] to consumer support. */
    suspend fun sendSupportRequest(request: ConsumerSupportRequest): Result<ConsumerSupportResponse> =
        api.submitConsumerSupport(request)
}
