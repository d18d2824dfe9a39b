package ui.shape.corner

object CornerSizes {
    // the same corner size on all four corners
    val Default = RelativeCornerSize(50f)
        .let { CornerSizeGroup(it, it, it, it) }

    /**
     * Builds a group with the same absolute dp size on all four corners.
     */
    fun absoluteAll(dp: Float) = AbsoluteCornerSize(dp)
        .let { CornerSizeGroup(it, it, it, it) }
}
