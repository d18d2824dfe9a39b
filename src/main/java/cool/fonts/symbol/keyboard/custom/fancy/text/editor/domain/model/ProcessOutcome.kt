package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model

/** How a video step ended: done, or failed for [ProcessFailure.reason] (0 no media info, 1 no video stream, 2 the encoder failed). */
sealed class ProcessOutcome {
    object ProcessSuccess : ProcessOutcome()

    data class ProcessFailure(val reason: Int) : ProcessOutcome()
}
