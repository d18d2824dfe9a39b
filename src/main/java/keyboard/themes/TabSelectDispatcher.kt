package keyboard.themes

import android.view.View
import androidx.lifecycle.v_2
import app.widgets.WidgetsTabFragment
import com.google.android.material.tabs.TabLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import kotlinx.coroutines.flow.update

class TabSelectDispatcher(val owner: v_2, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val listenHost = owner as ThemesBottomSheetView
                val it = p1 as View
                return ThemesBottomSheetView.onCreateThemeRequested(listenHost)
            }
            else -> {
                val fragment = owner as WidgetsTabFragment
                val tab = p1 as TabLayout.Tab
                val vm = fragment.widgetsViewModel
                // The tab position is used directly as the category index. It goes to the flow and
                // to savedState under the same key that UpdateDispatcher uses.
                val position = tab.position
                vm.selectedCategory.update { position }
                vm.savedState.set("selected_category_position", position)
                return Unit
            }
        }
    }
}
