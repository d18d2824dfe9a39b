/*
 * Describes a font backed by a file: its local path and URL, its category, a premium flag, and the
 * setting and script group it belongs to.
 */
package app.keyboard.model

import app.keyboard.layout.KeyboardScript
import settings.ui.ManagedSettingProperty

data class TrueTypeFont(

    val id: String,

    val categoryName: String,
    val categoryLocalizedName: String,
    val fileName: String,
    val filePath: String,
    val fileUrl: String,
    val premium: Boolean,

    val managedSettingProperty: ManagedSettingProperty,

    val layoutGroup: KeyboardScript,
)
