package app.format

/**
 * The value types the remote config storage reads (see RemoteConfigStorageImpl.getTypedValue).
 */
object DataFormat {
    val dataFormat: String = listOf(Int::class, Long::class, Double::class, String::class, Boolean::class)
        .joinToString(prefix = "supported: ") { it.simpleName.orEmpty() }
}
