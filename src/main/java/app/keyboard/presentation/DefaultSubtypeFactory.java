/*
 * Supplies a serializer on demand as a Kotlin no-argument function. Each call to invoke builds and
 * returns a new SubtypeChildSerializer rather than reusing one.
 */
package app.keyboard.presentation;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype;

import kotlin.jvm.functions.Function0;

/**
 * LAMBDA: CREATES A SUBTYPE CHILD SERIALIZER
 */

public final class DefaultSubtypeFactory implements Function0 {

    @Override
    public final Object invoke() {
        Subtype.Companion companion = Subtype.Companion;
        return new SubtypeChildSerializer();
    }

}
