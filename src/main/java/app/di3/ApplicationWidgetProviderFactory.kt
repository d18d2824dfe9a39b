package app.di3

import app.config.ImageBytesProvider
import app.koin.KoinExtensions
import app.params.ParametersHolder
import app.scope.FactoryScope
import app.widget3.ApplicationWidgetProviderImpl
import kotlin.jvm.functions.Function2

class ApplicationWidgetProviderFactory : Function2<FactoryScope, ParametersHolder, ApplicationWidgetProviderImpl> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ApplicationWidgetProviderImpl {
        // Passes the Android Application rather than a plain Context, plus the image bytes
        // provider; the parameters holder is not read.
        return ApplicationWidgetProviderImpl(KoinExtensions.androidApplication(factory), factory.get<ImageBytesProvider>(ImageBytesProvider::class, null, null))
    }
}
