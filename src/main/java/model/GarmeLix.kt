package model

data class GarmeLix(
    val url: String,
    val ratio: Double,
    val type: String,
    val isDownloaded: Boolean,
){
    fun getBaseUrl() : String {
        // The banner's folder name, the url's last segment (as DownloadBannerWorker saves it):
        // e.g. "a/b/join" gives "join"; with no slash, the whole url.
        val baseUrl = url.substringAfterLast("/")
        return baseUrl
    }
}
