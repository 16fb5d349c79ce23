// Stands in for the app's backend: a small HTTP server on 127.0.0.1 that answers the ApiService
// endpoints the app's jobs call, from an in-memory store seeded from stubs/backend/seed.json.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * The backend stand-in. [start] binds it to 127.0.0.1 on [port] (0: any free port); [baseUrl] is
 * then the URL to point the app's client at (system property app.api.baseUrl). Each instance
 * starts from the seed file, so state never leaks from one instance to the next.
 */
class BackendStandIn @JvmOverloads constructor(
    seedFile: File = File(System.getProperty(SEED_PROPERTY) ?: "stubs/backend/seed.json"),
) {
    /** The store behind the endpoints; tests may look at it or set [BackendStore.paymentOutcome]. */
    val store = BackendStore(Json.parseToJsonElement(seedFile.readText()) as JsonObject)

    private var server: HttpServer? = null

    /** "http://127.0.0.1:<port>/" while started. */
    val baseUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "The backend stand-in is not started" }.address.port}/"

    @JvmOverloads
    fun start(port: Int = 0): BackendStandIn {
        check(server == null) { "The backend stand-in is already started" }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val path = exchange.requestURI.rawPath
            val text = exchange.requestBody.readBytes().decodeToString()
            store.serve(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), text)
        } catch (e: BackendStore.Refusal) {
            e.status to BackendStore.errorBody(e.code, e.message)
        } catch (e: Exception) {
            400 to BackendStore.errorBody("INVALID_REQUEST", e.message)
        }
        val bytes = body.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The system property that names another seed file. */
        const val SEED_PROPERTY = "backend.seed"

        internal fun decode(segment: String): String = URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8")

        /** Starts the stand-in (port from the first argument, else any free one) and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendStandIn().start(args.firstOrNull()?.toInt() ?: 0)
            println(backend.baseUrl)
            Thread.currentThread().join()
        }
    }
}
