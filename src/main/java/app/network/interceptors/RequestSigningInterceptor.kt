/*
 * Adds an X-Secured-Key header to every outgoing request, made from a JSON expiry time that is
 * RSA-encrypted with an embedded public key and then Base64-encoded. The key is decoded and the
 * cipher is built again on each call, so no state is shared between requests.
 */
package app.network.interceptors

import com.google.gson.JsonObject
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.Response

class RequestSigningInterceptor : Interceptor {

    companion object {

        private val EXP_TIME_TTL_MILLIS = TimeUnit.MINUTES.toMillis(1)

        // Base64-encoded X.509 RSA public key used to encrypt the expiry payload.
        private val EXPIRATION_EXTRA =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJB8KW+jK7GP/URIeWh9oU6wQq+Nk7eNys/4tve1t1tDe73G1cQBXCuglxnY0mEhuPZ770+Pd9hnkl/nscOt6l3TDUfgO6+e1T6FGNMuchLTYNCR52jQDxaIfVaDqWtZ5A/LZYgUF5lhl6bljmA3u2z93H6MMPTb86ZiwLq4spBQIDAQAB"

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // The expiry is one minute ahead: a clock of 1,000,000 ms gives expTime 1,060,000.
        val expTime = System.currentTimeMillis() + EXP_TIME_TTL_MILLIS

        val data = JsonObject()
        data.addProperty("expTime", expTime)
        val bytesData: ByteArray = data.toString().toByteArray(Charsets.UTF_8)

        val decodedKey: ByteArray = Base64.getDecoder().decode(EXPIRATION_EXTRA)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        val publicKey: PublicKey = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))

        // OAEP padding is randomized, so the header value differs between requests even when the
        // expiry time is the same.
        val cipher: Cipher = Cipher.getInstance("RSA/NONE/OAEPwithSHA-256andMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes: ByteArray = cipher.doFinal(bytesData)
        val encryptedText: String = Base64.getEncoder().encodeToString(encryptedBytes)

        // header replaces any existing X-Secured-Key value instead of adding a second one.
        builder.header("X-Secured-Key", encryptedText)

        return chain.proceed(builder.build())
    }

}
