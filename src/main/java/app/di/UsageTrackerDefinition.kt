package app.di

import app.usage.UsageTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [UsageTracker] for each lookup; call-site parameters are unused.
 */
class UsageTrackerDefinition : (Scope, ParametersHolder) -> UsageTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsageTracker = UsageTracker()
}
