/*
 * Supplies Koin with a constructor for PinShortcutCreator, building each instance from the Android
 * context that the resolving scope holds.
 */
package app.di3

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.component.PinShortcutCreator

class InstanceFactory : (Scope, ParametersHolder) -> PinShortcutCreator {
    override fun invoke(factory: Scope, parameters: ParametersHolder): PinShortcutCreator {
        return PinShortcutCreator(factory.androidContext())
    }
}
