package app.koin;

import kotlin.jvm.functions.Function0;

public final class KoinInstanceGetter implements Function0 {

    @Override
    public final Object invoke() {
        u60.a_2 koin = w60.b_2.b;
        // Fails when no KoinApplication was started before this call.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return koin;
    }
}
