/*
 * Holds the billing screen's button texts, trial visibility and descriptions, with yearly selected
 * and every string empty by default.
 */
package app.ui

data class BillingInfoUi(
    val isTrialButtonVisible: Boolean = false,
    val trialButtonText: CharSequence = "",
    val weeklyButtonText: CharSequence = "",
    val yearlyButtonText: CharSequence = "",
    val isYearlySelected: Boolean = true,
    val subsDescriptionString: String = "",
    val yearlyProfitString: String = ""
)
