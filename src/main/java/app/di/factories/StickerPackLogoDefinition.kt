package app.di.factories

import app.audio.AudioCaptureEnvLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [AudioCaptureEnvLogger] for each lookup; call-site parameters are unused.
 */
class StickerPackLogoDefinition : (Scope, ParametersHolder) -> AudioCaptureEnvLogger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioCaptureEnvLogger = AudioCaptureEnvLogger()
}
