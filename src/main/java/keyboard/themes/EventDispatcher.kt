/*
 * Casts the stored target and the callback argument according to kind and returns Unit in every
 * branch. Kind 0 passes a selected default-theme preview to the bottom sheet's presenter. Kind 1
 * matches a WidgetsTabViewModel event: it opens a widget preview dialog, navigates to an install
 * result through the tabs container, or scrolls the widget list. Event fields travel into the
 * preview dialog as bundle arguments.
 */
package keyboard.themes

import android.view.View
import androidx.core.os.bundleOf
import app.navigation.FragmentNavigator
import app.thumbnails.scrollToPositionCentered
import app.widget.preview.WidgetPreviewFragment
import app.widgets.WidgetsHolder
import app.widgets.WidgetsTabFragment
import app.widgets.WidgetsTabViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsDestinations
import app.keyboard.theme6.DefaultKeyboardThemePreviewUi

/**
 * Kind 0 forwards to the default-theme handler, kind 1 handles widget events, and any other kind
 * does nothing.
 */
class EventDispatcher(val target: Any?, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val listenHost2 = target as ThemesBottomSheetView
                val it2 = p1 as View
                // The preview is built with isSelected = true before it reaches the presenter's
                // click handler.
                listenHost2.keyboardThemesPresenter.onKeyboardItemClick(DefaultKeyboardThemePreviewUi(isSelected = true))
                return Unit
            }
            1 -> {
                val fragment2 = target as WidgetsTabFragment
                val event = p1 as WidgetsTabViewModel.WidgetEvent
                when (event) {
                    is WidgetsTabViewModel.WidgetEvent.OpenPreview -> {
                        val widgetId = event.id
                        val widgetAppId = event.appWidgetId
                        val widgetAppSize = event.appWidgetSize
                        // The tag lookup lets only one preview exist at a time, so an OpenPreview
                        // that arrives while a preview is attached is dropped. It must use the
                        // same tag as the show call below.
                        val existing = fragment2.childFragmentManager.findFragmentByTag("WidgetPreviewFragment")
                        if (existing == null) {
                            val preview = WidgetPreviewFragment()
                            val widgetId2 = Pair("XWIDGET_ID", widgetId)
                            // A null appWidgetId is stored as 0, so the bundle always holds an Int
                            // under XAPPWIDGET_ID.
                            val widgetAppId2 = widgetAppId ?: 0
                            preview.arguments = bundleOf(
                                widgetId2,
                                Pair("XAPPWIDGET_ID", widgetAppId2),
                                Pair("XAPPWIDGET_SIZE", widgetAppSize))
                            preview.listener =
                                WidgetsHolder(
                                    fragment2)
                            // The dialog is added to the child fragment manager under the tag
                            // checked above, so the next lookup finds it.
                            preview.show(
                                fragment2.childFragmentManager,
                                "WidgetPreviewFragment")
                        }
                    }
                    is WidgetsTabViewModel.WidgetEvent.OpenInstallResult -> {
                        // Navigation goes through the container returned by findTabsContainer,
                        // carrying the event's path.
                        FragmentNavigator.navigate(
                            fragment2.findTabsContainer(),
                            TabsDestinations.OpenWidgetInstallResult(
                                event.path))
                    }
                    is WidgetsTabViewModel.WidgetEvent.ScrollToCategoryPosition -> {
                        // The list scrolls so that the event's position ends up centred.
                        fragment2.binding.widgetsList.scrollToPositionCentered(
                            event.position)
                    }
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
