/*
 * Suspends until the current hint is dismissed, through the manager's awaitHintDismiss.
 */
package app.keyboard.text

class ShowNextTutorialHintAction(private val textInputManagerImpl: TextInputManagerImpl) {
    suspend operator fun invoke() {
        with(textInputManagerImpl) {
            awaitHintDismiss()
        }
    }
}
