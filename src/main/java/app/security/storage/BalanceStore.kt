/*
 * Contract for reading and writing a stored Int balance, where get may yield null and update
 * reports success as a Boolean.
 */
package app.security.storage

internal interface BalanceStore {
    fun get(): Int?
    fun update(balance: Int): Boolean
}
