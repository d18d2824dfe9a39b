package app.ui.handlers

/** The kinds of rows in the widgets refine list; a kind's ordinal is its adapter view type. */
enum class FilterSection {
    SortSection,
    SectionTitle,
    FilterItem,
}
