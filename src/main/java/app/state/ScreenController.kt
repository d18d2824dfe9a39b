package app.state

import kotlinx.coroutines.flow.StateFlow

/**
 * The coins balance, the daily gift and the coin rewards; the boolean results say whether the
 * balance change was stored.
 */
interface ScreenController {
    val state: StateFlow<CoinState>

    fun initialEarnedCoinsDialogShown()
    fun clearBalanceFlag()
    suspend fun checkDailyGift()
    suspend fun claimDailyGift(): Boolean

    /**
     * Coin counts are plain Int with no range the type enforces; zero or negative counts are left
     * to implementations.
     */
    suspend fun spendCoins(amount: Int)
    suspend fun trySpendCoins(amount: Int): Boolean
    suspend fun addCoins(amount: Int): Boolean
    /** Sets the balance to the given value (dev settings). */
    suspend fun updateCoinsBalance(balance: Int): Boolean
    suspend fun isDailyGiftAvailable(): Boolean
    fun preload(): Unit?
    fun getBalanceFlow(): StateFlow<Int?>
    fun getDailyGiftAvailableFlow(): StateFlow<Boolean>
    suspend fun getRewards(): Map<String, Int>
    suspend fun getCoinsPacks(): List<Int>
    suspend fun addWatchVideoReward(): Boolean
    suspend fun addRateUsReward(): Boolean
    suspend fun addShareReward(): Boolean
    suspend fun refresh()
    suspend fun resetDailyGift()
    suspend fun getLastDailyGiftTime(): Long
    suspend fun isRateUsEnabled(): Boolean
    suspend fun isShareEnabled(): Boolean
    suspend fun isDailyGiftEnabled(): Boolean
    suspend fun isWatchVideoEnabled(): Boolean
    suspend fun isCoinsEnabled(): Boolean
    suspend fun isNotToday(): Boolean
    suspend fun isRateUsAvailable(): Boolean

    /** The coin price of unlocking one item of each content kind (remote config). */
    suspend fun getKeyboardsCoinsValue(): Int
    suspend fun getFontsCoinsValue(): Int
    suspend fun getWallpaperCoinsValue(): Int
    suspend fun getIconsCoinsValue(): Int
    suspend fun getWidgetsCoinsValue(): Int
    companion object
}
