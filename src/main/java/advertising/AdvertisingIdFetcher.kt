package advertising

import android.content.Context

/**
 * Built by ThemeAndAdvertisingFactory with the Android context and a count, before the holder.
 */
class AdvertisingIdFetcher(
    private val context: Context,
    private val count: Int,
)
