/*
 * A traversal visitor that appends each visited node's prefetch state to a list held in listRef.a,
 * creating the list on the first visit. It skips the subtree of every node it visits, so nodes
 * nested under a collected one are never reached.
 */
package app.support2

import kotlin.jvm.internal.q0_2
import traversal.TraversalAction
import traversal.TreeNode

class PrefetchCollector(@JvmField val listRef: q0_2<Any?>) : (TreeNode) -> TraversalAction {
    override fun invoke(node: TreeNode): TraversalAction {
        val prefetchState = (node as TraversablePrefetchStateNode).prefetchState
        @Suppress("UNCHECKED_CAST")
        var states = listRef.a as MutableList<PrefetchState>?
        if (states != null) {
            states.add(prefetchState)
        } else {
            states = mutableListOf(prefetchState)
        }
        listRef.a = states
        return TraversalAction.SkipSubtreeAndContinueTraversal
    }
}
