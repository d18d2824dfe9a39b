/*
 * Supplies a new ListSerializer of LineItem elements on each call. Reading
 * BrightnessLevel.Companion first starts that class's static initialization before the serializer
 * is built.
 */
package app.serializers;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.BrightnessLevel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.LineItem;

import app.serialization.ListSerializer;

import kotlin.jvm.functions.Function0;

public final class BrightnessLineSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        BrightnessLevel.Companion companion = BrightnessLevel.Companion;
        return new ListSerializer<>(LineItem.$serializer.INSTANCE);
    }
}
