package widgetsize

import adapter.ThemeWidgetSizeSelectAdapter

/** Builds the size-select sheet's pager adapter (MelvoVikSizeSelectBottomSheetDialog.widgetSizeAdapter). */
class WidgetSizeAdapterFactory : () -> ThemeWidgetSizeSelectAdapter {
    override fun invoke(): ThemeWidgetSizeSelectAdapter = ThemeWidgetSizeSelectAdapter()
}
