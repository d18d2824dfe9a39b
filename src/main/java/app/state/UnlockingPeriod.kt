/*
 * Pairs an amount with the string resource id of its time unit.
 */
package app.state

data class UnlockingPeriod(val amount: Int, val timeUnitStringResId: Int) {

}
