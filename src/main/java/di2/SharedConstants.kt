/*
 * Exposes one shared Koin module definition, built by buildModule on first access to the object.
 */
package di2

import moduledefs.KeyScorer
import app.module.registry.ModuleFactory.buildModule
import org.koin.core.module.Module as ModuleDefinition

object SharedConstants {

    val sharedInstance: ModuleDefinition = buildModule(KeyScorer(2))
}
