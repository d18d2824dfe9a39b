/*
 * Defers theme collection until a view's next layout pass. On the first onLayoutChange it
 * unregisters itself, so the collector is launched only once. It then collects the theme flow in
 * the given scope and passes each theme that differs from the previous one to the listener.
 * Cancelling the scope's job stops this.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.smartbar

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class LayoutChangeListener(
    private val scope: CoroutineScope,
    private val themeFlow: Flow<Theme>,
    private val listener: (Theme) -> Unit
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        scope.launch {
            themeFlow.distinctUntilChanged().collect { listener(it) }
        }
    }
}
