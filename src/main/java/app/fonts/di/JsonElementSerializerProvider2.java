/*
 * Has the same shape as JsonElementSerializerProvider: index 0 delegates to its own
 * AppModuleProviders method, and any other index returns JsonElementSerializer.b().
 */
package app.fonts.di;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonElementSerializer;

public final class JsonElementSerializerProvider2 implements Function0 {
    public final int caseIndex;

    public JsonElementSerializerProvider2(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForJsonElementSerializerProvider2();
            default:
                return JsonElementSerializer.b();
        }
    }
}
