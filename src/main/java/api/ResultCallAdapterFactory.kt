package api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Answers each `suspend fun ...: Result<T>` call as a kotlin.Result: the body on a 2xx answer, else
 * a failure with an [ApiException] that carries the backend's error code; a network error or an
 * unreadable body is a failure with that exception. Other return types are left to Retrofit.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        return ResultCallAdapter<Any>(getParameterUpperBound(0, resultType))
    }

    private class ResultCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<Result<T>>> {
        override fun responseType(): Type = bodyType
        override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall(call)
    }

    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {

        override fun enqueue(callback: Callback<Result<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        override fun execute(): Response<Result<T>> =
            Response.success(runCatching { delegate.execute() }.fold({ toResult(it) }, { Result.failure(it) }))

        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        private fun <T : Any> toResult(response: Response<T>): Result<T> {
            if (!response.isSuccessful) return Result.failure(apiException(response))
            val body = response.body() ?: return Result.failure(IllegalStateException("Empty answer (HTTP ${response.code()})"))
            return Result.success(body)
        }

        /**
         * The error of a non-2xx answer. The backend's error body is `{"errors":[{"code":..,
         * "message":..}]}` (or the code at the top level); without one the code is UNAUTHORIZED for
         * HTTP 401, else HTTP_<status>.
         */
        fun apiException(response: Response<*>): ApiException {
            val text = runCatching { response.errorBody()?.string() }.getOrNull()
            val body = text?.let { runCatching { Json.parseToJsonElement(it) as? JsonObject }.getOrNull() }
            val error = ((body?.get("errors") as? JsonArray)?.firstOrNull() as? JsonObject) ?: body
            fun field(name: String) = (error?.get(name) as? JsonPrimitive)?.takeIf { it.isString }?.content
            val code = field("code") ?: if (response.code() == 401) "UNAUTHORIZED" else "HTTP_${response.code()}"
            return ApiException(code, field("message") ?: "HTTP ${response.code()} $code", HttpException(response))
        }
    }
}
