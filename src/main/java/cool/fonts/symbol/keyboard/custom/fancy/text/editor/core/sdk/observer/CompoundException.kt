/*
 * Pairs a throwable with an action; the throwable is a field, not the cause, and lambdas compare
 * by identity.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer

data class CompoundException(val throwable: Throwable, val action: () -> Unit) : Exception()
