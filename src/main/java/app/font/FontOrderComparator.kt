/*
 * Orders fonts by managedSettingProperty.position, ascending, so lower positions come first and
 * equal positions compare as zero.
 */
package app.font

import app.keyboard.model.UnicodeFont

/**
 * Comparator for ordering [UnicodeFont] by position.
 */
class FontOrderComparator : Comparator<UnicodeFont> {
    override fun compare(first: UnicodeFont?, second: UnicodeFont?): Int {
        return first!!.managedSettingProperty.position.compareTo(second!!.managedSettingProperty.position)
    }
}
