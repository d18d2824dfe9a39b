// Stand-in for com.giphy.sdk.ui.views.GiphyGridView (Giphy SDK; Giphy's servers can't be had here): called
// members only. It lists the stickers the stand-in serves on this machine (stubs/cms/data/giphy, served by the
// CMS stand-in at app.net.ServerEndpoints.giphyBaseUrl: the index stickers.json, a picture media/<id>/giphy.png
// each) in its first child, a SmartGridRecyclerView, as the SDK's view does: all of them, or those whose title or
// tags hold the content's search query. A tap on one hands its Media to [callback].
package com.giphy.sdk.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.ServerEndpoints
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import org.json.JSONArray
import java.net.URL
import kotlin.concurrent.thread

class GiphyGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var cellPadding: Int = 0
    var direction: Int = 1
    var spanCount: Int = 2
    var showViewOnGiphy: Boolean = true
    var showCheckeredBackground: Boolean = false
    var fixedSizeCells: Boolean = false
    var callback: GPHGridCallback? = null
    var content: GPHContent? = null
        set(value) {
            field = value
            if (stickers == null) load() else show()
        }

    /** The served stickers (id, title, tags), once the index is in. */
    private var stickers: List<Triple<String, String, List<String>>>? = null
    private var shown: List<Triple<String, String, List<String>>> = emptyList()
    private val list = SmartGridRecyclerView(context)

    init {
        list.layoutManager = GridLayoutManager(context, spanCount)
        list.adapter = StickerAdapter()
        addView(list)
    }

    private fun load() {
        thread {
            val index = runCatching { JSONArray(URL(ServerEndpoints.giphyBaseUrl + "stickers.json").readText()) }.getOrNull()
                ?: return@thread
            val found = (0 until index.length()).map { index.getJSONObject(it) }.map { item ->
                val tags = item.getJSONArray("tags")
                Triple(item.getString("id"), item.getString("title"), (0 until tags.length()).map { tags.getString(it) })
            }
            Handler(Looper.getMainLooper()).post {
                stickers = found
                show()
            }
        }
    }

    private fun show() {
        val query = content?.searchQuery?.trim().orEmpty()
        shown = stickers.orEmpty().filter { (_, title, tags) ->
            (tags + title).any { it.contains(query, ignoreCase = true) }
        }
        list.adapter?.notifyDataSetChanged()
        callback?.contentDidUpdate(shown.size)
    }

    private inner class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = shown.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = ImageView(parent.context)
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (96 * resources.displayMetrics.density).toInt())
            cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (id, title) = shown[position]
            val cell = holder.itemView as ImageView
            cell.contentDescription = title
            cell.setOnClickListener { callback?.didSelectMedia(Media(id)) }
            Glide.with(cell).load(ServerEndpoints.giphyBaseUrl + "media/$id/giphy.png").into(cell)
        }
    }
}
