/*
 * Handles the fragment result posted under "SELECT_WIDGET_SIZE_RESULT": it reads the parcelled
 * size choice, matches its widget name to an item in the view model's current state, logs an
 * install event, and builds a MelvoVik record from the item, the chosen size and the image URL.
 * That record is passed to WidgetSizeSelectedCoroutine, which runs on the io dispatcher in the
 * view model's scope with hasProgress set around it.
 */
package app.widget5

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import theme.analytics.ThemeContentInstalledEvent
import app.widget2.WidgetType
import java.util.UUID
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.WidgetSizeSelectResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectWidgetSizeResultListener(
    private val fragment: ThemeSetupWidgetsTabFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // Results under any other key are ignored, so this listener reacts only to the key it is
        // registered under in ThemeSetupWidgetsTabFragment.
        if (requestKey != "SELECT_WIDGET_SIZE_RESULT") return

        // The typed getParcelable overload only exists from API 33 on
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SELECT_WIDGET_SIZE_RESULT", WidgetSizeSelectResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<WidgetSizeSelectResult>("SELECT_WIDGET_SIZE_RESULT")
        }
        // If no result is stored under the key, the call ends here and nothing is logged or built.
        if (result != null) {
            val viewModel = fragment.viewModel
            val widgetName = result.widgetName
            val size = result.size
            val imageUrl = result.imageUrl
            // Matching is by name against the state snapshot taken at this moment. If no item has
            // that name, the handler returns before logging the event.
            val item = viewModel.state.value.items.firstOrNull {
                it.name == widgetName
            } ?: return@invoke
            viewModel.analyticInteractor.logEvent(
                ThemeContentInstalledEvent(
                    type = "widgets",
                    themeId = viewModel.themeId
                )
            )
            // The type comes from the matched item. Quote and textColor are filled only for
            // WidgetType.Quote and are null otherwise, and font is null in every record built
            // here.
            val widget = app.theme.widget.MelvoVik(
                id = UUID.randomUUID().toString(),
                imageUrl = imageUrl,
                appWidgetId = -1,
                size = size,
                type = item.type,
                quote = if (item.type == WidgetType.Quote) item.title else null,
                textColor = if (item.type == WidgetType.Quote) item.titleColor else null,
                font = null,
            )
            // The size is saved and the widget pinned (or updated) while the progress shows.
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                viewModel.state.update { it.copy(hasProgress = true) }
                // Hiding the progress runs in the same coroutine after this call, so the loader
                // stays visible until WidgetSizeSelectedCoroutine returns.
                WidgetSizeSelectedCoroutine(widget, viewModel)()
                viewModel.state.update { it.copy(hasProgress = false) }
            }
        }
    }
}
