/*
 * Handles one callback argument by mode. Mode 0 sets the filter fragment's toolbar title. Mode 1
 * selects the holder's current item model. Any other mode feeds a compose entry's state value into
 * an animation updater.
 */
package app.clicks

import android.view.View
import app.animation.AnimationUpdater
import compose.ComposeConverters
import compose.ComposeEntry
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment
import font.menu.ui.FontMenuAdapter.FontItemViewHolder
import state.ValueState

class MultiHandler(
    val target: Any,
    val mode: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val fragment = target as WidgetFilterFragment
                val title = p1 as String
                fragment.binding.toolbar.title = title
            }

            1 -> {
                val holder = target as FontItemViewHolder
                val view = p1 as View
                val item = holder.itemModel
                holder.onSelect(item)
            }

            else -> {
                val block = target as AnimationUpdater
                val entry = p1 as ComposeEntry
                val keyframe = entry.valueState as ValueState
                val value = keyframe.value
                // The entry's vector is turned back into a value through the shared converter's
                // fromVector before it is passed beside the state value.
                val motion = ComposeConverters.converter.fromVector.invoke(entry.vector)
                block.invoke(
                    value,
                    motion
                )
            }
        }
    }
}
