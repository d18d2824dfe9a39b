/*
 * Names the app moments where an ad may be shown, and pairs each with the string key it is
 * reported or configured under.
 */
package ads.events

enum class AdPlacementEvent(val nameEvent: String) {
    /**
     * The key differs from the constant's name here, so any lookup by string must match nameEvent,
     * not the enum name.
     */
    SHOW_REOPEN_APP("app_didfinishlaunching"),
    TAB_ICONS_AD_SCROLL("tab_icons_ad_scroll"),
    TAB_THEMES_AD_SCROLL("tab_themes_ad_scroll"),
    TAB_THEMES_AD_TAP("tab_themes_ad_tap"),
    TAB_FONTS_AD_SCROLL("tab_fonts_ad_scroll"),
    TAB_KEYBOARD_THEMES_AD_SCROLL("tab_keyboard_themes_ad_scroll"),
    TAB_THEMES_AD_INNER_SWIPE("tab_themes_ad_inner_swipe"),
    /**
     * This key also differs from the constant name: it is joined with no underscore.
     */
    APP_BACK_FROM_BACKGROUND("app_backfrombackground"),
    TAB_CHANGE_AD_TAP("tab_change_ad_tap"),
    TAB_WIDGET_AD_TAP("tab_widget_ad_tap"),
    TAB_KEYBOARDS("tab_keyboards"),
    TAB_FONTS("tab_fonts"),
    TAB_CATALOG_THEMES("tab_catalog_themes"),
    TAB_CATALOG_WIDGETS("tab_catalog_widgets"),
    TAB_CATALOG_ICONS("tab_catalog_icons"),
    BANNER_CLOSE("banner_close"),
    GET_COINS_CLOSE("get_coins_close");

    companion object
}
