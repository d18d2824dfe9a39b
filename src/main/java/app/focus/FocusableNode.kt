package app.focus

import nodes.DelegatableNode

/**
 * Node contract: reports its focus state and takes key codes, returning a Boolean.
 */
interface FocusableNode : DelegatableNode {
    fun getFocusState(): FocusState
    fun onKeyEvent(keyCode: Int): Boolean
}
