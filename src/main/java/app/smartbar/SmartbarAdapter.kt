package app.smartbar

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSmartbarBinding
import kotlin.properties.Delegates

/**
 * Адаптер для списка смартбара
 */
internal class SmartbarAdapter(private val onItemClick: (SmartbarModel) -> Unit) :
    ListAdapter<SmartbarModel, RecyclerView.ViewHolder>(SmartbarDiffCallback()) {
    /** Фон у не выделенной иконки */
    @ColorInt
    var unselectedBackgroundTint: Int = Color.TRANSPARENT
    /** Фон у выделенной иконки */
    @ColorInt
    var selectedBackgroundTint: Int = Color.TRANSPARENT
    /** Цвет неактивной иконки */
    @ColorInt
    var unselectedIconTint: Int = Color.TRANSPARENT
    /** Цвет активной иконки */
    @ColorInt
    var selectedIconTint: Int = Color.TRANSPARENT

    /**
     * Метод жизненного цикла для адаптера
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the view itself. The parent is still
        // passed so the root's layout params apply.
        val binding = ItemSmartbarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SmartbarViewHolder(binding, onItemClick)
    }

    /**
     * Метод жизненного цикла для адаптера
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates no other holder type, so the check passes for every holder it made.
        if (holder is SmartbarViewHolder) {
            val item = getItem(position)
            // Holders are reused, so the model is stored on every bind. The click listener set
            // once in init then reports the model bound now, not the first one.
            holder.itemModel = item
            holder.binding.icon.setImageResource(item.item.iconId)
            // Изменяем стиль в зависимости от состояния элемента
            holder.binding.icon.imageTintList = ColorStateList.valueOf(
                if (item.isSelected) selectedIconTint else unselectedIconTint
            )
            // Recycled holders keep the tint from their last bind, so both states must be set
            // every time.
            holder.binding.container.background.mutate().apply {
                setTint(if (item.isSelected) selectedBackgroundTint else unselectedBackgroundTint)
            }
        }
    }

    /**
     * Вью холдер
     *
     * @param binding Разметка элемента смартбара
     * @param onItemClick Срабатывает при клике на иконку элемента
     */
    inner class SmartbarViewHolder(
        val binding: ItemSmartbarBinding,
        onItemClick: (SmartbarModel) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Модель, привязанная к холдеру
         */
        var itemModel: SmartbarModel by Delegates.notNull()
        init {
            binding.icon.setOnClickListener { onItemClick(itemModel) }
        }
    }

    private class SmartbarDiffCallback : DiffUtil.ItemCallback<SmartbarModel>() {
        /**
         * Возвращает `true`, если два элемента представляют собой один и тот же объект во вкладке.
         *
         * @param oldItem Элемент (вкладка) из старого списка
         * @param newItem Элемент (вкладка) из нового списка
         * @return `true`, если элементы представляют один и тот же объект, `false` в противном случае
         */
        override fun areItemsTheSame(oldItem: SmartbarModel, newItem: SmartbarModel): Boolean {
            // Equality includes isSelected. A selection change therefore counts as a different
            // item, not an updated one.
            return oldItem == newItem
        }

        /**
         * Возвращает `true`, если вкладка (элемент) содержит те же данные, что и в новом списке, `false` в противном случае.
         *
         * @param oldItem Элемент (вкладка) из старого списка
         * @param newItem Элемент (вкладка) из нового списка
         * @return `true`, если и название одинаковое, иначе `false`
         */
        override fun areContentsTheSame(oldItem: SmartbarModel, newItem: SmartbarModel): Boolean {
            return oldItem.item.name == newItem.item.name
        }

        /**
         * A non-null payload makes RecyclerView rebind the existing holder in place. The payload's
         * contents are never read, and the full bind runs.
         */
        override fun getChangePayload(oldItem: SmartbarModel, newItem: SmartbarModel): Any {
            // Любой непустой объект в качестве payload
            return Any()
        }
    }
}
