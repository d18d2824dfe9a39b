/*
 * Header rows report a fixed viewType of 101, unlike content rows at 102, and subclasses cannot
 * override it.
 */
package app.theme.group

abstract class HeaderItem : ViewTyped {
    // Тип элемента-заголовка
    final override val viewType: Int
        get() = 101

    companion object
}
