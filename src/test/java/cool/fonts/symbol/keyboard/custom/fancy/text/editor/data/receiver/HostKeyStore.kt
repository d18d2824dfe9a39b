/*
 * Registers a JCA Provider named "AndroidKeyStore" so that code asking for that keystore type, or
 * for AES key generation, gets in-memory implementations on the JVM. Store answers every lookup
 * from the companion's shared map. AesGenerator makes SunJCE AES keys and, when initialised with a
 * KeyGenParameterSpec, files each key in that same map under the spec's alias, which is how a
 * generated key becomes visible to Store. Certificates are never held. install must run before the
 * keystore is first requested.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's "AndroidKeyStore", which Robolectric does not have: the app keeps the coin balance in
 * EncryptedSharedPreferences, whose master key lives there. Keys are kept in memory (AES only).
 */
class HostKeyStore : Provider("AndroidKeyStore", 1.0, "host stand-in for the Android keystore") {
    /**
     * JCA maps these "Type.Algorithm" entries to class names and instantiates them reflectively,
     * which is why both are nested, non-inner classes with no-arg constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key as SecretKey }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing: keys live only in the map and are never read from or
         * written to a stream.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // An unset or non-positive size falls back to 256, so a spec with no size gives a
            // 256-bit key.
            size = spec.keySize.takeIf { it > 0 } ?: 256
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineGenerateKey(): SecretKey {
            // Naming SunJCE keeps this request from resolving back to AesGenerator, which this
            // provider also registers for AES.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey()
            // A generator set up with only a key size has no alias, so its key is returned but not
            // kept.
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        private val keys: MutableMap<String, SecretKey> = java.util.concurrent.ConcurrentHashMap()

        fun install() {
            // Adds the provider only once per JVM; load(null) is needed because a KeyStore refuses
            // other calls until it is loaded.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(HostKeyStore())
            KeyStore.getInstance("AndroidKeyStore").load(null)
        }
    }
}
