package keyboardsettings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The keyboard settings' tabbed root: keeps the tab the user is on. */
class KeyboardSettingsViewModel : ViewModel() {

    private val mutableSelectedTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = mutableSelectedTab.asStateFlow()

    fun onTabSelected(position: Int) {
        mutableSelectedTab.value = position
    }
}
