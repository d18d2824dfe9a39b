package app.di3

import webview.event.WebViewEventInteractorImpl
import billing.BillingInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kind 0 yields BillingInteractorImpl with one resolved dependency. Any other value yields
 * WebViewEventInteractorImpl.
 */
internal class SwitchedBillingDefinition(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = when(kind) {
        0 -> BillingInteractorImpl(
                scope.get()
            )

        else -> WebViewEventInteractorImpl()
    }
}
