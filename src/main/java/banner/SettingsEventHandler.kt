/*
 * Turns each settings-screen Event into a UI action on the fragment: back navigation, navigation
 * to other destinations, opening a link or the subscription screen, a store rating page, or a
 * system share sheet. The handler holds only the fragment and keeps no state between events.
 * Rating falls back from the Play Store app to any URL viewer, and finally to a toast.
 */
package banner

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsViewModel.Event
import app.init.GlobalNavDirections
import app.ui.extensions.openLink
import app.ui.extensions.openSubscriptions
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import androidx.navigation.fragment.findNavController
import app.navigation.navigate
import app.ui.extensions.showToast
import app.sdk.widget.WidgetService

class SettingsEventHandler(val fragment: SettingsFragment) : (Event) -> Unit {

    override fun invoke(event: Event) {
        when (event) {
            // The boolean result of popBackStack is discarded, so nothing happens when there is no
            // destination to pop.
            Event.CloseScreen -> fragment.findNavController().popBackStack()
            is Event.OpenFullAccessBanner -> fragment.navigate(
                GlobalNavDirections.OpenGarmeLixDirections(
                    placement = AppPlacementValue.APP_SETTINGS,
                    bannerType = event.bannerType
                )
            )
            Event.OpenKeyboardSettings -> {
                fragment.navigate(ActionDirections(R.id.openKeyboardSettings))
            }
            Event.OpenManageSubscriptions -> {
                fragment.openSubscriptions()
            }
            Event.OpenSetupKeyboardEvent -> {
                fragment.navigate(
                    GlobalNavDirections.OpenSetupKeyboardDirections(
                        from = AppValueOpenedFrom.SETTINGS
                    )
                )
            }
            is Event.OpenWebBrowserUrlEvent -> {
                fragment.openLink(event.url)
            }
            // requireActivity throws if the fragment is detached; an activity that is not a
            // WidgetService makes this a no-op.
            Event.ShowPrivacyOptionsForm -> {
                (fragment.requireActivity() as? WidgetService)?.bind()
            }
            Event.ShowRateUs -> {
                // The store details URL ends with this app's package name, so it points at the
                // app's own listing.
                val url = "https://play.google.com/store/apps/details?id=" + fragment.requireContext().packageName
                try {
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.data = Uri.parse(url)
                    // Restricting the intent to the Play Store package makes startActivity throw
                    // ActivityNotFoundException when that app is missing, which triggers the
                    // fallback.
                    marketIntent.setPackage("com.android.vending")
                    fragment.startActivity(marketIntent)
                } catch (notFound: android.content.ActivityNotFoundException) {
                    // No Play Store app: let any other handler open the store page
                    try {
                        // The fallback intent has no package, so any app that can view the URL,
                        // such as a browser, may open it.
                        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        fragment.requireContext().startActivity(marketIntent)
                    } catch (browserNotFound: android.content.ActivityNotFoundException) {
                        fragment.showToast(fragment.getString(R.string.not_found_play_market))
                    }
                }
            }
            Event.ShareApp -> {
                val context = fragment.requireActivity()
                val intent = Intent().setAction(Intent.ACTION_SEND)
                // The calling package, and below it the calling activity, are set under both the
                // androidx and the support-library extra keys, so a receiver reading either key
                // finds them.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)

                // Unwrap the context until the calling activity is found
                var contextInUse: Context = context
                // requireActivity already returns an Activity, so the first iteration matches and
                // breaks; walking through base contexts matters only for wrapped contexts.
                while (contextInUse is ContextWrapper) {
                    if (contextInUse is Activity) {
                        with(contextInUse.componentName) {
                            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", this)
                            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", this)
                        }
                        break
                    }
                    contextInUse = contextInUse.baseContext
                }

                intent.type = fragment.getString(R.string.share_type)
                intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.link_share_keyboard) as CharSequence) // The link
                intent.action = Intent.ACTION_SEND
                // With no stream or clip data attached, the read-URI grant flag is cleared, so the
                // share carries no URI permission.
                intent.removeExtra(Intent.EXTRA_STREAM)
                intent.clipData = null
                intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

                // A null chooser title and a null callback sender give the system's default
                // chooser; starting it from the activity needs no new-task flag.
                context.startActivity(Intent.createChooser(intent, null, null))
            }
        }
    }
}
