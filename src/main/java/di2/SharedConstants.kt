package di2

import moduledefs.KeyScorer
import moduledsl.buildModule
import modules.ModuleDefinition

object SharedConstants {

    /**
     * Created once, on first access of SharedConstants, and shared from then on.
     */
    val sharedInstance: ModuleDefinition = buildModule(KeyScorer(2))
}
