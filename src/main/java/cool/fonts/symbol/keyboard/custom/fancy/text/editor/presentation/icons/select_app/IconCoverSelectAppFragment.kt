/*
 * Shows a list of apps the user can pick for an icon cover. The view model is built from the nav
 * args' icon id, icon URL and selected package. The list adapter passes each selection to
 * viewModel.onSelectApp. On view creation the fragment applies insets, wires the back button and
 * the adapter, collects state, and sends view-model events to a SelectAppEventListener tied to the
 * view lifecycle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentIconCoverRelatedAppBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.adapter.IconCoverRelatedAppAdapter
import app.thumbnails.FragmentAdapterDelegate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyWindowInsets
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.icon.select.AppSelectClickListener
import app.icon.select.IconCoverSelectAppFragmentArgs
import app.icon.select.SelectAppEventListener
import app.keyboard.event.collectEvent

class IconCoverSelectAppFragment : Fragment(R.layout.fragment_icon_cover_related_app) {
    companion object {}

    internal val navArgs by navArgs<IconCoverSelectAppFragmentArgs>()

    /**
     * This binds through requireView, so it is usable only while the fragment's view exists.
     */
    internal val binding by viewBinding { fragment: Fragment ->
        FragmentIconCoverRelatedAppBinding.bind(fragment.requireView())
    }

    internal val viewModel by viewModel<IconCoverSelectAppViewModel> { parametersOf(navArgs.iconId, navArgs.iconUrl, navArgs.selectedPackage) }

    internal val relatedAppsAdapter by FragmentAdapterDelegate(this) {
        IconCoverRelatedAppAdapter(viewModel::onSelectApp)
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding is still reachable, before super tears the
        // view down.
        binding.appsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyWindowInsets()
        binding.apply {
            appToolbar.applyToolbarInsets()
            appToolbar.setOnBackBtnClickListener(AppSelectClickListener(this@IconCoverSelectAppFragment))

            appsList.adapter = relatedAppsAdapter
        }

        // Launched in the view lifecycle scope, so state collection is cancelled when the view is
        // destroyed and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectState()
        }

        viewModel.collectEvent(
            lifecycleOwner = viewLifecycleOwner,
            block = SelectAppEventListener(this),
        )
    }


}
