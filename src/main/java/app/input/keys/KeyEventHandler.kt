/*
 * Defines a plugin that receives key events and returns a Boolean result.
 */
package app.input.keys

import android.view.KeyEvent
import app.plugin.EnrichmentPlugin

interface KeyEventHandler : EnrichmentPlugin {
    fun handleKeyEvent(event: KeyEvent): Boolean
}
