/*
 * Builds the encrypted SharedPreferences that SecureCoinsBalance opens lazily and caches, using a
 * master key held in the Android keystore.
 */
package app.security.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

// Opens the encrypted preferences file that holds the coin balance.
internal class StorageFactory(
    private val context: Context
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        val context = context.applicationContext
        // Returns the alias of an AES-256-GCM master key, creating the key on first use.
        val keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // Preference names are encrypted with deterministic AES-256-SIV and values with
        // AES-256-GCM.
        return EncryptedSharedPreferences.create(
            SecureCoinsBalance.GF_BALANCE,
            keyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme
                .AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme
                .AES256_GCM
        )
    }
}
