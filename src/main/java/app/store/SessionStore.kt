package app.store

interface SessionStore {
    fun setToken(token: String)
    /**
     * The token is nullable, so callers must handle having none.
     */
    fun getToken(): String?
    fun incrementWatchedRewardedCount()
    fun count(): Int

    /** True once the first interstitial was shown and its value tracked (the token is then set). */
    var interstitialAdShownFirstTime: Boolean
}
