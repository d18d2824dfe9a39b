/*
 * Loads a native library in up to two attempts: first the caller's ReLinker action, then the
 * caller's fallback action. The elapsed milliseconds of whichever attempt succeeds are logged.
 * Only missing-library, link and security failures move on to the fallback, or to a false result.
 * Any other throwable propagates to the caller.
 */
package app.dictionary.loader

import com.getkeepsafe.relinker.MissingLibraryException
import kotlin.time.TimeSource
import logging.AppLogger

internal object NativeLibraryLoader {
    val loadedLibraries = HashMap<String, Boolean>()

    /** Loads the native library through ReLinker, falling back to the system loader on failure. */
    fun loadLibrary(
        relinkLoad: () -> Unit,
        fallbackLoad: Fallback,
    ): Boolean {
        val libName = "anysoftkey2_jni"

        try {
            val reLinkTime = TimeSource.Monotonic.markNow()
            relinkLoad.invoke()
            AppLogger.info("******** ReLinker.loadLibrary $libName in ${reLinkTime.elapsedNow().inWholeMilliseconds} ms ********")
            return true
        } catch (e: Throwable) {
            when (e) {
                is MissingLibraryException, is UnsatisfiedLinkError,
                is SecurityException,
                -> {
                    AppLogger.e(e, "******** Failed relink native library $libName ********")
                    AppLogger.info("Fallback loading native library $libName")
                }
                else -> throw e
            }

            try {
                val sysLibTime = TimeSource.Monotonic.markNow()
                fallbackLoad.invoke()
                AppLogger.info("******** System.loadLibrary $libName in ${sysLibTime.elapsedNow().inWholeMilliseconds} ms ********")
                return true
            } catch (e2: Throwable) {
                // The first failure is attached to the second as suppressed, so the logged error
                // carries both causes.
                when (e2) {
                    is UnsatisfiedLinkError, is SecurityException -> e2.addSuppressed(e)
                    else -> throw e2
                }
                AppLogger.e(e2, "******** Could not load native library $libName, dependent dictionaries are disabled ********")
                // Returning false instead of throwing lets callers disable the dependent
                // dictionaries and keep running.
                return false
            }
        }
    }
}
