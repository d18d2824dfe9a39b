/*
 * Pairs an icon resource id with a coin count as value data.
 */
package coins2

data class CongratulationDialogParams(
    val iconResId: Int,
    val numberCoins: Int,
)
