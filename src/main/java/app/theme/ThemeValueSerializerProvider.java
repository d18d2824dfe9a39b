package app.theme;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeValue;

import kotlin.jvm.functions.Function0;

import serialization.MapSerializer;
import serialization.StringSerializer;

/**
 * Supplies the serializer for a two-level map. A new inner map serializer is built on each invoke
 * and used as the outer map's value serializer.
 */
public final class ThemeValueSerializerProvider implements Function0 {
    /**
     * Constructs the KSerializer for a map whose keys are type [String]
     * and values are maps from [String] to [ThemeValue]
     **/
    @Override
    public final Object invoke() {
        Theme.Companion companion = Theme.Companion;
        return new MapSerializer(
                StringSerializer.INSTANCE, new MapSerializer(
                StringSerializer.INSTANCE, ThemeValue.Companion.serializer()
        )
        );
    }
}
