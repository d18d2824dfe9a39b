package app.store

interface SessionStore {
    fun setToken(token: String)
    /**
     * The token is nullable, so callers must handle having none.
     */
    fun getToken(): String?
    fun incrementWatchedRewardedCount()
    fun count(): Int
}
