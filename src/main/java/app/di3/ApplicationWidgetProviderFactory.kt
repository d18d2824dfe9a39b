package app.di3

import app.config.RemoteBitmapProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import app.widget3.ApplicationWidgetProviderImpl

class ApplicationWidgetProviderFactory : Function2<FactoryScope, ParametersHolder, ApplicationWidgetProviderImpl> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ApplicationWidgetProviderImpl {
        // Passes the Android Application rather than a plain Context, plus the remote bitmap
        // provider; the parameters holder is not read.
        return ApplicationWidgetProviderImpl(factory.androidApplication(), factory.get<RemoteBitmapProvider>(RemoteBitmapProvider::class, null, null))
    }
}
