/*
 * Lists the adapter's row layouts, whose ordinals serve as view type ids.
 */
package app.ui.callbacks

internal enum class ViewType {
    ExploreThemes,
    Default,
    Real,
}
