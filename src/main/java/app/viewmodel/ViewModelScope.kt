/*
 * Enum with a single constant, VIEWMODEL_SCOPE_FACTORY, and no attached behavior.
 */
package app.viewmodel

enum class ViewModelScope {
    VIEWMODEL_SCOPE_FACTORY
}
