/*
 * Groups ad placement events into two named presets. Each preset holds a fixed, ordered list of
 * AdPlacementEvent values, read through events. The two lists share no event.
 */
package app.ads3

import ads.events.AdPlacementEvent

enum class EventPreset(
    val events: List<AdPlacementEvent>,
) {
    /**
     * Ten events, mostly scroll, tap and swipe actions on tabs, plus app reopen and return from
     * background.
     */
    DEFAULT(
        events = listOf(
            AdPlacementEvent.SHOW_REOPEN_APP,
            AdPlacementEvent.TAB_ICONS_AD_SCROLL,
            AdPlacementEvent.TAB_THEMES_AD_SCROLL,
            AdPlacementEvent.TAB_THEMES_AD_TAP,
            AdPlacementEvent.TAB_FONTS_AD_SCROLL,
            AdPlacementEvent.TAB_KEYBOARD_THEMES_AD_SCROLL,
            AdPlacementEvent.TAB_THEMES_AD_INNER_SWIPE,
            AdPlacementEvent.APP_BACK_FROM_BACKGROUND,
            AdPlacementEvent.TAB_CHANGE_AD_TAP,
            AdPlacementEvent.TAB_WIDGET_AD_TAP,
        ),
    ),
    /**
     * Seven events: five tab or catalog screens and two close actions.
     */
    OPTIMIZED(
        events = listOf(
            AdPlacementEvent.TAB_KEYBOARDS,
            AdPlacementEvent.TAB_FONTS,
            AdPlacementEvent.TAB_CATALOG_THEMES,
            AdPlacementEvent.TAB_CATALOG_WIDGETS,
            AdPlacementEvent.TAB_CATALOG_ICONS,
            AdPlacementEvent.BANNER_CLOSE,
            AdPlacementEvent.GET_COINS_CLOSE,
        ),
    ),
    ;

    companion object
}
