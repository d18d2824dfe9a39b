/*
 * Converts ad SDK data into analytics values. A revenue unit becomes an AdRevenueEvent field for
 * field, and a placement maps to a tab or screen name.
 */
package ads.interactor

import ads.events.AdPlacementEvent
import ads.events.AdSdkUnit
import app.analytics.events5.AdRevenueEvent

fun AdSdkUnit.toAnalyticsEvent(): AdRevenueEvent {
    return AdRevenueEvent(
        unitId = unitId,
        networkName = networkName,
        revenue = revenue,
        format = format,
        placement = placement,
    )
}

/**
 * Several placements share one name; for example, TAB_FONTS_AD_SCROLL and TAB_FONTS both give
 * "tab_fonts". Any placement not listed returns null, so callers must handle a missing name.
 */
fun AdPlacementEvent.tabScreenName(): String? = when (this) {
    AdPlacementEvent.TAB_FONTS_AD_SCROLL,
    AdPlacementEvent.TAB_FONTS -> "tab_fonts"

    AdPlacementEvent.TAB_KEYBOARD_THEMES_AD_SCROLL,
    AdPlacementEvent.TAB_KEYBOARDS -> "tab_keyboards"

    AdPlacementEvent.TAB_WIDGET_AD_TAP -> "tab_widgets"

    AdPlacementEvent.TAB_THEMES_AD_SCROLL,
    AdPlacementEvent.TAB_THEMES_AD_TAP -> "tab_themes"

    AdPlacementEvent.TAB_ICONS_AD_SCROLL -> "tab_icons"
    AdPlacementEvent.TAB_CATALOG_THEMES -> "tab_catalog_themes"
    AdPlacementEvent.TAB_CATALOG_WIDGETS -> "tab_catalog_widgets"
    AdPlacementEvent.TAB_CATALOG_ICONS -> "tab_catalog_icons"

    AdPlacementEvent.BANNER_CLOSE -> "banner_close"
    AdPlacementEvent.GET_COINS_CLOSE -> "get_coins_close"
    else -> null
}
