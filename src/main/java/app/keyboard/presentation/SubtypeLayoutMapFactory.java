/*
 * Supplies, as a Kotlin no-argument function, a kotlinx.serialization serializer for a list of
 * SubtypeLayoutMap values.
 */
package app.keyboard.presentation;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.SubtypeLayoutMap;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * LAMBDA: SUBTYPE LAYOUT MAP LIST SERIALIZER
 */

public final class SubtypeLayoutMapFactory implements Function0 {
    @Override
    public final Object invoke() {
        Subtype.Companion companion = Subtype.Companion;
        // Each call wraps the element serializer from SubtypeLayoutMap's companion in a new list
        // serializer, so the result encodes and decodes a whole List of SubtypeLayoutMap.
        return BuiltinSerializersKt.ListSerializer(SubtypeLayoutMap.Companion.serializer());
    }
}
