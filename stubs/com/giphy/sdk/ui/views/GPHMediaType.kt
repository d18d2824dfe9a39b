// Stand-in for com.giphy.sdk.ui.views.GPHMediaType (Giphy SDK, not served here): the kinds of
// content a GPHContent can ask for.
package com.giphy.sdk.ui.views

enum class GPHMediaType { gif, sticker }
