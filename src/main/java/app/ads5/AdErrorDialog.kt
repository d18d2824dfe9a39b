/*
 * Lists the ad failure cases that get a dialog, each carrying string resource IDs for its title,
 * description and button label.
 */
package app.ads5

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Fields hold resource IDs, not text, so they must be resolved through Android resources before
 * display.
 */
enum class AdErrorDialog(
    val titleResId: Int,
    val descriptionResId: Int,
    val buttonTitleResId: Int
) {
    NoConnection(
        R.string.app_error_no_connection_dialog_unlock_unicode_fonts_for_video_title,
        R.string.app_error_no_connection_dialog_unlock_unicode_fonts_for_video_description,
        R.string.app_error_no_connection_dialog_unlock_unicode_fonts_for_video_button_title,
    ),

    NoAdsAvailable(
        R.string.app_error_no_ads_dialog_unlock_unicode_fonts_for_video_title,
        R.string.app_error_no_ads_dialog_unlock_unicode_fonts_for_video_description,
        R.string.app_error_no_ads_dialog_unlock_unicode_fonts_for_video_button_title,
    )
}
