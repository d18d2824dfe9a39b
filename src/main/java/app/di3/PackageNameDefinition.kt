/*
 * Builds a SubtypeManager for Koin from the package name of the Android application registered
 * with Koin.
 */
package app.di3

import keyboard.service.SubtypeManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PackageNameDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val packageName = scope.androidApplication().packageName
        return SubtypeManager(packageName)
    }
}
