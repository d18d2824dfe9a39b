/*
 * Registers Koin bindings. One AppLovinAdProvider is built from three injected values and shared
 * under the KeyboardHost type, which is imported as BannerAdsInterface. Each request for the
 * product store gets a new ProductStoreImpl.
 */
package di.welrivia

import app.ads4.AppLovinAdProvider
import app.store3.ProductStore as InAppPaymentsInterface
import app.store3.ProductStoreImpl
import keyboard.host.KeyboardHost as BannerAdsInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val WelriViaModule = module {
    // With single, Koin builds the provider on the first request and returns that same instance
    // afterwards.
    single<BannerAdsInterface> {
        AppLovinAdProvider(
            context = get(),
            get(),
            get()
        )
    }
    factory<InAppPaymentsInterface> {
        ProductStoreImpl(get())
    }
}

/**
 * Builds the product store (a new one for each request) from the app's components.
 */
class WelriViaModuleDefinition(val kind: Int) : (Scope, ParametersHolder) -> InAppPaymentsInterface {
    /**
     * Resolves the store's one dependency from the given scope and does not read params.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InAppPaymentsInterface =
        ProductStoreImpl(scope.get())
}
