/*
 * Routes the app's log calls to Timber at debug, info, warning or error level, with several names
 * for each level. tag or withTag stores one shared tag, and tree() reads it again at every call,
 * so the tag stays in effect for all later calls from any thread until another tag replaces it.
 */
package logging

import timber.log.Timber

/**
 * The app's log: every message goes to Timber under the tag set last (none by default).
 */
object AppLogger {

    /**
     * Volatile so that a tag set on one thread is seen by calls on other threads; once set, it can
     * be replaced but never cleared back to null.
     */
    @Volatile
    private var currentTag: String? = null

    /**
     * Returns the object itself so calls can chain, as in AppLogger.tag("Ads").e(error).
     */
    @JvmStatic
    fun tag(tag: String): AppLogger = apply { currentTag = tag }

    @JvmStatic
    fun withTag(tag: String): AppLogger = tag(tag)

    /**
     * Timber.tag applies only to the next log call, so the tag is applied again here on every
     * call; with no tag set, the message goes through Timber.asTree.
     */
    private fun tree(): Timber.Tree = currentTag?.let { Timber.tag(it) } ?: Timber.asTree()

    @JvmStatic
    fun log(message: String?) = tree().d(message)

    @JvmStatic
    fun log(throwable: Throwable) = tree().d(throwable)

    @JvmStatic
    fun d(message: String?) = tree().d(message)

    @JvmStatic
    fun d(throwable: Throwable) = tree().d(throwable)

    @JvmStatic
    fun debug(message: String?) = tree().d(message)

    @JvmStatic
    fun logD(message: String?) = tree().d(message)

    @JvmStatic
    fun logMessage(message: String?) = tree().d(message)

    @JvmStatic
    fun i(message: String?) = tree().i(message)

    @JvmStatic
    fun info(message: String?) = tree().i(message)

    @JvmStatic
    fun w(message: String?) = tree().w(message)

    @JvmStatic
    fun warn(message: String?) = tree().w(message)

    @JvmStatic
    fun e(message: String?) = tree().e(message)

    @JvmStatic
    fun e(throwable: Throwable) = tree().e(throwable)

    @JvmStatic
    fun e(throwable: Throwable, message: String?) = tree().e(throwable, message)

    @JvmStatic
    fun error(message: String?) = tree().e(message)

    @JvmStatic
    fun error(throwable: Throwable) = tree().e(throwable)

    @JvmStatic
    fun logE(message: String?) = tree().e(message)

    @JvmStatic
    fun logError(message: String?) = tree().e(message)

    @JvmStatic
    fun logThrowable(throwable: Throwable) = tree().e(throwable)

    @JvmStatic
    fun report(throwable: Throwable) = tree().e(throwable)
}
