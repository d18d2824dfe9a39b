/*
 * Keeps one coin balance integer in encrypted preferences and guards every read and write with a
 * single lock. The preferences are built lazily through StorageFactory and cached once creation
 * succeeds. If creation throws, the cache stays null and the next call tries again. Each failure
 * is logged, but the error reporter is called only once per run of failures, and that flag is
 * cleared by any later successful call.
 */
package app.security.storage

import android.content.Context
import android.content.SharedPreferences
import app.di3.CoinsErrorReporter
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.coins.CoinsStorageUnavailableException

internal class SecureCoinsBalance(
    context: Context,
    private val reportError: CoinsErrorReporter
) : BalanceStore {
    /**
     * Serialises get and update so that the lazy preferences creation and the reportedError flag
     * are never raced.
     */
    private val lock = Any()
    private val createPreferences = StorageFactory(context)
    private var preferences: SharedPreferences? = null
    /**
     * Set after the first reported failure so a storage outage is reported once, not on every
     * call.
     */
    private var reportedError = false

    /**
     * Returns -1 when no balance has been stored yet and null when the storage cannot be opened or
     * read.
     */
    override fun get(): Int? {
        return synchronized(lock) {
            try {
                (preferences ?: createPreferences().also {
                    preferences = it
                })
                    .getInt(PreferenceKeys.BALANCE, -1)
                    .also {
                        reportedError = false
                    }
            } catch (exception: Exception) {
                AppLogger.e(
                    exception,
                    "[Global Fonts][Coins] secure balance storage is unavailable"
                )
                if (!reportedError) {
                    reportedError = true
                    reportError(CoinsStorageUnavailableException(exception))
                }
                null
            }
        }
    }

    /**
     * Writes synchronously with commit, so the result is known before the lock is released. The
     * catch branch yields null, which the trailing elvis turns into false.
     */
    override fun update(balance: Int): Boolean {
        return synchronized(lock) {
            try {
                (preferences ?: createPreferences().also {
                    preferences = it
                })
                    .edit()
                    .putInt(PreferenceKeys.BALANCE, balance)
                    .commit()
                    .also {
                        reportedError = false
                    }
            } catch (exception: Exception) {
                AppLogger.e(
                    exception,
                    "[Global Fonts][Coins] secure balance storage is unavailable"
                )
                if (!reportedError) {
                    reportedError = true
                    reportError(CoinsStorageUnavailableException(exception))
                }
                null
            } ?: false
        }
    }

    companion object {
        /**
         * Name of the encrypted preferences file that StorageFactory opens.
         */
        const val GF_BALANCE = "ugsmlpqny"

        object PreferenceKeys {
            const val BALANCE = "balance"
        }
    }
}
