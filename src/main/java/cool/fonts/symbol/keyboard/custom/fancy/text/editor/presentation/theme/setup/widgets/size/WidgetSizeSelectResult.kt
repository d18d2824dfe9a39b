/*
 * Packs a chosen widget size together with the theme id, widget name and preview image URL into a
 * Parcelable. The WidgetSize enum is stored by its constant name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size

import android.os.Parcel
import android.os.Parcelable
import widget.WidgetSize

data class WidgetSizeSelectResult(
    val themeId: String,
    val widgetName: String,
    val size: WidgetSize,
    val imageUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings in a fixed order that createFromParcel reads back in the same order, so
     * adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(themeId)
        dest.writeString(widgetName)
        dest.writeString(size.name)
        dest.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<WidgetSizeSelectResult> {
        /**
         * Each readString is asserted non-null, and valueOf throws for a name with no WidgetSize
         * constant, so a malformed parcel fails here instead of producing a partial result.
         */
        override fun createFromParcel(parcel: Parcel): WidgetSizeSelectResult {
            return WidgetSizeSelectResult(
                themeId = parcel.readString()!!,
                widgetName = parcel.readString()!!,
                size = WidgetSize.valueOf(parcel.readString()!!),
                imageUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WidgetSizeSelectResult?> {
            return arrayOfNulls(size)
        }
    }
}
