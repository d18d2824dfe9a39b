package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.ProcessOutcome

/** The story's video background: cut to the story's length and exported with its overlays drawn on. */
interface VideoGateway {

    /** Readies the gateway's working folder; called once when a screen that exports starts. */
    suspend fun prepare()

    /** The part of [inputPath] from [startMs] lasting at most [maxDurationMs], in a new file. */
    suspend fun trim(inputPath: String, startMs: Long, maxDurationMs: Long): ProcessResult

    /** [inputPath] with the pictures at [overlays] drawn over it, at [width] x [height]; null when nothing was written. */
    suspend fun export(inputPath: String, overlays: List<String>, width: Int, height: Int): ProcessResult?

    /** The file a step wrote and how the step ended. */
    data class ProcessResult(val path: String, val outcome: ProcessOutcome)
}
