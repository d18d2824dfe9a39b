/*
 * Turns UI events into navigation or a toast, by the case fixed at construction. Case 0 handles
 * join events for the main activity. Every other case handles theme widget tab effects for the
 * fragment. Both branches cast the target and the event to their expected types and return Unit,
 * so a wrong type fails with a ClassCastException.
 */
package app.consent

import android.widget.Toast
import androidx.navigation.NavOptions
import app.init.GlobalNavDirections
import app.join.JoinViewModel
import app.navigation.navigate
import app.widget5.ThemeSetupWidgetsTabFragment
import app.widget5.ThemeSetupWidgetsTabViewModel
import app.theme.setup.ThemeSetupDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity

class EventDispatcher(
  @JvmField val target: Any,
  @JvmField val p0Case: Int,
) : (Any?) -> Any {
  override fun invoke(p0: Any?): Any {
    when (p0Case) {
      0 -> {
        val target = target as MainActivity
        val p0 = p0 as JoinViewModel.JoinEvent
        when (p0) {
          is JoinViewModel.JoinEvent.OpenJoinBanner -> {
            // Sets all four transitions, enter, exit, pop enter and pop exit, to the banner's own
            // animation resources instead of the navigation defaults.
            val options: NavOptions = NavOptions.Builder()
              .setEnterAnim(R.anim.slide_top_fade_in)
              .setExitAnim(R.anim.join_banner_fadeout)
              .setPopEnterAnim(R.anim.join_banner_fadein)
              .setPopExitAnim(R.anim.join_banner_fadeout)
              .build()
            // Takes the banner type from the event but always uses the strip-banner placement.
            navigate(target.navController, GlobalNavDirections.openGarmeLix(placement = AppPlacementValue.APP_STRIP_BANNER, bannerType = p0.bannerType), options)
          }
          is JoinViewModel.JoinEvent.ShowShortToast -> {
            // The toast text comes from a string resource id carried by the event, not from a
            // literal string.
            Toast.makeText(target, p0.resId, Toast.LENGTH_SHORT).show()
          }
        }
        return Unit
      }
      else -> {
        val target = target as ThemeSetupWidgetsTabFragment
        val p0 = p0 as ThemeSetupWidgetsTabViewModel.Effect
        // Only two effect types navigate; any other effect leaves this dispatcher doing nothing.
        when (p0) {
          is ThemeSetupWidgetsTabViewModel.Effect.OpenSelectWidgetSize -> {
            // Copies the theme id, widget name and quote from the effect into the arguments of the
            // size-selection destination.
            navigate(target, ThemeSetupDirections.OpenWidgetSelectSize(themeId = p0.themeId, widgetName = p0.widgetName, quote = p0.quote))
          }
          is ThemeSetupWidgetsTabViewModel.Effect.OpenGetCoinsScreen -> {
            // Forwards the effect's source value to the get-coins destination.
            navigate(target, GlobalNavDirections.openGetCoins(p0.source))
          }
          // The fragment's own collector handles the tab's other effects.
          else -> Unit
        }
        return Unit
      }
    }
  }
}
