/*
 * Implements the ad banner controller by hiding the keyboard and sending the user to screens of
 * the main activity. packageName, stored by logAdEvent, is compared with the caller's package.
 * When they match, an action broadcast is sent for the running app to handle; otherwise an
 * activity is started. Every method that navigates, except showAd, first calls requestHideSelf(0),
 * so the keyboard closes before the screen changes. Until logAdEvent runs, packageName is null, so
 * every call starts an activity.
 */
package navigator

import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import ads.AdBannerController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.ads.RewardedAdActivity
import logging.AppLogger

class KeyboardNavigator : AdBannerController {
    /**
     * Null until logAdEvent sets it; it is only ever compared for equality with the caller's
     * package name.
     */
    var packageName: String? = null

    override fun showAd(context: Context) {
        if (packageName == context.packageName) {
            val intent =
                Intent().apply {
                    action = MainActivity.NavAction.SHOW_REWARDED.action
                }
            context.sendBroadcast(intent)
        } else {
            val intent =
                Intent(
                    context,
                    RewardedAdActivity::class.java,
                ).apply {
                    // NEW_TASK lets a non-activity context, such as a service, start the activity.
                    // EXCLUDE_FROM_RECENTS keeps the ad screen out of the recents list.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    action = "cool.fonts.symbol.keyboard.custom.fancy.text.editor.SHOW_REWARDED"
                }
            context.startActivity(intent)
        }
    }

    override fun hideBanner(service: InputMethodService) {
        // Opens the keyboard themes list; the theme id extra is sent as an empty string.
        launchNavigation(service, MainActivity.NavAction.NAV_TO_KEYBOARD_THEMES, "")
    }

    override fun setBannerText(service: InputMethodService, themeId: String) {
        // Opens the preview screen for the given themeId.
        launchNavigation(service, MainActivity.NavAction.NAV_TO_KEYBOARD_THEME_PREVIEW, themeId)
    }

    override fun logAdEvent(packageName: String) {
        AppLogger.info("KeyboardNavigator update packageName $packageName")
        this.packageName = packageName
    }

    override fun destroyBanner(service: InputMethodService) {
        service.requestHideSelf(0)
        if (packageName == service.packageName) {
            val intent =
                Intent().apply {
                    action = MainActivity.NavAction.NAV_TO_CREATE_KEYBOARD_THEME.action
                    // Setting the package limits delivery of the broadcast to receivers inside
                    // this app.
                    `package` = service.packageName
                }
            service.sendBroadcast(intent)
        } else {
            val intent =
                MainActivity.createIntent(service).apply {
                    action = MainActivity.NavAction.NAV_TO_CREATE_KEYBOARD_THEME.action
                }
            service.startActivity(intent)
        }
    }

    override fun showBanner(
        service: InputMethodService,
        bannerType: BannerType.Internal,
    ) {
        // Only the "Font" content type navigates; any other type is only logged, and the keyboard
        // stays open.
        when (bannerType.contentType) {
            "Font" -> {
                service.requestHideSelf(0)
                if (packageName == service.packageName) {
                    val intent =
                        Intent().apply {
                            action = MainActivity.NavAction.NAV_TO_BANNER.action
                            // The whole BannerType.Internal is attached under this key, so the
                            // receiver reads the banner itself, not just an id.
                            putExtra(
                                "UNLOCK_UNICODE_FONTS_BY_REWARDED",
                                bannerType,
                            )
                        }
                    service.sendBroadcast(intent)
                } else {
                    val intent =
                        MainActivity.createIntent(service).apply {
                            action = MainActivity.NavAction.NAV_TO_BANNER.action
                            putExtra(
                                "UNLOCK_UNICODE_FONTS_BY_REWARDED",
                                bannerType,
                            )
                        }
                    service.startActivity(intent)
                }
            }
            else -> {
                AppLogger
                    .warn("[Global Fonts]unexpected content type: ${bannerType.contentType}")
            }
        }
    }

    /**
     * Shared by hideBanner and setBannerText. Both paths carry the same action and
     * KEYBOARD_THEME_ID extra, so the receiver gets the same data whether it arrives as a
     * broadcast or as an activity intent.
     */
    fun launchNavigation(
        service: InputMethodService,
        navAction: MainActivity.NavAction,
        themeId: String,
    ) {
        service.requestHideSelf(0)
        if (packageName == service.packageName) {
            val intent =
                Intent().apply {
                    action = navAction.action
                    putExtra("KEYBOARD_THEME_ID", themeId)
                    `package` = service.packageName
                }
            service.sendBroadcast(intent)
        } else {
            val intent =
                MainActivity.createIntent(service).apply {
                    action = navAction.action
                    putExtra("KEYBOARD_THEME_ID", themeId)
                }
            service.startActivity(intent)
        }
    }
}
