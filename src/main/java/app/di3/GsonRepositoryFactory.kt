/*
 * Builds an EmojiLoader from the scope's Android context and a Gson instance resolved from the
 * same scope.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import app.emoji.EmojiLoader
import org.koin.core.parameter.ParametersHolder
import com.google.gson.Gson
import org.koin.core.scope.Scope

/**
 * Ignores its parameters, so callers pass none.
 */
internal class GsonRepositoryFactory : (Scope, ParametersHolder) -> EmojiLoader {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EmojiLoader =
        EmojiLoader(scope.androidContext(), scope.get(Gson::class, null, null))
}
