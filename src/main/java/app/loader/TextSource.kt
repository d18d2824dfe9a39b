package app.loader

/**
 * Texts read from remote config and cached (Amplitude super events).
 */
interface TextSource {

    fun getTexts(): List<String>

    suspend fun loadTexts()
}
