package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import views.ChildViewFinder
import app.databinding.ItemFilterBinding
import app.ui.adapter.BindingViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.properties.Delegates

/**
 * Этот адаптер используется для решения:
 *     - какую view использовать?
 *     - как заполнить данными эту view?
 *     - как обработать события нажатий на view?
 */
class FilterAdapter(
    val onItemClick: (WidgetFilterItemUi) -> Unit
) : ListAdapter<WidgetFilterItemUi, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Every holder comes from onCreateViewHolder as an ItemViewHolder, so this cast always
     * succeeds.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as BindingViewHolder<WidgetFilterItemUi>
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // There is one layout for all rows, so viewType is ignored.
        return ItemViewHolder(parent)
    }

    /**
     * Looks up iv_selected first, then tv_title; the first one missing is named in the
     * NullPointerException. The root must be a FrameLayout or the cast fails.
     */
    private fun inflateBinding(parent: ViewGroup): ItemFilterBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_filter,
            parent,
            false
        )
        // Id of the child view that is checked last; reported if it is missing
        var missingId = R.id.iv_selected
        val id = ChildViewFinder.find(R.id.iv_selected, itemView) as ImageView?
        if (id != null) {
            missingId = R.id.tv_title
            val id2 = ChildViewFinder.find(R.id.tv_title, itemView) as TextView?
            if (id2 != null) {
                return ItemFilterBinding(
                    itemView as FrameLayout,
                    id,
                    id2
                )
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Это ViewHolder для [WidgetFilterItemUi]. Он содержит в себе ViewBinding, которая
     * предоставляет доступ к UI-элементам, и модель
     * (находится в свойстве [itemModel]).
     */
    inner class ItemViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<WidgetFilterItemUi>(
        binding = inflateBinding(parent)
    ) {

        var itemModel: WidgetFilterItemUi by Delegates.notNull()

        init {
            (binding as ItemFilterBinding).root.setOnClickListener {

                // Reads the model at click time, so a recycled holder reports the item it was last
                // bound to.
                val model = itemModel
                onItemClick.invoke(model)
            }
        }

        // Функция заполнения UI-элементов данными из нужной
        // модели в нужные view
        override fun bind(item: WidgetFilterItemUi) {
            itemModel = item
            val itemBinding = binding as ItemFilterBinding
            itemBinding.tvTitle.text = item.title
            itemBinding.ivSelected.isVisible = item.isSelected
            // Disabled rows are only dimmed to 30% opacity; their clicks still reach onItemClick.
            itemBinding.tvTitle.alpha = if (item.isEnabled) 1f else 0.3f
        }
    }
}
