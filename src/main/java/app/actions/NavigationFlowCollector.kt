/*
 * Write side for navigation states, implemented by NavigationStateHolder.
 */
package app.actions

internal interface NavigationFlowCollector : FlowCollector<NavigationState>
