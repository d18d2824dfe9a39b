/*
 * Returns the serializer from LayoutType's companion on every invocation. Nothing is cached here,
 * so each call asks the companion again.
 */
package app.textlayout;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.Layout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.LayoutType;

import kotlin.jvm.functions.Function0;

public final class LayoutTypeSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        Layout.Companion companion = Layout.Companion;
        return LayoutType.Companion.serializer();
    }
}
