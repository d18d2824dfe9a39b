package welrivia.presenter

/**
 * Suspends until the intent channel can accept the scroll event.
 */
suspend fun WelriViaHeaderPresenter.scrollToFontCategory(position: Int) {
    intentChannel.send(WelriViaHeaderPresenter.ViewEvent.ScrollToPosition(position))
}
