package app.smartbar

import tabs.ExtendTab

/**
 * Описание элемента для класса [SmartbarAdapter]
 *
 * @param item Который вкладка/элемент панели
 * @param isSelected Выбран ли он в данный момент
 */
data class SmartbarModel(val item: ExtendTab, val isSelected: Boolean)
