package api

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * Builds the backend client: Retrofit over OkHttp with the kotlinx-serialization converter, every
 * call answered as a kotlin.Result ([ResultCallAdapterFactory]) and signed by [AuthInterceptor].
 */
object ApiClient {

    /** The system property that names the backend's base URL; the runner and tests set it. */
    const val BASE_URL_PROPERTY = "app.api.baseUrl"

    /** The environment variable read when the property is not set. */
    const val BASE_URL_ENV = "APP_API_BASE_URL"

    /** The base URL when neither is set: nothing answers there, so every call fails as offline. */
    const val UNSET_BASE_URL = "http://localhost/"

    /** The JSON of the backend: unknown keys and unknown enum values are skipped, nulls not sent. */
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        encodeDefaults = true
    }

    /** The base URL the setting names, ending in '/'. */
    @JvmStatic
    fun baseUrl(): String {
        val url = System.getProperty(BASE_URL_PROPERTY) ?: System.getenv(BASE_URL_ENV) ?: UNSET_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * The backend client at [baseUrl]; [accessToken] gives the user's token for each call (none:
     * the call goes out unsigned).
     */
    @JvmStatic
    @JvmOverloads
    fun create(baseUrl: String = baseUrl(), accessToken: () -> String? = { null }): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(accessToken))
            .build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
            .let { service ->
                // A call answered before its coroutine suspends returns the boxed kotlin.Result at
                // once, where Kotlin expects it unboxed: unbox it, as a resumed call does.
                Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
                    val answer = try { method.invoke(service, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
                    if (Result::class.java.isInstance(answer)) Result::class.java.getMethod("unbox-impl").invoke(answer) else answer
                } as ApiService
            }
    }
}
