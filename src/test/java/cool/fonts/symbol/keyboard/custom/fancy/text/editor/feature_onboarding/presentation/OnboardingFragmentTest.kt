package cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation

import android.Manifest
import android.app.NotificationManager
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.rewardedvideo.AbTestDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startAndShow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview.allow
import kotlinx.coroutines.runBlocking
import onboarding.ui.OnboardingStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The native onboarding (the other onboarding variant): its steps, drawn to shot-onboarding.png. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingFragmentTest {

    @Test
    fun nativeOnboardingVariantShowsTheStepsAndContinueMovesOn() {
        // The variant a fetched remote config leaves in the A/B store: 99 is the native onboarding.
        runBlocking { GlobalContext.get().get<AbTestDataSource>().setOnboardingProd(99) }
        startAndShow("shot-onboarding.png") { activity, destination ->
            assertEquals(R.id.onboardingFragment, destination?.id)
            val pager = activity.findViewById<ViewPager2>(R.id.viewPagerSteps)
            assertEquals(OnboardingStep.GDPR.ordinal, pager.currentItem)
            // The onboarding first asks for the notification permission; starting that request cancels a tap still
            // pending, as on a device, so the user taps Continue once it is asked.
            awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // The user allows it in the system dialog: the onboarding prepares the app's notification channel.
            allow(activity, Manifest.permission.POST_NOTIFICATIONS)
            assertNotNull(activity.getSystemService(NotificationManager::class.java).getNotificationChannel("cool.fonts.symbol.keyboard.custom.fancy.text.editor.main"))
            touch(activity.findViewById<View>(R.id.tvContinueButton))
            assertEquals(OnboardingStep.STEP_1.ordinal, pager.currentItem)
        }
    }
}
