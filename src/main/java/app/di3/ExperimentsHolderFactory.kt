/*
 * Creates an ExperimentsHolder with no constructor arguments and returns that same instance;
 * neither the Koin scope nor the parameters holder is read.
 */
package app.di3

import app.experiments.ExperimentsHolder
import app.fonts.util.MutableStateFlowFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

class ExperimentsHolderFactory : Function2<FactoryScope, ParametersHolder, ExperimentsHolder> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ExperimentsHolder {
        val experimentState: ExperimentsHolder = ExperimentsHolder()
        MutableStateFlowFactory.create(0)
        return experimentState
    }
}
