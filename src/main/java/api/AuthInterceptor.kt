package api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each call with the user's token as a bearer Authorization header. A call that carries the
 * marker header `withoutAuthorization: true` goes out unsigned; the marker itself never leaves the
 * device.
 */
class AuthInterceptor(
    private val accessToken: () -> String?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().removeHeader(NO_AUTHORIZATION)
        if (request.header(NO_AUTHORIZATION) != "true") {
            accessToken()?.let { builder.header("Authorization", "Bearer $it") }
        }
        return chain.proceed(builder.build())
    }

    companion object {
        /** The marker header ApiService puts on the calls that need no user. */
        const val NO_AUTHORIZATION = "withoutAuthorization"
    }
}
