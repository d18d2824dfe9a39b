/*
 * Shows a bottom sheet with a paged preview of a theme's widget in its sizes, plus a close button
 * and an install card. The navigation arguments (theme id, widget name, quote) are handed to a
 * Koin-provided WidgetPreviewViewModel. Its previewState flow is collected for the life of the
 * view, and each emitted list is pushed into the pager's adapter. The first preview's image and
 * size go back to the view model as an UpdateBottomBorder event. Clicks on the install card go to
 * a listener built from this fragment and its binding.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size

import adapter.ThemeWidgetSizeSelectAdapter
import app.ui.extensions.fragmentAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import databinding.DialogFragmentThemeWidgetSizeSelectBinding
import app.ui.extensions.applyBottomInsets
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import binding.ViewFinder
import widgetsize.InstallCardClickListener
import app.theme.widgetsize.MelvoVikSizeSelectBottomSheetDialogArgs
import app.theme.widgetsize.WidgetPageTransformer
import app.theme.widgetsize.WidgetPreviewViewModel
import widgetsize.WidgetSizeAdapterFactory
import widgetsize.WidgetSizeEvent

class MelvoVikSizeSelectBottomSheetDialog :
    BottomSheetDialogFragment(R.layout.dialog_fragment_theme_widget_size_select) {

    internal val binding: DialogFragmentThemeWidgetSizeSelectBinding by viewBinding(WidgetSizeBindingFactory())
    private val navArgs by navArgs<MelvoVikSizeSelectBottomSheetDialogArgs>()

    /**
     * Created lazily on first access, when navArgs can already be read; Koin passes the three
     * arguments to the view model's definition in this order.
     */
    internal val viewModel: WidgetPreviewViewModel by viewModel {
        parametersOf(navArgs.themeId, navArgs.widgetName, navArgs.quote)
    }

    val widgetSizeAdapter: ThemeWidgetSizeSelectAdapter by fragmentAdapter(WidgetSizeAdapterFactory())

    override fun onDestroyView() {
        // The adapter lives in a fragment property, not in the view, so the pager's reference to
        // it is cleared first. The binding is still usable here because super is called
        // afterwards.
        binding.widgetPreviewViewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyBottomInsets()

        binding.closeBtn.setOnClickListener { dismiss() }

        with(binding.widgetPreviewViewPager) {
            adapter = widgetSizeAdapter
            // Keeps three pages on each side of the current one laid out, so neighbouring previews
            // are already drawn when they show through the side padding set below.
            offscreenPageLimit = 3
        }

        (binding.widgetPreviewViewPager.getChildAt(0) as RecyclerView).apply {
            // ViewPager2 hosts its pages in a RecyclerView as its first child. Turning off
            // clipping and adding equal side padding lets the edges of the previous and next pages
            // show beside the current one.
            clipToPadding = false
            clipChildren = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            val sidePadding = resources.getDimensionPixelSize(R.dimen.margin_16)
            setPadding(sidePadding, 0, sidePadding, 0)
        }

        binding.widgetPreviewViewPager.setPageTransformer(WidgetPageTransformer())
        binding.installCard.setOnClickListener(InstallCardClickListener(this, binding))
        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed
        // and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch { collectState() }
    }

    private suspend fun collectState() {
        viewModel.previewState.collect { state ->
            val widgetPreviews = state
            widgetSizeAdapter.submitList(widgetPreviews)
            // An empty list only clears the adapter. The border event is posted only when a first
            // preview exists; with a list of three sizes, it sends element 0's image URL and size.
            if (widgetPreviews.isNotEmpty()) {
                viewModel.postEvent(
                    WidgetSizeEvent.UpdateBottomBorder(
                        imageUrl = widgetPreviews[0].widgetImageUrl,
                        size = widgetPreviews[0].widgetSize
                    )
                )
            }
        }
    }

    // Binds the layout's views, reporting the first required view that is missing.
    private class WidgetSizeBindingFactory : (Fragment) -> DialogFragmentThemeWidgetSizeSelectBinding {
        override fun invoke(fragment: Fragment): DialogFragmentThemeWidgetSizeSelectBinding {
            val view = fragment.requireView()
            // id tracks the view currently being looked up, so if closeBtn is found but
            // installCard is not, the exception names installCard's resource.
            var id = R.id.closeBtn
            val closeBtn = ViewFinder.findChildViewById(R.id.closeBtn, view) as AppCompatImageView?
            if (closeBtn != null) {
                id = R.id.installCard
                val installCard = ViewFinder.findChildViewById(R.id.installCard, view) as MaterialCardView?
                if (installCard != null) {
                    id = R.id.widgetPreviewViewPager
                    val widgetPreviewViewPager =
                        ViewFinder.findChildViewById(R.id.widgetPreviewViewPager, view) as ViewPager2?
                    if (widgetPreviewViewPager != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return DialogFragmentThemeWidgetSizeSelectBinding(
                            view as ConstraintLayout,
                            closeBtn,
                            installCard,
                            widgetPreviewViewPager
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object
}
