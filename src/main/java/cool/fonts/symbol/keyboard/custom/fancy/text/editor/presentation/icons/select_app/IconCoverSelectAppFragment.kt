package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import bindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentIconCoverRelatedAppBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.adapter.IconCoverRelatedAppAdapter
import app.thumbnails.FragmentAdapterDelegate
import insets.applyWindowInsets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.icon.select.AppSelectClickListener
import app.icon.select.IconCoverSelectAppFragmentArgs
import app.icon.select.SelectAppEventListener
import uievents.collectEvent

/**
 * Lists apps to pick from; navigation args are passed through to the view model.
 */
class IconCoverSelectAppFragment : Fragment(R.layout.fragment_icon_cover_related_app) {
    companion object

    private val navArgs by navArgs<IconCoverSelectAppFragmentArgs>()

    /**
     * Bound to requireView(), so it is usable only while the fragment has a view.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentIconCoverRelatedAppBinding.bind(fragment.requireView())
    }

    /**
     * The navigation args reach the view model as a Koin parameter.
     */
    private val viewModel by viewModel<IconCoverSelectAppViewModel> { parametersOf(navArgs) }

    /**
     * A tap on an app row is forwarded to viewModel.onAppSelected.
     */
    private val relatedAppsAdapter by FragmentAdapterDelegate(this) {
        IconCoverRelatedAppAdapter(viewModel::onAppSelected)
    }

    override fun onDestroyView() {
        // Detached while the view still exists, so the destroyed list stops referencing the
        // adapter.
        binding.appsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyWindowInsets<View>()
        binding.apply {
            appToolbar.applyToolbarInsets()
            appToolbar.setOnBackBtnClickListener(AppSelectClickListener(this@IconCoverSelectAppFragment))

            appsList.adapter = relatedAppsAdapter
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.items.collectLatest { items ->
                relatedAppsAdapter.submitList(items)
            }
        }

        // Events are delivered only while the view lifecycle is active.
        viewModel.collectEvent(
            lifecycleOwner = viewLifecycleOwner,
            eventListener = SelectAppEventListener(this),
        )
    }


}
