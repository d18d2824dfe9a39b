package app.theme.group

/**
 * The viewType is final, so every content subclass shares 102 and cannot override it.
 */
abstract class ContentItem : ViewTyped {
    // Тип элемента с содержимым
    final override val viewType: Int
        get() = 102

    companion object
}
