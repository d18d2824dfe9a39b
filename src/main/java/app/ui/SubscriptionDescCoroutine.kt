/*
 * Builds the subscription description and makes the account-settings phrase inside it clickable.
 * The phrase is found case-insensitively. A click emits OpenManageSubscriptions through the view
 * model, and the phrase is drawn white, bold and underlined. If the phrase is absent, the text is
 * published without a span.
 */
package app.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

private class SubscriptionDescCoroutine(
    private val viewModel: StepBannerViewModel,
) {
    class AccountSettingsSpan(
        private val viewModel: StepBannerViewModel,
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            val viewModelScope = viewModel.viewModelScope
            val effect = StepBannerViewModel.Effect.OpenManageSubscriptions
            viewModel.effects.emit(viewModelScope, effect)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = Color.WHITE
            textPaint.typeface = Typeface.DEFAULT_BOLD
            textPaint.isUnderlineText = true
        }
    }

    suspend fun run() {
        val string = viewModel.resourceProvider.getString(R.string.onboarding_step_banner_subscription_desc)
        val query = viewModel.resourceProvider.getString(R.string.onboarding_step_banner_text_account_settings)
        val startIndex = string.indexOf(query, ignoreCase = true)
        val endIndex = startIndex + query.length

        val span = AccountSettingsSpan(viewModel)

        val ssb = SpannableStringBuilder(string)
        // indexOf gives -1 for a missing phrase, and setSpan rejects a negative start, so the span
        // is set only on a match.
        if (startIndex >= 0) {
            ssb.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        viewModel.subtitleState.value = ssb
    }
}
