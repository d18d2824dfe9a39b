package app.net

/**
 * Where the app reaches its content servers. The real hosts can't be had here, so both the CMS and
 * the banner config come from the stand-in server on this machine (stubs/cms/CmsStandInServer);
 * the system property [CMS_BASE_URL_PROPERTY] points the app at another address.
 */
object ServerEndpoints {

    const val CMS_BASE_URL_PROPERTY = "app.cms.baseUrl"

    /** The stand-in's default address; res/raw/meta names the same one. */
    const val LOCAL_CMS_BASE_URL = "https://127.0.0.1:8765/"

    val cmsBaseUrl: String
        get() = System.getProperty(CMS_BASE_URL_PROPERTY) ?: LOCAL_CMS_BASE_URL

    val bannerConfigBaseUrl: String
        get() = cmsBaseUrl + "andrfonts/conf/release/"

    /** The stickers of the Giphy stand-in (stubs/com/giphy), which the CMS stand-in serves from its giphy/ folder. */
    val giphyBaseUrl: String
        get() = cmsBaseUrl + "giphy/"
}
