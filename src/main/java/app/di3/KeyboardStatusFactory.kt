package app.di3

import app.koin.KoinExtensions
import app.params.ParametersHolder
import app.scope.FactoryScope
import input.method.InputMethodRepository
import keyboard.status.KeyboardStatusImpl
import kotlin.jvm.functions.Function2

class KeyboardStatusFactory : Function2<FactoryScope, ParametersHolder, KeyboardStatusImpl> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): KeyboardStatusImpl {
        // Passes the Android Context, not the Application, along with the input method repository
        // resolved by type.
        return KeyboardStatusImpl(KoinExtensions.androidContext(factory), factory.get<InputMethodRepository>(InputMethodRepository::class, null, null))
    }
}
