/*
 * Supplies a new ListSerializer of RingItem elements on each call. Reading BatteryLevel.Companion
 * first starts that class's static initialization before the serializer is built.
 */
package app.serializers;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.BatteryLevel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.RingItem;

import app.serialization.ListSerializer;

import kotlin.jvm.functions.Function0;

public final class BatteryRingSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        BatteryLevel.Companion companion = BatteryLevel.Companion;
        return new ListSerializer<>(RingItem.$serializer.INSTANCE);
    }
}
