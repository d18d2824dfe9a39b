/*
 * Produces, on each invoke, an object chosen by the index fixed at construction. Index 0 defers to
 * AppModuleProviders, and any other index wraps the generated CurrencySet serializer in an f_2.
 */
package app.fonts.di;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.ImeConfig;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.CurrencySet;

import s50.f_2;

import kotlin.jvm.functions.Function0;

public final class CurrencySetSerializerProvider implements Function0 {
    public final int caseIndex;

    public CurrencySetSerializerProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched, so 1, negatives and every other value reach the default branch, which
        // builds a new f_2 on each call.
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForCurrencySetSerializerProvider();
            default:
                ImeConfig.Companion companion = ImeConfig.Companion;
                return new f_2<>(CurrencySet.$serializer.INSTANCE);
        }
    }
}
