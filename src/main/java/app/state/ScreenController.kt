package app.state

import app.fonts.util.h1_2
import app.fonts.util.v1_2
import java.io.Serializable

/**
 * Only sync has a typed result; the other suspending calls return Any?, so callers must cast what
 * they get.
 */
interface ScreenController {
    suspend fun sync(): Serializable?
    fun clearAll()
    fun show()
    fun hide(): Unit?

    suspend fun load(): Any?
    suspend fun save(): Any?

    fun getStateFlow(): h1_2
    fun getSource(): v1_2
    fun getSourceState(): v1_2

    /**
     * Coin counts are plain Int with no range the type enforces; zero or negative counts are left
     * to implementations.
     */
    suspend fun updateCoins(coinCount: Int): Any?
    suspend fun spendCoins(coinCount: Int): Any?
    suspend fun addCoins(coinCount: Int): Any?
    suspend fun countAds(): Any?
    suspend fun verify(): Any?
    suspend fun unlock(): Any?
    suspend fun purchase(): Any?
    suspend fun dailyGift(): Any?
    suspend fun consume(): Any?
    suspend fun reward(): Any?
    suspend fun claim(): Any?
    suspend fun refreshCoins(): Any?
    suspend fun fetchCoins(): Any?

    suspend fun collect(): Any?
    suspend fun setTrackEventsAllowance(): Any?
    suspend fun loadSettings(): Any?
    suspend fun queryCoins(): Any?
    suspend fun buildFont(): Any?
    companion object
}
