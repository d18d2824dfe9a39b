/*
 * Carries one user font's id, names, horizAdvX, optional glyph list and isCreated flag, with
 * hand-written equality, hashing and string form that compare every property as a data class
 * would.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.font

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.glyph.GlyphDTO

class UserFontDTO(
    val fontId: Long?,
    val fontName: String,
    val fileName: String,
    val horizAdvX: Int,
    val glyphs: List<GlyphDTO>?,
    val isCreated: Boolean
) {
    override fun toString(): String {
        return "UserFontDTO(id=$fontId, fontName=$fontName, fileName=$fileName, horizAdvX=$horizAdvX, glyphs=$glyphs, isCreated=$isCreated)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFontDTO) return false

        // With two null ids, != is false, so the check passes and comparison continues.
        if (this.fontId != other.fontId) return false
        if (this.fontName != other.fontName) return false
        if (this.fileName != other.fileName) return false
        if (this.horizAdvX != other.horizAdvX) return false
        // List equality compares the glyphs in order, so it depends on how GlyphDTO defines
        // equals.
        if (this.glyphs != other.glyphs) return false
        if (this.isCreated != other.isCreated) return false


        return true
    }

    override fun hashCode(): Int {
        // A null fontId contributes 0.
        var result = (fontId?.hashCode() ?: 0)
        result = 31 * result + fontName.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + horizAdvX
        // The Kotlin hashCode extension on a nullable value returns 0 when glyphs is null, so this
        // line cannot throw.
        result = 31 * result + glyphs.hashCode()
        // A true flag adds 1 and a false flag adds 0 after the multiply.
        result = 31 * result + if (isCreated) 1 else 0
        return result
    }
}
