package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import keyboardsettings.ResetKeyboardSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Reset on the settings screen (SettingsItemClickHandler): resets the keyboard settings through the
 * app's ResetKeyboardSettingsUseCase on the IO dispatcher; a failure is logged.
 */
class ResetCoroutine(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit, KoinComponent {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(viewModel.dispatcherProvider.io()) { get<ResetKeyboardSettingsUseCase>()() }
        result.onFailure { AppLogger.log(it) }
    }
}
