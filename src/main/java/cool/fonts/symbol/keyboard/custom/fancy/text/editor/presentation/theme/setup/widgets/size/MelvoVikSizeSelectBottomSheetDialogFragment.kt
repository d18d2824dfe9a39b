/*
 * Bottom sheet that pages through size variants of a widget and saves one. Navigation arguments
 * (initial size, widget id, widget class) build the view model, whose widgetSizeCollection flow
 * fills the pager through the adapter while the view exists. Save hands the current page's remote
 * view to the view model and closes the sheet. Tapping the root container only closes it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeWidgetSizeSelectBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.adapter.ThemeWidgetSizeSelectAdapter
import delegates.autoCleared
import insets.insetsPadding
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import transform.OffsetPageTransformer
import widgetsize.ThemeWidgetSizeSelectArgs
import widgetsize.ThemeWidgetSizeSelectViewModel

class MelvoVikSizeSelectBottomSheetDialogFragment :
    BottomSheetDialogFragment(R.layout.fragment_theme_widget_size_select) {

    private val binding by viewBinding(FragmentThemeWidgetSizeSelectBinding::bind)
    private val argsHolder by navArgs<ThemeWidgetSizeSelectArgs>()

    private val viewModel by viewModel<ThemeWidgetSizeSelectViewModel> {
        parametersOf(
            argsHolder.initialAppWidgetSize, argsHolder.appWidgetId, argsHolder.appWidgetClass)
    }

    private val widgetSizeAdapter by autoCleared { ThemeWidgetSizeSelectAdapter() }

    override fun onDestroyView() {
        // Detaches the adapter before teardown so the pager holds no reference to the auto-cleared
        // adapter beyond the view's life.
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.insetsPadding()

        with(binding) {
            untransformedDialogRootContainer.setOnClickListener { findNavController().navigateUp() }

            pager.run {
                adapter = widgetSizeAdapter
                // Keeps neighbouring pages laid out, since they show through the side padding set
                // below.
                offscreenPageLimit = 3
                (getChildAt(0) as RecyclerView).run {
                    // The pager's inner RecyclerView gets side padding and no clipping, so edges
                    // of the previous and next pages stay visible.
                    clipToPadding = false
                    clipChildren = false
                    overScrollMode = RecyclerView.OVER_SCROLL_NEVER

                    val offset = resources.getDimensionPixelSize(
                        R.dimen.m3_comp_navigation_bar_item_without_icon_container_shape_start)
                    setPadding(offset, 0, offset, 0)
                }
                // 10f rounds to 10 before it reaches the transformer.
                setPageTransformer(OffsetPageTransformer(PAGER_OFFSET_DP.roundToInt()))
            }

            buttonSave.setOnClickListener {
                // If no list has been submitted or the current index has no item, the tap does
                // nothing and the sheet stays open.
                val selectedItemRemoteView = widgetSizeAdapter.getCurrentListOrNull()
                    ?.getOrNull(pager.currentItem)
                    ?.itemRemoteView ?: return@setOnClickListener

                viewModel.sendUpdatedViewAndDismiss(selectedItemRemoteView)

                findNavController().navigateUp()
            }

            // Collection is bound to the view lifecycle, and collectLatest cancels work on an
            // older list once a newer one arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.widgetSizeCollection.collectLatest(widgetSizeAdapter::submitList)
            }
        }
    }

    companion object {
        const val PAGER_OFFSET_DP = 10f
    }
}
