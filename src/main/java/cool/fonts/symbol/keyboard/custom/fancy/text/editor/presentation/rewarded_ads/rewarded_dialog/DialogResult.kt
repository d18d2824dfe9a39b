package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.rewarded_dialog

/**
 * What a rewarded dialog hands back (RewardedViewModel.resultLiveData): the content was unlocked,
 * or the dialog was closed without it.
 */
sealed class DialogResult {

    data object Unlocked : DialogResult()

    data object Dismissed : DialogResult()
}
