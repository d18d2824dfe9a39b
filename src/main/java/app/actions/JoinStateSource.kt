/*
 * Read side for join-state events, implemented by JoinStateHolder.
 */
package app.actions

internal interface JoinStateSource : ObservableSource<JoinState>
