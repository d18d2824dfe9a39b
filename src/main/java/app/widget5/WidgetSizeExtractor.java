/*
 * Reads the WidgetSizeSelectResult stored under SELECT_WIDGET_SIZE_RESULT from a Bundle. The
 * result is null when the key is absent or holds another type.
 */
package app.widget5;

import android.os.Bundle;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.WidgetSizeSelectResult;

public final class WidgetSizeExtractor {
    public static Object getWidgetSizeResult(Bundle bundle) {
        return bundle.getParcelable("SELECT_WIDGET_SIZE_RESULT", WidgetSizeSelectResult.class);
    }
}
