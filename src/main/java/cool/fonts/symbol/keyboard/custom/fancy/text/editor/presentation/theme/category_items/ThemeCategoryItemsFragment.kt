/*
 * Shows the themes of one category in a grid and routes taps and back navigation. The category id
 * from the navigation arguments is passed into the view model, whose state flow feeds the adapter
 * list. The view model's events close the screen or open the theme setup screen. The list view's
 * listeners and adapter are released when the view is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeCategoryItemsBinding
import app.decoration.GridSpacingItemDecoration
import app.keyboard.event.collectEvent
import app.ui.extensions.applyBottomInsets
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme.ThemeItemUi
import theme.category.ThemeCategoryItemsFragmentArgs
import app.thumbnails.ImageSize
import app.ui.extensions.addScrollSettledListener
import app.thumbnails.FragmentAdapterDelegate
import app.ui.extensions.setupImagePreload
import theme.ThemePreviewUi
import theme.category.ThemeItemsAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

public class ThemeCategoryItemsFragment : Fragment(R.layout.fragment_theme_category_items) {
    /**
     * Binds to the fragment's root view, so it can only be read between view creation and
     * destruction.
     */
    internal val binding: FragmentThemeCategoryItemsBinding by viewBinding { fragment: Fragment ->
        FragmentThemeCategoryItemsBinding.bind(fragment.requireView())
    }

    private val args by navArgs<ThemeCategoryItemsFragmentArgs>()

    /**
     * The category id comes from the navigation arguments and is handed to the view model's
     * constructor through Koin parameters.
     */
    internal val viewModel: ThemeCategoryItemsViewModel by viewModel {
        parametersOf(args.categoryId)
    }

    /**
     * Each tap on a theme goes straight to the view model, which logs it and emits the event that
     * opens the setup screen.
     */
    internal val themesAdapter by FragmentAdapterDelegate(this) {
        ThemeItemsAdapter(
            onItemClick = viewModel::onThemeClick,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyBottomInsets()
        binding.apply {

            appToolbar.applyToolbarInsets()
            appToolbar.setOnBackBtnClickListener {
                findNavController().navigateUp()
            }

            rvThemes.apply {
                addItemDecoration(
                    GridSpacingItemDecoration(
                        spacing = this@ThemeCategoryItemsFragment.resources.getDimensionPixelSize(R.dimen.margin_12),
                    )
                )
                addScrollSettledListener {
                }
                // Image preloading reads each item's preview and uses the themes image size.
                setupImagePreload(
                    themesAdapter,
                    ImageSize.THEMES,
                    { theme: ThemeItemUi -> theme.preview },
                    4,
                )
                adapter = themesAdapter
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null category submits a null list, which empties the grid. Only ThemePreviewUi
            // entries are kept, so any other ThemeItemUi kinds never reach the adapter.
            viewModel.themeCategoryState.collect { category ->
                themesAdapter.submitList(category?.themes?.filterIsInstance<ThemePreviewUi>())
            }
        }

        viewModel.collectEvent(viewLifecycleOwner) { event ->
            when(event) {
                // The view model sends this event when the repository reports no category for the
                // id.
                ThemeCategoryItemsViewModel.ViewModelEvent.NavigateBack -> findNavController().navigateUp()
                is ThemeCategoryItemsViewModel.ViewModelEvent.OpenInstallThemeScreen -> {
                    findNavController().navigate(
                        ThemeCategoryItemsNavigation.OpenThemeSetup(
                            themeId = event.themeId,
                        ),
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // The scroll listeners and adapter are detached from the list before super runs, while the
        // binding can still reach the view.
        binding.rvThemes.apply {
            clearOnScrollListeners()
            adapter = null
        }
        super.onDestroyView()
    }
}
