/*
 * Returns, per invoke, a value chosen by the index set at construction. Index 0 delegates to
 * AppModuleProviders, and every other index returns the KeyType companion's serializer.
 */
package app.fonts.di;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.CustomTextKeyData;

import kotlin.jvm.functions.Function0;

public final class CustomTextKeySerializerProvider implements Function0 {
    public final int caseIndex;

    public CustomTextKeySerializerProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // Index 0 is the only explicit case, so 1, negatives and larger values all share the
        // serializer branch.
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForCustomTextKeySerializerProvider();
            default:
                CustomTextKeyData.Companion companion = CustomTextKeyData.Companion;
                return KeyType.Companion.serializer();
        }
    }
}
