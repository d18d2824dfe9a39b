/*
 * Chooses what to supply from the kind fixed at construction. Kind 0 yields a new ListSerializer
 * of TextItem after BatteryLevel.Companion is read, and every other kind returns
 * LayoutType.create().
 */
package app.serializers;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.LayoutType;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.BatteryLevel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.TextItem;

import app.serialization.ListSerializer;

import kotlin.jvm.functions.Function0;

public final class ModelSerializerSwitch implements Function0 {
    public final int kind;

    public ModelSerializerSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only 0 has its own case, so a negative kind or any other nonzero kind falls through to
        // the default branch.
        switch (kind) {
            case 0:
                BatteryLevel.Companion companion = BatteryLevel.Companion;
                return new ListSerializer<>(TextItem.$serializer.INSTANCE);
            default:
                return LayoutType.create();
        }
    }
}
