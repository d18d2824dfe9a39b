/*
 * Template items are identified by id and path. Only the background variant carries an order, and
 * the sealed hierarchy keeps `when` checks exhaustive.
 */
package app.keyboard.template

sealed interface KeyboardTemplateItem {
    val path: String
    val id: String

    data class BackgroundItem(override val id: String, override val path: String, val order: Int) :
        KeyboardTemplateItem

    data class UnorderedItem(override val id: String, override val path: String) : KeyboardTemplateItem
}
