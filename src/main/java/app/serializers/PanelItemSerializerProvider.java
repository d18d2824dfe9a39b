/*
 * Supplies a new ListSerializer of PanelItem elements on each call. Reading Panel.Companion first
 * starts that class's static initialization before the serializer is built.
 */
package app.serializers;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.Panel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.PanelItem;

import app.serialization.ListSerializer;

import kotlin.jvm.functions.Function0;

public final class PanelItemSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        Panel.Companion companion = Panel.Companion;
        return new ListSerializer<>(PanelItem.$serializer.INSTANCE);
    }
}
