/*
 * Picks its result by the stored index: 0 delegates to AppModuleProviders, and every other value
 * returns the KeyType companion's serializer, as CustomTextKeySerializerProvider does.
 */
package app.fonts.di;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.MultiTextKeyData;

import kotlin.jvm.functions.Function0;

public final class MultiTextKeySerializerProvider implements Function0 {
    public final int caseIndex;

    public MultiTextKeySerializerProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // Negative and large indexes behave exactly like 1, since only 0 has its own case.
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForMultiTextKeySerializerProvider();
            default:
                MultiTextKeyData.Companion companion = MultiTextKeyData.Companion;
                return KeyType.Companion.serializer();
        }
    }
}
