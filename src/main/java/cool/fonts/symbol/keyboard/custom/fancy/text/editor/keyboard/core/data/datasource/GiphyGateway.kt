package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.datasource

import app.net.ServerEndpoints
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GPHMediaType

/** Giphy stickers for a story: what the sticker grid shows, and the picture of a picked sticker. */
interface GiphyGateway {

    /** The trending stickers. */
    fun getTrendingContent(): GPHContent

    /** The stickers found for [query]; a blank query gives the trending ones. */
    fun searchContent(query: String): GPHContent

    /** Hands the picture of the picked [media] to the content listener. */
    fun selectMedia(media: Media)

    /** [listener] gets the picture (its address) of each picked sticker. */
    fun setContentListener(listener: ((String) -> Unit)?)
}

class GiphyGatewayImpl : GiphyGateway {

    private var listener: ((String) -> Unit)? = null

    override fun getTrendingContent(): GPHContent = GPHContent.trendingStickers

    override fun searchContent(query: String): GPHContent =
        if (query.isBlank()) getTrendingContent() else GPHContent.searchQuery(query, GPHMediaType.sticker)

    override fun selectMedia(media: Media) {
        listener?.invoke("${ServerEndpoints.giphyBaseUrl}media/${media.id}/giphy.png")
    }

    override fun setContentListener(listener: ((String) -> Unit)?) {
        this.listener = listener
    }
}
