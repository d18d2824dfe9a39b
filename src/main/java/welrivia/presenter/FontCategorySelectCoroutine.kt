/*
 * Sends a scroll-to-position event on the intent channel and suspends until the channel accepts
 * it.
 */
package welrivia.presenter

suspend fun StickerFontHeaderPresenter.scrollToFontCategory(position: Int) {
    intentChannel.send(StickerFontHeaderPresenter.ViewEvent.ScrollToPosition(position))
}
