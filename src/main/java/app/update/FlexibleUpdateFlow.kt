/*
 * Subtype of AppUpdateFlow that adds no members; AppUpdateFlowImpl implements it.
 */
package app.update

interface FlexibleUpdateFlow: AppUpdateFlow
