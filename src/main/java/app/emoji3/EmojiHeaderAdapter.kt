/*
 * Adapter for the emoji category header row, with one icon per group. Each holder stores its bound
 * group and reports clicks to selectHeader with that group's header. setSelectedState redraws the
 * icon either as a highlight on a tinted circle or as a plain tinted icon. The three colour fields
 * are read on every setSelectedState call, so changing them affects a holder only when it is next
 * re-rendered.
 */
package app.emoji3

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import android.widget.ImageView
import app.emoji.model.EmojiHeader
import app.theme.group.ItemGroup
import app.ui.adapter.SelectableAdapter
import app.ui.adapter.SelectableViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.properties.Delegates

class EmojiHeaderAdapter(
    private val selectHeader: (EmojiHeader) -> Unit
): SelectableAdapter<ItemGroup<EmojiHeader, *>, EmojiHeaderAdapter.HeaderViewHolder>() {

    /**
     * Tint for icons that are not selected.
     */
    var iconTint = Color.BLACK
    /**
     * Holds the icon colour for the selected header, and its alpha is replaced before use.
     */
    var alpha = Color.BLACK
    /**
     * Fill colour of the circle drawn behind the selected icon.
     */
    var backgroundColor = Color.WHITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderViewHolder(parent, selectHeader)

    inner class HeaderViewHolder(
        parent: ViewGroup,
        private val onClick: ((EmojiHeader) -> Unit)?
    ): SelectableViewHolder<ItemGroup<EmojiHeader, *>>(parent, R.layout.keyboard_item_header_icon) {
        // Throws if read before bindItem, so a click or a setSelectedState call before binding
        // fails.
        private var item: ItemGroup<EmojiHeader, *> by Delegates.notNull()

        init {
            itemView.setOnClickListener { onClick?.invoke(item.header) }
        }

        override fun bindItem(value: ItemGroup<EmojiHeader, *>) {
            item = value
        }

        override fun setSelectedState(isSelected: Boolean) {
            val context = itemView.context
            val icon = ContextCompat.getDrawable(context, item.header.iconRes)
            (itemView as? ImageView)?.apply {
                if (isSelected) {
                    // Selected icon color is forced fully opaque
                    val iconColor = ColorUtils.setAlphaComponent(this@EmojiHeaderAdapter.alpha, 255)
                    // If background_circle cannot be loaded, the selected branch leaves the view
                    // unchanged.
                    ContextCompat.getDrawable(context, R.drawable.background_circle)?.let { backgroundDrawable ->
                        backgroundDrawable.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
                        background = backgroundDrawable
                        icon?.setTint(iconColor)
                        setImageDrawable(icon)
                    }
                } else {
                    background = null
                    icon?.setTint(iconTint)
                    setImageDrawable(icon)
                }
            }
        }
    }

}
