package app.keyboard.text

/** Coroutine body for [TextInputManagerImpl.onFontTabClick]. */
internal suspend fun TextInputManagerImpl.onFontTabClickCoroutine() {
    // Passes the caller's name to the prediction refresh.
    predictionManager.learnWord("onFontTabClick")
}
