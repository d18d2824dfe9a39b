/*
 * Draws a keyboard layout as one TextKeyView child per key and turns multi-touch events into key
 * down, up, cancel and input calls on the locator's keyPressHandler. setComputedKeyboard matches
 * the child count to the key count and stores currentKeyboard. computeDesiredDimensions sizes text
 * from the sample desiredKey, and invalidateKeyboard recomputes, lays out and binds every key in
 * one coroutine. handleTouchEvent offers each event to glide typing first; unless glide consumes
 * it, each finger is tracked in a TouchPointer with space swipes, long-press jobs and the extended
 * popup. Glide trail points are drawn after the children, and a fading copy is animated out when a
 * gesture resets.
 */
package app.keyboard.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import app.keyboard.preferences.GestureAndKeyboardPreferences
import view.Pointer2
import view.PointerMap
import animation2.AnimatorCallbacks as LambdaAnimatorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gesture.GestureTracker
import app.gesture.GestureListener
import app.gesture.SwipeGesture
import app.keyboard.compose.locator
import app.keyboard.hint.KeyHintConfig as KeyHintConfiguration
import mode.KeyboardMode
import app.ui.permission.dpToPxFloat
import app.ime.ImeMetrics
import app.keyboard.text2.Key
import app.keyboard.text2.KeyEvaluator
import app.keyboard.text2.KeyboardLayout
import app.keyboard.text2.TextKeyView
import org.koin.core.component.inject
import app.keyboard.presentation.DrawableProvider as IconSet
import app.keyboard.presentation.ImeOptions
import app.keyboard.presentation.KeyboardView
import keyboard.hints.KeyThemeApplier
import keyboard.state.CapsLockState
import keyboard.state.ComputedKeyboardGetter
import keyboard.state.SpaceLabelProvider
import logging.AppLogger
import app.keyboard.popup.PopupAnimationManager
import app.keyboard.popup.PopupController
import app.gesture.setLayoutCoroutine
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.properties.Delegates
import android.graphics.Color
import androidx.core.content.ContextCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupSet
import app.keyboard.popup.PopupItem
import app.keyboard.text2.KeyAction

/**
 * Subclasses implement setIconSet. The popup fields can only be used after onFinishInflate, and
 * the glide listeners are registered only while the view is attached.
 */
