/*
 * Read side for navigation state, plus a non-suspending current-value getter.
 */
package app.actions

internal interface NavigationSource : ObservableSource<NavigationState> {
    fun currentNavigation(): NavigationState
}
