package support

import kotlinx.serialization.Serializable

/** What a consumer support request is about. */
@Serializable
enum class ConsumerSupportTopic { RECOMMEND_STORE, ORDER, PAYMENT, ACCOUNT, OTHER }
