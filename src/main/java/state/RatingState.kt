package state

/** How many times the rating prompt has been asked for in this session. */
data class RatingState(val requests: Int)
