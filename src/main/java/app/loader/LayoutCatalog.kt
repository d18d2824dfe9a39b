package app.loader

import app.keyboard.template.KeyboardTemplateAnimation
import app.keyboard.template.KeyboardTemplateBackgroundCategory
import app.keyboard.template.KeyboardTemplateButton

/**
 * The theme editor's templates: background categories, button styles and animations.
 */
interface LayoutCatalog {

    fun getKeys(): List<KeyboardTemplateBackgroundCategory>

    fun getSymbols(): List<KeyboardTemplateButton>

    fun getEmojis(): List<KeyboardTemplateAnimation>
}
