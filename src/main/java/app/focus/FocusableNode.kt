/*
 * Marks delegatable nodes that report a Compose FocusState and handle key codes.
 */
package app.focus

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.node.DelegatableNode

interface FocusableNode : DelegatableNode {
    fun getFocusState(): FocusState
    fun onKeyEvent(keyCode: Int): Boolean
}
