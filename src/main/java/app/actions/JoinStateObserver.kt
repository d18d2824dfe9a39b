/*
 * Write side for join states, implemented by JoinStateHolder.
 */
package app.actions

internal interface JoinStateObserver : FlowCollector<JoinState>
