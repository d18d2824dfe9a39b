/*
 * Shows a keyboard panel for browsing and inserting GIPHY GIFs or stickers: a row of categories
 * above a GIPHY grid whose search content follows the selected category. On attach the view marks
 * its own lifecycle RESUMED and collects the keyboard service's giphy state, calling reloadContent
 * whenever the media type is GIF or stickers; detach cancels that collection. reloadContent
 * rebuilds the category list, sets the grid's layout, and loads the first category through
 * contentFor. Tapping a category re-marks the selection and swaps the grid content, grid taps go
 * to the repository, and mediaResultListener commits a returned file path as a URI. Theme colors
 * reach the category adapter through a separate scope tied to attach and detach.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import com.giphy.sdk.ui.views.GPHGridCallback
import com.giphy.sdk.ui.views.GiphyGridView

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import adapter.CategoryAdapter
import binding.GiphyKeyboardViewBinding
import category.GiphyCategory
import common.safeRun
import common.uriForPath
import app.decoration.EdgeSpacingDecoration
import keyboard.keyboardComponent
import keyboard.keyboardService
import listener.ResultListener
import metrics.scaleDimension
import provider.GifCategoryProvider
import provider.StickerCategoryProvider
import repository.GiphyRepository
import app.ui.adapter.SelectableItem
import type.MediaType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

/**
 * Acts as its own LifecycleOwner, so coroutines launched through uiScope follow this view's attach
 * and detach.
 */
class GiphyKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), KoinComponent, LifecycleOwner {

    private val gifCategoryProvider = GifCategoryProvider(context.applicationContext)
    private val stickerCategoryProvider = StickerCategoryProvider(context.applicationContext)

    /**
     * The adapter reports taps to selectCategory; its items are SelectableItem wrappers around
     * GiphyCategory, as the casts in selectCategory and reloadContent assume.
     */
    private val categoryAdapter = CategoryAdapter(::selectCategory)
    /**
     * Only the GIF layout adds this decoration, and it goes on the grid's inner RecyclerView, not
     * on the category list.
     */
    private val spacingDecoration = EdgeSpacingDecoration(resources.getDimension(2131165908))

    private val binding: GiphyKeyboardViewBinding

    init {
        // The layout must be inflated into this view before inflateBinding looks up its children,
        // and binding must be set before onFinishInflate reads it.
        LayoutInflater.from(context).inflate(2131624121, this)
        binding = inflateBinding()
    }

    /**
     * Resolved during construction, after the layout is inflated; keyboardComponent is given this
     * view.
     */
    private val giphyRepository: GiphyRepository = keyboardComponent(this).giphyRepository

    private val themeManager: ThemeManager by inject()

    /**
     * Starts INITIALIZED and is set only to RESUMED on attach and CREATED on detach, never
     * DESTROYED here, so the lifecycle itself never cancels uiScope.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Null until onFinishInflate adds a grid, and it stays null if building fails until the
     * configure retry succeeds; while it is null, reloadContent returns early and selectCategory
     * leaves the grid alone.
     */
    private var gridView: GiphyGridView? = null

    /**
     * Holds the collector started in onAttachedToWindow, so detach can cancel exactly that job.
     */
    private var stateJob: Job? = null
    private var selectedCategory: GiphyCategory? = null

    /**
     * A null result is ignored, and so is a media type other than GIF or stickers at that moment;
     * otherwise the path becomes a URI and is committed through the service's mediaCommitter.
     */
    val mediaResultListener = object : ResultListener<String> {
        override fun onResult(result: String?) {
            val currentCategory = keyboardService(this@GiphyKeyboardView)
                .giphyState
                .value.mediaType

            if ((currentCategory == MediaType.GIPHY_STICKERS || currentCategory == MediaType.GIPHY_GIF) && result != null) {
                val uri = uriForPath(context, result)
                keyboardService(this@GiphyKeyboardView).mediaCommitter.commit(uri)
            }
        }
    }

