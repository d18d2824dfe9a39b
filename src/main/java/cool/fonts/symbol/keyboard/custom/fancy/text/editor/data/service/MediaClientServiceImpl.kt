/*
 * Downloads a story's or theme's info.json, then the preview or background image it names, from
 * the CMS content url into content/<type>/<id>/. Files already on disk are reused, so only clear,
 * which deletes the Stories folder, makes stories download again. Every public load goes through
 * load, which runs on IO and emits Loading, then Success or Failure. Running HTTP calls are kept
 * by key so that they can be cancelled.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service

import android.content.Context
import app.cms5.CMSRemoteContentManager
import app.net.HttpClientFactory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads the content server's files of a story effect (Stories) or a theme (Themes) into the
 * app's files (content/<type>/<id>/): its info.json and the preview it names. Each load reports
 * Loading, then Success or Failure, on [observeState].
 */
class MediaClientServiceImpl(
    private val context: Context,
    private val cms: CMSRemoteContentManager,
) : MediaClientService {

    private val client = HttpClientFactory.buildClient(emptyList())
    /**
     * replay 1 gives a new collector the latest state. tryEmit never suspends, and the 16 extra
     * slots let emissions through while collectors lag.
     */
    private val state = MutableSharedFlow<ResultState>(replay = 1, extraBufferCapacity = 16)
    /**
     * Keyed "type/id/name", the same key that download builds, so cancelPreview can find a running
     * preview call.
     */
    private val calls = ConcurrentHashMap<String, Call>()

    override fun observeState(): Flow<ResultState> = state

    override fun release() = cancelAll()

    override suspend fun update() = clear()

    /** Drops the downloaded story effects, so they are fetched again. */
    override suspend fun clear() {
        withContext(Dispatchers.IO) { File(context.filesDir, "content/$STORIES").deleteRecursively() }
    }

    override fun cancel() = cancelAll()

    override fun cancelAll() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }

    override fun cancelLoading() = cancelAll()

    override fun cancelPreview(id: String) {
        calls.remove("$STORIES/$id/$PREVIEW")?.cancel()
    }

    override fun cancelCategory(id: String) = cancelAll()

    override suspend fun loadPreview(id: String): Result<Unit> = load { download(STORIES, id, PREVIEW) }

    override suspend fun loadPreviews(ids: List<String>): Result<Unit> =
        load { ids.forEach { download(STORIES, it, PREVIEW) } }

    override suspend fun checkPreview(id: String): Result<Boolean> =
        Result.success(target(STORIES, id, PREVIEW).exists())

    override suspend fun getStory(id: String): Result<Unit> = fetchTemplate(id)

    override suspend fun loadStory(id: String): Result<Unit> = fetchTemplate(id)

    override suspend fun fetchTemplate(id: String): Result<Unit> = load { fetch(STORIES, id) }

    override suspend fun fetchTheme(id: String): Result<Unit> = load { fetch(THEMES, id) }

    override suspend fun downloadTheme(id: String): Result<Unit> = load { fetch(THEMES, id) }

    /** info.json, and the preview it names when there is one. */
    private fun fetch(type: String, id: String) {
        val info = download(type, id, INFO)
        // Takes the first "preview" or "background" string value in info.json. For example,
        // {"background": "bg.png"} gives bg.png.
        val preview = Regex("\"(?:preview|background)\"\\s*:\\s*\"([^\"]+)\"").find(info.readText())?.groupValues?.get(1)
        val dir = target(type, id, "").canonicalFile
        // A name that resolves outside content/<type>/<id>/, such as "../x.png", is not
        // downloaded.
        if (preview != null && target(type, id, preview).canonicalFile.startsWith(dir)) download(type, id, preview)
    }

    private suspend fun load(block: () -> Unit): Result<Unit> = withContext(Dispatchers.IO) {
        state.tryEmit(ResultState.Loading)
        // The Result holds the block's exception, the same one sent as Failure.
        runCatching(block)
            .onSuccess { state.tryEmit(ResultState.Success) }
            .onFailure { state.tryEmit(ResultState.Failure(it)) }
    }

    private fun target(type: String, id: String, name: String) = File(context.filesDir, "content/$type/$id/$name")

    private fun download(type: String, id: String, name: String): File {
        val file = target(type, id, name)
        // An existing file is returned without any request.
        if (file.exists()) return file
        val meta = cms.meta.value
        val key = "$type/$id/$name"
        // The URL is meta.url, then meta.appContent, then "/" and the key. For example, the key
        // for story s1's info.json is "Stories/s1/info.json".
        val call = client.newCall(Request.Builder().url("${meta.url}${meta.appContent}/$key").build())
        calls[key] = call
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $key")
                file.parentFile?.mkdirs()
                // The body goes to a .part file first, so the target path appears only after a
                // full copy. The exists check above therefore never takes a cut-off download for a
                // finished one.
                val part = File(file.path + ".part")
                part.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                part.renameTo(file)
            }
        } finally {
            // Runs on both success and failure, so calls holds only requests that are still
            // running.
            calls.remove(key)
        }
        return file
    }

    private companion object {
        const val STORIES = "Stories"
        const val THEMES = "Themes"
        const val INFO = "info.json"
        const val PREVIEW = "preview.png"
    }
}
