/*
 * Binds the view model's state to the fragment's views while the view lifecycle is at least
 * STARTED, restarting collection each time it returns to STARTED. Every emitted ViewState reloads
 * the icon through Glide, replaces the adapter's list and shows or hides the loader.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app

import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.theme.ThemeVersionSignature
import app.ui.extensions.withCrossFadeTransition
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

suspend fun IconCoverSelectAppFragment.collectState() =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { value: IconCoverSelectAppViewModel.ViewState ->
            val iconPath = value.iconPath
            val requestBuilder = Glide.with(requireContext())
                .load(iconPath)
                .signature(ThemeVersionSignature(navArgs.iconId))

            requestBuilder
                .withCrossFadeTransition()
                .placeholder(R.color.color_loading_content)
                .error(R.color.color_loading_content)
                .into(binding.icon)

            relatedAppsAdapter.submitList(value.items)
            // The initial state has hasProgress true, so the loader stays visible until the view
            // model publishes the loaded app list.
            binding.loader.isGone = !value.hasProgress
        }
    }