    // Recolors the category list on theme changes, in a scope that is cancelled once the view is detached.
    init {
        val themeFlow = themeManager.currentTheme
        // Writes both colors, then rebinds every item so rows already on screen repaint; with 30
        // items this is notifyItemRangeChanged(0, 30).
        val applyTheme: (Theme) -> Unit = { theme ->
            val textColor = theme.valueOf(Theme.Key.TEXT).asColor()
            val accentColor = theme.valueOf(Theme.Key.ACCENT).asColor()
            categoryAdapter.textColor = textColor.color
            categoryAdapter.accentColor = accentColor.color
            categoryAdapter.notifyItemRangeChanged(0, categoryAdapter.itemCount)
        }

        val viewRef = WeakReference<View>(this)
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ik.a_2.a.b(throwable)
        }
        // SupervisorJob keeps one failed child from cancelling the whole scope, and the failure
        // goes to the exception handler instead. Cancelling this job on detach is what ends theme
        // collection.
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.Main.immediate + job + exceptionHandler)

        // Collection starts at the first layout, not at construction; distinctUntilChanged skips
        // re-applying a theme equal to the last one.
        viewRef.get()?.doOnLayout {
            scope.launch {
                themeFlow.distinctUntilChanged().collect { applyTheme(it) }
            }
        }
        // The view is not attached yet during init, so this waits for attach, then the next detach.
        viewRef.get()?.doOnAttach { attached -> attached.doOnDetach { job.cancel() } }
    }

    /**
     * Grid selections go straight to giphyRepository.onMediaSelected, and result counts are
     * ignored.
     */
    private val gridCallback = object : GPHGridCallback {
        override fun didSelectMedia(media: Media) {
            giphyRepository.onMediaSelected(media)
        }

        override fun contentDidUpdate(resultCount: Int) {}
    }

    // Horizontal grid that reports selected media to the repository.
    private val giphyGridView: GiphyGridView
        get() {
            // Each read of this property builds and configures a new GiphyGridView, so
            // onFinishInflate stores the result in gridView instead of reading the property again.
            val giphyView = GiphyGridView(context, null, 0)
            // The padding comes from a dimension resource passed through scaleDimension and
            // truncated to Int; reloadContent later replaces it with a fixed 20 or 30.
            giphyView.cellPadding = scaleDimension(giphyView.context.resources.getDimension(2131166176)).toInt()
            giphyView.direction = 0
            giphyView.spanCount = 1
            giphyView.showViewOnGiphy = false
            giphyView.showCheckeredBackground = false
            giphyView.callback = gridCallback

            (giphyView.getChildAt(0) as? SmartGridRecyclerView)?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {}

                override fun onChildViewDetachedFromWindow(view: View) {
                    view.isLongClickable = false
                    view.setOnLongClickListener(null)
                }
            })

            return giphyView
        }

    private val uiScope
        get() = lifecycle.coroutineScope

    /**
     * Rebuilds the selection flags by comparing names. With categories A, B and C and B tapped,
     * the flags become false, true, false; two categories sharing a name would both be marked.
     * Content is swapped only when gridView exists and contentFor returns content.
     */
    private fun selectCategory(category: GiphyCategory) {
        val items = categoryAdapter.currentList.map {
            SelectableItem(it.item, (it.item as GiphyCategory).name == category.name)
        }
        categoryAdapter.submitList(items)

        contentFor(category.name)?.let { content ->
            gridView?.content = content
        }
    }

    /**
     * Returns null for any media type other than stickers or GIF, and callers then leave the grid
     * unchanged.
     */
    fun contentFor(query: String): GPHContent? =
        when (keyboardService(this).giphyState.value.mediaType) {
            MediaType.GIPHY_STICKERS -> giphyRepository.searchStickers(query)
            MediaType.GIPHY_GIF -> giphyRepository.searchGifs(query)
            else -> null
        }

    fun reloadContent() {
        // Works on the grid's inner RecyclerView, not the category list; returns early when there
        // is no grid yet or its first child is not a RecyclerView.
        val recyclerView = gridView?.getChildAt(0) as? RecyclerView ?: return

        val currentCategory = keyboardService(this)
            .giphyState
            .value.mediaType

        when (currentCategory) {
            MediaType.GIPHY_STICKERS -> {
                selectedCategory = null

                // Stickers use two spans with cell padding 20; the GIF branch uses one span with
                // padding 30.
                gridView?.apply {
                    spanCount = 2
                    cellPadding = 20
                }

                // Stickers only remove the decoration, dropping any copy left by an earlier GIF
                // load.
                recyclerView.removeItemDecoration(spacingDecoration)

                // Labels come from the service's localized context, so category names, which also
                // serve as search queries, follow its locale.
                val context = keyboardService(this).localizedContext
                val categories = listOf(
                    GiphyCategory(context.getString(2132083112)),
                    GiphyCategory(context.getString(2132083102)),
                    GiphyCategory(context.getString(2132083093)),
                    GiphyCategory(context.getString(2132083109)),
                    GiphyCategory(context.getString(2132083108)),
                    GiphyCategory(context.getString(2132083110)),
                    GiphyCategory(context.getString(2132083100)),
                    GiphyCategory(context.getString(2132083104)),
                    GiphyCategory(context.getString(2132083111)),
                    GiphyCategory(context.getString(2132083096)),
                    GiphyCategory(context.getString(2132083095)),
                    GiphyCategory(context.getString(2132083115)),
                    GiphyCategory(context.getString(2132083116)),
                    GiphyCategory(context.getString(2132083092)),
                    GiphyCategory(context.getString(2132083089)),
                    GiphyCategory(context.getString(2132083087)),
                    GiphyCategory(context.getString(2132083090)),
                    GiphyCategory(context.getString(2132083098)),
                    GiphyCategory(context.getString(2132083094)),
                    GiphyCategory(context.getString(2132083114)),
                    GiphyCategory(context.getString(2132083106)),
                    GiphyCategory(context.getString(2132083107)),
                    GiphyCategory(context.getString(2132083101)),
                    GiphyCategory(context.getString(2132083088)),
                    GiphyCategory(context.getString(2132083099)),
                    GiphyCategory(context.getString(2132083097)),
                    GiphyCategory(context.getString(2132083113)),
                    GiphyCategory(context.getString(2132083103)),
                    GiphyCategory(context.getString(2132083105)),
                    GiphyCategory(context.getString(2132083091))
                )
                // The first category starts selected.
                val items = categories.mapIndexed { index, c -> SelectableItem(c, index == 0) }
                categoryAdapter.submitList(items)
                // Scrolls the grid back to the start before the first category's content is
                // loaded.
                recyclerView.scrollToPosition(0)

                // Loads the first category, which is the one marked selected above.
                items.firstOrNull()?.let { first ->
                    contentFor((first.item as GiphyCategory).name)?.let { gridView?.content = it }
                }
            }
            MediaType.GIPHY_GIF -> {
                selectedCategory = null

                gridView?.apply {
                    spanCount = 1
                    cellPadding = 30
                }

                recyclerView.removeItemDecoration(spacingDecoration)
                // Removing before adding keeps a single copy of the decoration across repeated GIF
                // reloads.
                recyclerView.addItemDecoration(spacingDecoration)

                val context = keyboardService(this).localizedContext
                val categories = listOf(
                    GiphyCategory(context.getString(2132083081)),
                    GiphyCategory(context.getString(2132083070)),
                    GiphyCategory(context.getString(2132083084)),
                    GiphyCategory(context.getString(2132083082)),
                    GiphyCategory(context.getString(2132083065)),
                    GiphyCategory(context.getString(2132083062)),
                    GiphyCategory(context.getString(2132083060)),
                    GiphyCategory(context.getString(2132083072)),
                    GiphyCategory(context.getString(2132083061)),
                    GiphyCategory(context.getString(2132083076)),
                    GiphyCategory(context.getString(2132083078)),
                    GiphyCategory(context.getString(2132083059)),
                    GiphyCategory(context.getString(2132083079)),
                    GiphyCategory(context.getString(2132083085)),
                    GiphyCategory(context.getString(2132083074)),
                    GiphyCategory(context.getString(2132083083)),
                    GiphyCategory(context.getString(2132083073)),
                    GiphyCategory(context.getString(2132083067)),
                    GiphyCategory(context.getString(2132083063)),
                    GiphyCategory(context.getString(2132083066)),
                    GiphyCategory(context.getString(2132083075)),
                    GiphyCategory(context.getString(2132083069)),
                    GiphyCategory(context.getString(2132083086)),
                    GiphyCategory(context.getString(2132083071)),
                    GiphyCategory(context.getString(2132083068)),
                    GiphyCategory(context.getString(2132083080)),
                    GiphyCategory(context.getString(2132083064)),
                    GiphyCategory(context.getString(2132083077))
                )
                // The first category starts selected.
                val items = categories.mapIndexed { index, c -> SelectableItem(c, index == 0) }
                categoryAdapter.submitList(items)
                recyclerView.scrollToPosition(0)

                items.firstOrNull()?.let { first ->
                    contentFor((first.item as GiphyCategory).name)?.let { gridView?.content = it }
                }
            }
            else -> {}
        }
    }

    // Binds the inflated layout, failing on the first missing child view.
    private fun inflateBinding(): GiphyKeyboardViewBinding {
        val rootView = this

        // findChildViewById searches descendants; each required view missing from the layout
        // throws a NullPointerException naming its resource entry.
        val frameLayoutGifSearch = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131427548)
        if (frameLayoutGifSearch == null) {
            val missingId = resources.getResourceName(2131427548)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val giphyErrorHint = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131427704)
        if (giphyErrorHint == null) {
            val missingId = resources.getResourceName(2131427704)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val loaderGifSearch = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131427966)
        if (loaderGifSearch == null) {
            val missingId = resources.getResourceName(2131427966)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val rvGifs = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131428378)
        if (rvGifs == null) {
            val missingId = resources.getResourceName(2131428378)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val ivNoResults = ViewBindings.findChildViewById<ImageView>(rootView, 2131428494)
        if (ivNoResults == null) {
            val missingId = resources.getResourceName(2131428494)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val textView10 = ViewBindings.findChildViewById<TextView>(rootView, 2131428645)
        if (textView10 == null) {
            val missingId = resources.getResourceName(2131428645)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        return GiphyKeyboardViewBinding(rootView, frameLayoutGifSearch, giphyErrorHint, loaderGifSearch, rvGifs)
    }

    /**
     * Returning the registry here binds lifecycle.coroutineScope, and therefore uiScope, to this
     * view.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setting RESUMED directly from INITIALIZED or CREATED makes the registry pass through the
        // intermediate states.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        // Every emitted GIF or stickers media type triggers a full reload; other types leave the
        // panel as it is.
        stateJob = uiScope.launch {
            keyboardService(this@GiphyKeyboardView)
                .giphyState
                .map { it.mediaType }
                .collect { mediaType ->
                    if (mediaType == MediaType.GIPHY_GIF || mediaType == MediaType.GIPHY_STICKERS) {
                        reloadContent()
                    }
                }
        }

        // Also runs once right away, so the panel is filled on attach without waiting for the
        // collector.
        reloadContent()
    }

    override fun onDetachedFromWindow() {
        // Cancelling and clearing the job lets the next attach start a single fresh collector.
        stateJob?.cancel()
        stateJob = null
        // Moving to CREATED keeps uiScope usable for the next attach; the collector is cancelled above.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // Cleared on each detach, as reloadContent also clears it before every rebuild.
        selectedCategory = null
        super.onDetachedFromWindow()
    }

    /**
     * Runs after the constructor's inflation, so binding is already set here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = this.binding
        val categoryList = binding.categoryList
        categoryList.adapter = categoryAdapter
        // With no item animator, selection changes from submitList redraw without change
        // animations.
        categoryList.itemAnimator = null

        // If building or adding the grid throws, the loading status is shown and the work is
        // retried inside the block passed to giphyRepository.configure. safeRun wraps the retry,
        // and the loading status is hidden after it.
        try {
            val grid = giphyGridView
            gridView = grid
            binding.gridContainer.addView(grid)
        } catch (e: Exception) {
            ik.a_2.a.c("[Global Fonts][IMEFlow][Giphy] " + e.message)
            binding.loadingStatus.visibility = View.VISIBLE

            giphyRepository.configure {
                safeRun("[Global Fonts][IMEFlow][Giphy] cannot add giphy grid") {
                    val grid = giphyGridView
                    gridView = grid
                    this.binding.gridContainer.addView(grid)
                }
                this.binding.loadingStatus.visibility = View.GONE
            }
        }
    }
}
