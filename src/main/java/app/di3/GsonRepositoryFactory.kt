package app.di3

import app.emoji.EmojiLoader
import c70.ParametersHolder
import com.google.gson.Gson
import g70.Scope
import p60.c_2

/**
 * Builds the EmojiLoader that answers requests for EmojiDataSource, using the Gson taken from the
 * scope.
 */
class GsonRepositoryFactory : (Scope, ParametersHolder) -> EmojiLoader {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EmojiLoader =
        EmojiLoader(c_2.b(scope), scope.b(Gson::class, null, null))
}
