/*
 * Supplies the background categories, button templates and animation templates.
 */
package app.keyboard.template

interface KeyboardTemplateCatalog {
    fun getCategories(): List<KeyboardTemplateBackgroundCategory>
    fun getButtons(): List<KeyboardTemplateButton>
    fun getAnimations(): List<KeyboardTemplateAnimation>
}
