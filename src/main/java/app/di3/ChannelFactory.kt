/*
 * Creates a SectionSettingRepositoryImpl whose two constructor arguments are each resolved from
 * the Koin scope by their declared types. Caller parameters go unused.
 */
package app.di3

import app.settings2.SectionSettingRepositoryImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for SectionSettingRepositoryImpl
class ChannelFactory : Function2<FactoryScope, ParametersHolder, SectionSettingRepositoryImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): SectionSettingRepositoryImpl {
        return SectionSettingRepositoryImpl(scope.get(), scope.get())
    }
}
