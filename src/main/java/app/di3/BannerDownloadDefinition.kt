/*
 * Builds either a Unicode font interactor or a banner download worker for Koin, picked by the kind
 * fixed at construction.
 */
package app.di3

import androidx.work.WorkerParameters
import font.interactor.UnicodeFontInteractorImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.data.worker.DownloadBannerWorker
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import app.data.store.KeyValueStore as GarmeLixRepository
import app.banner2.BannerRepository as BannerStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kind 0 yields UnicodeFontInteractorImpl; every other value, negative ones included, yields
 * DownloadBannerWorker.
 */
internal class BannerDownloadDefinition(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
        /**
         * The worker branch reads WorkerParameters from the scope, so it only succeeds where a
         * WorkerParameters definition is reachable, and it also needs an Android context
         * registered with Koin.
         */
        override fun invoke(interactorImpl: Scope, parametersHolder: ParametersHolder) =
            when (kind) {
                0 -> UnicodeFontInteractorImpl(
                        interactorImpl.get(),
                        interactorImpl.get()
                    )
                else -> DownloadBannerWorker(
                        interactorImpl.androidContext(),
                        interactorImpl.get<WorkerParameters>(),
                        interactorImpl.get<DispatcherProvider>(),
                        interactorImpl.get<BannerStorage>(),
                        interactorImpl.get<GarmeLixRepository>()
                    )
            }
}
