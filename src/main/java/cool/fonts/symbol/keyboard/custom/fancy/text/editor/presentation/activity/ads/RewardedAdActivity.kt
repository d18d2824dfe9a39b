/*
 * Hosts an edge-to-edge rewarded-ad screen with a close button. On creation it draws behind the
 * system bars and starts two lifecycle-scoped coroutines: one collects ad events against this
 * activity, and one runs a rewarded-events collector over the view model. Back presses and the
 * close button both finish the activity, and the opening animation is suppressed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.ads

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.TouchDelegate
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ActivityRewardedAdBinding
import app.ui.extensions.applyTopBottomInsets
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ads.rewarded.CollectRewardedEventsCoroutine
import ads.rewarded.RewardedAdActivityViewModel
import ads.rewarded.collectAdEvents
import rewarded.TransitionCompat

class RewardedAdActivity : AppCompatActivity() {
    /**
     * The Lazy itself is stored, so the view model is only resolved when the second coroutine
     * reads value.
     */
    internal val viewModel: Lazy<RewardedAdActivityViewModel> = viewModel<RewardedAdActivityViewModel>()
    val binding: ActivityRewardedAdBinding by viewBinding(ActivityRewardedAdBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_rewarded_ad)
        onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressed = { finish() }
        )

        // A loaded ad is shown; the end of the flow closes this screen.
        lifecycleScope.launch {
            collectAdEvents(this@RewardedAdActivity)
        }
        lifecycleScope.launch {
            CollectRewardedEventsCoroutine(viewModel.value)()
        }
        // Android 14 and later use the transition helper, while older versions pass zero
        // animations to the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TransitionCompat.skipTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
        binding.root.applyTopBottomInsets()
        binding.ivCloseButton.setOnClickListener { finish() }
        // Enlarge the close button's tap area once the layout is known
        binding.root.doOnLayout {
            val rect = Rect()
            binding.ivCloseButton.getHitRect(rect)
            // The hit rect grows 50 px up and right and 100 px left and down, e.g. a 48x48 rect at
            // (200,20) becomes left 100, top -30, right 298, bottom 168.
            rect.top -= 50
            rect.left -= 100
            rect.bottom += 100
            rect.right += 50
            binding.root.touchDelegate = TouchDelegate(rect, binding.ivCloseButton)
        }
    }

    companion object
}
