/*
 * Runs the encoder on a source video and writes the result to a new timestamped mp4 in the cache's
 * video folder. trim and export both go through encode, with different arguments. The result
 * always carries the output path, even when the outcome is a failure.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.VideoGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.ProcessOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.standin.VideoEncoder
import java.io.File

/** Cuts and exports the story's video into the app's cache (video/), through [encoder]. */
class VideoGatewayImpl(
    private val context: Context,
    private val encoder: VideoEncoder,
) : VideoGateway {

    /**
     * A getter, so the File is built again each time it is used.
     */
    private val folder get() = File(context.cacheDir, "video")

    override suspend fun prepare() {
        withContext(Dispatchers.IO) { folder.mkdirs() }
    }

    override suspend fun trim(inputPath: String, startMs: Long, maxDurationMs: Long): VideoGateway.ProcessResult =
        encode(inputPath, "trim", startMs, maxDurationMs, emptyList(), 0, 0)

    override suspend fun export(inputPath: String, overlays: List<String>, width: Int, height: Int): VideoGateway.ProcessResult? =
        encode(inputPath, "story", 0, 0, overlays, width, height)

    private suspend fun encode(
        inputPath: String,
        name: String,
        startMs: Long,
        durationMs: Long,
        overlays: List<String>,
        width: Int,
        height: Int,
    ): VideoGateway.ProcessResult = withContext(Dispatchers.IO) {
        val input = File(inputPath)
        // The file is named like trim_<millis>.mp4 or story_<millis>.mp4. mkdirs runs again here,
        // so encoding works even without prepare.
        val output = File(folder.apply { mkdirs() }, "${name}_${System.currentTimeMillis()}.mp4")
        // 0: the source can't be read; 2: the encoder wrote nothing.
        val outcome = when {
            // A path that is missing or is a directory fails before the encoder runs.
            !input.isFile -> ProcessOutcome.ProcessFailure(0)
            !encoder.encode(input, output, startMs, durationMs, overlays.map(::File), width, height) -> ProcessOutcome.ProcessFailure(2)
            else -> ProcessOutcome.ProcessSuccess
        }
        VideoGateway.ProcessResult(output.path, outcome)
    }
}
