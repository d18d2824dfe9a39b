/*
 * Keeps a cached coin balance in step with a counter repository and tracks when a daily gift can
 * be claimed, publishing both as state flows. Every balance change goes through updateBalance: it
 * holds a mutex, loads the stored balance on first use, applies a caller-supplied function, and
 * writes the result to the repository before updating the cache. Gift availability comes from a
 * stored last-claim time plus 24 hours, and a single coroutine job sleeps until then and sets the
 * claimable flag. Reward amounts, coin packs and feature switches are read from remote config,
 * while timestamps and pending flags are persisted through the preference storage.
 */
package coins

import android.text.format.DateUtils
import logging.AppLogger
import app.dao.ContentDao
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.rewardedvideo.RemoteConfigDataSource
import app.state.CoinState
import app.state.ScreenController
import app.state.SessionManager
import counter2.CounterRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The clock and the alarm scheduler are constructor parameters. By default they use the system
 * clock and CoinsCallbackFunction, and every timing check here reads currentTimeMillis except
 * addShareReward.
 */
class CoinsInteractorImpl(
    dispatcherProvider: ModuleProvider,
    val resourceProvider: ResourceProvider,
    val coinsRepository: CounterRepository,
    val remoteConfigDataSource: RemoteConfigDataSource,
    internal val appPreferenceStorage: ContentDao,
    internal val billingInteractor: SessionManager,
    private val currentTimeMillis: () -> Long = {
        System.currentTimeMillis()
    },
    private val scheduleDailyGiftAlarm: (Long) -> Unit = { time ->
        CoinsCallbackFunction(resourceProvider, 0).invoke(time)
    }
) : ScreenController {

    // Holds the one pending wait for the next gift. It is cancelled before a new one is assigned,
    // so only one timer can set canClaim.
    private var job: Job? = null
    // SupervisorJob keeps one failing child, such as the init collector, from cancelling the other
    // coroutines in this scope.
    private val scope = CoroutineScope(dispatcherProvider.io() + SupervisorJob())
    // -1 means the balance has not been loaded yet
    private val _balanceFlow = MutableStateFlow(-1)
    private val canClaim = MutableStateFlow(false)
    // Guards the read-modify-write of _balanceFlow. It is not reentrant, which is why syncBalance
    // takes no lock itself.
    private val mutex = Mutex()
    // Serialises claimDailyGift so two concurrent claims cannot both pass the availability check.
    // It is taken outside mutex, which addCoins acquires inside it.
    private val giftMutex = Mutex()

    internal val _state = MutableStateFlow<CoinState>(CoinState.None)
    override val state: StateFlow<CoinState> = _state.asStateFlow()


    override fun initialEarnedCoinsDialogShown() {
        // The preference write runs asynchronously, so the Shown state below can be published
        // before it finishes.
        scope.launch {
            appPreferenceStorage.setInitialEarnedCoinsDialogShown()
        }
        _state.value = CoinState.Shown
    }

    // Once clearBalanceFlag sets this to true, the combined value is always false and no further
    // Assigned state is emitted. Nothing here resets it.
    private val dialogState = MutableStateFlow(false)


    init {
        scope.launch {
            mutex.withLock {
                syncBalance()
            }
        }
        scope.launch {
            // Emits an Assigned state whenever the billing interactor's flow is true while
            // dialogState is false. collectLatest cancels a pending wait for the balance when a
            // newer value arrives.
            billingInteractor.getFlow()
                .combine(dialogState) { observeIsPremium, dialogState ->
                    if (dialogState) false else observeIsPremium
                }
                .collectLatest { balanceUpdate ->
                    if (balanceUpdate) {
                        // Suspends until the balance is loaded. If loading never succeeds, this
                        // keeps waiting.
                        _state.value = CoinState.Assigned(_balanceFlow.first { it != -1 })
                    }
                }
        }
    }

    // Returns false when the balance cannot be loaded, when updater returns null, or when the
    // repository write fails. For example, trySpendCoins(50) on a balance of 30 gets null, returns
    // false and writes nothing.
    private suspend fun updateBalance(updater: (Int) -> Int?): Boolean {
        return mutex.withLock {
            if (_balanceFlow.value == -1) {
                val state = syncBalance()
                if (!state) {
                    AppLogger.w("[Global Fonts][Coins] balance change rejected: balance is unavailable")
                    // A non-local return from the inline withLock, which still releases the lock.
                    return false
                }
            }
            val newBalance = updater(_balanceFlow.value)
            if (newBalance == null) {
                return false
            }
            // The repository is written first, so the cache never shows a value that failed to
            // persist.
            val success = coinsRepository.update(newBalance)
            if (!success) {
                AppLogger.w("[Global Fonts][Coins] balance change rejected: balance update failed")
                return false
            }
            _balanceFlow.value = newBalance
            true
        }
    }

    // Callers must hold mutex
    private suspend fun syncBalance(): Boolean {
        // The repository returning null means the balance is unavailable, and -1 means nothing is
        // stored yet.
        val balance = coinsRepository.get()
        if (balance == null) {
            AppLogger.w("[Global Fonts][Coins] balance is unavailable")
            return false
        }
        if (balance != -1) {
            _balanceFlow.value = balance
            return true
        }
        // No stored balance yet: store the initial one
        val initialBalance = coinsRepository.load()
        // The cache is set only if this write succeeds. A failure leaves it at -1, so the next
        // updateBalance tries again.
        val isUpdated = coinsRepository.update(initialBalance)
        AppLogger.i("[Global Fonts][Coins] update coins completed (" +
                    isUpdated + ")"
        )
        if (isUpdated) {
            _balanceFlow.value = initialBalance
        }
        return isUpdated
    }

    override fun clearBalanceFlag() {
        dialogState.value = true
    }

    // If the gift is not yet available, the timer is restarted for the remaining time. Example: a
    // last claim 20 hours ago gives a delay of 4 hours (14,400,000 ms). A non-positive delay
    // resumes at once.
    override suspend fun checkDailyGift() {
        val isAvailable = isDailyGiftAvailable()
        canClaim.value = isAvailable
        if (isAvailable) {
            job?.cancel()
            return
        }
        val lastGiftTime = appPreferenceStorage.getDailyGiftLastMillis()
        job?.cancel()
        job = scope.launch {
            // Waits until the next daily gift becomes available
            delay(lastGiftTime + TimeUnit.HOURS.toMillis(24) - currentTimeMillis())
            canClaim.value = true
        }
    }

    // The claim time is stored only after the coins are added, so a failed credit leaves the gift
    // claimable. The alarm and the timer are both measured from the same now.
    override suspend fun claimDailyGift(): Boolean {
        return giftMutex.withLock {
            if (!isDailyGiftAvailable()) {
                AppLogger.w("[Global Fonts][Coins] daily gift was not rewarded: gift is not available")
                return false
            }
            val isRewarded = addCoins(remoteConfigDataSource.getBonusCoinsDailyGiftValue())
            if (!isRewarded) {
                AppLogger.w("[Global Fonts][Coins] daily gift was not rewarded: balance update failed")
                return false
            }
            val now = currentTimeMillis()
            appPreferenceStorage.setDailyGiftLastMillis(now)
            canClaim.value = false
            scheduleDailyGiftAlarm(now)
            job?.cancel()
            job = scope.launch {
                // Waits until the next daily gift becomes available
                delay(now + TimeUnit.HOURS.toMillis(24) - currentTimeMillis())
                canClaim.value = true
            }
            true
        }
    }

    // Subtracts without a balance check and discards the result.
    override suspend fun spendCoins(amount: Int) {
        updateBalance { balance -> balance - amount }
    }

    override suspend fun trySpendCoins(amount: Int): Boolean =
        updateBalance { balance -> if (balance >= amount) balance - amount else null }

    override suspend fun addCoins(amount: Int): Boolean =
        updateBalance { balance -> balance + amount }

    // Replaces the balance outright, ignoring its current value. The balance is still loaded
    // first, so the sentinel check holds.
    override suspend fun updateCoinsBalance(balance: Int): Boolean =
        updateBalance { balance }

    override suspend fun isDailyGiftAvailable(): Boolean {
        val now = currentTimeMillis()
            // Uses a strict comparison, so the gift opens only after more than 86,400,000 ms.
            // After resetDailyGift stores -1, the difference exceeds this for any current clock.
            return now - appPreferenceStorage.getDailyGiftLastMillis() > TimeUnit.HOURS.toMillis(24)
    }

    override fun preload(): Unit? = Unit

    // Exposes -1 until the first successful load.
    override fun getBalanceFlow(): StateFlow<Int?> = _balanceFlow

    override fun getDailyGiftAvailableFlow(): StateFlow<Boolean> = canClaim

    override suspend fun getRewards(): Map<String, Int> = mutableMapOf(
        ("DailyGift" to remoteConfigDataSource.getBonusCoinsDailyGiftValue()),
        ("WatchVideo" to remoteConfigDataSource.getBonusCoinsWatchVideoValue()),
        ("RateUs" to remoteConfigDataSource.getBonusCoinsRateUsValue()),
        ("Share" to remoteConfigDataSource.getBonusCoinsShareValue())
    )

    override suspend fun getCoinsPacks(): List<Int> = listOf(
        remoteConfigDataSource.getCoinsSlot1Value(),
        remoteConfigDataSource.getCoinsSlot2Value(),
        remoteConfigDataSource.getCoinsSlot3Value(),
        remoteConfigDataSource.getCoinsSlot4Value()
    )

    override suspend fun addWatchVideoReward(): Boolean =
        addCoins(remoteConfigDataSource.getBonusCoinsWatchVideoValue())

    override suspend fun addRateUsReward(): Boolean {
        // The pending flag is set only after the coins are credited. isRateUsAvailable reads it
        // back to hide the reward.
        if (!addCoins(remoteConfigDataSource.getBonusCoinsRateUsValue())) {
            return false
        }
        appPreferenceStorage.setAppRateForCoinsInPending()
        return true
    }

    override suspend fun addShareReward(): Boolean {
        if (!addCoins(remoteConfigDataSource.getBonusCoinsShareValue())) {
            return false
        }
        // This timestamp is later checked by isNotToday with DateUtils.isToday.
        appPreferenceStorage.setSharedAppForCoinsLastMillis(System.currentTimeMillis())
        return true
    }

    override suspend fun refresh() {
        // The balance lock is released before checkDailyGift, which never touches the balance.
        mutex.withLock {
            syncBalance()
        }
        checkDailyGift()
    }

    // Cancels the timer and stores -1, which makes isDailyGiftAvailable true immediately.
    override suspend fun resetDailyGift() {
        job?.cancel()
        canClaim.value = true
        appPreferenceStorage.setDailyGiftLastMillis(-1L)
    }

    override suspend fun getLastDailyGiftTime() = appPreferenceStorage.getDailyGiftLastMillis()

    override suspend fun isRateUsEnabled() = remoteConfigDataSource.isRateUsEnabled()

    override suspend fun isShareEnabled() = remoteConfigDataSource.isShareEnabled()

    override suspend fun isDailyGiftEnabled() = remoteConfigDataSource.isDailyGiftEnabled()

    override suspend fun isWatchVideoEnabled() = remoteConfigDataSource.isWatchVideoEnabled()

    override suspend fun isCoinsEnabled() = remoteConfigDataSource.isCoinsEnabled()

    // True when the stored share time is not on the current local calendar day.
    override suspend fun isNotToday(): Boolean =
        !DateUtils.isToday(appPreferenceStorage.getSharedAppForCoinsLastMillis())

    override suspend fun isRateUsAvailable(): Boolean = !appPreferenceStorage.isAppRateForCoinsInPending()

    override suspend fun getKeyboardsCoinsValue() = remoteConfigDataSource.getKeyboardsCoinsValue()

    override suspend fun getFontsCoinsValue() = remoteConfigDataSource.getFontsCoinsValue()

    override suspend fun getWallpaperCoinsValue() = remoteConfigDataSource.getWallpaperCoinsValue()

    override suspend fun getIconsCoinsValue() = remoteConfigDataSource.getIconsCoinsValue()

    override suspend fun getWidgetsCoinsValue() = remoteConfigDataSource.getWidgetsCoinsValue()

}
