package com.dotlottie.dlplayer

/**
 * Configuration for open_url requests.
 */
data class OpenUrl(
    /**
     * Open url mode.
     */
    var mode: OpenUrlMode, 
    /**
     * Entries that are allowed to be opened.
     */
    var whitelist: List<String>
) {
    /**
     * Left empty so that extension functions can be declared on the companion.
     */
    companion object
}
