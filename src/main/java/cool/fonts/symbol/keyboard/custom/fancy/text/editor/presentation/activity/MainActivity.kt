package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import analytics4.Analytics
import app.consent.ActivityResultHandler
import app.consent.AppsFlyerLaunchListener
import app.consent.EventDispatcher
import app.consent.ProviderFunction
import app.consent.QonversionUserCallback2
import app.consent.QueryCallback
import app.consent.QueryListener
import app.consent.BannerProgressHandler
import app.consent.ReviewFlowListener
import app.consent.StartOtherBannersDownloadAction
import app.consent.restart
import app.consent.start
import app.consent.startFollowUp
import app.dialog2.RatingDialogFragment
import app.consent.initialProcess
import app.dao.ContentDao
import app.init.GlobalNavDirections
import app.join.JoinViewModel
import app.keyboard.event.PreviewViewModel
import app.keyboard.event.UiAction
import app.navigation.NavigationHost
import app.sdk.widget.WidgetActionListener
import app.sdk.widget.WidgetErrorHandler
import app.sdk.widget.WidgetService
import app.consent.earlyQuitNotification
import banner2.BannerListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import com.appsflyer.AppsFlyerLib
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.vending.licensing.callback.StatusLicense
import com.google.firebase.analytics.FirebaseAnalytics
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QLaunchMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.ads.RewardedAdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.InfoMessageException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.infomessage.InfoMessageHost
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's one screen host: the splash, then the start graph (nav_graph_start) whose
 * StartNavigationFragment routes to onboarding, a banner or the main graph. It hands the
 * MainActivityViewModel's events to the screen, and takes the keyboard's and the widgets'
 * navigation intents (as a launch intent, or as a broadcast while it runs).
 */
