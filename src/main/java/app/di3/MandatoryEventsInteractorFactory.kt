/*
 * Builds a MandatoryEventsInteractorImpl from the screen controller, connection state and config
 * holder bound in the scope, and returns the concrete type rather than Any.
 */
package app.di3

import app.domain.mandatory.MandatoryEventsInteractorImpl
import app.locale.ConfigHolder
import app.service.state.ConnectionState
import app.state.ScreenController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MandatoryEventsInteractorFactory : (Scope, ParametersHolder) -> MandatoryEventsInteractorImpl {
  /**
   * Lookups run in argument order, and a missing binding throws before the interactor is built.
   */
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): MandatoryEventsInteractorImpl =
      MandatoryEventsInteractorImpl(scope.`get`(ScreenController::class, null, null),
      scope.`get`(ConnectionState::class, null, null),
      scope.`get`(ConfigHolder::class, null, null))
}
