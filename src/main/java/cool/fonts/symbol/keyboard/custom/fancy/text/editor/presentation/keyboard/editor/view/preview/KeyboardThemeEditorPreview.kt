/*
 * Builds a static keyboard preview for the theme editor. The constructor inflates the layout and
 * resolves every required child, throwing if one is missing. It wraps the children in a
 * DetailScreenBinding, then fills a non-scrolling smartbar with one entry per SmartbarTab and sets
 * up a non-scrolling font list. On attach it fetches the interactors from Koin and collects the
 * fonts for the current language's script on a main-thread scope. It also rebuilds the four key
 * rows from the Latin or Cyrillic layout. On detach it cancels that collection and drops the
 * interactors.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.ui.binding2.DetailScreenBinding
import app.decoration.EdgeSpacingDecoration
import keyboard.theme.preview.FontListAdapter
import keyboard.theme.preview.FontNameMapper
import editorpreview.SmartbarTab
import keyboard.theme.preview.ThemeEditorInteractors
import app.keyboard.layout.KeyboardScript
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.smartbar.SmartbarAdapter
import app.smartbar.SmartbarModel
import tabs.ExtendTab
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.cancelChildren

class KeyboardThemeEditorPreview(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0),
    KoinComponent {

    /**
     * Set from Koin in onAttachedToWindow and cleared in onDetachedFromWindow, so it is null
     * whenever the view is detached.
     */
    internal var viewModel: ThemeEditorInteractors? = null

    private var job: Job? = null
    internal val binding: DetailScreenBinding
    /**
     * SupervisorJob stops one failing child from cancelling the scope. The empty handler swallows
     * uncaught coroutine exceptions, so a failing font flow leaves the preview unchanged instead
     * of crashing. Main dispatching lets the collectors touch views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
    private val smartbarAdapter = SmartbarAdapter {}
    /**
     * Holds the key-row containers from top to bottom. Layout row i goes into rowGroups[i], so a
     * layout may have at most four rows.
     */
    internal val rowGroups: List<ViewGroup>
    private var fontTitleAdapter: FontListAdapter? = null

    init {
        val layoutId = R.layout.keyboard_theme_editor_preview
        // The view is inflated without attaching, then added, so the inflated root becomes this
        // layout's only child and carries its own layout params.
        val currentView = LayoutInflater.from(context).inflate(layoutId, this, false).also {
            addView(it)
        }
        // Each lookup searches the inflated tree. A missing id ends construction through
        // missingView, with the resource name in the message.
        val bottomDivider = ViewBindings.findChildViewById<View>(currentView, R.id.bottomDivider)
            ?: missingView(currentView, R.id.bottomDivider)
        val defaultFontDivider = ViewBindings.findChildViewById<View>(currentView, R.id.defaultFontDivider)
            ?: missingView(currentView, R.id.defaultFontDivider)
        val divider = ViewBindings.findChildViewById<View>(currentView, R.id.divider)
            ?: missingView(currentView, R.id.divider)
        val ivBackground = ViewBindings.findChildViewById<View>(currentView, R.id.iv_background) as AppCompatImageView?
            ?: missingView(currentView, R.id.iv_background)
        val ivKeyboardThemes = ViewBindings.findChildViewById<View>(currentView, R.id.ivKeyboardThemes) as ImageView?
            ?: missingView(currentView, R.id.ivKeyboardThemes)
        val ivKeyboardThemesBg = ViewBindings.findChildViewById<View>(currentView, R.id.ivKeyboardThemesBg) as FrameLayout?
            ?: missingView(currentView, R.id.ivKeyboardThemesBg)
        val ivSettings = ViewBindings.findChildViewById<View>(currentView, R.id.ivSettings) as ImageView?
            ?: missingView(currentView, R.id.ivSettings)
        val ivSettingsBg = ViewBindings.findChildViewById<View>(currentView, R.id.ivSettingsBg) as FrameLayout?
            ?: missingView(currentView, R.id.ivSettingsBg)
        val llFirstRow = ViewBindings.findChildViewById<View>(currentView, R.id.ll_first_row) as LinearLayout?
            ?: missingView(currentView, R.id.ll_first_row)
        val llFourthRow = ViewBindings.findChildViewById<View>(currentView, R.id.ll_fourth_row) as LinearLayout?
            ?: missingView(currentView, R.id.ll_fourth_row)
        val llSecondRow = ViewBindings.findChildViewById<View>(currentView, R.id.ll_second_row) as LinearLayout?
            ?: missingView(currentView, R.id.ll_second_row)
        val llThirdRow = ViewBindings.findChildViewById<View>(currentView, R.id.ll_third_row) as LinearLayout?
            ?: missingView(currentView, R.id.ll_third_row)
        val rvFonts = ViewBindings.findChildViewById<View>(currentView, R.id.rvFonts) as RecyclerView?
            ?: missingView(currentView, R.id.rvFonts)
        val rvSmartBar = ViewBindings.findChildViewById<View>(currentView, R.id.rvSmartBar) as RecyclerView?
            ?: missingView(currentView, R.id.rvSmartBar)

        val tvDefaultFont = ViewBindings.findChildViewById<View>(currentView, R.id.tvDefaultFont) as TextView?
            ?: missingView(currentView, R.id.tvDefaultFont)
        // The layout's root must be a FrameLayout, or this cast throws.
        binding = DetailScreenBinding(currentView as android.widget.FrameLayout, bottomDivider, defaultFontDivider, divider, ivBackground, ivKeyboardThemes, ivKeyboardThemesBg, ivSettings, ivSettingsBg, llFirstRow, llFourthRow, llSecondRow, llThirdRow, rvFonts, rvSmartBar, tvDefaultFont)

        val groups =
                arrayOf(llFirstRow, llSecondRow, llThirdRow, llFourthRow)

        this.rowGroups = groups.toList()

        // Creates one model per tab, mapped by name to an ExtendTab. The flag is true only for the
        // entry that maps to FONTS.
        val smartbarModels = SmartbarTab.entries.map {
            val extendTab = ExtendTab.valueOfOrFallback(it.name)
            SmartbarModel(extendTab, extendTab == ExtendTab.FONTS)
        }
        rvSmartBar.apply {
            // Disabling horizontal scrolling keeps the preview bar fixed while still laying items
            // out in a row.
            layoutManager = object : LinearLayoutManager(binding.frameLayout.context, HORIZONTAL, false) {
                override fun canScrollHorizontally() = false
            }
            adapter = smartbarAdapter
        }
        smartbarAdapter.submitList(smartbarModels)


        fontTitleAdapter = FontListAdapter { }
        // Gets the same fixed horizontal layout, plus edge spacing sized from the margin_2
        // dimension.
        binding.recyclerView.apply {
            layoutManager = object : LinearLayoutManager(binding.frameLayout.context, HORIZONTAL, false) {
                override fun canScrollHorizontally() = false
            }
            adapter = fontTitleAdapter
            addItemDecoration(EdgeSpacingDecoration(resources.getDimension(R.dimen.margin_2)))
        }
    }

    /**
     * Returning Nothing lets this call sit on the right of ?: in the lookups, so each result has a
     * non-null type.
     */
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // Blocks the calling thread until the bitmap has been loaded.
    internal fun loadBitmap(url: String): Bitmap =
        Glide.with(context.applicationContext)
            .asBitmap()
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(url)
            .submit()
            .get()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewModel = get<ThemeEditorInteractors>()

        // The font source is chosen from the language value read once, when the coroutine starts.
        // flowOn moves upstream font work to IO, while collect stays on Main and writes to the
        // views.
        scope.launch {
            viewModel?.apply {
                unicodeFontInteractor.fonts(
                        keyboardLanguagesInteractor.languages.value.layoutGroup
                )
                        .let(::FontNameMapper)
                        .flowOn(Dispatchers.IO)
                        ?.collect {
                            // The first font's title becomes the heading, or "Standard" when the
                            // list is empty. The rest go to the adapter.
                            binding.titleText.text = it.firstOrNull()?.title ?: "Standard"
                            fontTitleAdapter?.submitList(it.drop(1))
                        }
            }
        }

        // Starting at -1 and incrementing before each row puts the first row in rowGroups[0].
        var rowIndex = -1
        // Clearing first keeps a re-attach from adding a second copy of every key.
        rowGroups.forEach { it.removeAllViews() }
        // If the interactors or the language value are missing, the rows stay empty.
        viewModel?.keyboardLanguagesInteractor?.languages?.value
                ?.layoutGroup
                ?.let { keyboardScript ->
                    when (keyboardScript) {
                        // Only LTN and CYR are handled, and each maps to its own layout.
                        KeyboardScript.LTN -> KeyboardLayout.LatinLayout()
                        KeyboardScript.CYR -> KeyboardLayout.CyrillicLayout()
                    }
                            .data
                            ?.forEach { row ->
                                rowIndex++
                                row.forEach { key ->
                                    rowGroups[rowIndex].addView(
                                            when (key) {
                                                is KeyItem.SpaceItem -> {
                                                    // Width 0 with weight widthRatio makes keys share
                                                    // the row in proportion to their ratios. For
                                                    // example, ratios 1, 1 and 2 give a quarter, a
                                                    // quarter and a half.
                                                    Space(context).apply {
                                                        layoutParams =
                                                                LinearLayout.LayoutParams(
                                                                        0,
                                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                                        key.widthRatio
                                                                )
                                                    }
                                                }

                                                is KeyItem.IconItem -> {
                                                    // The key view takes its weight in the constructor.
                                                    // The transparent background lets the row's
                                                    // background show through.
                                                    IconKeyView(context, key.widthRatio).apply {
                                                        setBackgroundColor(Color.TRANSPARENT)
                                                        setKey(key)
                                                    }
                                                }

                                                is KeyItem.LabelItem -> {
                                                    // Text keys are weighted and made transparent the
                                                    // same way as icon keys.
                                                    TextKeyView(context, key.widthRatio).apply {
                                                        setBackgroundColor(Color.TRANSPARENT)
                                                        setKey(key)
                                                    }
                                                }
                                            }
                                    )
                                }
                            }
                }
    }

    override fun onDetachedFromWindow() {
        // cancelChildren stops the font collection but keeps the scope alive, so the next attach
        // can launch again.
        scope.coroutineContext.cancelChildren()
        viewModel = null
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
    }

    fun setBackgroundColorFilter(colorFilter: ColorFilter?) {
        // The filter is applied only to the binding's closeButton.
        binding.closeButton.colorFilter = colorFilter
    }
}
