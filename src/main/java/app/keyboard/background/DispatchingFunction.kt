/*
 * Runs one of two behaviours chosen by id. Id 0 pushes a list of background items into the
 * fragment's section adapter, and any other id applies a boolean predicate to a gesture node's
 * value.
 */
package app.keyboard.background

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.SelectBackgroundItem
import gesture.GestureNode
import logging.AppLogger

/**
 * Shared function object; [id] selects which behaviour runs on [receiver].
 */
class DispatchingFunction(
    val receiver: Any,
    val id: Int
) : (Any?) -> Any? {
    override fun invoke(node: Any?): Any? {
        return when (id) {
            0 -> {
                val fragment = receiver as KeyboardThemeEditorSelectBackgroundFragment
                @Suppress("UNCHECKED_CAST")
                val list = node as List<SelectBackgroundItem>
                AppLogger.log("Updating section items: $list")
                fragment.sectionAdapter.submitList(list)
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = receiver as (Any?) -> Boolean
                if (node is GestureNode) {
                    action(node.value)
                } else {
                    // Any input that is not a GestureNode, including null, ends here with an
                    // IllegalStateException instead of calling the predicate.
                    throw IllegalStateException("Node is not a GestureNode instance")
                }
            }
        }
    }
}
