/*
 * Chooses its result by the stored index: 0 delegates to AppModuleProviders, and every other value
 * returns a serializer built by KeyType.createSerializer on each call.
 */
package app.fonts.di;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType;

import kotlin.jvm.functions.Function0;

public final class KeyTypeProvider implements Function0 {
    public final int caseIndex;

    public KeyTypeProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForKeyTypeProvider();
            default:
                return KeyType.createSerializer();
        }
    }
}
