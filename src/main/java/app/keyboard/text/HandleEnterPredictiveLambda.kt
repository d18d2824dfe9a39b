/*
 * Requests ten suggestions, passing the manager's current caps eligibility.
 */
package app.keyboard.text

private suspend fun handleEnterPredictive(manager: TextInputManagerImpl) {
    manager.predictiveEngine.fetchSuggestions(10, manager.isLetterCapsEligible())
}
