// Stand-in for com.giphy.sdk.ui.views.GPHGridCallback (Giphy SDK, not served here): called members only.
package com.giphy.sdk.ui.views

import com.giphy.sdk.core.models.Media

interface GPHGridCallback {
    fun contentDidUpdate(resultCount: Int)

    fun didSelectMedia(media: Media)
}
