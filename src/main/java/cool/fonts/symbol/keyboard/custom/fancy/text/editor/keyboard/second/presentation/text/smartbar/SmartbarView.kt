/*
 * Draws the themed category tab bar shown with the keyboard and reports tab choices to a weakly
 * held Listener. During init it inflates the layout, builds a lambda that applies a theme, and
 * creates a main-thread coroutine scope. It then collects the active theme at once if the view is
 * already laid out, or otherwise after its next layout pass. An AttachStateListener cancels that
 * scope's job on the first detach. The tab listener and share button are wired in
 * onAttachedToWindow and cleared on detach, and onMeasure fixes the bar's height.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.smartbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.SecondSmartbarBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.interfaces.Florisboard
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy.BannerClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.GiphyContentType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.getInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

class SmartbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Held weakly so this view does not keep the listener alive; once it is collected or set to
     * null, tab selections are reported nowhere.
     */
    private var listener: WeakReference<Listener?> = WeakReference(null)

    /**
     * Assigned at the end of init. The theme lambda captures a local binding, so it can be built
     * before this property is set.
     */
    private val binding: SecondSmartbarBinding

    init {
        val view: View = LayoutInflater.from(context)
            .inflate(
                R.layout.second_smartbar,
                this,
                false
            )
        addView(view)
        val binding: SecondSmartbarBinding = SecondSmartbarBinding.bind(view)
        this.setLayoutDirection(LAYOUT_DIRECTION_LOCALE)

        val themeFlow = ThemeManager.default().activeTheme

        // Applies one theme: the background comes from SMARTBAR_BACKGROUND, and the indicator, tab
        // text, icon tint and share icon tint come from SMARTBAR_FOREGROUND. It then invalidates
        // the view so it redraws.
        val workOnTheme: (Theme) -> Unit = { theme ->

            val themePrimary = theme.getAttr(Theme.Attr.SMARTBAR_FOREGROUND).toSolidColor().color

            val themeSurface = theme.getAttr(Theme.Attr.SMARTBAR_BACKGROUND).toSolidColor().color
            binding.root.background = ColorDrawable(
                themeSurface
            )

            // Unselected tabs use the foreground color at half its alpha
            val textPrimary: Int =
                ColorUtils.setAlphaComponent(
                    themePrimary,
                    ((Color.valueOf(themePrimary).toArgb() shr 24) and 0xFF) / 2
                )

            with(binding.tabLayout){
                setSelectedTabIndicatorColor(themePrimary)
                // With an opaque foreground the alpha is 255, so unselected text and icons get
                // alpha 127 after integer division, while the selected tab keeps the full color.
                setTabTextColors(textPrimary, themePrimary)
                tabIconTint = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_selected)
                    ), intArrayOf(textPrimary, themePrimary)
                )
            }
            binding.quickActionShare.drawable.setTintMode(PorterDuff.Mode.SRC_IN)
            binding.quickActionShare.drawable.setTint(themePrimary)
            invalidate()
        }

        // A SupervisorJob, so one failing collector does not cancel the scope. Cancelling it on
        // detach ends every theme collection launched here, and this scope is built only once.
        val job = SupervisorJob()
        // Main.immediate keeps view updates on the main thread without redispatching when the code
        // already runs there.
        val coroutineContext: CoroutineContext =
            job + Dispatchers.Main.immediate + CoroutineErrorHandler()
        val scope = CoroutineScope(coroutineContext)

        // If a layout has finished and none is pending, the theme is applied now; otherwise
        // collection waits for the next layout change.
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested()) {
            scope.launch {
                kotlin.reflect.jvm.internal.impl.metadata.deserialization.f.n(themeFlow).collect {
                    workOnTheme(it)
                }
            }
        } else {
            this.addOnLayoutChangeListener(
                LayoutChangeListener(
                    scope = scope,
                    themeFlow = themeFlow,
                    listener = workOnTheme
                )
            )
        }

        // The first detach cancels the job, so a later re-attach does not restart theme
        // collection.
        addOnAttachStateChangeListener(
            AttachStateListener(
                view = this,
                job = job
            )
        )

        this.binding = binding
    }


    /**
     * Looked up through getInstance on every access; onMeasure reads the preferred height from it.
     */
    private val keyboardService: Florisboard
        get() {
            return Florisboard.getInstance()
        }


    /**
     * Posted to the tab layout's message queue instead of running at once. The tab index is the
     * category's ordinal, so tab order must match GiphyContentType's declaration order.
     */
    fun dispatchCategory(category: GiphyContentType) {
        binding.tabLayout.post {
            binding.tabLayout.setScrollPosition(category.ordinal , 0f , true)

        }
    }

    /**
     * Selects tab 1 before the tab listener is added, so this initial selection is not reported to
     * the Listener.
     */
    override fun onAttachedToWindow() {
        timber.log.a.a_4.e("onAttachedToWindow()")
        super.onAttachedToWindow()
        binding.tabLayout.selectTab(
            binding.tabLayout.getTabAt(1),
            true
        )
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.let {
                    // The tab position indexes GiphyContentType.values() directly, so a position
                    // at or past the number of values throws.
                    val category = GiphyContentType.values()[p0.position]
                    listener.get()?.onCategorySelected(category)
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
        })

        // Each attach sets a new BannerClickListener wrapping this view, which replaces the
        // previous one.
        binding.quickActionShare.setOnClickListener(
            BannerClickListener(
                this
            )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes every tab listener, including the one added on attach, so a later attach does
        // not register a second one.
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST uses the service's smartbar height, or smartbar_baseHeight when that is null,
        // capped at the offered size. For example, an offered 100 with a preferred 120 gives 100.
        // EXACTLY takes the offered size, and other modes use the preferred height without a cap.
        val contentHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> {
                (keyboardService.getSmartbarHeight() ?: resources.getDimension(
                    R.dimen.smartbar_baseHeight
                )).coerceAtMost(heightSize.toFloat())
            }
            MeasureSpec.EXACTLY -> {
                heightSize.toFloat()
            }
            else -> {
                keyboardService.getSmartbarHeight() ?: resources.getDimension(
                    R.dimen.smartbar_baseHeight
                )
            }
        }
        // The width passes through unchanged, and the rounded height is always passed to
        // FrameLayout as EXACTLY.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(contentHeight.roundToInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * Replaces any previous listener; passing null clears it.
     */
    fun setEventListener(listener: Listener?) {
        this.listener = WeakReference(listener)
    }

    interface Listener {

        fun onClose()
        fun onCategorySelected(category: GiphyContentType)
    }

    companion object


}
