/*
 * Supplies one of two objects from invoke, choosing by argCount on every call; the class holds no
 * other state.
 */
package app.emoji.model;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKeyData;

import app.fonts.di.AppModuleProviders;

import kotlin.jvm.functions.Function0;

import serial.SerializerWrapper;

public final class EmojiSupplier implements Function0 {
    public final int argCount;

    public EmojiSupplier(int i) {
        this.argCount = i;
    }

    @Override
    public final Object invoke() {
        // 0 wraps the generated kotlinx.serialization serializer of EmojiKeyData in a new
        // SerializerWrapper; every other value, negatives included, returns
        // AppModuleProviders.provideDefault().
        switch (this.argCount) {
            case 0:
                EmojiKeyData.Companion companion = EmojiKeyData.Companion;
                return new SerializerWrapper<>(EmojiKeyData.$serializer.INSTANCE);
            default:
                return AppModuleProviders.provideDefault();
        }
    }
}
