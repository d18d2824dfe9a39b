package di.welrivia

import app.ads4.AppLovinAdProvider
import app.store3.ProductStoreImpl
import org.koin.dsl.module

val WelriViaModule = module {
    // One ad provider is shared across the app, while each payments request builds a new store.
    single<BannerAdsInterface> {
        AppLovinAdProvider(
            context = get(),
            bottomBarHeightProvider = get(),
            callback = get()
        )
    }
    factory<InAppPaymentsInterface> {
        ProductStoreImpl(appComponents = get())
    }
}
