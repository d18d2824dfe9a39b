package theme

/**
 * A theme shown in a themes list (its id, category, analytics name and preview image): the
 * ThemePreviewUi item, under the name the lists' click handlers use.
 */
typealias ThemeItemUi = ThemePreviewUi
