/*
 * Casts the lifecycle owner according to kind. Kind 0 starts the presenter's create-theme handling
 * on the main dispatcher. Any other kind makes the selected tab's position the widgets view
 * model's selected category.
 */
package keyboard.themes

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.widgets.WidgetsTabFragment
import com.google.android.material.tabs.TabLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TabSelectDispatcher(val owner: LifecycleOwner, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val listenHost = owner as ThemesBottomSheetView
                val it = p1 as View
                // launch returns at once; onCreateThemeButtonClicked runs later in the presenter's
                // scope on the main dispatcher.
                listenHost.keyboardThemesPresenter.run { coroutineScope.launch(dispatcherProvider.main()) { onCreateThemeButtonClicked() } }
                return Unit
            }
            else -> {
                val fragment = owner as WidgetsTabFragment
                val tab = p1 as TabLayout.Tab
                val vm = fragment.widgetsViewModel
                val position = tab.position
                vm.selectedCategory.update { position }
                // The position is also written to the SavedStateHandle under the key
                // UpdateDispatcher uses, so both paths keep it in step.
                vm.savedStateHandle.set("selected_category_position", position)
                return Unit
            }
        }
    }
}
