package cms.standin

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stands in for the CMS and banner-config servers (and Giphy's, for the Giphy stand-in's giphy/ folder), which
 * can't be had here: serves the files of a
 * data folder (default stubs/cms/data) over HTTPS on this machine, one file per request path, the
 * query ignored. The app reaches it through app.net.ServerEndpoints (https://127.0.0.1:8765/ unless
 * the system property app.cms.baseUrl says otherwise); the bundled res/raw/meta names the same host.
 * Its certificate is self-signed for 127.0.0.1 (standin-key.p12, made once with keytool); a client
 * trusts it through standin-trust.p12 (the tests' javax.net.ssl.trustStore, set in pom.xml).
 *
 * Run by a test (`CmsStandInServer().start()`, `close()` at the end) or by hand through [main].
 */
class CmsStandInServer(
    private val dataDir: File = File(DEFAULT_DATA_DIR),
    private val port: Int = DEFAULT_PORT,
) : Closeable {

    private var server: HttpsServer? = null

    /** The paths asked for, in order, so a caller can see what the app fetched. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val baseUrl: String
        get() = "https://127.0.0.1:${server?.address?.port ?: port}/"

    fun start(): CmsStandInServer {
        val root = dataDir.canonicalFile
        val http = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.httpsConfigurator = HttpsConfigurator(tlsContext())
        http.createContext("/") { exchange ->
            exchange.use {
                val path = exchange.requestURI.path.trimStart('/')
                requests.add(path)
                val file = File(root, path).canonicalFile
                if (!file.path.startsWith(root.path) || !file.isFile) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    val bytes = file.readBytes()
                    exchange.responseHeaders.add("Content-Type", contentType(file.name))
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
            }
        }
        http.start()
        server = http
        return this
    }

    override fun close() {
        server?.stop(0)
        server = null
    }

    /** The stand-in's key and self-signed certificate, served by the first TLS provider (Conscrypt under Robolectric). */
    private fun tlsContext(): SSLContext {
        val password = KEY_STORE_PASSWORD.toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { File(KEY_STORE).inputStream().use { load(it, password) } }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
    }

    private fun contentType(name: String): String = when (name.substringAfterLast('.', "")) {
        "png" -> "image/png"
        "webp" -> "image/webp"
        "zip" -> "application/zip"
        else -> "application/json"
    }

    companion object {
        const val DEFAULT_PORT = 8765
        const val DEFAULT_DATA_DIR = "stubs/cms/data"
        const val KEY_STORE = "stubs/cms/standin/standin-key.p12"
        const val KEY_STORE_PASSWORD = "standin"

        @JvmStatic
        fun main(args: Array<String>) {
            val server = CmsStandInServer(File(args.getOrElse(0) { DEFAULT_DATA_DIR })).start()
            println("CMS stand-in serving ${args.getOrElse(0) { DEFAULT_DATA_DIR }} at ${server.baseUrl}")
        }
    }
}
