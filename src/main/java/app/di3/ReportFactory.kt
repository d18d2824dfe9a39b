package app.di3

import app.emoji.EmojiDataSourceImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for EmojiDataSourceImpl — wires emoji data source with symbol and app components
class ReportFactory : Function2<FactoryScope, ParametersHolder, EmojiDataSourceImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): EmojiDataSourceImpl {
        // Four dependencies, resolved positionally by type; params is not used for this data
        // source.
        return EmojiDataSourceImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
