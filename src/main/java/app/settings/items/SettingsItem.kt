/*
 * Models the rows of a settings screen as one sealed hierarchy with three shapes. Text rows carry
 * a ready label and a string resource id. Fixed action rows are singletons that pass their own
 * string resource to the ResourceSettingItem constructor. Checkable rows pair a text resource with
 * a checked flag.
 */
package app.settings.items

import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

sealed class SettingsItem {

    abstract class TextSettingItem : SettingsItem() {
        /**
         * The label and labelResId are set independently, and nothing here ties them together, so
         * callers choose which one to display.
         */
        abstract val label: CharSequence

        @get:StringRes
        abstract val labelResId: Int
    }

    class HeaderSettingItem(
        override val label: CharSequence,
        override val labelResId: Int
    ) : TextSettingItem()

    class LinkSettingItem(
        override val label: CharSequence,
        override val labelResId: Int
    ) : TextSettingItem()

    class ButtonSettingItem(
        override val label: CharSequence,
        override val labelResId: Int
    ) : TextSettingItem()

    class InfoSettingItem(
        override val label: CharSequence,
        override val labelResId: Int
    ) : TextSettingItem()

    /**
     * Each action object below fixes its textResId through this constructor, so the value cannot
     * differ between uses.
     */
    abstract class ResourceSettingItem(
        @StringRes val textResId: Int
    ) : SettingsItem()

    /**
     * Unlike ResourceSettingItem, textResId here is supplied per instance, so a row can be rebuilt
     * with a different isChecked.
     */
    abstract class CheckableSettingItem : SettingsItem() {

        abstract val textResId: Int
        abstract val isChecked: Boolean
    }

    class ToggleSettingItem(
        override val textResId: Int,
        override val isChecked: Boolean
    ) : CheckableSettingItem()

    /**
     * A data object has exactly one instance and gets a readable toString, so it can be matched by
     * identity.
     */
    data object SetCoinsBalance : ResourceSettingItem(R.string.setting_set_coins_balance)

    data object ResetDailyGiftMillis : ResourceSettingItem(R.string.setting_reset_daily_gift_millis)

    data object FirebaseConfig : ResourceSettingItem(R.string.setting_firebase_config)

    data object CreativeDebugger : ResourceSettingItem(R.string.setting_creative_debugger)

    data object CauseCrash : ResourceSettingItem(R.string.setting_cause_crash)

    data object ClearSubscriptions : ResourceSettingItem(R.string.settingClearSubscriptions)

    data object BuyPromocodesSubscription : ResourceSettingItem(R.string.setting_buy_promocodes_subscription)

    data object InterstitialEventsStats : ResourceSettingItem(R.string.setting_interstitial_ad_event_stats)

    data object ResetConsent : ResourceSettingItem(R.string.settingResetConsent)

    data object CopyToken : ResourceSettingItem(R.string.settingCopyToken)

    /**
     * As a data class, copy(isChecked = true) produces the toggled row, and equality compares both
     * fields.
     */
    data class ShowOnboarding(
        override val textResId: Int = 0,
        override val isChecked: Boolean = false
    ) : CheckableSettingItem()

    data class ShowBannerInfo(
        override val textResId: Int = 0,
        override val isChecked: Boolean = false
    ) : CheckableSettingItem()

    data class TrackEvents(
        override val textResId: Int = 0,
        override val isChecked: Boolean = false
    ) : CheckableSettingItem()
}
