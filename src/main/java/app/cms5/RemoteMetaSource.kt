/*
 * Serves CMS content over HTTP for the keyboard app. Every public method resolves the current
 * content config through loadMeta, builds a URL from that config and runs an OkHttp call, bridging
 * it into a coroutine with suspendCancellableCoroutine and a CancellationHandler. The config
 * starts as a Default built from the bundled raw meta JSON, and loadMeta replaces it with a Real
 * config once a remote meta fetch succeeds. A mutex guards that replacement, and meta lets other
 * code observe the result. List endpoints share fetchJsonList, while getKeyboard,
 * getKeyboardPreviews and getLocalizationContentByLanguage reshape raw responses into richer
 * models.
 */
package app.cms5

import android.content.Context
import app.content.config.ContentConfig
import app.cms.CmsMetaResponse
import app.cms2.CmsContentCategory
import app.cms2.CmsContentCategoryItem
import app.cms2.CmsContentResponse
import app.cms3.CMSKeywordInfo
import app.cms4.CMSLocalizationContentResponse
import app.cms4.CMSLocalizationContentWithLanguageResponse
import app.keyboard2.CMSKeyboardFullContentResponse
import app.keyboard2.CMSKeyboardResponse
import app.keyboard2.CMSRaldeVanPreviewResponse
import app.keyboard2.CMSRaldeVanResponse
import app.keyboard2.KeyboardInfoResponse
import app.module.registry.ModuleFactory
import app.net.CmsMetaConfig
import app.network.interceptors.NetworkErrorInterceptor
import app.network.response.toResult
import app.network2.CmsApiHolder
import app.net.HttpClientFactory
import app.remote.cms.CMSIconCoverResponse
import cms.CmsImageResponse
import animation.CMSAnimationResponse
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import com.google.gson.Gson
import cmsthemecontent.CMSThemeContentResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Request
import preview.buildInfoUrl
import preview.buildPreviewUrl
import preview.keyboardButtonResourceUrl
import preview.CancellationHandler
import timber.log.Timber

/**
 * The networkCheckInterceptor is not kept as a field; it is used only to build httpClient.
 * metaClient is used only for the meta request in loadMeta, and every content request goes through
 * httpClient.
 */
