/*
 * Exposes the IME component and the IME host to implementers' callers.
 */
package app.keyboard.compose

import app.ime.ImeComponent
import app.ime.ImeHost

interface StateProvider {
    fun getPrimaryModel(): ImeComponent
    fun getSecondaryModel(): ImeHost
}
