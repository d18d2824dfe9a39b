package gesture

/** A node of the gesture tree; predicates over the tree test the value it holds. */
open class GestureNode(val value: Any?)
