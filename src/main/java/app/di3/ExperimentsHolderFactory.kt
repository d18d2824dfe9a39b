package app.di3

import app.experiments.ExperimentsHolder
import app.fonts.util.MutableStateFlowFactory
import app.params.ParametersHolder
import app.scope.FactoryScope
import kotlin.jvm.functions.Function2

class ExperimentsHolderFactory : Function2<FactoryScope, ParametersHolder, ExperimentsHolder> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ExperimentsHolder {
        // Returns a new holder on every call; no parameters and no scope dependencies are used.
        val experimentState: ExperimentsHolder = ExperimentsHolder()
        MutableStateFlowFactory.create(0)
        return experimentState
    }
}
