/*
 * Shows a keyboard panel of Giphy GIFs or stickers in a grid, with a row of selectable categories
 * above it. Keyboard state changes reach updateContent, which sets the grid's layout for the
 * content type, fills the category row and loads the first category's query. A tap on a category
 * re-marks the selection and loads that category's query. Media taps go to the Giphy gateway, and
 * while the view is attached, non-null URIs from the gateway are handed to the image sender. Theme
 * colours are collected in a coroutine scope created at construction and cancelled on the first
 * detach.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.giphy

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import com.giphy.sdk.ui.views.GPHGridCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.adapter.SelectableItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener.ValueListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.datasource.implementation.GifCategoryDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.datasource.implementation.StickerCategoryDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.giphy.GiphyCategory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.KeyboardState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.GiphyContentType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.utils.GiphyContentTypeMapper
import java.lang.ref.WeakReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.n
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class GiphyKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), KeyboardState.Listener {

    /**
     * There is one category source per content type, and updateContent picks between them.
     */
    private val gifCategories = GifCategoryDataSource(context.applicationContext)
    private val stickerCategories = StickerCategoryDataSource(context.applicationContext)
    /**
     * The adapter calls selectCategory with the tapped category.
     */
    private val categoryAdapter = GiphyCategoryAdapter(::selectCategory)
    /**
     * Only the GIF layout uses this decoration, and the sticker layout removes it.
     */
    private val spacingDecoration =
        SpacingItemDecoration(resources.getDimension(R.dimen.margin_6))

    private var selectedCategory: GiphyCategory? = null
    /**
     * onStateChanged updates this object in place through switchTo instead of replacing it, so
     * createContent always reads the current state.
     */
    private val state = KeyboardState.create(value = -4294705153L)
    private val binding = com.giphy.sdk.ui.databinding.b.inflate(LayoutInflater.from(context), this)

    /**
     * contentDidUpdate is ignored, and a selected media item is forwarded to the gateway's
     * selectMedia.
     */
    private val callback = object : GPHGridCallback {
        override fun contentDidUpdate(resultCount: Int) = Unit

        override fun didSelectMedia(media: Media) {
            com.google.android.material.a.m(this@GiphyKeyboardView).giphyGateway().selectMedia(media)
        }
    }

    init {
        val themeFlow = ThemeProvider.instance().themeFlow
        // Theme colours are not part of the submitted items, so submitList would not rebind the
        // rows. notifyDataSetChanged redraws every category with the new colours.
        val applyTheme: (Theme) -> Unit = { theme ->
            val tint = theme.attribute(Theme.Key.C).style().color
            val background = theme.attribute(Theme.Key.E).style().color
            categoryAdapter.textColor = tint
            categoryAdapter.backgroundColor = background
            categoryAdapter.notifyDataSetChanged()
        }

        // Theme updates are collected once the view is laid out; the scope is cancelled on detach.
        val viewReference = WeakReference<View>(this)
        // With a SupervisorJob, one failed collector does not cancel the scope. The immediate main
        // dispatcher runs the collection at once when the caller is already on the main thread.
        // Uncaught errors are logged by CoroutineErrorHandler.
        val job = SupervisorJob()
        val scope = CoroutineScope(job + Dispatchers.Main.immediate + CoroutineErrorHandler())
        // If the view is already laid out with no layout pending, collection starts now. Otherwise
        // a one-shot layout listener starts it after the next layout.
        viewReference.get()?.let { view ->
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                scope.launch { themeFlow.n().collect { applyTheme(it) } }
            } else {
                view.addOnLayoutChangeListener(LayoutChangeListener(scope, themeFlow, applyTheme))
            }
        }
        // Both branches register the same listener, so the job is cancelled on the first detach.
        // The job is not recreated on a later attach.
        viewReference.get()?.let { view ->
            if (!ViewCompat.isAttachedToWindow(view)) {
                view.addOnAttachStateChangeListener(AttachStateListener(view, job))
            } else {
                view.addOnAttachStateChangeListener(AttachStateListener(view, job))
            }
        }
    }

    fun showContent(query: String) {
        // When createContent returns null, the grid keeps whatever it showed before.
        binding.g.setContent(createContent(query) ?: return)
    }

    fun createContent(query: String): GPHContent? {
        val giphy = com.google.android.material.a.m(this).giphyGateway()
        // Any content type other than GIFs or stickers gives null.
        return when (GiphyContentTypeMapper.toContentType(state)) {
            GiphyContentType.GIPHY_GIF -> giphy.gifContent(query)
            GiphyContentType.GIPHY_STICKERS -> giphy.stickerContent(query)
            else -> null
        }
    }

    /**
     * The grid's first child is taken as its RecyclerView. If it is missing, the decoration change
     * and the scroll are skipped.
     */
    fun updateContent(state: KeyboardState) {
        val recyclerView = binding.g.getChildAt(0) as? RecyclerView?

        when (GiphyContentTypeMapper.toContentType(state)) {
            GiphyContentType.GIPHY_STICKERS -> {
                selectedCategory = null
                binding.g.run {
                    // Stickers use two columns with padding 20, and no spacing decoration.
                    spanCount = 2
                    cellPadding = 20
                }

                recyclerView?.removeItemDecoration(spacingDecoration)

                val items = stickerCategories
                    .getCategories()
                    .mapIndexed { index, item -> SelectableItem(item, isSelected = index == 0) }

                categoryAdapter.submitList(items)

                // Scrolls the grid to its top so the new content starts at the beginning.
                recyclerView?.scrollToPosition(0)

                // An empty category list returns here without loading anything.
                val firstGif = items.firstOrNull() ?: return
                showContent(firstGif.item.query)
            }

            GiphyContentType.GIPHY_GIF -> {
                selectedCategory = null
                binding.g.run {
                    // GIFs use one column with padding 30.
                    spanCount = 1
                    cellPadding = 30
                }

                // The decoration is removed before it is added, so repeated calls leave exactly
                // one instance, never a stacked second spacing.
                recyclerView?.removeItemDecoration(spacingDecoration)
                recyclerView?.addItemDecoration(spacingDecoration)

                // The first category is marked selected. For example, with three categories the
                // flags are true, false, false.
                val items = gifCategories
                    .getCategories()
                    .mapIndexed { index, item -> SelectableItem(item, isSelected = index == 0) }

                categoryAdapter.submitList(items)
                recyclerView?.scrollToPosition(0)

                val firstGif = items.firstOrNull() ?: return
                showContent(firstGif.item.query)
            }

            else -> Unit
        }
    }

    /**
     * Selection is matched by query text. With queries a, b and c, tapping b gives the flags
     * false, true, false. Categories that share a query would all be marked.
     */
    private fun selectCategory(item: GiphyCategory) {
        val items = categoryAdapter.currentList
            .map { SelectableItem(it.item, isSelected = it.item.query == item.query) }

        categoryAdapter.submitList(items)
        showContent(item.query)
    }

    override fun onStateChanged(newState: KeyboardState) {
        val oldState = state
        // Returns early when the content type does not change, so moving between two states that
        // both map to GIFs keeps the current grid.
        if (GiphyContentTypeMapper.toContentType(oldState) == GiphyContentTypeMapper.toContentType(newState)) {
            return
        }
        oldState.switchTo(newState)
        updateContent(oldState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Content is rebuilt from the current state on every attach, which resets the category row
        // to its first entry.
        updateContent(state)
        // Only non-null URIs are sent, and a null URI is dropped.
        com.google.android.material.a.m(this).giphyGateway().setUriListener(object : ValueListener<Uri> {
            override fun onValue(t: Uri?) {
                if (t != null) {
                    com.google.android.material.a.j(this@GiphyKeyboardView).imageSender().send(t)
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the listener set in onAttachedToWindow.
        com.google.android.material.a.m(this).giphyGateway().setUriListener(null)
        selectedCategory = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.e.also { recyclerView ->
            recyclerView.adapter = categoryAdapter
            // Without an item animator, the whole-list resubmit on each selection appears without
            // change animations.
            recyclerView.itemAnimator = null
        }
        binding.g.run {
            // Turns off the grid's show-on-Giphy action and its checkered background, and routes
            // media taps to the callback.
            showViewOnGiphy = false
            showCheckeredBackground = false
            setCallback(callback)
            (getChildAt(0) as? SmartGridRecyclerView)?.apply {
                // Detached grid items lose their long-click handling.
                addOnChildAttachStateChangeListener(object :
                    RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) = Unit

                    override fun onChildViewDetachedFromWindow(view: View) {
                        view.isLongClickable = false
                        view.setOnLongClickListener(null)
                    }
                })
            }
        }
    }

    /**
     * This listener is one-shot: it does nothing on attach, and on the first detach it removes
     * itself and cancels the job, which stops every coroutine in the theme scope.
     */
    private class AttachStateListener constructor(
        private val attachedView: View,
        private val job: Job
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            attachedView.removeOnAttachStateChangeListener(this)
            job.cancel()
        }
    }

    /**
     * This listener is one-shot: on its first layout callback it removes itself and starts the
     * theme collection in the given scope.
     */
    private class LayoutChangeListener constructor(
        private val scope: CoroutineScope,
        private val flow: Flow<Theme>,
        private val f: (Theme) -> Unit
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            scope.launch { flow.n().collect { f(it) } }
        }
    }

    /**
     * Logs exceptions from coroutines launched in the theme scope instead of letting them reach
     * the thread's default handler.
     */
    private class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