class MainActivity : AppCompatActivity(), WidgetService, WidgetErrorHandler, WidgetActionListener, NavigationHost, BannerListener,
    InfoMessageHost {

    /** The actions the keyboard (KeyboardNavigator) sends to this screen. */
    enum class NavAction(val action: String) {
        SHOW_REWARDED("cool.fonts.symbol.keyboard.custom.fancy.text.editor.SHOW_REWARDED"),
        NAV_TO_KEYBOARD_THEMES("cool.fonts.symbol.keyboard.custom.fancy.text.editor.NAV_TO_KEYBOARD_THEMES"),
        NAV_TO_KEYBOARD_THEME_PREVIEW("cool.fonts.symbol.keyboard.custom.fancy.text.editor.NAV_TO_KEYBOARD_THEME_PREVIEW"),
        NAV_TO_CREATE_KEYBOARD_THEME("cool.fonts.symbol.keyboard.custom.fancy.text.editor.NAV_TO_CREATE_KEYBOARD_THEME"),
        NAV_TO_BANNER("cool.fonts.symbol.keyboard.custom.fancy.text.editor.NAV_TO_BANNER"),
        ;

        companion object {
            fun of(action: String?): NavAction? = entries.firstOrNull { it.action == action }
        }
    }

    val mainViewModel: MainActivityViewModel by viewModel()
    private val joinViewModel: JoinViewModel by viewModel()
    private val previewViewModel: PreviewViewModel by viewModel()

    /** Read by the system splash screen: it stays until the start graph has routed. */
    var keepSplashOnScreen = true

    val navController: NavController by lazy { ProviderFunction(this, 0).invoke() as NavController }

    private val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ActivityResultHandler(this))

    /** The keyboard's navigation while this screen runs (same package, see KeyboardNavigator). */
    private val navActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleNavIntent(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition { keepSplashOnScreen }
        setContentView(R.layout.activity_main)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            // The start destination only routes; once it has moved on, the splash goes.
            if (destination.id != R.id.startNavigationFragment) keepSplashOnScreen = false
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.events.collect { handleEvent(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val dispatcher = EventDispatcher(this@MainActivity, 0)
                joinViewModel.events().collect { dispatcher(it) }
            }
        }
        // The licence gate: the check (release posts LicenseTask) starts with the screen, and the app's content is processed
        // only once the licence is signed.
        mainViewModel.licenseCheckerHelper.release()
        mainViewModel.licenseStatus.observe(this) { status ->
            if (status == StatusLicense.SIGNED && !mainViewModel.isLicenseVerified) {
                val startTime = System.currentTimeMillis()
                mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                    mainViewModel.initialProcess(startTime)
                }
            }
        }
        ContextCompat.registerReceiver(
            this,
            navActionReceiver,
            IntentFilter().apply { NavAction.entries.forEach { addAction(it.action) } },
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // AppsFlyer's launch report, then Qonversion (AppsFlyerLaunchListener calls initQonversion).
        AppsFlyerLib.getInstance().start(this, null, AppsFlyerLaunchListener(this))
        FirebaseAnalytics.getInstance(this).appInstanceId
            .addOnSuccessListener(QueryListener(QueryCallback(this, get<ContentDao>())))
        // The app's update check: a flexible update found is offered through appUpdateLauncher, and
        // its download reports to the tabs' snack bar (the manager's install listener).
        mainViewModel.appUpdateInstallerManager.checkAndStartUpdate(appUpdateLauncher)
        if (savedInstanceState == null) handleNavIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNavIntent(intent)
    }

    /** Each start: the back-from-background ad placement (app.consent.start), then the coins' refresh (startFollowUp). */
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            start(mainViewModel)
            startFollowUp(mainViewModel)
        }
    }

    /** Back from the background: the rating prompt's restart count goes up (app.consent.restart). */
    override fun onRestart() {
        super.onRestart()
        lifecycleScope.launch { restart(mainViewModel) }
    }

    override fun onDestroy() {
        unregisterReceiver(navActionReceiver)
        super.onDestroy()
    }

    /**
     * Reads what the launch intent asks for: a graph to open (the early-quit notification's
     * destination_res_id with its banner_type), a widget's tap (XAPPWIDGET_*), or a keyboard
     * [NavAction] with its extras (KEYBOARD_THEME_ID, UNLOCK_UNICODE_FONTS_BY_REWARDED).
     */
    fun handleNavIntent(intent: Intent?) {
        intent ?: return
        val destinationResId = intent.getIntExtra("destination_res_id", 0)
        if (destinationResId != 0) {
            intent.removeExtra("destination_res_id")
            navController.navigate(destinationResId, bundleOf("placement" to AppPlacementValue.APP_NOTIFICATION_BANNER, "bannerType" to intent.getParcelableExtra<BannerType>("banner_type")))
            return
        }
        WidgetIntentReader.parseWidgetIntent(intent)?.let { widget ->
            AppLogger.log("[AppFlow] opened from widget $widget")
        }
        when (NavAction.of(intent.action)) {
            NavAction.SHOW_REWARDED -> startActivity(
                Intent(this, RewardedAdActivity::class.java).setAction(NavAction.SHOW_REWARDED.action),
            )
            null -> Unit
            // The main graph reads the keyboard's request from its arguments; a locked font's unlock
            // goes to the tabs (SharedActionCollector), which open the fonts' reward dialog.
            else -> {
                if (intent.hasExtra("UNLOCK_UNICODE_FONTS_BY_REWARDED")) {
                    previewViewModel.previewEvents.value = UiAction.UnlockAction.OpenUnlockByRewarded(UiAction.UnlockAction.UnlockSource.IME)
                }
                val arguments = Bundle(intent.extras ?: Bundle())
                arguments.putString("action", intent.action)
                openStartScreen(R.id.nav_graph_main, arguments)
            }
        }
    }

    private fun openStartScreen(destId: Int, arguments: Bundle?) {
        if (navController.currentDestination?.id == R.id.startNavigationFragment) {
            // The start graph has not routed yet: it will open the main graph itself.
            navController.graph.findNode(destId)?.let { navController.navigate(destId, arguments) }
        } else if (!navController.popBackStack(R.id.mainTabsContainerFragment, false) && navController.currentDestination?.id != R.id.mainTabsContainerFragment) {
            // An open main screen takes the request where it is (screens over it close): no second copy.
            navController.navigate(destId, arguments)
        }
    }

    /** Acts on one event of [MainActivityViewModel]. */
    fun handleEvent(event: MainActivityViewModel.Event) {
        when (event) {
            is MainActivityViewModel.Event.Show -> Toast.makeText(this, event.value, Toast.LENGTH_SHORT).show()
            is MainActivityViewModel.Event.ShowError ->
                Toast.makeText(this, event.value.localizedMessage ?: event.value.toString(), Toast.LENGTH_SHORT).show()
            is MainActivityViewModel.Event.ShowBannerAlert -> GarmeLixBottomSheetDialog().apply {
                arguments = bundleOf("bannerType" to event.bannerType)
            }.show(supportFragmentManager, "GarmeLixBottomSheetDialog")
            is MainActivityViewModel.Event.ShowCoinsCongratulationAlert ->
                updateSize(event.params.iconResId, event.params.numberCoins)
            MainActivityViewModel.Event.ShowInappReview -> {
                val reviewManager = ReviewManagerFactory.create(this)
                reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(reviewManager, this))
            }
            // The app's rating dialog: its stars go to BannerProgressHandler, its cancel to StartOtherBannersDownloadAction.
            MainActivityViewModel.Event.ShowRatingDialog -> RatingDialogFragment().apply {
                ratingCallback = BannerProgressHandler(mainViewModel)
                primaryActionCallback = StartOtherBannersDownloadAction(mainViewModel)
            }.show(supportFragmentManager, "RatingDialogFragment")
            MainActivityViewModel.Event.OpenPlayStore -> {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    AppLogger.error("Activity cannot open link $uri - ${e.localizedMessage}")
                    Toast.makeText(this, R.string.not_found_play_market, Toast.LENGTH_SHORT).show()
                }
            }
            MainActivityViewModel.Event.OpenKeyboardInstallDialog ->
                navController.navigate(GlobalNavDirections.OpenSetupKeyboardDirections(AppValueOpenedFrom.START))
            is MainActivityViewModel.Event.OpenStartScreen ->
                openStartScreen(event.destId, event.fromIntent?.extras)
            is MainActivityViewModel.Event.ShowRewardedError -> AlertDialog.Builder(this)
                .setTitle(event.value.titleResId)
                .setMessage(event.value.descriptionResId)
                .setPositiveButton(event.value.buttonTitleResId, null)
                .show()
            MainActivityViewModel.Event.ReleaseSplash -> keepSplashOnScreen = false
            is MainActivityViewModel.Event.OpenSupport -> {
                val link = String.format(
                    "https://support-portal.example/andrfonts/support/index.php?devname=%s&osver=%s&appver=%s&uid=%s&premium=%s&new=%s",
                    Build.MODEL.trim().replace(" ", ""),
                    Build.VERSION.RELEASE.trim().replace(" ", ""),
                    "2.85.2",
                    event.qonversionId,
                    event.isPremiumUser,
                    event.isNewUser,
                )
                navController.navigate(
                    R.id.openSupport,
                    bundleOf("toolbar_title" to R.string.setting_support_title, "link_open" to link),
                )
            }
            is MainActivityViewModel.Event.DefaultEvent -> Unit
        }
    }

    // WidgetService: the app flow that this screen runs (keyboard install prompt, coin gifts,
    // consent), which screens pause while they take the user through a setup of their own.
    private var isAppFlowVisible = true
    private var isConsentGathered = false

    override fun bind() = start()

    override fun setVisible(visible: Boolean) {
        isAppFlowVisible = visible
        if (visible) start() else mainViewModel.appFlowJob?.cancel()
    }

    override fun release() {
        mainViewModel.appFlowJob?.cancel()
    }

    override fun enable() = setVisible(true)

    override fun hide() = setVisible(false)

    override fun start() {
        if (isAppFlowVisible) mainViewModel.startAppFlow()
    }

    override fun isActive(): Boolean = mainViewModel.appFlowJob?.isActive == true

    override fun markShown() {
        isConsentGathered = true
        AppLogger.log("[AppFlow][CMP] consent gathered")
    }

    /** Shows the coins congratulation: [width] is the icon, [height] the number of coins. */
    override fun updateSize(width: Int, height: Int) {
        AlertDialog.Builder(this)
            .setIcon(width)
            .setMessage("+$height")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    // WidgetErrorHandler
    override fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            handleError(e, block)
        }
    }

    /** Shows the error with a retry that runs [block] again. */
    override fun handleError(throwable: Throwable, block: () -> Unit) {
        AppLogger.error("[AppFlow] ${throwable.localizedMessage}")
        AlertDialog.Builder(this)
            .setMessage(throwable.localizedMessage ?: throwable.toString())
            .setPositiveButton(android.R.string.ok) { _, _ -> block() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // InfoMessageHost
    override fun showApiError(retry: () -> Unit) =
        handleError(IllegalStateException(getString(R.string.error_content_couldnt_load)), retry)

    override fun showError(error: InfoMessageException, retry: () -> Unit) = handleError(error, retry)

    // WidgetActionListener
    override fun onStart2() {
        navController.navigateUp()
    }

    override fun onMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onOpenGetCoins(source: OpenGetCoinsScreenSource) {
        navController.navigate(GlobalNavDirections.openGetCoins(source))
    }

    /** A banner or the onboarding closed: the main graph opens in place of the start graph. */
    override fun onStop2() {
        navController.navigate(
            R.id.nav_graph_main,
            null,
            androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.nav_graph_start, true).build(),
        )
    }

    override fun navigateUp(): Boolean = navController.navigateUp()

    /** An early exit from the onboarding (or its banner): the early-quit notification, a second after. */
    override fun onBannerSelected(bannerType: BannerType) {
        mainViewModel.viewModelScope.launch { earlyQuitNotification(bannerType, mainViewModel) }
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    companion object {
        /** The project key of the app's Qonversion account. */
        private const val QONVERSION_PROJECT_KEY = "YOUR_QONVERSION_PROJECT_KEY"

        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        /** Starts Qonversion in analytics mode and hands its user id on (QonversionUserCallback2). */
        @JvmStatic
        fun initQonversion(activity: MainActivity) {
            Qonversion.initialize(
                QonversionConfig.Builder(activity.application, QONVERSION_PROJECT_KEY, QLaunchMode.Analytics).build(),
            )
            Qonversion.shared.userInfo(QonversionUserCallback2(activity, activity.get<ContentDao>()))
        }

        /** The analytics backend (Amplitude) counts the events under [userId]. */
        @JvmStatic
        fun setAmplitudeUserId(activity: Activity, userId: String) {
            (activity as MainActivity).get<Analytics>().setUserId(userId)
        }
    }
}
