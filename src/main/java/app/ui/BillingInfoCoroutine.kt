/*
 * Builds the billing part of the banner by fetching two subscription products, or falling back to
 * fixed prices and a dollar sign when both do not come back. It turns those prices into two bolded
 * button titles, a savings badge and the subscription text. It reads isTrialButtonVisible from the
 * current state, so that flag must already be set. Then it replaces the state and preloads the
 * main button text.
 */
package app.ui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.util.Locale

internal class BillingInfoCoroutine(
    private val viewModel: StepBannerViewModel
) {

    private val state = viewModel.state
    private val resourceProvider = viewModel.resourceProvider

    suspend fun run() {
        val currentState = state.value

        val productListId = listOf("fonts.android.sub.gr1.1w3trial_5", "fonts.android.sub.gr1.1y_20")
        val products = viewModel.billingInteractor.syncItems(productListId)
        // Both products must come back. A partial result is treated like a failure, so indexes 0
        // and 1 below always exist.
        val isProductOk = products.size == productListId.size

        // Currency comes from the first product only and is used for both prices.
        val currency = when(isProductOk) {
            true -> products[0].currency
            else -> "$"
        }

        val productPrices = when(isProductOk) {
            true -> products.map { it.revenue.toFloat() }
            else -> listOf(4.99f, 19.99f)
        }

        val isTrialButtonVisible = currentState.isTrialButtonVisible

        val buttonTrialTitle = viewModel.getTrialButtonText(true)

        // With the trial visible, the title is two lines joined by a newline. Otherwise it is one
        // line with its first letter capitalised.
        val buttonTitle = when (isTrialButtonVisible) {
            true -> {
                buildString {
                    append(resourceProvider.getString(R.string.onboarding_step_banner_btn_week_with_trial_top))
                    append("\n")
                    append(resourceProvider.getFormattedString(R.string.onboarding_step_banner_btn_week_with_trial_bottom,
                        viewModel.appendFormattedFloat(productPrices[0], currency)))
                }
            }
            false -> {
                val weeklySubTitle = resourceProvider.getFormattedString(R.string.onboarding_step_banner_btn_year_bottom,
                    viewModel.appendFormattedFloat(productPrices[0], currency))
                // Первую букву делаем заглавной
                weeklySubTitle.replaceFirstChar { it.uppercase(Locale.ROOT) }
            }
        }

        val buttonYearTitle = buildString {
            append(resourceProvider.getFormattedString(R.string.onboarding_step_banner_btn_year_top,
                viewModel.appendFormattedFloat(productPrices[1], currency)))
            append("\n")
            // This is the weekly equivalent of the yearly price. With the 19.99 fallback, 19.99 /
            // 365 * 7 ≈ 0.38.
            append(resourceProvider.getFormattedString(R.string.onboarding_step_banner_btn_year_bottom,
                viewModel.appendFormattedFloat(productPrices[1] / 365 * 7, currency)))
        }

        val subscriptionDesc = viewModel.getSubscriptionDesc(true)
        val buttonTrialTitleNew = buttonTitle.toString()
        val buttonYearTitleNew = buttonYearTitle.toString()

        val costs = productPrices[1] * 100 / (productPrices[0] * 52) // Годовая цена в процентах от недельной, умноженной на 52
        // With the fallback prices, costs = 1999 / 259.48 ≈ 7.70 and discount ≈ 92.3, which toInt
        // truncates to the 92% badge.
        val discount = 100 - costs
        // Bolding of the yearly title starts at the first slash, or at the first space when there
        // is no slash or it sits at index 0. It starts at 0 when neither is found.
        var len = buttonYearTitleNew.indexOf("/")
        if (len <= 0) {
            len = buttonYearTitleNew.indexOf(" ")
        }

        val subtitleSpan = viewModel.boldText(buttonTrialTitleNew, 0, buttonTrialTitleNew.indexOf("\n"))
        // The newline appended in buttonYearTitle ends the bold range, so only its first line is
        // bold.
        val buttonSpan = viewModel.boldText(buttonYearTitleNew, if (len >= 0) len else 0, buttonYearTitleNew.indexOf("\n"))
        val desc = resourceProvider.getFormattedString(R.string.onboarding_step_banner_badge_save, "${discount.toInt()}%").uppercase()

        StepBannerViewModel.BillingInfoUi(
            isTrialButtonVisible = isTrialButtonVisible,
            trialButtonText = buttonTrialTitle,
            subscriptionTitleTrial = subtitleSpan,
            subscriptionTitleYear = buttonSpan,
            isBillingCheckVisible = true,
            subscriptionDesc = subscriptionDesc,
            subscriptionBadgeDesc = desc,
        ).let { state.value = it }

        // предзагрузка текста для основной кнопки
        viewModel.buttonTextState.value = viewModel.getButtonText(true)
    }
}
