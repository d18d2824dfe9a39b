/*
 * Pairs each period unit with a singular and a plural string resource id for display.
 */
package app.data.rewarded

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class PeriodUnit(val singularResId: Int, val pluralResId: Int) {

    Hour(R.string.text_hour, R.string.text_hours),

    Day(R.string.text_day, R.string.text_days),

    Week(R.string.text_week, R.string.text_weeks)
}
