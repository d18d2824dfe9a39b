/*
 * Holds one rewarded video configuration: its id, required unlock amounts, an unlock period in
 * hours and a widget number.
 */
package app.ads3

data class RewardedVideoConfig(
    val configId: String,
    val unlockContentRequiredAmount: Int,
    val unlockUnicodeFontsRequiredAmount: Int,
    val unicodeFontsUnlockedPeriodHours: Int,
    val unlockWidgetNumber: Int,
)
