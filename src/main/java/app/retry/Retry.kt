package app.retry

/**
 * Определяет количество попыток (по умолчанию = 3)
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Retry(
    val countRetry: Int = 3,
    val delayBetweenRetryTime: Long = 0
)
