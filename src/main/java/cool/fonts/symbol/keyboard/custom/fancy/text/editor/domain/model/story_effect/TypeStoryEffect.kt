/*
 * Lists the kinds of story effect, each with its string type name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect

enum class TypeStoryEffect(val typeName: String) {
    IMAGE("image"),
    TEXT("text");

    companion object
}
