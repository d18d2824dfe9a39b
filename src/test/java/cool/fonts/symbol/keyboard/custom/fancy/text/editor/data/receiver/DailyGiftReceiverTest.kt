package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.state.ScreenController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily gift alarm's broadcast credits the gift's coins and sets the next day's alarm. */
@RunWith(RobolectricTestRunner::class)
class DailyGiftReceiverTest {

    @Test
    fun dailyGiftBroadcastAddsTheGiftToTheBalanceAndSchedulesTheNextGift() {
        val app = RuntimeEnvironment.getApplication()
        HostKeyStore.install()
        val coins = GlobalContext.get().get<ScreenController>()
        val gift = runBlocking { coins.refresh(); coins.getRewards().getValue("DailyGift") }
        val before = coins.getBalanceFlow().value!!
        assertTrue(gift > 0)

        // As Robolectric registers a manifest receiver (the receiver waits in the manifest until the test
        // host starts Koin before it constructs receivers).
        app.registerReceiver(DailyGiftReceiver(), IntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        app.sendBroadcast(Intent(app, DailyGiftReceiver::class.java))

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        // The next day's alarm is set just after the coins are stored.
        while ((coins.getBalanceFlow().value != before + gift || alarms.peekNextScheduledAlarm() == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(before + gift, coins.getBalanceFlow().value)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(DailyGiftReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 23 * 3_600_000L)
    }
}
