/*
 * One factory class serves two definitions, and the id fixed at construction chooses between them.
 */
package app.di3

import app.context2.ContextHolder
import app.loader.ProfileRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SectionSettingInteractorImpl

internal class SectionSettingOrContextFactory(
  private val id: Int,
) : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any {
    // Only 0 yields SectionSettingInteractorImpl; any other id, such as 1 or -3, yields a
    // ContextHolder wrapping the Koin Android context.
    when (id) {
      0 -> return SectionSettingInteractorImpl(scope.`get`(ProfileRepository::class, null, null))
      else -> return ContextHolder(scope.androidContext())
    }
  }
}
