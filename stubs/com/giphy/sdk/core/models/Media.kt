// Stand-in for com.giphy.sdk.core.models.Media (Giphy SDK, not served here): called members only.
// A GIF or sticker that a grid reports as selected; nothing here fetches any.
package com.giphy.sdk.core.models

class Media(val id: String)