class RemoteMetaSource(
    private val config: CmsMetaConfig,
    private val metaClient: CmsApiHolder,
    networkCheckInterceptor: NetworkErrorInterceptor,
    private val gson: Gson,
    private val context: Context
) : CMSRemoteContentManager {

    /**
     * This client is separate from metaClient and has a 30 second read timeout, so large structure
     * or info JSON files may take that long before failing.
     */
    private val httpClient = HttpClientFactory.buildClient(
        interceptors = listOf(networkCheckInterceptor),
        readTimeoutSeconds = 30L
    )

    /**
     * metaState is assigned in init rather than at its declaration because it needs the parsed
     * bundled meta. Only loadMeta changes it afterwards.
     */
    private val metaState: MutableStateFlow<ContentConfig>
    override val meta: StateFlow<ContentConfig>

    /**
     * The init block reads and parses the bundled meta resource on the constructing thread. A
     * malformed file makes Gson throw, and that fails construction.
     */
    init {
        val metaResponse = context.resources.openRawResource(R.raw.meta)
            .bufferedReader()
            .use { gson.fromJson(it, CmsMetaResponse::class.java) }

        // Seeding the flow with Default means meta has a usable value before any network call has
        // happened.
        metaState = MutableStateFlow(
            ContentConfig.Default(metaResponse)
        )
        meta = metaState.asStateFlow()
    }

    /**
     * The lock makes concurrent loadMeta callers queue up. A caller that waits behind a successful
     * fetch then finds Real and issues no second meta request.
     */
    private val loadLock: Mutex = Mutex()

    /**
     * name picks the keyboard folder for both the info URL and the background image path, while id
     * is only copied into categoryId. A failed fetch passes through map unchanged.
     */
    override suspend fun getKeyboard(name: String, id: String): Result<CMSKeyboardFullContentResponse> {
        val m = loadMeta()
        val url = m.buildInfoUrl(name, "Keyboards")
        val request = Request.Builder().url(url).build()
        // The explicit type argument is needed because map turns the callback's
        // CMSKeyboardResponse into the full response. For a buttonAnimationURLs entry
        // "anim/press/a.json", the animation gets name "a.json", a URL from
        // keyboardButtonResourceUrl and path "anim/press". For "a.json" with no slash,
        // substringBeforeLast falls back to the whole value, so the path is also "a.json".
        return suspendCancellableCoroutine<Result<CMSKeyboardResponse>> { cont ->
            val call = httpClient.newCall(request)
            call.enqueue(KeyboardCallback(cont, gson))
            cont.invokeOnCancellation(CancellationHandler(call))
        }.map { cms ->
            CMSKeyboardFullContentResponse(
                previewId = name,
                categoryId = id,
                backgroundImage = CmsImageResponse(
                    "backgroundImage.png",
                    "${m.url}${m.appContent}/Keyboards/$name/resources/backgroundImage.png",
                    null
                ),
                info = KeyboardInfoResponse(
                    premium = cms.premium,
                    tintColor = cms.tintColor,
                    accentColor = cms.accentColor,
                    keyboardButtonBackgroundColor = cms.keyboardButtonBackgroundColor,
                    extraKeyboardButtonBackgroundColor = cms.extraKeyboardButtonBackgroundColor,
                    firstGroupBackgroundColor = cms.firstGroupBackgroundColor,
                    firstGroupTintColor = cms.firstGroupTintColor,
                    secondGroupAccentColor = cms.secondGroupAccentColor,
                    secondGroupBackgroundColor = cms.secondGroupBackgroundColor,
                    secondGroupTintColor = cms.secondGroupTintColor,
                    thirdGroupAccentColor = cms.thirdGroupAccentColor,
                    thirdGroupBackgroundColor = cms.thirdGroupBackgroundColor,
                    thirdGroupTintColor = cms.thirdGroupTintColor,
                    transcriptionBackgroundColor = cms.transcriptionBackgroundColor,
                    transcriptionTextColor = cms.transcriptionTextColor,
                    unlockBackgroundColor = cms.unlockBackgroundColor,
                    unlockTextColor = cms.unlockTextColor,
                    backspaceButton = cms.backspaceButton?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    buttonAnimationURLs = cms.buttonAnimationURLs?.map { value ->
                        CMSAnimationResponse(
                            value.substringAfterLast("/"),
                            m.keyboardButtonResourceUrl(name, value),
                            value.substringBeforeLast("/", value)
                        )
                    },
                    emojiButton = cms.emojiButton?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    extraSymbolsSetButtons = cms.extraSymbolsSetButtons?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    keyboardButtons = cms.keyboardButtons?.map { row ->
                        row.map { ModuleFactory.createModuleConfig(it, m, name) }
                    },
                    nextKeyboardButton = cms.nextKeyboardButton?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    numbersSetButtons = cms.numbersSetButtons?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    returnButton = cms.returnButton?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    shiftButton = cms.shiftButton?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    spaceButton = cms.spaceButton?.let { ModuleFactory.createModuleConfig(it, m, name) },
                    rootButtonResourcePath = cms.rootButtonResourcePath,
                    keyRoundCornerValue = cms.keyRoundCornerValue,
                    bgBrightness = cms.bgBrightness,
                    keyBgTransparency = cms.keyBgTransparency,
                    glideTrailBackgroundColor = cms.glideTrailBackgroundColor
                )
            )
        }
    }

    /**
     * Fetches the info file for name under the "KeyWords" folder. The Result comes straight from
     * the callback, with no runCatching around it.
     */
    override suspend fun getKeywordsInfo(name: String): Result<CMSKeywordInfo> {
        val m = loadMeta()
        val url = m.buildInfoUrl(name, "KeyWords")
        val request = Request.Builder().url(url).build()
        return suspendCancellableCoroutine { cont ->
            val call = httpClient.newCall(request)
            call.enqueue(IconPacksCallback(cont, gson))
            cont.invokeOnCancellation(CancellationHandler(call))
        }
    }

    /**
     * Takes the "Themes" structure file and turns a null content into an empty list.
     */
    override suspend fun getAvailableKeyboards(): Result<List<CmsContentCategory>> =
        fetchJsonList("Themes").map { it.content ?: emptyList() }

    /**
     * Here the coroutine resumes with a plain model rather than a Result, so runCatching turns any
     * exception surfacing from the suspension into a failed Result.
     */
    override suspend fun getRaldeVan(name: String): Result<CMSThemeContentResponse> {
        val m = loadMeta()
        val url = m.buildInfoUrl(name, "Themes")
        val request = Request.Builder().url(url).build()
        return runCatching {
            suspendCancellableCoroutine { cont ->
                val call = httpClient.newCall(request)
                call.enqueue(ModelResponseCallback(cont, gson))
                cont.invokeOnCancellation(CancellationHandler(call))
            }
        }
    }

    /**
     * Fetches the info file for name under the "Icons" folder.
     */
    override suspend fun getIconsCoverData(name: String): Result<CMSIconCoverResponse> {
        val m = loadMeta()
        val url = m.buildInfoUrl(name, "Icons")
        val request = Request.Builder().url(url).build()
        return suspendCancellableCoroutine { cont ->
            val call = httpClient.newCall(request)
            call.enqueue(IconsCallback(cont, gson))
            cont.invokeOnCancellation(CancellationHandler(call))
        }
    }

    override suspend fun getLocalizationContentByLanguage(
        language: String
    ): Result<CMSLocalizationContentWithLanguageResponse> {
        val m = loadMeta()
        // For language "en", the URL is the base url, then the localizations path, then
        // "/en.json".
        val url = "${m.url}${m.localizations}/$language.json"
        val request = Request.Builder().url(url).build()
        // The callback yields a flat string map. Each entry becomes one key/value response, in the
        // map's iteration order.
        return runCatching {
            suspendCancellableCoroutine<Map<String, String>> { cont ->
                val call = httpClient.newCall(request)
                call.enqueue(MapResponseCallback(cont, gson))
                cont.invokeOnCancellation(CancellationHandler(call))
            }
        }.map { map ->
            CMSLocalizationContentWithLanguageResponse(
                language = language,
                contentLocalization = ArrayList(map.entries.map { e ->
                    CMSLocalizationContentResponse(key = e.key, value = e.value)
                })
            )
        }
    }

    override suspend fun getAvailableContentLanguages(): Result<List<String>> {
        val m = loadMeta()
        // lang.json is expected to list the available language codes as strings.
        val url = "${m.url}${m.localizations}/lang.json"
        val request = Request.Builder().url(url).build()
        return suspendCancellableCoroutine { cont ->
            val call = httpClient.newCall(request)
            call.enqueue(StringListCallback(cont, gson))
            cont.invokeOnCancellation(CancellationHandler(call))
        }
    }

    /**
     * Like the other category getters, a missing content becomes an empty list, not a failure.
     */
    override suspend fun getKeywords(): Result<List<CmsContentCategory>> =
        fetchJsonList("KeyWords").map { it.content ?: emptyList() }

    override suspend fun getHighlights(): Result<List<CmsContentCategory>> =
        fetchJsonList("Highlights").map { it.content ?: emptyList() }

    /**
     * Builds one preview group per keyboard category. loadMeta runs here and again inside
     * fetchJsonList, but the second call returns the same config unless the first fetch failed.
     */
    override suspend fun getKeyboardPreviews(): Result<List<CMSRaldeVanResponse>> {
        val m = loadMeta()
        return fetchJsonList("Keyboards").map { response ->
            val content: List<CmsContentCategory> = response.content ?: return@map emptyList()

            content.mapIndexed { categoryIdx, item ->
                val name = item.name ?: return@mapIndexed null
                // A category is dropped when its name is null or empty, or its items are null or
                // empty. position keeps the original index, so with categories [A without items,
                // B], B gets position 1.
                if (name.isEmpty()) return@mapIndexed null

                val items = item.items ?: return@mapIndexed null
                if (items.isEmpty()) return@mapIndexed null

                // The lambda's item shadows the category item, so item.name below is the preview
                // item's own name. Items without an id or preview are skipped, but itemIdx still
                // counts them, which can leave gaps in position.
                val previews = items.mapIndexedNotNull { itemIdx, item ->
                    val id = item.id ?: return@mapIndexedNotNull null
                    val preview = item.preview ?: return@mapIndexedNotNull null

                    // image uses buildPreviewUrl, while imageFull always points at
                    // preview_full.webp in the keyboard's folder under appContent. Both carry the
                    // preview value as their name.
                    CMSRaldeVanPreviewResponse(
                        id = id,
                        position = itemIdx,
                        image = CmsImageResponse(
                            preview,
                            m.buildPreviewUrl("Keyboards", id, preview),
                            null
                        ),
                        imageFull = CmsImageResponse(
                            preview,
                            "${m.url}${m.appContent}/Keyboards/$id/preview_full.webp",
                            null
                        ),
                        previewColor = item.previewColor,
                        name = item.name
                    )
                }

                // A category whose items all lacked an id or preview would produce an empty group,
                // so it is dropped here.
                if (previews.isEmpty()) return@mapIndexed null

                CMSRaldeVanResponse(
                    categoryName = name,
                    position = categoryIdx,
                    previews = ArrayList(previews)
                )
            }.filterNotNull()
        }
    }

    /**
     * Returns the "Icons" structure categories, with null content mapped to an empty list.
     */
    override suspend fun getIconPacksCategories(): Result<List<CmsContentCategory>> =
        fetchJsonList("Icons").map { it.content ?: emptyList() }

    /**
     * Returns the "Stories" structure categories, with null content mapped to an empty list.
     */
    override suspend fun getStories(): Result<List<CmsContentCategory>> =
        fetchJsonList("Stories").map { it.content ?: emptyList() }

    /**
     * Keys are the category names, and null is allowed. If two categories share a name, associate
     * keeps the later one. A category with null items maps to an empty list.
     */
    override suspend fun getFonts(): Result<Map<String?, List<CmsContentCategoryItem>>> =
        fetchJsonList("Fonts").map { it.content?.associate { r -> r.name to (r.items ?: emptyList()) } ?: emptyMap() }

    /**
     * Shared by the category getters. For name "Fonts", the URL is the base url, then
     * structurePath, then "/Fonts.json".
     */
    private suspend fun fetchJsonList(name: String): Result<CmsContentResponse> {
        val m = loadMeta()
        val url = "${m.url}${m.structurePath}/$name.json"
        val request = Request.Builder().url(url).build()
        return suspendCancellableCoroutine { cont ->
            val call = httpClient.newCall(request)
            call.enqueue(ContentCallback(cont, gson))
            cont.invokeOnCancellation(CancellationHandler(call))
        }
    }

    // Fetches the remote meta once; on failure the current (bundled) config is kept.
    private suspend fun loadMeta(): ContentConfig = loadLock.withLock {
        // A Real config is returned without any network call. While the config is still Default,
        // every call tries the remote meta again.
        when (val current = metaState.value) {
            is ContentConfig.Real -> current

            is ContentConfig.Default -> {
                // The fetch passes a fixed app key, a fixed "release" channel and the build's
                // appVersion, and toResult turns the API response into a Result.
                val result = metaClient.getCmsService().fetchMeta(
                    "FontsAndroid",
                    "release",
                    config.appVersion
                ).toResult()

                // On failure the debug log gets the error, and the still-Default value is
                // returned. Nothing else can have changed it, because the lock is held.
                result.fold(
                    onSuccess = {
                        ContentConfig.Real(it)
                            .also {
                                // Publishing the new config inside the lock makes later callers
                                // and meta collectors see Real from then on.
                                metaState.value = it
                            }
                    },
                    onFailure = {
                        Timber.d(it)
                        metaState.value
                    }
                )
            }
        }
    }
}
