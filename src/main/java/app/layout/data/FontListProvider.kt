/*
 * Builds the list of bundled fonts by matching a fixed set of ten font names against the files in
 * the "fonts" asset folder. Each time `fonts` is read, the getter lists the assets again and keys
 * each file by the text before its first dot. It keeps only the names that have a matching file,
 * Cyrillic names first. Each kept font gets a fixed category, an asset path, and the layout group
 * "CYR" or "LTN".
 */
package app.layout.data

import app.ui.extensions.listAssets
import app.fonts2.TrueTypeFontContent
import app.locale.ResourceProvider

class FontListProvider(
    private val resourceProvider: ResourceProvider
) : FontProvider {

    /**
     * The result is never null, because mapNotNullTo always returns the new ArrayList. If two
     * files share a stem, such as "Alex.ttf" and "Alex.otf", associateBy keeps the one listed
     * last.
     */
    override val fonts: ArrayList<TrueTypeFontContent>?
        get() {
            // font name (file name without extension) -> file name
            val enFontFiles = resourceProvider.getAssetManager().listAssets("fonts")
                .associateBy { it.substringBefore(".") }

            // A name with no matching file is dropped. For example, if only "Alex.ttf" exists, the
            // list holds one entry with filePath "/android_asset/fonts/Alex.ttf", category
            // "Script_fonts" and group "LTN".
            return (cyrillicFontNames + latinFontNames)
                .mapNotNullTo(ArrayList()) { fontName ->
                    enFontFiles[fontName]?.let { fileName ->
                        TrueTypeFontContent(
                            fontName,
                            categoryName = when (fontName) {
                                "Comic_Relief" -> "Soft_fonts_ru"
                                "Rubik_Puddles" -> "Volume_fonts_ru"
                                "Alex" -> "Script_fonts"
                                "Frea" -> "Stylish_fonts"
                                "Alwin" -> "Stylish_fonts"
                                "Passion" -> "Hearts_fonts"
                                "Ruslan_Display" -> "Stylish_fonts_ru"
                                "Stalinist_One" -> "Sharp_fonts_ru"
                                "Barbara" -> "Swirls_fonts"
                                "Marck_Script" -> "Italic_fonts_ru"
                                else -> "General"
                            },
                            fileName = fileName,
                            fileUrl = "",
                            filePath = "/android_asset/fonts/$fileName",
                            premium = false,
                            layoutGroup = if (cyrillicFontNames.contains(fontName)) "CYR" else "LTN"
                        )
                    }
                }
        }

    companion object {
        /**
         * The order here sets the order of Latin entries in the result. These come after all
         * Cyrillic ones.
         */
        private val latinFontNames = listOf(
            "Passion",
            "Alex",
            "Alwin",
            "Frea",
            "Barbara"
        )

        /**
         * Membership in this list is the only thing that puts a font in the "CYR" group.
         */
        private val cyrillicFontNames = listOf(
            "Comic_Relief",
            "Marck_Script",
            "Rubik_Puddles",
            "Ruslan_Display",
            "Stalinist_One"
        )
    }
}
