/*
 * Tracks SubscriptionScreenFirstEvent only while the stored flag is unset. It checks the flag,
 * tracks the event, then sets the flag, so later calls find it set and skip.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import app.analytics.events6.SubscriptionScreenFirstEvent

internal suspend fun trackFirstEventAfterSubscriptionScreen(
    viewModel: GarmeLixViewModel,
) = with(viewModel) {
    val unsynchedItems = appPreferenceStorage.isSetFirstEventAfterSubscriptionTrackedSync()
    if (!unsynchedItems) {
        analytic.track(SubscriptionScreenFirstEvent())

        appPreferenceStorage.setFirstEventAfterSubscriptionTrackedSync()
    }
}
