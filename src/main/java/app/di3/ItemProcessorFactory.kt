package app.di3

import app.decoration.contract.ItemProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SectionSettingInteractorImpl

/**
 * Builds the section-setting interactor over the profile repository; registered as a factory, so
 * each request gets a new one.
 */
internal class ItemProcessorFactory(
  private val id: Int,
) : (Scope, ParametersHolder) -> ItemProcessor {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ItemProcessor =
    SectionSettingInteractorImpl(scope.get())
}
