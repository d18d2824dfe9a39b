/*
 * Renders the keyboard setup tutorial: a title, a keyboard image, two step buttons and an optional
 * close icon, placed with ConstraintLayout. An infinite transition pulses a scale between 1 and
 * 1.04, and only buttons enabled in the view state take that scale. Both buttons share one
 * MutableInteractionSource. Each time the pulse starts growing, a coroutine emits a press and then
 * a release into it, so enabled buttons show pressed feedback in step with the pulse. Clicks go to
 * the caller with the matching SetupStep.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.tutorial.bindings.SetupStep
import app.tutorial.bindings.StepButtonContent
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Draws one tutorial step as a Material3 button with fixed enabled and disabled colors and content
 * from StepButtonContent.
 */
@Composable
fun StepButton(
    modifier: Modifier,
    step: SetupStep,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
) {
    // The shared interaction source is passed only while enabled, so a disabled button does not
    // show the simulated presses emitted into it.
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(12),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.blush),
            contentColor = Color.White,
            disabledContainerColor = colorResource(id = R.color.gainsboro),
            disabledContentColor = Color.White
        ),
        interactionSource = if (enabled) interactionSource else null
    ) {
        StepButtonContent(step = step)
    }
}

@Composable
fun SetupKeyboardScreen(
    uiState: SetupKeyboardViewModel.ViewState,
    onStepButtonClick: (SetupStep) -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    // Only fills the available space with a white background. It adds no padding despite its name.
    val paddingBox = Modifier
        .fillMaxSize()
        .background(
            color = colorResource(id = R.color.white),
            shape = RectangleShape
        )
    val infiniteTransition = rememberInfiniteTransition()
    // With a tween delay and Reverse mode, each direction waits 1000 ms and then animates for 400
    // ms. A full grow-and-shrink cycle therefore lasts 2800 ms.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.04f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 400,
                delayMillis = 1000
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // derivedStateOf changes only when scale crosses 1f, not on every frame. It turns true as
    // growth begins and false once the value is back to exactly 1. LaunchedEffect below therefore
    // restarts once per transition.
    val isScale by remember {
        derivedStateOf { scale > 1f }
    }

    // Simulates a short press on the step buttons each time the pulse starts growing
    LaunchedEffect(isScale) {
        // The effect also restarts when isScale turns false, and this return does nothing in that
        // case.
        if (!isScale) return@LaunchedEffect
        // Launching in the remembered screen scope rather than the effect's own scope means the
        // press and release sequence is not cancelled when isScale flips and the effect restarts.
        coroutineScope.launch {
            // Horizontally centred on the screen width and 32 dp down, converted to pixels. For
            // example, a 360 dp wide screen at density 3 gives an offset of (540 px, 96 px).
            val pressPosition = with(density) {
                Offset(
                    (configuration.screenWidthDp.toFloat() / 2).dp.toPx(),
                    (64 / 2f).dp.toPx()
                )
            }
            // Release must carry the same Press instance so the interaction source can pair them.
            // The 400 ms hold equals the length of the growth phase.
            PressInteraction.Press(pressPosition).also {
                interactionSource.emit(it)
                delay(400)
                interactionSource.emit(PressInteraction.Release(it))
            }
        }
    }
    ConstraintLayout(
        modifier = Modifier
            .then(paddingBox)
    ) {
        // closeRef is constrained only when the close icon is composed.
        val (
            title,
            keyboardIconRef,
            firstStepRef,
            secondStepRef,
            closeRef
        ) = createRefs()

        Text(
            text = stringResource(id = R.string.tutorial_first_title),
            modifier = Modifier
                .constrainAs(title) {
                    centerHorizontallyTo(parent)
                    // Bias 0.75 places the title three quarters of the way down the space between
                    // the parent top and the top of the keyboard icon.
                    linkTo(top = parent.top, bottom = keyboardIconRef.top, bias = 0.75f)
                },
            color = colorResource(id = R.color.black),
            fontSize = 27.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            letterSpacing = (-0.56).sp,
            textAlign = TextAlign.Center
        )

        Image(
            painter = painterResource(id = R.drawable.ic_keyboard),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(
                    ref = keyboardIconRef
                ) {
                    centerHorizontallyTo(parent)
                    // The icon sits at 40% of the free vertical space, and both step buttons hang
                    // below it.
                    linkTo(top = parent.top, bottom = parent.bottom, bias = 0.4f)
                }
        )

        StepButton(
            modifier = Modifier
                .constrainAs(firstStepRef) {
                    top.linkTo(keyboardIconRef.bottom)
                }
                .fillMaxWidth()
                .graphicsLayer {
                    // Applied before padding, so the whole full-width box, padding included,
                    // scales around its centre. A disabled button stays at scale 1.
                    scaleX = if (uiState.isFirstButtonEnabled) scale else 1f
                    scaleY = if (uiState.isFirstButtonEnabled) scale else 1f
                    transformOrigin = TransformOrigin.Center
                }
                .padding(
                    horizontal = 20.dp
                ),
            step = SetupStep.KEYBOARD_INSTALLED_STEP,
            enabled = uiState.isFirstButtonEnabled,
            interactionSource = interactionSource
        ) {
            onStepButtonClick(SetupStep.KEYBOARD_INSTALLED_STEP)
        }

        StepButton(
            modifier = Modifier
                .constrainAs(secondStepRef) {
                    // Hangs 15 dp below the first button, so the two buttons stack under the
                    // keyboard icon.
                    top.linkTo(firstStepRef.bottom, margin = 15.dp)
                }
                .fillMaxWidth()
                .graphicsLayer {
                    // Like the first button, this one pulses only while its step is enabled. When
                    // both are enabled, they scale together from the same animation value.
                    scaleX = if (uiState.isSecondButtonEnabled) scale else 1f
                    scaleY = if (uiState.isSecondButtonEnabled) scale else 1f
                    transformOrigin = TransformOrigin.Center
                }
                .padding(
                    horizontal = 20.dp,
                ),
            step = SetupStep.KEYBOARD_ENABLED_STEP,
            enabled = uiState.isSecondButtonEnabled,
            interactionSource = interactionSource
        ) {
            onStepButtonClick(SetupStep.KEYBOARD_ENABLED_STEP)
        }

        // When this flag is false, the icon button is not composed at all. When true, it sits 8 dp
        // in from the top and end edges of the screen.
        if (uiState.isCloseCrossVisible) {
            IconButton(
                onClick = onCloseButtonClick,
                modifier = Modifier
                    .constrainAs(
                        ref = closeRef
                    ) {
                        top.linkTo(parent.top, margin = 8.dp)
                        end.linkTo(parent.end, margin = 8.dp)
                    }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null
                )
            }
        }
    }
}