abstract class TextKeyboardView(
  context: Context,
  attrs: AttributeSet?,
) : KeyboardView(context, attrs, 0),
  GestureListener,
  ImeMetrics {

  /**
   * Per-finger state held in pointerMap. initialKey is the first key pressed and stays set while
   * the finger slides onto other keys, while activeKey follows the key currently under the finger.
   * specialKeyCanceled is set once a swipe takes the finger over, and specialKeyLongPressed once
   * space's long-press action has fired. Either flag turns the release into a cancel instead of a
   * key up.
   */
  data class TouchPointer(
    var initialKey: Key? = null,
    var activeKey: Key? = null,
    var longPressJob: Job? = null,
    var specialKeyCanceled: Boolean = false,
    var specialKeyLongPressed: Boolean = false,
  ) : Pointer2() {

    /**
     * Cancels the pending long-press job before dropping it, so a reset also stops a popup or
     * long-press action that has not fired yet.
     */
    override fun reset() {
      super.reset()
      initialKey = null
      activeKey = null
      longPressJob?.cancel()
      longPressJob = null
      specialKeyCanceled = false
      specialKeyLongPressed = false
    }

    override fun toString(): String =
      "${TouchPointer::class.simpleName} { id=$trackingId, index=$slot, initialKey=$initialKey, activeKey=$activeKey }"

  }

  companion object

  /** Hands the key styles the current editor's options. */
  fun interface ImeOptionsProvider {
    operator fun invoke(): ImeOptions
  }

    // TOUCH

    class InvalidateLambda(private val view: TextKeyboardView, val key: Key) {
        /**
         * The dispatcher is the caller's. computeKeyboard calls this for every key on
         * Dispatchers.IO before the layout pass.
         */
        suspend operator fun invoke(): Boolean
        {
            // Recomputes the key for the keyboard's current state (this version computes keys
            // through keyEvaluator) and reports whether it is shown.
            key.compute(view.keyEvaluator)
            return key.isVisible
        }
    }

    /**
     * The delayed long-press action for one key press, run as pointer.longPressJob from
     * onTouchDownInternal. The job is cancelled on release, on cancel and when the finger slides
     * off the key, so the delay alone decides whether a press counts as long.
     */
    class TouchDownPopupLambda(private val view: TextKeyboardView, private val key: Key, private val touchPointer: TouchPointer)
    {

        /**
         * Chooses the delay and the action from the computed key code. Codes -210 and 32 wait 2.5
         * times the long-press delay and send LONG_PRESS_SPACE, and code -1 waits as long and runs
         * doViewSection. Any other code waits the plain delay and opens the popup. With a 300 ms
         * setting, space fires after 750 ms and a letter after 300 ms.
         */
        suspend operator fun invoke()
        {
            val popupKeys: PopupSet<KeyAction> = key.popupSet

            // Long press delay in milliseconds
            val longPressDelay = view.keyboardPreferencesStorage.getKeyboardHintSettings().longPressDelay

            when (key.computedData.code)
            {
                -210, 32 ->
                {
                    delay((longPressDelay * 2.5F).toLong())

                    val editor = view.locator.inputController.keyPressHandler
                    editor.onKeyInput(KeyAction.LONG_PRESS_SPACE)
                    // Marks the pointer so that its later release goes through
                    // onTouchCancelInternal instead of sending a key up after the long-press
                    // action.
                    touchPointer.specialKeyLongPressed = true
                }

                -1 ->
                {
                    delay((longPressDelay * 2.5F).toLong())
                    doViewSection(view)
                }

                else ->
                {
                    delay(longPressDelay.toLong())
                    doPopupSection(popupKeys)
                }
            }
        }

        /**
         * Sends LONG_PRESS_SHIFT, then performs a long-press haptic only when the layout factory's
         * retryPolicy reports both isEnabled and isAllowed.
         */
        private suspend fun doViewSection(view: View)
        {
            val editor = view.locator.inputController.keyPressHandler
            editor.onKeyInput(KeyAction.LONG_PRESS_SHIFT)

            val hapticController = view.locator.getLayoutFactory()
            val retryPolicy = hapticController.retryPolicy
            if (retryPolicy.isEnabled()) {
                if (retryPolicy.isAllowed()) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }

        /**
         * Builds the extended popup. Its items are laid out in one or two rows around a pointer
         * column under the key, prioritized items are placed next to that column, and the popup is
         * positioned above the key. Nothing is built when the key fails isKeyEligible or has no
         * popups for keyHintConfiguration. Once the key has popups, the haptic at the end runs
         * even if isPopupAllowed turns the key down.
         */
        private fun doPopupSection(keyTextSource: PopupSet<KeyAction>)
        {
            if (view.popupManager.isKeyEligible(key))
            {
                if (!keyTextSource.popupsFor(view.keyHintConfiguration).isEmpty())
                {
                    view.popupManager.run {
                        val keyHintConfig = view.keyHintConfiguration

                        if (isPopupAllowed(key))
                        {
                            if (popupView.visibility != View.VISIBLE) showPopup(key, keyHintConfig)

                            val keyRect = key.visibleBounds
                            // isShowing is true when the key starts in the left half of the
                            // keyboard, and the popup then extends rightward with Gravity.START.
                            // Otherwise isAnchored is set and the popup extends leftward with
                            // Gravity.END. On a keyboard 1080 px wide, a key at left 600 gives
                            // isShowing false.
                            isShowing = keyRect.left < keyboardView.measuredWidth / 2
                            isAnchored = !isShowing

                            val size = keyTextSource.popupsFor(keyHintConfig).size

                            if (size > 0)
                            {
                                var pointerIndex = 0

                                // Up to five items fit in one row. More items are split over two
                                // rows, and for an odd count the extra item goes to the row
                                // counted by horizontalCount. With 7 items, verticalCount is 3 and
                                // horizontalCount is 4; with 8 items, both are 4.
                                when (size)
                                {
                                    in 1..5 -> // Up to five keys fit on a single row
                                    {
                                        verticalCount = 0
                                        horizontalCount = size
                                    }
                                    in 6..Int.MAX_VALUE ->
                                    {   // Split the keys over two rows
                                        when (size % 2)
                                        {
                                            1 ->
                                            {
                                                verticalCount = (size - 1) / 2
                                                horizontalCount = verticalCount + 1
                                            }
                                            0 ->
                                            {
                                                verticalCount = size / 2
                                                horizontalCount = verticalCount
                                            }
                                        }
                                    }
                                }

                                // pointerIndex is the column of the row that sits under the key.
                                // It starts at the row's middle (index 1 of 3 and index 1 of 4)
                                // and steps toward the near edge while keyCenterX, the room
                                // between the key and that edge, is less than pointerIndex popup
                                // widths. With popupWidth 100 and keyCenterX 150, index 1 stays;
                                // with keyCenterX 50, it drops to 0.
                                if (horizontalCount > 1)
                                {
                                    // Start from the middle of the row
                                    pointerIndex = when (horizontalCount % 2)
                                    {
                                        1 -> (horizontalCount - 1) / 2
                                        0 -> horizontalCount / 2 - 1
                                        else -> 0
                                    }
                                    val keyCenterX = if (isShowing) keyRect.left + xOffset else if (isAnchored) keyboardView.measuredWidth - (keyRect.left + xOffset + popupWidth) else 0
                                    // Move the pointer towards the edge while the popup would not fit beside the key
                                    while (pointerIndex > 0 && keyCenterX < popupWidth * pointerIndex)
                                    {
                                        pointerIndex--
                                    }
                                }

                                // yOffset carries the chosen column into the pointer position and
                                // into popupX below.
                                yOffset = pointerIndex

                                emojiPopupView.properties.rows.clear() // Get rid of the characters from the last popup
                                // The slot in item order that sits under the key. Columns are
                                // counted from the left when isShowing and from the right when
                                // anchored, and the count is shifted by verticalCount because
                                // slots 0 to verticalCount-1 go to the other row. With 7 items,
                                // showing, at pointer column 1, the slot is 1 + 3 = 4.
                                val pointerPosition = if (isShowing) { yOffset + verticalCount }
                                                    else if (isAnchored) horizontalCount - 1 - yOffset + verticalCount
                                                    else 0
                                // Maps each slot to the index of the popup entry it shows.
                                // Prioritized entries are marked -1, -2 and -3 at pointerPosition
                                // and its neighbours: right before left, or both on one side when
                                // the pointer is at an edge. A prioritized count outside 1 to 3
                                // marks nothing.
                                val popupExtensionOrder = IntArray(size) { 0 }

                                // Mark the slots of the prioritized keys around the pointer position
                                when (keyTextSource.popupsFor(keyHintConfig).prioritized.size) {
                                    1 -> {
                                        popupExtensionOrder[pointerPosition] = -1
                                    }
                                    2 -> {
                                        popupExtensionOrder[pointerPosition] = -1
                                        if (pointerPosition + 1 < size) popupExtensionOrder[pointerPosition + 1] = -2
                                        else if ((pointerPosition - 1) >= 0) popupExtensionOrder[pointerPosition - 1] = -2
                                    }
                                    3 -> {
                                        popupExtensionOrder[pointerPosition] = -1
                                        if (pointerPosition + 1 < size && pointerPosition - 1 >= 0) {
                                            // One neighbour on each side.
                                            popupExtensionOrder[pointerPosition + 1] = -2
                                            popupExtensionOrder[pointerPosition - 1] = -3
                                        } else if (pointerPosition + 2 < size) {
                                            // Both neighbours on the right.
                                            popupExtensionOrder[pointerPosition + 1] = -2
                                            popupExtensionOrder[pointerPosition + 2] = -3
                                        } else if (pointerPosition - 2 >= 0) {
                                            // Both neighbours on the left.
                                            popupExtensionOrder[pointerPosition - 1] = -2

                                            popupExtensionOrder[pointerPosition - 2] = -3
                                        }
                                    }
                                }

                                // Fill the remaining slots with the other keys in order
                                var max = popupExtensionOrder.size - 1
                                if (max < 0) max = 0
                                if (max >= 0) {
                                    // Gives every unmarked slot its own index minus the negatives
                                    // seen before it. For size 5 with -1 at slot 2 and -2 at slot
                                    // 3, the array becomes [0, 1, -1, -2, 2].
                                    var negativeCount = 0
                                    for (i in 0..max) {
                                        if (popupExtensionOrder[i] < 0) {
                                            negativeCount++
                                            continue
                                        } else {
                                            popupExtensionOrder[i] = i - negativeCount
                                        }
                                    }
                                }

                                // Row 0 is always created and row 1 only for two-row popups. The
                                // loop below sends the first verticalCount slots to row 1 and the
                                // rest to row 0.
                                if (verticalCount > 0) emojiPopupView.properties.rows.add(ArrayList())
                                emojiPopupView.properties.rows.add(ArrayList())

                                if (max >= 0) {
                                    for (i in 0..max) {

                                        val actions = popupExtensionOrder[i]
                                        // Builds the item from the entry at the slot's index. Code
                                        // -255 becomes a Tld item, -213 an Icon from
                                        // ic_sentiment_satisfied, -212 a Text holding the
                                        // key__view_characters string, and any other code a Text
                                        // of its label. A missing entry throws
                                        // IndexOutOfBoundsException. Each item keeps its index,
                                        // which onTouchUpInternal uses to fetch the selected
                                        // entry.
                                        val item = run {
                                            val context = keyboardView.context
                                            val keys = keyTextSource.popupsFor(keyHintConfig)

                                            val action = keys.get(actions)
                                                ?: throw IndexOutOfBoundsException("Specified index $actions is not an valid entry in this PopupKeys!")

                                            when (action.code) {

                                                -255 -> PopupItem.Tld(action.asString(true), actions)
                                                -213 -> PopupItem.Icon(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_satisfied) ?: throw RuntimeException("getDrawable"), actions)

                                                -212 -> {
                                                    PopupItem.Text(context.resources.getString(R.string.key__view_characters), actions)
                                                }
                                                else -> {
                                                    PopupItem.Text(action.asString(true), actions)
                                                }

                                            }

                                        }

                                        emojiPopupView.properties.rows[if (i < verticalCount && verticalCount > 0) 1 else 0].add(item)
                                    }
                                }

                                // The popup spans horizontalCount item widths and is 0.4
                                // popupHeight tall per row. popupX centres one item on the key,
                                // then shifts the popup left by yOffset columns when it extends
                                // rightward, or right-aligns it past the key when anchored. With
                                // popupWidth 100, key width 120, showing and yOffset 1, x = 10 -
                                // 100 = -90.
                                val popupTotalWidth = horizontalCount * popupWidth
                                val popupTotalHeight = (if (verticalCount > 0) popupHeight * 0.4F * 2.0F else popupHeight * 0.4F).toInt()

                                val popupX = (keyRect.width() - popupWidth) / 2 + (if (isShowing) popupWidth * -yOffset else if (isAnchored) yOffset * popupWidth + (-popupTotalWidth + popupWidth) else 0)
                                val popupY = -popupHeight - (if (verticalCount > 0) (popupHeight * 0.4F).toInt() else 0)

                                val properties = emojiPopupView.properties
                                properties.width = popupTotalWidth
                                properties.height = popupTotalHeight
                                properties.x = popupX
                                properties.y = popupY
                                properties.gravity = if (isShowing) Gravity.START else Gravity.END
                                properties.textSize = textSize
                                properties.index = pointerPosition

                                popupView.properties.needsLayout = false
                                popupView.showAt(keyboardView, key)

                                val p = emojiPopupView.paint
                                val props = emojiPopupView.layout

                                // The emoji popup is placed with FrameLayout margins in window
                                // coordinates. The margins are the keyboard's window position plus
                                // the key's left and bottom, offset by x and y from
                                // emojiPopupView.layout.
                                val loc = IntArray(2)
                                keyboardView.getLocationInWindow(loc)

                                val absX = loc[0] + keyRect.left
                                val absY = loc[1] + keyRect.top
                                val bottomY = keyRect.height() + absY
                                val lp = emojiPopupView.layoutParams
                                // Existing FrameLayout params are edited in place. Params of any
                                // other type are replaced by new FrameLayout params with the same
                                // size and margins.
                                if (lp is FrameLayout.LayoutParams) {
                                    lp.width = props.width
                                    lp.height = props.height
                                    lp.setMargins(absX + props.x, bottomY + props.y, 0, 0)
                                } else {
                                    val flp = FrameLayout.LayoutParams(props.width, props.height)
                                    flp.setMargins(absX + props.x, bottomY + props.y, 0, 0)
                                    emojiPopupView.layoutParams = flp
                                }
                                p.textSize = props.textSize
                                p.color = key.minWidth ?: Color.BLACK
                                // Emoji glyphs are drawn at 60% of the label text size.
                                emojiPopupView.emojiPaint.textSize = props.textSize * 0.6f
                                if (emojiPopupView.visibility == View.VISIBLE) {
                                    emojiPopupView.requestLayout()
                                    emojiPopupView.invalidate()
                                }
                                emojiPopupView.visibility = View.VISIBLE
                                emojiPopupView.requestLayout()
                                emojiPopupView.invalidate()

                                popupView.properties.needsMeasure = false
                                popupView.invalidate()
                            }
                        }
                    }

                    val retryPolicy = view.locator.getLayoutFactory().retryPolicy
                    if (retryPolicy.isEnabled())
                    {
                        if (retryPolicy.isAllowed()) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    }
                }
            }
        }
    }


  /**
   * A sample key outside any layout. computeDesiredDimensions sizes it to one tenth of the view
   * width and one row of its height. Its bounds back desiredTouchBounds and desiredVisibleBounds
   * and decide the label text sizes.
   */
  val desiredKey = Key(KeyAction.PLACEHOLDER)

  private val keyboardPreferencesStorage: GestureAndKeyboardPreferences by inject()
  protected val themeManager: ThemeManager by inject()

  /**
   * Touch state per finger, looked up by pointer id; each new entry the map creates is a fresh
   * TouchPointer.
   */
  val pointerMap = PointerMap {
    TouchPointer()
  }

  /**
   * Swipe detector whose listener acts only on swipes that began on the space key. At release, a
   * leftward swipe switches to the next subtype and a rightward one to the previous subtype, while
   * up or down returns false. A true result during ACTION_MOVE marks the pointer
   * specialKeyCanceled, so the space press is cancelled instead of typed.
   */
  internal val gestureHandler = SwipeGesture.Detector(context, object : SwipeGesture.Listener {
    override fun onSwipe(event: SwipeGesture.Event): Boolean {
      val pointer = pointerMap.findById(event.pointerId)
      if (pointer != null) {
        val initialKey = pointer.initialKey
        // 32 is the space key
        if (initialKey != null && initialKey.computedData.code == 32) {
          AppLogger.log("[IMEFlow] onSwipe KeyCode.SPACE")
          AppLogger.log("[IMEFlow] handleSpaceSwipe() :: $event")
          if (event.type == SwipeGesture.Type.TOUCH_UP) {
            when (event.direction) {
              SwipeGesture.Direction.LEFT,
              SwipeGesture.Direction.UP_LEFT,
              SwipeGesture.Direction.DOWN_LEFT ->
                this@TextKeyboardView.locator.switchToNextSubtype()

              SwipeGesture.Direction.RIGHT,
              SwipeGesture.Direction.UP_RIGHT,
              SwipeGesture.Direction.DOWN_RIGHT -> {
                this@TextKeyboardView.locator.switchToPrevSubtype()
                return true
              }

              else -> return false
            }
          }
          return true
        }
      }
      return false
    }
  })

  /**
   * Reused by fitTextSize for every text-bounds query.
   */
  private val textBoundsRect = Rect()
  private val defaultTextSize = resources.getDimension(R.dimen.key_textSize)

  /**
   * Rebuilt by syncPreferences and read when choosing a key's popups. keyLabelRenderer receives
   * the DEFAULT value held at construction, so later reassignments do not reach it.
   */
  protected var keyHintConfiguration: KeyHintConfiguration = KeyHintConfiguration.DEFAULT

  /**
   * Delegates.notNull fields set in onFinishInflate. Reading either one earlier throws
   * IllegalStateException, so touch handling and onThemeUpdated need the view inflated first.
   */
  private var popupManager: PopupController<TextKeyboardView> by Delegates.notNull()
  private var popupAnimationManager: PopupAnimationManager<TextKeyboardView> by Delegates.notNull()

  /**
   * Key margins in pixels: 2 dp and 5 dp until syncPreferences reads the preference values.
   * computeDesiredDimensions insets the sample key's visible bounds by them.
   */
  protected var keyMarginH = 2f.dpToPxFloat().toInt()
  protected var keyMarginV = 5f.dpToPxFloat().toInt()

  /**
   * The scale that fitTextSize applies. syncPreferences sets it from the percent setting for the
   * current orientation, so 120 becomes 1.2.
   */
  override var fontSizeMultiplier: Double = 1.0

  /**
   * computeDesiredDimensions replaces these sizes with ones fitted to the sample key.
   */
  protected var labelTextSize: Float = resources.getDimension(R.dimen.key_textSize)
  protected var spaceLabelTextSize: Float = resources.getDimension(R.dimen.key_textSize)
  protected var hintedLabelTextSize: Float = resources.getDimension(R.dimen.key_textHintSize)

  /**
   * The source of keyboard state for key computation. keyEvaluator forwards to it and falls back
   * to defaults while it is null.
   */
  var computingEvaluator: KeyEvaluator? = null
    set(value) {
      AppLogger.log("setComputingEvaluator")
      field = value
    }

  /**
   * A fixed evaluator handed to Key.compute, so keys can be computed before computingEvaluator is
   * set. Without one, the subtype is DEFAULT, the variation NORMAL, allowsRepeat and shouldSwitch
   * are true, the other checks are false and findCurrency returns null.
   */
  val keyEvaluator = object : KeyEvaluator {
    override fun getSubtype(): Subtype =
      computingEvaluator?.getSubtype() ?: Subtype.DEFAULT

    override fun hasTextFlag(data: KeyAction): Boolean =
      computingEvaluator?.hasTextFlag(data) ?: false

    override fun isCurrencyKey(data: KeyAction): Boolean =
      computingEvaluator?.isCurrencyKey(data) ?: false

    override fun findCurrency(data: KeyAction): KeyAction? =
      computingEvaluator?.findCurrency(data)

    override fun allowsRepeat(data: KeyAction): Boolean =
      computingEvaluator?.allowsRepeat(data) ?: true

    override fun keyVariation(): KeyVariation =
      computingEvaluator?.keyVariation() ?: KeyVariation.NORMAL

    override fun hasTextFlags(): Boolean =
      computingEvaluator?.hasTextFlags() ?: false

    override fun shouldSwitch(data: KeyAction): Boolean =
      computingEvaluator?.shouldSwitch(data) ?: true
  }

  /**
   * A key view not added as a child. computeDesiredDimensions fits its label and hinted-label
   * paints to the sample key.
   */
  val measuringKeyView = TextKeyView(context).apply { key = desiredKey }

  /**
   * Glide-typing state. handleTouchEvent feeds it the first finger's points, and it notifies its
   * listeners, which onAttachedToWindow sets to this view and the glide manager.
   */
  val glideDetector = GestureTracker(context)
  /**
   * The points of the live glide, each with its arrival time in ms. drawGlideTrail skips points
   * older than glideTrailDuration, and onGestureReset copies the points into fadingTrailPoints and
   * then clears them.
   */
  val glideTrailPoints = ArrayList<Pair<GestureTracker.Position, Long>>()
  private val fadingTrailPoints = ArrayList<Pair<GestureTracker.Position, Long>>()
  private val trailPaint = Paint()

  /**
   * Receives the caps state, options, keyboard and space label through lambdas that read the
   * locator and currentKeyboard each time they are called, so the renderer sees current state
   * without being rebuilt.
   */
  val keyLabelRenderer = KeyThemeApplier(
    keyHintConfiguration,
    ActiveTheme(this),
    CapsLockStateProvider(this),
    CapsState { locator.getImeOptions().caps },
    CapsLockState { locator.getImeOptions().capsLock },
    ImeOptionsProvider { ImeOptions(locator.getImeOptions()) },
    ComputedKeyboardGetter { currentKeyboard },
    SpaceLabelProvider { locator.getImeState().getSubtype().locale.displayLanguage },
    context
  )

  /**
   * Set once, on the first onLayout, to the laid-out height, and left unchanged while it is
   * non-zero.
   */
  var autoKeyHeight: Int = 0

  protected var currentKeyboard: KeyboardLayout? = null
  /**
   * The pending invalidateKeyboard coroutine. Each new call cancels the older computation before
   * launching its own, and detaching from the window cancels it too.
   */
  private var invalidateJob: Job? = null

  /** The subclass's collection of the keyboard state, while attached. */
  protected var keyboardStateCollectJob: Job? = null

  /**
   * Set when glide consumes a touch event and cleared in onGestureReset; dispatchDraw draws the
   * live trail only while it is true.
   */
  var glideShowingTrail = false
  /**
   * The fading trail's radius. The animator in onGestureReset moves it from 20 to 0, and
   * dispatchDraw skips the fading trail at 0.
   */
  private var fadingTrailSize = 0f

  /** The fading trail's radius, as the fade animator sets it on each frame. */
  internal var fadingTrailWidth: Float
    get() = fadingTrailSize
    set(value) {
      fadingTrailSize = value
    }
  /**
   * The redraw loop started by onPointAdded; a non-null value means a loop is running.
   */
  private var glideTrailInvalidateJob: Job? = null

  override val keyboardHeight: Double
    get() = measuredHeight.toDouble()

  override val keyboardWidth: Double
    get() = measuredWidth.toDouble()

  override val desiredTouchBounds: Rect
    get() = desiredKey.touchBounds

  override val desiredVisibleBounds: Rect
    get() = desiredKey.visibleBounds

  /**
   * Reads the theme flow's current value on each access rather than caching it.
   */
  private val activeTheme: Theme
    get() = themeManager.themeFlow.value

  /** The theme the keys are dressed with. */
  fun themeOf(): Theme = activeTheme

  private val glideTypingManager get() = locator.getGestureHandler()

  /**
   * Places the key view at the key's visible bounds. Touches are matched against the key's
   * touchBounds, not against the view.
   */
  private fun layoutKeyView(keyView: TextKeyView, key: Key) {
    val bounds = key.visibleBounds
    keyView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
  }

  /**
   * Consults keyLabelRenderer, then runs initView on the main thread whatever dispatcher the
   * caller uses; Main.immediate skips the dispatch when the caller is already on the main thread.
   */
  private suspend fun updateKeyView(theme: Theme, key: Key, keyView: TextKeyView) {
    keyLabelRenderer.isKeyAllowed(key)
    withContext(Dispatchers.Main.immediate) {
      keyView.initView()
    }
  }

  /**
   * Computes every key and the layout on Dispatchers.IO. It then pairs key i with child i in
   * order, laying out and refreshing each view, and finally reports to the locator through
   * onKeyboardComputed. It relies on setComputedKeyboard having made the child count equal the key
   * count, and it skips children that are not TextKeyView. It returns at once when no keyboard is
   * set.
   */
  private suspend fun computeKeyboard() {
    AppLogger.log("[IMEFlow] computeKeyboard ${currentKeyboard?.mode} $this")
    val keyboard = currentKeyboard ?: return
    val start = System.currentTimeMillis()
    withContext(Dispatchers.IO) {
      // Keys are computed for the current state first: the layout reads what they type and whether they show.
      for (key in keyboard.keys()) InvalidateLambda(this@TextKeyboardView, key)()
      keyboard.layout(this@TextKeyboardView)
    }
    val theme = activeTheme
    for ((index, key) in keyboard.keys().withIndex()) {
      val view = getChildAt(index)
      if (view is TextKeyView) {
        view.key = key
        layoutKeyView(view, key)
        updateKeyView(theme, key, view)
        view.invalidate()
      }
    }
    AppLogger.log("[IMEFlow] computing keyboard completed in ${System.currentTimeMillis() - start}ms")
    locator.onKeyboardComputed()
  }

  /**
   * Adds or removes children at the end until their number equals the key count, then stores the
   * keyboard. In CHARACTERS mode it also hands the keys and the current subtype to the glide
   * manager on Dispatchers.Default. Keys are computed and drawn now only if the view is measured;
   * otherwise the next onLayout computes just the dimensions.
   */
  suspend fun setComputedKeyboard(keyboard: KeyboardLayout) {
    val keyCount = keyboard.rows.sumOf { it.size }
    AppLogger.log(
      "[IMEFlow] setComputedKeyboard ${keyboard.mode}, keyboard.keyCount=$keyCount, childCount=$childCount, " +
              "keyboardViewWidth=$width, keyboardViewHeight=$height, isMeasured=$isMeasured for $this"
    )
    val start = System.currentTimeMillis()
    // With 30 children and a 33-key layout, diff is 3 and three views are appended. With 36
    // children, diff is -3 and the last three children are removed.
    val diff = keyboard.rows.sumOf { it.size } - childCount
    if (diff > 0) {
      repeat(abs(diff)) {
        addView(TextKeyView(context))
      }
    } else if (diff < 0) {
      val count = abs(diff)
      removeViews(childCount - count, count)
    }
    currentKeyboard = keyboard
    if (keyboard.mode == KeyboardMode.CHARACTERS) {
      val keys = keyboard.keys().asSequence().toList()
      val subtype = locator.getImeState().getSubtype()
      val manager = glideTypingManager
      withContext(Dispatchers.Default) {
        manager.setLayoutCoroutine(keys, subtype)
      }
    }
    if (isMeasured) {
      computeDesiredDimensions()
      invalidateKeyboard()
    }
    AppLogger.log("[IMEFlow] set computed keyboard completed in ${System.currentTimeMillis() - start}ms for $this")
  }

  /**
   * Measures the glyph X at defaultTextSize and scales the size by how far its bounds miss the
   * target box. When both sides fit, the size grows by the relative gap of the side with the
   * smaller pixel gap. When one side overflows, it shrinks by that side's gap; when both overflow,
   * by the side with the larger pixel gap. Example: at 40 px, an X of 20x30 in a 30x60 box gives 1
   * + 10/20, so the size becomes 60 px, then multiplied by fontSizeMultiplier.
   */
  private fun fitTextSize(
    paint: Paint,
    desiredWidth: Float,
    desiredHeight: Float,
    fontSizeMultiplier: Double
  ) {
    val defTextSize = defaultTextSize
    paint.textSize = defTextSize
    val bounds = textBoundsRect
    paint.getTextBounds("X", 0, 1, bounds)
    val textWidth = bounds.width().toFloat()
    val textHeight = bounds.height().toFloat()
    val diffWidth = abs(desiredWidth - textWidth)
    val diffHeight = abs(desiredHeight - textHeight)

    val newTextSize = defTextSize * when {
      textWidth < desiredWidth && textHeight < desiredHeight -> 1f + if (diffWidth < diffHeight) {
        diffWidth / textWidth
      } else {
        diffHeight / textHeight
      }

      textWidth >= desiredWidth && textHeight < desiredHeight -> 1f - diffWidth / textWidth
      textWidth < desiredWidth && textHeight >= desiredHeight -> 1f - diffHeight / textHeight
      else -> 1f - if (diffWidth < diffHeight) {
        diffHeight / textHeight
      } else {
        diffWidth / textWidth
      }
    }

    paint.textSize = newTextSize * fontSizeMultiplier.toFloat()
  }

  /**
   * Copies preferences into the swipe detector, the key margins, the font multiplier and
   * keyHintConfiguration. Nothing is recomputed here: new margins and sizes take effect at the
   * next computeDesiredDimensions.
   */
  fun syncPreferences() {
    val swipeDistance = keyboardPreferencesStorage.getSwipeThresholds().swipeDistanceThreshold
    gestureHandler.distanceThreshold = SwipeGesture.distanceThresholdOf(gestureHandler.context, swipeDistance)
    // A unit is a quarter of the distance threshold, so a swipe of one threshold covers four units
    // in the move handler.
    gestureHandler.unitWidth = gestureHandler.distanceThreshold / 4.0

    val swipeVelocity = keyboardPreferencesStorage.getSwipeThresholds().swipeVelocityThreshold
    gestureHandler.velocityThreshold = SwipeGesture.velocityThresholdOf(gestureHandler.context, swipeVelocity)

    keyMarginH =
      (keyboardPreferencesStorage.getKeyboardHintSettings().keyMarginHorizontal).dpToPxFloat()
        .toInt()
    keyMarginV =
      (keyboardPreferencesStorage.getKeyboardHintSettings().keyMarginVertical).dpToPxFloat()
        .toInt()
    AppLogger.log("[IMEFlow] sync keyMarginH=$keyMarginH, keyMarginV=$keyMarginV for $this")

    // The preferences hold percentages: 110 in portrait gives 1.1, and any orientation other than
    // portrait or landscape uses 1.0.
    val multiplier = when (resources.configuration.orientation) {
      Configuration.ORIENTATION_PORTRAIT -> {
        keyboardPreferencesStorage.getKeyboardHintSettings().fontSizeMultiplierPortrait.toFloat() / 100.0
      }

      Configuration.ORIENTATION_LANDSCAPE -> {
        keyboardPreferencesStorage.getKeyboardHintSettings().fontSizeMultiplierLandscape.toFloat() / 100.0
      }

      else -> 1.0
    }
    fontSizeMultiplier = multiplier
    keyHintConfiguration = KeyHintConfiguration(
      keyboardPreferencesStorage.getKeyboardHintSettings().enabledAccentPriority,
      keyboardPreferencesStorage.getKeyboardHintSettings().disabledMode
    )
  }

  /**
   * Starts at most one redraw loop, every 10 ms, while points arrive. onGestureReset cancels it.
   */
  override fun onPointAdded(point: GestureTracker.Position) {
    if (keyboardPreferencesStorage.getDefault().glideEnabled.value) {
      // Each point is stamped with the current time so that drawGlideTrail can drop points older
      // than glideTrailDuration.
      glideTrailPoints.add(Pair(point, System.currentTimeMillis()))
      if (glideTrailInvalidateJob == null) {
        glideTrailInvalidateJob = mainScope.launch(Dispatchers.Main) {
          while (true) {
            invalidate()
            delay(10)
          }
        }
      }
    }
  }

  /**
   * Called when a glide ends with a finger lift; the view handles it like a reset and starts the
   * fade-out.
   */
  override fun onPointerDataChanged(data: GestureTracker.PointerData) {
    onGestureReset()
  }

  /**
   * Walks back from the newest point, filling each segment with circles about 3 px apart. Each
   * radius is 0.99 of the one before, so the trail tapers toward its older end. The walk stops at
   * the first point older than glideTrailDuration ms. A 30 px segment gets 10 circles, and a
   * segment shorter than 3 px gets none.
   */
  private fun drawGlideTrail(
    trailPoints: ArrayList<Pair<GestureTracker.Position, Long>>,
    size: Float,
    canvas: Canvas
  ) {
    var r = size
    var x = trailPoints.lastOrNull()?.first?.x ?: 0f
    var y = trailPoints.lastOrNull()?.first?.y ?: 0f
    val now = System.currentTimeMillis()
    for (i in trailPoints.size - 1 downTo 1) {
      val timestamp = trailPoints[i - 1].second
      if (now - timestamp > keyboardPreferencesStorage.getDefault().glideTrailDuration) {
        break
      }
      val dx = x - trailPoints[i - 1].first.x
      val dy = y - trailPoints[i - 1].first.y
      val distance = sqrt(dy * dy + dx * dx)
      val steps = (distance / 3f).toInt()
      for (step in 0 until steps) {
        r *= 0.99f
        x =
          trailPoints[i].first.x * (1 - step / steps.toFloat()) + trailPoints[i - 1].first.x * (step / steps.toFloat())
        y =
          trailPoints[i].first.y * (1 - step / steps.toFloat()) + trailPoints[i - 1].first.y * (step / steps.toFloat())
        canvas.drawCircle(x, y, r, trailPaint)
      }
    }
  }

  /**
   * The children draw first, so the trails appear over the keys. Both trails need glide and
   * showTrail to be enabled.
   */
  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    if (keyboardPreferencesStorage.getDefault().glideEnabled.value &&
      keyboardPreferencesStorage.getDefault().glideShowTrail
    ) {
      if (fadingTrailSize > 0f) {
        drawGlideTrail(fadingTrailPoints, fadingTrailSize, canvas)
      }
      if (glideShowingTrail) {
        if (glideTrailPoints.isNotEmpty()) {
          drawGlideTrail(glideTrailPoints, 20f, canvas)
        }
      }
    }
  }

  /**
   * With showTrail on, this moves the live points into fadingTrailPoints and animates their radius
   * from 20 to 0 over glideTrailDuration through KeyboardAnimatorListener. It then clears the live
   * trail and stops the redraw loop.
   */
  override fun onGestureReset() {
    if (keyboardPreferencesStorage.getDefault().glideShowTrail) {
      fadingTrailPoints.clear()
      fadingTrailPoints.addAll(glideTrailPoints)
      ValueAnimator.ofFloat(20f, 0f).apply {
        interpolator = AccelerateInterpolator()
        duration = keyboardPreferencesStorage.getDefault().glideTrailDuration.toLong()
        addUpdateListener(KeyboardAnimatorListener(this@TextKeyboardView))
        start()
      }

      glideTrailPoints.clear()
      glideShowingTrail = false
      invalidate()

      glideTrailInvalidateJob?.cancel()
      glideTrailInvalidateJob = null
    }
  }

  /**
   * Glide typing sees the event first, but only in CHARACTERS mode with glide and auto-compose on
   * and a key variation other than password, email address or URI. When glide consumes the event,
   * every pressed key is cancelled and key handling is skipped. Otherwise the event is routed per
   * pointer to the swipe detector and to the internal down, move, up and cancel handlers.
   */
  override fun handleTouchEvent(event: MotionEvent) {
    val velocityTracker = gestureHandler.velocityTracker
    val gesturePointers = gestureHandler.pointerMap
    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
      // A new first finger starts with empty swipe pointer data and an empty velocity history.
      gesturePointers.clear()
      velocityTracker.clear()
    }
    velocityTracker.addMovement(event)
    val keyVariation = locator.getImeOptions().keyVariation
    val glideEnabled = keyboardPreferencesStorage.getDefault().glideEnabled.value
    if (glideEnabled &&
      locator.liveEditTextManager.currentState().isAutoComposeEnabled() &&
      keyVariation != KeyVariation.PASSWORD &&
      keyVariation != KeyVariation.EMAIL_ADDRESS &&
      keyVariation != KeyVariation.URI
    ) {
      if (currentKeyboard?.mode == KeyboardMode.CHARACTERS) {
        // Whether a glide counts uses the starting key of the pointer with id 0; glides that start
        // on keys in ignoredKeyCodes never become gestures.
        val initialKey = pointerMap.findById(0)?.initialKey
        val listeners = glideDetector.listeners
        val trail = glideDetector.pointerData
        val consume = when (event.actionMasked) {
          MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
              glideDetector.reset()
            }
            // Only one finger is followed. The first finger down claims activePointerIndex, which
            // holds a pointer id, and records its start point and time; later fingers are ignored
            // until a reset.
            if (glideDetector.activePointerIndex == -1) {
              val actionIndex = event.actionIndex
              glideDetector.activePointerIndex = event.getPointerId(actionIndex)
              trail.positions.add(GestureTracker.Position(event.getX(actionIndex), event.getY(actionIndex)))
              trail.startTime = System.currentTimeMillis()
            }
            false
          }

          MotionEvent.ACTION_MOVE -> {
            if (glideDetector.activePointerIndex == event.getPointerId(event.actionIndex)) {
              val pointerIndex = event.findPointerIndex(glideDetector.activePointerIndex)
              val historySize = event.historySize
              // Replays the batched historical samples and then the current one (i equal to
              // historySize), so intermediate points are not lost.
              for (i in 0..historySize) {
                val point = if (i == event.historySize) {
                  GestureTracker.Position(event.getX(pointerIndex), event.getY(pointerIndex))
                } else {
                  GestureTracker.Position(
                    event.getHistoricalX(pointerIndex, i),
                    event.getHistoricalY(pointerIndex, i)
                  )
                }
                val points = trail.positions
                points.add(point)
                // While undecided, a trail becomes a gesture once it is farther from its start
                // than glideDetector.keyWidth and faster than 0.1 per ms. It is decided as not a
                // gesture after 500 ms without that. The added 1 ms keeps the first division from
                // dividing by zero. A trail that becomes a gesture replays all its earlier points
                // to the listeners, so the drawn trail starts at the touch-down point.
                if (trail.isActuallyGesture == null) {
                  val first = points[0]
                  val distance = (
                    sqrt((point.x - first.x).pow(2) + (point.y - first.y).pow(2))
                  ).dpToPxFloat()
                  val elapsed = System.currentTimeMillis() - trail.startTime + 1L
                  val velocity = distance / elapsed
                  AppLogger.log("[Global Fonts]Distance glided: $distance dp with velocity: $velocity dp/ms")
                  if (distance > glideDetector.keyWidth && velocity > 0.1 &&
                    initialKey?.computedData?.code !in GestureTracker.ignoredKeyCodes
                  ) {
                    trail.isActuallyGesture = true
                    for (previous in points.take(points.size - 1)) {
                      for (listener in listeners) {
                        listener.onPointAdded(previous)
                      }
                    }
                  } else if (elapsed > 500L) {
                    trail.isActuallyGesture = false
                  }
                }
                if (trail.isActuallyGesture == true) {
                  val last = points.last()
                  for (listener in listeners) {
                    listener.onPointAdded(last)
                  }
                }
              }
              // A move is consumed only once the trail is a gesture; undecided or rejected trails
              // leave the event to key handling.
              trail.isActuallyGesture ?: false
            } else {
              false
            }
          }

          // A cancelled gesture resets the listeners' trails before the detector itself is reset.
          MotionEvent.ACTION_CANCEL -> {
            if (trail.isActuallyGesture == true) {
              for (listener in listeners) {
                listener.onGestureReset()
              }
            }
            glideDetector.reset()
            false
          }

          MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
            // Only the lift of the followed finger ends the gesture and sends its data to the
            // listeners. The event is not consumed, so the key handlers below still release the
            // pointer.
            if (glideDetector.activePointerIndex == event.getPointerId(event.actionIndex)) {
              if (trail.isActuallyGesture == true) {
                for (listener in listeners) {
                  listener.onPointerDataChanged(trail)
                }
              }
              glideDetector.reset()
            }
            false
          }

          else -> false
        }
        // Cancelling every pressed key keeps the keys under the glide path from being typed.
        if (consume) {
          for (pointer in pointerMap) {
            val activeKey = pointer.activeKey
            if (activeKey != null) {
              onTouchCancelInternal(pointer)
            }
          }
          if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            pointerMap.clear()
          }
          glideShowingTrail = true
          return
        }
      }
    }
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        val pointerIndex = event.actionIndex
        // A null from acquire leaves the touch unhandled.
        val pointer = pointerMap.acquire(event.getPointerId(pointerIndex), pointerIndex)
        if (pointer != null) {
          gestureHandler.onTouchDown(event, pointer)
          onTouchDownInternal(event, pointer)
        }
      }

      // The last finger up. The lifting pointer is released as a key up unless the swipe detector
      // or its flags turn the release into a cancel. Any other pointer still in the map is
      // cancelled, and then the map is cleared.
      MotionEvent.ACTION_UP -> {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        for (pointer in pointerMap) {
          if (pointer.trackingId == pointerId) {
            pointer.slot = pointerIndex
            if (gestureHandler.onTouchUp(event, pointer) ||
              pointer.specialKeyCanceled ||
              pointer.specialKeyLongPressed
            ) {
              // For a press that began on code -5 and was taken over by a swipe, an active
              // selection is committed before the cancel.
              if (pointer.specialKeyCanceled) {
                val initialKey = pointer.initialKey
                if (initialKey?.computedData?.code == -5) {
                  val liveEdit = locator.liveEditTextManager
                  if (liveEdit.selectionState().isSelectionMode) {
                    liveEdit.commitSelection()
                  }
                }
              }
              onTouchCancelInternal(pointer)
            } else {
              onTouchUpInternal(pointer)
            }
          } else {
            gestureHandler.onTouchCancel(pointer)
            onTouchCancelInternal(pointer)
          }
        }
        pointerMap.clear()
      }

      // For each finger, the swipe check runs first and measures against the last position that
      // produced a swipe event. Once the finger moves more than half the distance threshold on
      // either axis, a TOUCH_MOVE swipe is sent with the total and the new unit counts.
      MotionEvent.ACTION_MOVE -> {
        for (i in 0 until event.pointerCount) {
          val pointer = pointerMap.findById(event.getPointerId(i)) ?: continue
          pointer.slot = i
          val data = gesturePointers.findById(pointer.trackingId)
          val gestureHandled = if (data != null) {
            data.slot = pointer.slot
            val absDx = event.getX(pointer.slot) - data.firstX
            val absDy = event.getY(pointer.slot) - data.firstY
            val relDx = event.getX(pointer.slot) - data.lastX
            val relDy = event.getY(pointer.slot) - data.lastY
            if (abs(relDx) > gestureHandler.distanceThreshold / 2.0 ||
              abs(relDy) > gestureHandler.distanceThreshold / 2.0
            ) {
              data.lastX = event.getX(pointer.slot)
              data.lastY = event.getY(pointer.slot)
              val direction = SwipeGesture.Detector.detectDirection(relDx, relDy)
              val unitWidth = gestureHandler.unitWidth
              // With distanceThreshold 80, unitWidth is 20. A finger 65 px right of its start is
              // at 3 units, and if 2 units were already reported, unitCountX is 1.
              val absUnitCountX = (absDx / unitWidth).toInt()
              val absUnitCountY = (absDy / unitWidth).toInt()
              val unitCountX = absUnitCountX - data.absUnitCountX
              val unitCountY = absUnitCountY - data.absUnitCountY
              data.absUnitCountX = absUnitCountX
              data.absUnitCountY = absUnitCountY
              gestureHandler.listener.onSwipe(
                SwipeGesture.Event(
                  direction,
                  SwipeGesture.Type.TOUCH_MOVE,
                  pointer.trackingId,
                  absUnitCountX,
                  absUnitCountY,
                  unitCountX,
                  unitCountY
                )
              )
            } else {
              false
            }
          } else {
            false
          }
          // A finger not taken by a swipe slides between keys. Over a visible popup it selects
          // items; elsewhere, leaving the key's bounds plus a margin re-presses the key under the
          // finger.
          if (!gestureHandled && !pointer.specialKeyCanceled) {
            AppLogger.log("[IMEFlow] onTouchMoveInternal pointer=$pointer")
            val initialKey = pointer.initialKey
            val activeKey = pointer.activeKey
            if (initialKey != null && activeKey != null) {
              val activeKeyBounds = activeKey.visibleBounds
              if (popupManager.emojiPopupView.visibility == View.VISIBLE) {
                // Selects the popup key under the pointer; false when the pointer left the popup area
                val popupHandled = run popup@{
                  val popupView = popupManager.emojiPopupView
                  if (popupView.visibility != View.VISIBLE) {
                    return@popup false
                  }
                  // Coordinates are relative to the pressed key's top-left corner, and y below 0
                  // selects the upper row. A y more than one key height above, or more than 0.9
                  // key height below, the key's top leaves the popup.
                  val x = event.getX(pointer.slot) - activeKeyBounds.left
                  val y = event.getY(pointer.slot) - activeKeyBounds.top
                  val keyWidth = popupManager.keyWidth
                  val column = x / keyWidth
                  val keyHeight = popupManager.keyHeight
                  if (y < -keyHeight || y > keyHeight * 0.9f) {
                    return@popup false
                  }
                  val upperRowSize = popupManager.upperRowSize
                  // For a left-anchored popup, the index counts from anchorColumn, with column 0
                  // being the key's own column. Because toInt rounds toward zero, negative columns
                  // subtract one more, so -0.5 maps to anchorColumn - 1. With an upper row of 3,
                  // anchorColumn 1 and column 0.5 in the lower row, the index is 3 + 0 + 1 = 4.
                  // Columns past either end clamp to the row's first or last item.
                  val index = if (popupManager.isAnchorLeft) {
                    val anchorOffset = popupManager.anchorOffset
                    val anchorColumn = popupManager.anchorColumn
                    if (x < anchorOffset - (anchorColumn + 1) * keyWidth) {
                      return@popup false
                    }
                    val lowerRowSize = popupManager.lowerRowSize
                    if (x > (lowerRowSize + 1 - anchorColumn) * keyWidth + anchorOffset) {
                      return@popup false
                    }
                    if (y < 0f && upperRowSize > 0) {
                      when {
                        column >= upperRowSize - anchorColumn -> upperRowSize - 1
                        column < -anchorColumn -> 0
                        column < 0f -> column.toInt() - 1 + anchorColumn
                        else -> column.toInt() + anchorColumn
                      }
                    } else {
                      when {
                        column >= lowerRowSize - anchorColumn -> upperRowSize + lowerRowSize - 1
                        column < -anchorColumn -> upperRowSize
                        column < 0f -> upperRowSize + column.toInt() - 1 + anchorColumn
                        else -> upperRowSize + column.toInt() + anchorColumn
                      }
                    }
                  } else if (popupManager.isAnchorRight) {
                    // A right-anchored popup counts from its right end. The key's own column is
                    // the row's last item minus anchorColumn, columns to the left count down from
                    // there, and the index is clamped at the row's first and last items.
                    if (x > (popupManager.anchorColumn + 1) * popupManager.keyWidth +
                      (activeKeyBounds.width() - popupManager.anchorOffset)
                    ) {
                      return@popup false
                    }
                    val lowerRowSize = popupManager.lowerRowSize
                    val anchorColumn = popupManager.anchorColumn
                    if (x < activeKeyBounds.width() - popupManager.anchorOffset -
                      (lowerRowSize + 1 - anchorColumn) * popupManager.keyWidth
                    ) {
                      return@popup false
                    }
                    if (y < 0f && upperRowSize > 0) {
                      when {
                        column >= anchorColumn -> upperRowSize - 1
                        column < -(upperRowSize - 1 - anchorColumn) -> 0
                        column < 0f -> upperRowSize - 2 + column.toInt() - anchorColumn
                        else -> upperRowSize - 1 + column.toInt() - anchorColumn
                      }
                    } else {
                      when {
                        column >= anchorColumn -> upperRowSize + lowerRowSize - 1
                        column < -(lowerRowSize - 1 - anchorColumn) -> upperRowSize
                        column < 0f -> upperRowSize + lowerRowSize - 2 + column.toInt() - anchorColumn
                        else -> upperRowSize + lowerRowSize - 1 + column.toInt() - anchorColumn
                      }
                    }
                  } else {
                    -1
                  }
                  // Neither anchor set gives -1, which selects no item. The popup is redrawn only
                  // when the selection changes.
                  if (index != popupView.properties.selectedIndex) {
                    popupView.properties.selectedIndex = index
                    popupView.invalidate()
                  }
                  true
                }
                // Inside the popup the finger stays on its key. Outside the popup, the press is
                // cancelled, which hides the popup, and the key under the finger is pressed
                // instead.
                if (popupHandled) {
                  continue
                }
                onTouchCancelInternal(pointer)
                onTouchDownInternal(event, pointer)
              } else {
                // A finger may drift 10% of the key width sideways and 35% of the key height
                // vertically beyond the key before it switches keys. For a 100x150 key, the switch
                // happens past 10 px left or right, or past 52.5 px up or down.
                val cancel = when {
                  event.getX(pointer.slot) < activeKeyBounds.left - activeKeyBounds.width() * 0.1f ->
                    true

                  event.getX(pointer.slot) > activeKeyBounds.width() * 0.1f + activeKeyBounds.right ->
                    true

                  event.getY(pointer.slot) < activeKeyBounds.top - activeKeyBounds.height() * 0.35f ->
                    true

                  event.getY(pointer.slot) > activeKeyBounds.height() * 0.35f + activeKeyBounds.bottom ->
                    true

                  else -> false
                }
                if (cancel) {
                  onTouchCancelInternal(pointer)
                  onTouchDownInternal(event, pointer)
                }
              }
            }
          } else {
            // A swipe has taken the finger over. The long press is stopped, the pointer is marked
            // specialKeyCanceled, and the pressed key is released visually and cancelled in the
            // key press handler, so nothing is typed on lift.
            pointer.longPressJob?.cancel()
            pointer.longPressJob = null
            pointer.specialKeyCanceled = true
            val activeKey = pointer.activeKey
            if (activeKey != null) {
              if (activeKey.isPressed) {
                activeKey.isPressed = false
                invalidate(activeKey)
              }
              val keyPressHandler = locator.inputController.keyPressHandler
              if (keyPressHandler.isKeyPressed(activeKey.computedData.code)) {
                keyPressHandler.onKeyCancel(activeKey.computedData)
              }
            }
          }
        }
      }

      // Every tracked finger is cancelled with both the swipe detector and the key handlers before
      // the map is emptied.
      MotionEvent.ACTION_CANCEL -> {
        for (pointer in pointerMap) {
          gestureHandler.onTouchCancel(pointer)
          onTouchCancelInternal(pointer)
        }
        pointerMap.clear()
      }

      // A new finger first clears any entry with the same id. It then releases, as a key up, every
      // other finger whose active key allows a popup, and only then presses the key under the new
      // finger.
      MotionEvent.ACTION_POINTER_DOWN -> {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        val oldPointer = pointerMap.findById(pointerId)
        if (oldPointer != null) {
          gestureHandler.onTouchCancel(oldPointer)
          onTouchCancelInternal(oldPointer)
          pointerMap.release(oldPointer.trackingId)
        }
        for (other in pointerMap) {
          val activeKey = other.activeKey
          if (activeKey != null && popupManager.isPopupAllowed(activeKey)) {
            gestureHandler.onTouchCancel(other)
            onTouchUpInternal(other)
          }
        }
        val newPointer = pointerMap.acquire(pointerId, pointerIndex)
        if (newPointer != null) {
          gestureHandler.onTouchDown(event, newPointer)
          onTouchDownInternal(event, newPointer)
        }
      }

      // Applies the same release rule as ACTION_UP, but only to the lifting finger, which is then
      // removed from the map while the other fingers stay.
      MotionEvent.ACTION_POINTER_UP -> {
        val pointerIndex = event.actionIndex
        val pointer = pointerMap.findById(event.getPointerId(pointerIndex))
        if (pointer != null) {
          pointer.slot = pointerIndex
          if (gestureHandler.onTouchUp(event, pointer) ||
            pointer.specialKeyCanceled ||
            pointer.specialKeyLongPressed
          ) {
            if (pointer.specialKeyCanceled) {
              val initialKey = pointer.initialKey
              if (initialKey?.computedData?.code == -5) {
                val liveEdit = locator.liveEditTextManager
                if (liveEdit.selectionState().isSelectionMode) {
                  liveEdit.commitSelection()
                }
              }
            }
            onTouchCancelInternal(pointer)
          } else {
            onTouchUpInternal(pointer)
          }
          pointerMap.release(pointer.trackingId)
        }
      }
    }
  }

  /**
   * Registers this view and the glide manager as glide listeners while attached. Detaching removes
   * both and cancels the pending keyboard computation.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    glideDetector.listeners.add(this)
    glideDetector.listeners.add(glideTypingManager)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    AppLogger.log("[IMEFlow] onDetachedFromWindow")
    invalidateJob?.cancel()
    invalidateJob = null
    glideDetector.listeners.remove(this)
    glideDetector.listeners.remove(glideTypingManager)
  }

  /**
   * Creates the popup and popup animation managers. Touch handling and onThemeUpdated read them,
   * so they must exist before the first event.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    AppLogger.log("[IMEFlow] onFinishInflate $this")
    popupManager = PopupController(this, locator.getCandidates())
    popupAnimationManager = PopupAnimationManager(this, locator)
    setWillNotDraw(false)
  }

  /**
   * Children are not positioned here, because computeKeyboard places key views through
   * layoutKeyView. This method only recomputes the sample key's sizes for the new measured size.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    AppLogger.log("[IMEFlow] onLayout ${currentKeyboard?.mode} $this")
    computeDesiredDimensions()
    if (autoKeyHeight == 0) {
      autoKeyHeight = bottom - top
    }
  }

  /**
   * Takes exactly the width offered, and the locator's height override when there is one or the
   * offered height otherwise. Both are forced to EXACTLY.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
    val desiredHeight = locator.getHeightOverride()
      ?: View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
    AppLogger.log("[IMEFlow] onMeasure desired $desiredWidth - $desiredHeight")
    super.onMeasure(
      View.MeasureSpec.makeMeasureSpec(desiredWidth.roundToInt(), View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(desiredHeight.roundToInt(), View.MeasureSpec.EXACTLY)
    )
  }

  /**
   * Sizes the sample key to one tenth of the width and one row's height, insets its visible bounds
   * by the margins, and fits the label and hint text sizes into it. At 1080x800 px with 4 rows,
   * right and bottom become 108 and 200, and margins of 6 px and 15 px leave 96x170 visible. It
   * returns early, with the bounds untouched, when no keyboard is set.
   */
  protected fun computeDesiredDimensions() {
    val keyboard = currentKeyboard
    val touchBounds = desiredKey.touchBounds
    val labelBounds = desiredKey.labelBounds
    val visibleBounds = desiredKey.visibleBounds
    AppLogger.log(
      "[IMEFlow] computeDesiredDimensions keyboard=$keyboard\n" +
              "desiredKey.touchBounds=$touchBounds, desiredKey.visibleBounds=$visibleBounds"
    )
    if (keyboard == null) return
    val start = System.currentTimeMillis()

    touchBounds.right = measuredWidth / 10
    // max with 1 keeps a layout with no rows from dividing by zero.
    touchBounds.bottom = measuredHeight / max(1, keyboard.rows.size)
    visibleBounds.left = keyMarginH
    visibleBounds.right = touchBounds.width() - keyMarginH
    visibleBounds.top = keyMarginV
    visibleBounds.bottom = touchBounds.height() - keyMarginV

    KeyboardLayout.computeLabelBounds(desiredKey, 1.0)

    KeyboardLayout.computeHintBounds(desiredKey)

    val currentMeasuringKeyView = measuringKeyView

    fitTextSize(
      paint = currentMeasuringKeyView.labelPaint,
      desiredWidth = labelBounds.width().toFloat(),
      desiredHeight = labelBounds.height().toFloat(),
      fontSizeMultiplier = fontSizeMultiplier
    )
    labelTextSize = currentMeasuringKeyView.labelPaint.textSize
    val labelSpaceTextSize = currentMeasuringKeyView.labelPaint.textSize
    val spaceTextSize =
      resources.getDimension(R.dimen.key_space_textSize)
    // The space label uses the smaller of the fitted label size and the key_space_textSize
    // dimension.
    spaceLabelTextSize = if (labelSpaceTextSize > spaceTextSize) spaceTextSize else labelSpaceTextSize
    // Hinted labels are fitted to one sixth of the visible key in each direction.
    fitTextSize(
      paint = currentMeasuringKeyView.hintedLabelPaint,
      desiredWidth = visibleBounds.width() * 1f / 6f,
      desiredHeight = visibleBounds.height() * 1f / 6f,
      fontSizeMultiplier = fontSizeMultiplier
    )
    hintedLabelTextSize = currentMeasuringKeyView.hintedLabelPaint.textSize

    val elapsed = System.currentTimeMillis() - start
    AppLogger.log("[IMEFlow] desired dimensions computed in ${elapsed}ms")
  }

  /**
   * Returns the child at the position of the last key with that code, since child i shows key i.
   * It returns null when nothing matches or no keyboard is set.
   */
  fun findKeyViewByCode(keyCode: Int): View? {
    val keyboard = currentKeyboard ?: return null
    var index = 0
    var keyView: View? = null
    for (key in keyboard.keys()) {
      if (key.computedData.code == keyCode) {
        keyView = getChildAt(index)
      }
      index++
    }
    return keyView
  }

  /**
   * Recomputes the key on Dispatchers.IO and then refreshes the first child that shows it. The
   * work runs in mainScope with errorHandler, so the redraw comes after this call returns.
   */
  fun invalidate(key: Key) {
    AppLogger.log("[IMEFlow][Caps] invalidate ${key.computedData.asString(true)}")
    mainScope.launch(errorHandler) {
      withContext(Dispatchers.IO) {
        key.compute(keyEvaluator)
      }
      for (i in 0 until childCount) {
        val view = getChildAt(i) as? TextKeyView
        if (view != null && view.key == key) {
          updateKeyView(activeTheme, key, view)
          view.invalidate()
          return@launch
        }
      }
    }
  }

  /** Drops every touch in progress (and the popups it opened) and redraws the keys. */
  fun resetState() {
    for (pointer in pointerMap) {
      gestureHandler.onTouchCancel(pointer)
      onTouchCancelInternal(pointer)
    }
    pointerMap.clear()
    invalidateKeyboard()
  }

  fun invalidateKeyboard() {
    AppLogger.log("[IMEFlow] invalidateKeyboard keyboardViewWidth=$width, keyboardViewHeight=$height")
    val start = System.currentTimeMillis()
    invalidateJob?.cancel()
    invalidateJob = mainScope.launch {
      computeKeyboard()
      invalidate()
      val endTime = System.currentTimeMillis()
      val elapsed = endTime - start
      AppLogger.log("[IMEFlow] keyboard invalidated in ${elapsed}ms")
    }
  }

  /**
   * Replaces the popup animation list when it differs and restarts the list at index 0. It
   * preloads Lottie compositions from readable files outside /android_asset, picks the glide trail
   * colour, and then re-lays out and recomputes each key view.
   */
  fun onThemeUpdated(theme: Theme) {
    AppLogger.log("[IMEFlow] onThemeUpdated")
    val animationManager = popupAnimationManager
    val items = theme.popupAnimations
    animationManager.animationIndex = 0
    val animations = animationManager.animations
    if (animations != items) {
      animations.clear()
      animations.addAll(items)
    }
    for (path in animations) {
      if (!path.startsWith("/android_asset")) {
        val file = File(path)
        if (!file.exists() || !file.canRead()) continue
        val stream = FileInputStream(file)
        LottieCompositionFactory.fromJsonInputStream(stream, path)
      }
    }
    val trailColorAttr = Theme.Attr.GLIDE_TRAIL
    val paintColor1 = theme.resolve(trailColorAttr).color
    // A GLIDE_TRAIL colour of 0 counts as unset, and the trail then uses the foreground colour at
    // alpha 32 of 255.
    if (paintColor1 == 0) {
      trailPaint.color = theme.resolve(Theme.Attr.FOREGROUND).color
      trailPaint.alpha = 32
    } else {
      trailPaint.color = theme.resolve(trailColorAttr, null, null).color
    }
    for (i in 0 until childCount) {
      // Stops at the first child that is not a TextKeyView or has no key yet.
      val view = getChildAt(i) as? TextKeyView ?: break
      val key = view.key ?: break
      layoutKeyView(view, key)
      invalidate(key)
    }
  }

  /**
   * Presses the key under the pointer. It plays the next popup animation if the key shows one,
   * sends onKeyDown, shows the preview popup if enabled, marks the key pressed, gives haptic
   * feedback and starts the long-press job.
   */
  private fun onTouchDownInternal(event: MotionEvent, pointer: TouchPointer) {
    AppLogger.log("[IMEFlow] onTouchDownInternal pointer=$pointer")
    var key: Key? = null
    val keyboardX = event.getX(pointer.slot).roundToInt()
    val keyboardY = event.getY(pointer.slot).roundToInt()
    // Picks the first key shown by a key view whose touch bounds contain the point: a new keyboard
    // reaches the views only once computeKeyboard has laid it out, so the key pressed is the one
    // drawn there. Disabled keys and misses leave the pointer with no active key.
    for (i in 0 until childCount) {
      val k = (getChildAt(i) as? TextKeyView)?.key ?: continue
      if (k.touchBounds.contains(keyboardX, keyboardY)) {
        key = k
        break
      }
    }
    if (key != null && key.isEnabled) {
      val animationManager = popupAnimationManager
      val visibleBounds = key.visibleBounds
      val animations = animationManager.animations
      // Animations cycle: each press of a key that shows one plays the entry at animationIndex and
      // then advances the index, wrapping to 0 after the last. A missing or unreadable file plays
      // nothing but still advances the index. A played animation is three times the key's visible
      // size and is shifted one key width to the left.
      if (key.showsPopupAnimation and animations.isNotEmpty()) {
        val path = animations[animationManager.animationIndex]
        val file = File(path)
        if (path.startsWith("/android_asset") || file.exists() && file.canRead()) {
          val view = LottieAnimationView(animationManager.keyboard.context)
          if (path.startsWith("/android_asset")) {
            view.setAnimation(path.substringAfter("/android_asset/", path))
          } else {
            view.setAnimation(FileInputStream(file), path)
          }
          view.addAnimatorListener(
            LambdaAnimatorListener({}, { animationManager.container.removeView(view) }, {}, {})
          )
          val animationWidth = visibleBounds.width() * 3
          val animationHeight = visibleBounds.height() * 3
          val params = FrameLayout.LayoutParams(animationWidth, animationHeight, Gravity.START)
          params.setMargins(
            visibleBounds.left - visibleBounds.width(),
            animationHeight / 2 + visibleBounds.top,
            0,
            0
          )
          animationManager.container.addView(view, params)
          view.playAnimation()
        }
        if (animationManager.animationIndex < animations.lastIndex) {
          animationManager.animationIndex++
        } else {
          animationManager.animationIndex = 0
        }
      }
      locator.inputController.keyPressHandler.onKeyDown(key.computedData)
      if (keyboardPreferencesStorage.getKeyboardHintSettings().popupEnabled &&
        popupManager.isPopupAllowed(key)
      ) {
        popupManager.showPopup(key, keyHintConfiguration)
      }
      if (!key.isPressed) {
        key.isPressed = true
        invalidate(key)
      }
      // initialKey stays on the touch's first key after sliding to other keys; the swipe listener
      // and the -5 selection check read it.
      if (pointer.initialKey == null) {
        pointer.initialKey = key
      }
      pointer.activeKey = key

      val hapticSettings = locator.getLayoutFactory().retryPolicy
      if (hapticSettings.isEnabled() && hapticSettings.isAllowed()) {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
      }
      // After the long-press delay: space and shift send their long-press actions (space's
      // release then becomes a cancel), other keys open their extended popup.
      pointer.longPressJob = mainScope.launch {
        TouchDownPopupLambda(this@TextKeyboardView, key, pointer)()
      }
      return
    }
    pointer.activeKey = null
  }

  /**
   * Releases the active key. For popup-capable keys, a selected popup item is looked up from the
   * rows; if its entry differs from the key's own, the key press is cancelled and the entry is
   * sent as input, otherwise the key gets onKeyUp. A specialKeyCanceled pointer gets a cancel
   * instead. Both flags are cleared at the end.
   */
  private fun onTouchUpInternal(pointer: TouchPointer) {
    pointer.longPressJob?.cancel()
    pointer.longPressJob = null
    val initialKey = pointer.initialKey
    val activeKey = pointer.activeKey
    if (initialKey != null && activeKey != null) {
      if (activeKey.isPressed) {
        activeKey.isPressed = false
        invalidate(activeKey)
      }
      val keyPressHandler = locator.inputController.keyPressHandler
      if (popupManager.isPopupAllowed(activeKey)) {
        val properties = popupManager.emojiPopupView.properties
        var index = properties.selectedIndex
        val popupKey = run {
          if (index >= 0) {
            // selectedIndex counts across the rows in reverse list order. With 4 items in row 0
            // and 3 in row 1, index 4 passes row 1's 3 items and picks item 1 of row 0.
            for (row in properties.rows.reversed()) {
              if (index >= row.size) {
                index -= row.size
                continue
              }
              return@run row[index]
            }
          }
          null
        }
        val popupData = if (popupKey != null) {
          activeKey.popupSet.popupsFor(keyHintConfiguration).get(popupKey.index)
        } else {
          null
        }
        val keyData: KeyAction? = popupData ?: activeKey.computedData
        if (keyData != null && !pointer.specialKeyCanceled) {
          if (keyData == activeKey.computedData) {
            keyPressHandler.onKeyUp(activeKey.computedData)
          } else {
            if (keyPressHandler.isKeyPressed(activeKey.computedData.code)) {
              keyPressHandler.onKeyCancel(activeKey.computedData)
            }
            keyPressHandler.onKeyInput(keyData)
          }
        } else if (keyPressHandler.isKeyPressed(activeKey.computedData.code)) {
          keyPressHandler.onKeyCancel(activeKey.computedData)
        }
        popupManager.hidePopups()
      } else if (keyPressHandler.isKeyPressed(activeKey.computedData.code)) {
        if (pointer.specialKeyCanceled) {
          keyPressHandler.onKeyCancel(activeKey.computedData)
        } else {
          keyPressHandler.onKeyUp(activeKey.computedData)
        }
      }
      pointer.activeKey = null
    }
    pointer.specialKeyCanceled = false
    pointer.specialKeyLongPressed = false
  }

  /**
   * Stops the long-press job, always sends onKeyCancel for an active key, hides the popups for
   * popup-capable keys and clears both flags. initialKey is kept.
   */
  private fun onTouchCancelInternal(pointer: TouchPointer) {
    AppLogger.log("[IMEFlow] onTouchCancelInternal pointer=$pointer")
    val host = locator
    pointer.longPressJob?.cancel()
    pointer.longPressJob = null
    val activeKey = pointer.activeKey
    if (activeKey != null) {
      if (activeKey.isPressed) {
        activeKey.isPressed = false
        invalidate(activeKey)
      }
      host.inputController.keyPressHandler.onKeyCancel(activeKey.computedData)
      if (popupManager.isPopupAllowed(activeKey)) {
        popupManager.hidePopups()
      }
      pointer.activeKey = null
    }
    pointer.specialKeyCanceled = false
    pointer.specialKeyLongPressed = false
  }

  abstract override fun setIconSet(iconSet: IconSet)
}
