package app.theme;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme;

import kotlin.jvm.functions.Function0;

import serialization.ListSerializer;
import serialization.StringSerializer;

public final class ThemeListSerializerProvider implements Function0 {
    /**
     * Constructs the KSerializer for a list whose values are of type [String]
     **/
    @Override
    public final Object invoke() {
        Theme.Companion companion = Theme.Companion;
        // A new list serializer is built on each call. Every element is encoded with the shared
        // String serializer instance.
        return new ListSerializer(
                StringSerializer.INSTANCE
        );
    }
}
