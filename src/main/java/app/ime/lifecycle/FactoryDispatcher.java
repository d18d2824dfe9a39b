/*
 * Supplies one of three objects by the number in id: a new a1_2, a list serializer whose elements
 * use the LineItem serializer, or the LayoutType serializer. Each call produces the value again.
 * Any id other than 0 or 1 takes the LayoutType branch.
 */
package app.ime.lifecycle;

import androidx.lifecycle.a1_2;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.LayoutMetaOnly;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.LayoutType;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.BatteryLevel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.LineItem;

import kotlin.jvm.functions.Function0;

import serialization.ListElementSerializer;

public final class FactoryDispatcher implements Function0 {
    public final int id;

    public FactoryDispatcher(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = LifecycleInputMethodService.initialValue;
                return new a1_2();
            case 1:
                BatteryLevel.Companion companion = BatteryLevel.Companion;
                // Wraps the LineItem serializer so that a whole list of items serializes element
                // by element.
                return new ListElementSerializer<>(LineItem.$serializer.INSTANCE);
            default:
                LayoutMetaOnly.Companion companion2 = LayoutMetaOnly.Companion;
                return LayoutType.Companion.serializer();
        }
    }
}
