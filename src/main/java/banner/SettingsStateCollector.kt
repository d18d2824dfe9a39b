/*
 * While the view lifecycle is at least STARTED, collects the settings state and submits each list
 * to the adapter; collection cancels below STARTED and restarts on return.
 */
package banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsFragment
import kotlinx.coroutines.launch

/**
 * Collecting Settings Adapter List.
 */
suspend fun SettingsFragment.collectState() = viewLifecycleOwner.lifecycle
    .repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            settingsViewModel.state
                .collect { list ->
                    settingsAdapter.submitList(list)
                }
        }
    }
