package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.keyboard

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * The keyboard rewarded screen's unlock, once the ad granted its reward: the keyboard theme named
 * [nameContent] is stored as free, and the result (false: no such theme) goes to the view model's
 * unlockResult.
 */
class RewardUnlockCoroutine(
    private val viewModel: KeyboardRewardedScreenViewModel,
    private val nameContent: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val theme = viewModel.keyboardRepository.getThemeById(nameContent)
        if (theme != null) viewModel.keyboardRepository.upsertTheme(theme.copy(premium = false))
        viewModel.unlockResult.postValue(Resource.success(theme != null))
    }
}
