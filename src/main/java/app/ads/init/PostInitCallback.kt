package app.ads.init

/**
 * Called once the ad SDK has finished initializing (KeyboardHost.setListener), so ad loading
 * starts only on an initialized SDK.
 */
fun interface PostInitCallback {
    fun onInitialized()
}
