/*
 * A FrameLayout that shows fonts in a horizontal grid, acts as its own lifecycle owner, and
 * collapses itself with an animation once a font is picked. On attach it moves its lifecycle to
 * RESUMED and fetches the FontHeaderPresenter from the IME component locator. It binds the
 * presenter's state flow to an Observable that feeds category groups into FontMenuAdapter, and
 * collects scroll events while STARTED. On detach it cancels the animation and event collection
 * and drops back to CREATED, which pauses collection until the next attach.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.menu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.alpha
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.keyboard.compose.ComponentLocator
import app.ui.binding.FontMenuBinding
import app.decoration.HorizontalDividerDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import app.util.observe
import fontsection.FontSectionUi
import font.menu.ui.FontMenuAdapter
import font.menu.ui.HeightAnimationListener
import font.header.presenter.FontHeaderPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import recycler.scrollToPositionCentered
import app.util2.ScrollSettleListener
import app.viewstate.Observable
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bind
import kotlinx.coroutines.flow.update
import java.util.Collections

internal class FontMenuView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleOwner, KoinComponent {
  internal val binding: FontMenuBinding
  private val lifecycleRegistry = LifecycleRegistry(this)

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry

  /**
   * Holds the hide animation so that hide can ignore calls while it runs and onDetachedFromWindow
   * can cancel it.
   */
  internal var animatorSet: AnimatorSet? = null

  private val themeManager: ThemeManager by lazy { get() }

  /**
   * Assigned on each attach and compared by identity so that one presenter's state flow is bound
   * only once.
   */
  internal var presenter: FontHeaderPresenter? = null

  private var eventsJob: Job? = null

  /**
   * Clicks rebuild every FontSectionUi so that only entries whose fontId equals the clicked one
   * are selected; for example, clicking font 5 selects the font-5 entry and clears the flag on all
   * others.
   */
  private val fontAdapter: FontMenuAdapter = FontMenuAdapter(
    onItemClick = { categoryUiFontGroupItem ->

      // Update the list of items with the selected font
      val items =
        fontAdapter.items.toList().map { viewTyped ->
          if (viewTyped is FontSectionUi) {
            FontSectionUi(
              categoryName = viewTyped.categoryName,
              fontId = viewTyped.fontId,
              fontName = viewTyped.fontName,
              isSelected = viewTyped.fontId == categoryUiFontGroupItem.fontId,
              layoutGroup = viewTyped.layoutGroup
            )
          } else viewTyped
        }
      fontAdapter.replaceItems(items)

      // Update the selected font in the presenter
      presenter?.unicodeFontInteractor?.let {
        // Skipped entirely when there is no presenter yet or its interactor is null, but hide
        // still runs.
        it.select(
          categoryUiFontGroupItem.fontId,
          categoryUiFontGroupItem.layoutGroup
        )
      }

      // Hide the view
      hide()
    }
  )

  /**
   * The local variable lets the destroy observer clear the observable's lastState once the
   * lifecycle ends. The lifecycle registry must already exist here, so field order matters.
   */
  private val viewStateObservable: Observable<FontHeaderPresenter.ViewState> = run {
    var observable: Observable<FontHeaderPresenter.ViewState>? = null

    // Release the observable once the view's lifecycle is destroyed
    lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        observable?.lastState = null
        observable = null
      }
    })

    val watchers = Collections.synchronizedList(ArrayList<Observable.Watcher<FontHeaderPresenter.ViewState, *>>())
    // A single watcher re-renders only categoryUiGroups, and only when ViewStateComparators
    // reports a change; a null list is submitted as empty.
    watchers.add(
      Observable.Watcher(
        property = FontHeaderPresenter.ViewState::categoryUiGroups,
        renderer = { items ->
          fontAdapter.submitGroups(items.orEmpty())
        },
        isSame = ViewStateComparators
      )
    )
    Observable(watchers).also { observable = it }
  }

  /**
   * The adapter's view type is read at layout time, so binding is already set by then. If the
   * layout manager is not a GridLayoutManager, the span falls back to 1.
   */
  private val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
      // Items of view type 101 take up a whole line of the grid
      return if (fontAdapter.getItemViewType(position) == 101) {
        (binding.fontList.layoutManager as? GridLayoutManager)?.spanCount ?: 1
      } else {
        1
      }
    }
  }

  /**
   * Records the category the list settles on in the presenter state; it does nothing while no
   * presenter is attached.
   */
  private val scrollSettleListener = ScrollSettleListener { category ->
    presenter?.state?.update { it.copy(selectedCategoryHeaderPosition = category) }
  }

  init {
    inflate(context, R.layout.view_font_menu, this)

    // Both children are required, and binding is assigned only after they are found. A missing ID
    // fails construction with the resource name in the message.
    val frame = ViewBindings.findChildViewById<FrameLayout>(this, R.id.fontMenu)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.fontMenu))
    val fontList = ViewBindings.findChildViewById<RecyclerView>(this, R.id.rvMenuFonts)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rvMenuFonts))

    binding = FontMenuBinding(
      this,
      frame,
      fontList
    )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // RESUMED starts both the STARTED-bound state binding and the event collection below.
    lifecycleRegistry.currentState = Lifecycle.State.RESUMED

    // The adapter is restored here because detaching and the hide animation both clear it.
    if (binding.fontList.adapter == null) binding.fontList.adapter = fontAdapter

    val presenter = ComponentLocator.imeService(this)
      .getFontHeaderPresenter()
      .also { presenter ->

        // Bind the view state to the view state observable
        if (presenter !== this.presenter) presenter.stateFlow.bind(this, Lifecycle.State.STARTED, viewStateObservable)
      }
      .also { presenter ->
        this.presenter = presenter
      }

    // If eventsFlow is null, eventsJob stays null. Only ScrollToPosition is handled; it centres
    // the target position in the list.
    eventsJob = presenter.eventsFlow
      ?.onEach { event ->
        when (event) {
          is FontHeaderPresenter.Action.ScrollToPosition -> scrollToPositionCentered(
            recyclerView = binding.fontList,
            position = event.position
          )
        }
      }?.flowWithLifecycle(lifecycleRegistry, Lifecycle.State.STARTED)
      ?.launchIn(lifecycleScope)
  }

  override fun onDetachedFromWindow() {
    // Cancelling an Animator also fires onAnimationEnd, which reattaches the adapter. Cancelling
    // before the adapter is cleared below therefore leaves it null.
    animatorSet?.cancel()
    animatorSet = null

    binding.fontList.adapter = null

    eventsJob?.cancel()
    eventsJob = null

    // CREATED pauses the STARTED-bound collection until the view is attached again.
    lifecycleRegistry.currentState = Lifecycle.State.CREATED

    super.onDetachedFromWindow()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    themeManager.themeFlow.observe(this) { theme ->
      val highlightTextColor = theme.resolve(key = Theme.Keys.textKey).color
      val accentColor = theme.resolve(key = Theme.Keys.selectedKey).color

      // With a keyboard theme the stroke uses the divider colour instead of the stroke colour.
      var strokeColor = theme.resolve(key = Theme.Keys.strokeKey).color
      theme.keyboardTheme?.let {
        strokeColor = theme.resolve(key = Theme.Keys.dividerKey).color
      }

      val dividerColor = theme.resolve(key = Theme.Keys.dividerKey).color
      // The divider alpha is scaled to 30 percent, truncated; an opaque alpha of 255 becomes 76.
      val fadedDividerColor = ColorUtils.setAlphaComponent(
        dividerColor,
        (Color.valueOf(dividerColor).toArgb().alpha * 0.3).toInt()
      )

      try {
        // The decoration is added further down in this method and is absent if the drawable fails
        // to load. getItemDecorationAt throws for a missing index, and the catch logs that instead
        // of crashing.
        val targetDecorator = binding.fontList.getItemDecorationAt(0)
        val decorator = if (targetDecorator is HorizontalDividerDecoration) targetDecorator else null
        decorator?.tintColor = fadedDividerColor
      } catch (e: Exception) {
        AppLogger.log("get item decorator exception ${e.message}")
      }

      fontAdapter.selectedColor = accentColor
      fontAdapter.strokeColor = strokeColor
      fontAdapter.textColor = highlightTextColor

      // The colours affect every bound item, so the whole list is rebound rather than single
      // positions.
      fontAdapter.notifyDataSetChanged()
    }

    binding.fontList.apply {
      // In horizontal orientation, 4 spans means four rows that scroll sideways.
      layoutManager = GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false).apply {
        spanSizeLookup = this@FontMenuView.spanSizeLookup
      }

      ContextCompat.getDrawable(context, R.drawable.shape_vertical_divider)?.let {
        addItemDecoration(
          HorizontalDividerDecoration(it)
        )
      }
    }.run {
      adapter = fontAdapter
      setHasFixedSize(true)
      // Without an item animator, the selection change from replaceItems is drawn at once.
      itemAnimator = null

      addOnScrollListener(scrollSettleListener)
    }
  }

  fun hide() {
    // While a hide animation runs, further calls are ignored.
    if (animatorSet?.isRunning == true) return
    binding.run {

      // A frame that is not visible is left as it is, so no animation starts.
      if (frame.visibility == View.VISIBLE) {

        // Animates from the frame's current layout height down to 0 and passes each value to
        // HeightAnimationListener.
        val heightAnimator = ValueAnimator.ofInt(frame.layoutParams.height, 0)
          .apply {
            addUpdateListener(HeightAnimationListener(binding))
          }

        val fadeOutAnimator = ObjectAnimator.ofFloat(frame, View.ALPHA, 1f, 0f)

        // Height and fade run together for 200 ms.
        val animator = AnimatorSet().apply {
          playTogether(heightAnimator, fadeOutAnimator)
          duration = 200L
          interpolator = AccelerateDecelerateInterpolator()
        }

        animator.addListener(object : Animator.AnimatorListener {
          override fun onAnimationCancel(animation: Animator) {}
          override fun onAnimationRepeat(animation: Animator) {}
          // The adapter is detached for the length of the animation and reattached when it ends.
          override fun onAnimationEnd(animation: Animator) { binding.fontList.adapter = fontAdapter }
          override fun onAnimationStart(animation: Animator) {
            binding.fontList.adapter = null
          }
        })
        animator.addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {}
          override fun onAnimationRepeat(animation: Animator) {}
          override fun onAnimationCancel(animation: Animator) {}
          override fun onAnimationEnd(animation: Animator) {
            // At the end the frame keeps height 0 and both it and this view become GONE. Showing
            // the menu again therefore needs the height and visibility restored.
            frame.layoutParams.height = 0
            frame.visibility = View.GONE
            this@FontMenuView.visibility = View.GONE
          }
        })
        animatorSet = animator
        animator.start()
      }
    }
  }
}
