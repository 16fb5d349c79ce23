package api

/**
 * A failure the backend reported with an error code (ENTITY_NOT_FOUND, UNAUTHORIZED...), or one the
 * app raises under its own code (ORDER_NOT_REDEEMABLE...).
 */
open class ApiException(
    val code: String,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message ?: code, cause)
