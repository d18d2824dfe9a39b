/*
 * Groups the three animators and the optional callbacks that the gesture listeners reach through
 * the controller.
 */
package app.gesture2

class TrackPadActions (
    val horizontalAnimator: HorizontalAnimator,
    val verticalAnimator: VerticalAnimator,
    val scaleAnimator: ScaleAnimator,
    val onScaleEnd: (() -> Unit)?,
    val onReset: (() -> Unit)?
) {

    companion object {}

}
