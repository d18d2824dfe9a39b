/*
 * Sends a ScrollToPosition action with the category index through the presenter's events.
 */
package font.header.presenter

class FontCategorySelectContinuation(
    private val presenter: FontHeaderPresenter,
    private val categoryIndex: Int,
) {
    suspend fun invoke() {
        presenter.events.send(FontHeaderPresenter.Action.ScrollToPosition(categoryIndex))
    }
}
