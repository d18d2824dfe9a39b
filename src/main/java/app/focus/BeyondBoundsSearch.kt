/*
 * Searches upward from a focus node for the nearest enclosing BeyondBoundsLayoutNode. If that
 * node's scope differs from the given node's scope, it runs a block through the given node's
 * beyond-bounds layout with a remapped direction. Each ancestor is explored depth-first through
 * its delegate chain. A SegmentArray stack holds pending delegates when a node has several. Flag
 * bit 1024 decides which layouts, ancestors and delegates are visited.
 */
package app.focus

import checks.Checks
import collection.SegmentArray
import layout.BeyondBoundsLayout
import modifier.ModifierSpec.CombinedClickable
import nodes.DelegatingNode
import nodes.layoutNodeOf
import nodes.pop

// Finds the nearest BeyondBoundsLayoutNode among the ancestors of the given node and runs the
// block in the node's own layout scope, unless that ancestor already shares the same scope.
fun <T> visitBeyondBounds(
    node: BeyondBoundsLayoutNode,
    focusDirection: Int,
    block: (BeyondBoundsLayout.Scope) -> T,
): T? {
    // The attachment check comes before any parent link is read.
    if (!node.node.isAttached) {
        Checks.illegalState("visitAncestors called on an unattached node")
    }

    // The search starts from this node's parent, then restarts from each ancestor layout's tail.
    var destination = node.node.parent
    var currentNodeLayout = layoutNodeOf(node)
    // Stays null when no match is found, and then the scope comparison below is skipped.
    var lastCombinedClick: CombinedClickable? = null
    scopeLoop@
    while (currentNodeLayout != null) {
        // A layout whose head aggregate lacks bit 1024 is skipped without walking its nodes.
        if (currentNodeLayout.E.head.aggregateFlags and 1024 != 0) {
            while (destination != null) {
                if (destination.flags and 1024 != 0) {
                    var currentNode: CombinedClickable? = destination
                    var accumulator: SegmentArray<CombinedClickable>? = null
                    localLoop@

                    while (currentNode != null) {
                        when (currentNode) {
                            is BeyondBoundsLayoutNode -> {
                                lastCombinedClick = currentNode
                                // Leaves both loops, so only the first match reached is kept.
                                break@scopeLoop
                            }

                            else -> {
                                if ((currentNode.flags and 1024 != 0) && currentNode is DelegatingNode) {
                                    var count = 0
                                    var delegate = currentNode.delegate
                                    while (delegate != null) {
                                        if ((delegate.flags and 1024) != 0) {
                                            count++
                                            if (count == 1) {
                                                // With exactly one flagged delegate, the walk
                                                // descends into it directly and needs no stack.
                                                currentNode = delegate
                                            } else {
                                                if (accumulator == null)
                                                    // The stack is created only when a second flagged
                                                    // delegate appears, starting with 16 slots.
                                                    accumulator = SegmentArray(arrayOfNulls(16))

                                                if (currentNode != null) {
                                                    // The first delegate, held in currentNode, is moved
                                                    // onto the stack so it is still visited. Clearing
                                                    // currentNode stops it from being visited twice.
                                                    accumulator.add(currentNode)
                                                    currentNode = null
                                                }

                                                accumulator.add(delegate)
                                            }
                                        }
                                        delegate = delegate.next
                                    }
                                    if (count == 1)
                                        continue@localLoop
                                }
                                // Reached for a node with zero or several flagged delegates; the
                                // walk takes its next node from the stack.
                                currentNode = pop(accumulator)
                            }
                        }
                    }
                }

                // When this ancestor's subtree holds no match, the search climbs one parent.
                destination = destination.parent
            }
        }

        currentNodeLayout = currentNodeLayout.H()
        destination = currentNodeLayout?.E?.tail
    }
    val state = lastCombinedClick as? BeyondBoundsLayoutNode
    if (state != null && state.scope == node.scope) return null
    val beyondBoundsLayout = node.scope ?: return null

    // Directions 1 and 2 are swapped; the others pass through unchanged.
    val beyondBoundsDirection =
        when (focusDirection) {
            // Values outside 1 to 6, such as 0 or 7, reach error() and throw IllegalStateException
            // instead of returning null.
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            1 -> 2
            2 -> 1
            else -> error("Unsupported direction for beyond bounds layout")
        }
    return beyondBoundsLayout.layout(block, beyondBoundsDirection)
}
