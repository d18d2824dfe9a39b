// Stand-in for com.giphy.sdk.ui.pagination.GPHContent (Giphy SDK, not served here): called members
// only. It names what a grid should show (a search or the trending list); nothing here loads it.
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.ui.views.GPHMediaType

class GPHContent private constructor(val mediaType: GPHMediaType, val searchQuery: String?) {

    companion object {
        fun searchQuery(search: String, mediaType: GPHMediaType = GPHMediaType.gif): GPHContent =
            GPHContent(mediaType, search)

        val trendingGifs: GPHContent get() = GPHContent(GPHMediaType.gif, null)

        val trendingStickers: GPHContent get() = GPHContent(GPHMediaType.sticker, null)
    }
}
