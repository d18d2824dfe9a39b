package model

data class GarmeLix(
    val url: String,
    val ratio: Double,
    val type: String,
    val isDownloaded: Boolean,
){
    fun getBaseUrl() : String {
        // E.g. "a/b/c.html" gives "a/b"; with no slash, the whole url.
        val baseUrl = url.substringBeforeLast("/").removeSuffix("/")
        return baseUrl
    }
}
