/*
 * Exposes a KeyboardTemplateCatalog as a LayoutCatalog by plain forwarding: getKeys returns the
 * catalog's categories, getSymbols its buttons and getEmojis its animations, so each interface
 * name differs from what its call yields.
 */
package app.keyboard.local

import app.keyboard.template.KeyboardTemplateAnimation
import app.keyboard.template.KeyboardTemplateBackgroundCategory
import app.keyboard.template.KeyboardTemplateButton
import app.keyboard.template.KeyboardTemplateCatalog
import app.loader.LayoutCatalog

class LocalThemeDataSourceAdapter(
    private val localDataSource: KeyboardTemplateCatalog,
) : LayoutCatalog {
    override fun getKeys(): List<KeyboardTemplateBackgroundCategory> = localDataSource.getCategories()

    override fun getSymbols(): List<KeyboardTemplateButton> = localDataSource.getButtons()

    override fun getEmojis(): List<KeyboardTemplateAnimation> = localDataSource.getAnimations()
}
