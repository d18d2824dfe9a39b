/*
 * Closed hierarchy of UI commands grouped by feature, so a when over UiAction or any subgroup can
 * be exhaustive.
 */
package app.keyboard.event

sealed class UiAction {

    sealed class KeyboardAction : UiAction() {
        data class OpenKeyboardPreview(val previewId: String, val categoryId: String) : KeyboardAction()
        data class SelectUserThemeAfterCreation(val userKeyboardThemeId: String) : KeyboardAction()
        /**
         * Carries no data, so one data object instance serves with readable toString and equality.
         */
        data object OpenCreateKeyboard : KeyboardAction()
    }

    sealed class WidgetAction : UiAction() {

        data class OpenWidgetPreview(val appWidgetId: Int, val appWidgetSize: String) : WidgetAction()
    }

    sealed class UnlockAction : UiAction() {
        enum class UnlockSource {
            APP,
            IME
        }

        /**
         * from records which UnlockSource asked for the unlock.
         */
        data class OpenUnlockByRewarded(val from: UnlockSource) : UnlockAction()
    }
}
