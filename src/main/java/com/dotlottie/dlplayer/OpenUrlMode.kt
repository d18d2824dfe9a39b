package com.dotlottie.dlplayer

/**
 * Enum defining the different modes for OpenUrl configuration.
 */
enum class OpenUrlMode {
    
    /**
     * Deny all OpenUrl requests
     */
    DENY,
    /**
     * Allow OpenUrl requests only from an interaction
     */
    INTERACTION,
    /**
     * Allow all OpenUrl requests
     */
    ALLOW;
    /**
     * Left empty so that extension functions can be declared on the companion.
     */
    companion object
}
