/*
 * Shows the user's typed phrase rendered in many fonts in a grid, and copies a tapped font's
 * styled text or opens a purchase banner when that font is premium. Typed text passes through
 * NonAsciiInputFilter, then PhraseTextWatcher asks AppFontsViewModel for previews. Those previews
 * come back as view state, and viewStateManager submits them to the adapter. A tap goes through
 * copyPhraseWithFont, which either copies the text, followed by a CopySuccess effect and a toast,
 * or emits ShowInappBanner, which navigates to the banner. Events and messages from
 * MainScreenViewModel2 are relayed into this view model and into toasts.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.appfonts

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEffects
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bind
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.viewStateWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentAppFontsBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fonts.FontAnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy.BannerClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.appfonts.adapter.FontsAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.appfonts.model.ItemFontUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.MainScreenViewModel2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.makeToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

class AppFontsFragment : BaseFragment() {
    private val viewModel: AppFontsViewModel by viewModel()
    private val mainViewModel by viewModel<MainScreenViewModel2>()
    /**
     * The adapter gets a bound reference to copyPhraseWithFont and calls it with the tapped item.
     */
    private val fontsAdapter = FontsAdapter(::copyPhraseWithFont)

    /**
     * Keeps the last message toast so the next message can cancel it instead of queueing behind
     * it.
     */
    private var currentToast: Toast? = null

    /**
     * Matches one character outside the ASCII range and is used by NonAsciiInputFilter to strip
     * such characters.
     */
    private val nonAsciiRegex = "[^\\p{ASCII}]".toRegex()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        return FragmentAppFontsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewBinding as FragmentAppFontsBinding?)?.apply {
            // Assigning a new array replaces any filters the field already had.
            etInputPhrase.filters = arrayOf(NonAsciiInputFilter())
            etInputPhrase.addTextChangedListener(PhraseTextWatcher())

            rvItems.apply {
                // The column count comes from an integer resource, so it can differ between
                // resource configurations.
                layoutManager =
                    GridLayoutManager(
                        requireContext(),
                        resources.getInteger(R.integer.fonts_tab_fonts_column_count),
                        GridLayoutManager.VERTICAL,
                        false
                    )
                addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimension(R.dimen.margin_10),
                        1
                    )
                )
                setHasFixedSize(true)
                adapter = fontsAdapter
                addOnScrollListener(scrollListener)
            }

            tvJoinPremium.setOnClickListener(BannerClickListener(this@AppFontsFragment))
        }

        collectOnLifecycle(mainViewModel.events) { event ->
            viewModel.onMainScreenEvent(event)
        }

        // A new message cancels the previous toast before showing its own, anchored to
        // guideToastAnchor.
        collectOnLifecycle(mainViewModel.messages) { message ->
            currentToast?.cancel()
            currentToast = makeToast(
                (viewBinding as FragmentAppFontsBinding?)?.guideToastAnchor,
                message
            ).also { it.show() }
        }

        // Any value stored under "purchase_result" on the current back stack entry is handed to
        // PurchaseResultObserver, scoped to the view lifecycle.
        activity?.findNavController(R.id.nav_host_fragment)?.currentBackStackEntry
            ?.savedStateHandle?.getLiveData<Any?>("purchase_result")
            ?.observe(viewLifecycleOwner, PurchaseResultObserver(this))

        viewModel.observeEffects(viewLifecycleOwner) { effect ->
            when (effect) {
                is AppFontsViewModel.ViewEffect.CopySuccess -> makeToast(
                    (viewBinding as FragmentAppFontsBinding?)?.guideToastAnchor,
                    getString(R.string.fonts_message_text_copied)
                ).show()
                is AppFontsViewModel.ViewEffect.ShowInappBanner -> {
                    // Passes the font id and the Font in-app type name as navigation arguments for
                    // the banner destination.
                    val bundle = Bundle().apply {
                        putString("itemId", effect.fontId)
                        putString("inappType", InAppType.Font.name)
                    }
                    activity?.findNavController(R.id.nav_host_fragment)
                        ?.navigate(R.id.openKeyboardInappBanner, bundle)
                }
            }
        }


        // View state reaches viewStateManager only while the view lifecycle is at least STARTED.
        viewModel.bind(viewLifecycleOwner, Lifecycle.State.STARTED, viewStateManager)
    }

    /**
     * As a property initializer this runs at construction, so it already exists when onViewCreated
     * binds it. Only changes to items are watched, and the differ compares each new list against
     * the current one.
     */
    private val viewStateManager = viewStateWatcher<AppFontsViewModel.ViewState> {
        (AppFontsViewModel.ViewState::items).watch { items ->
            fontsAdapter.differ.submitList(items)
        }
    }

    /**
     * Every tap is tracked with the item id and a fixed 0. For a premium item, the span is stored
     * on the view model before the banner effect is emitted, and nothing is copied here.
     */
    private fun copyPhraseWithFont(id: ItemFontUi) {
        viewModel.analytics.track(FontAnalyticsEvent(id.id, 0))
        if (id.isPremium) {
            viewModel.spannable = id.spannable
            viewModel.emitEffect(AppFontsViewModel.ViewEffect.ShowInappBanner(id.id))
        } else {
            viewModel.copyToClipboard(id.spannable)
        }
    }

    // Show the clear-text icon only while the list is idle
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The clear-text icon appears only when scrolling settles to idle, and any dragging or
            // settling state removes it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (viewBinding as FragmentAppFontsBinding?)?.tilPhrase?.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            } else {
                (viewBinding as FragmentAppFontsBinding?)?.tilPhrase?.endIconMode = TextInputLayout.END_ICON_NONE
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    /**
     * Returning null keeps the inserted text unchanged, while returning a sequence replaces it.
     * For example, inserting "aé b" (start 0, end 4) filters to "a b". Its length of 3 differs
     * from 4, so "a b" is inserted instead. A null source also yields null.
     */
    private inner class NonAsciiInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Remove any non-ASCII characters
            val filteredSource = source?.subSequence(start, end)?.replace(nonAsciiRegex, "")
            // A length change is how the filter detects that at least one character was removed.
            return if (filteredSource != null && filteredSource.length != end - start) {
                // If the source contains non-ASCII characters, return the filtered source
                filteredSource
            } else {
                // Otherwise, return null to allow the input
                null
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    private inner class PhraseTextWatcher : TextWatcher {
        /**
         * The mark starts when the watcher is created, so no practice event is tracked until 1.5
         * seconds after that.
         */
        private var lastTimeTrackedKeyboardEvent = TimeSource.Monotonic.markNow()

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) { }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) { }

        /**
         * Previews are regenerated on every change, blank text included. Tracking is throttled:
         * with edits at 0.5 s and 1.0 s after creation, neither is tracked. An edit at 2.0 s is
         * tracked and resets the mark, so the next tracked edit must come after 3.5 s.
         */
        override fun afterTextChanged(s: Editable?) {
            s?.toString()?.let { text ->
                viewModel.generatePreviewFonts(text)

                // Blank text never counts as practice, and it does not reset the timer either.
                if (text.isNotBlank() && lastTimeTrackedKeyboardEvent.elapsedNow() > 1.5.seconds) {
                    lastTimeTrackedKeyboardEvent = TimeSource.Monotonic.markNow()
                    viewModel.trackKeyboardPractice()
                }
            }
        }
    }
}
