package app.di3

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import input.method.InputMethodRepository
import keyboard.status.KeyboardStatusImpl

class KeyboardStatusFactory : Function2<FactoryScope, ParametersHolder, KeyboardStatusImpl> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): KeyboardStatusImpl {
        // Passes the Android Application along with the input method repository resolved by type.
        return KeyboardStatusImpl(factory.androidApplication(), factory.get<InputMethodRepository>(InputMethodRepository::class, null, null))
    }
}
