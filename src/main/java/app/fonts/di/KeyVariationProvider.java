/*
 * Works like KeyTypeProvider but for KeyVariation: index 0 delegates to AppModuleProviders, and
 * every other index calls KeyVariation.createSerializer afresh on each invoke.
 */
package app.fonts.di;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation;

import kotlin.jvm.functions.Function0;

public final class KeyVariationProvider implements Function0 {
    public final int caseIndex;

    public KeyVariationProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForKeyVariationProvider();
            default:
                return KeyVariation.createSerializer();
        }
    }
}
