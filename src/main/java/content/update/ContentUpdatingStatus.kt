/*
 * Tracks an update state for each content kind; resolveStatus reports localization while it is
 * loading or failed, and otherwise reports the keyboards state.
 */
package content.update

data class ContentUpdatingStatus(
    val localization: UpdateState = UpdateState.Idle,
    val keyboards: UpdateState = UpdateState.Idle,
    val themes: UpdateState = UpdateState.Idle,
    val icons: UpdateState = UpdateState.Idle,
    val fonts: UpdateState = UpdateState.Idle,
    val keyWords: UpdateState = UpdateState.Idle
) {
    fun resolveStatus(): UpdateState {
        return when (localization) {
            // Themes, icons, fonts and keyWords never affect the resolved status.
            UpdateState.Idle, UpdateState.Success -> keyboards

            is UpdateState.Error -> localization

            UpdateState.Loading -> localization
        }
    }
}
