// Stand-in for the video encoder of the story export (a MediaCodec/MediaMuxer pipeline: Robolectric has
// no codec engine). It copies the source video unchanged into the output: the cut and the overlays are
// not applied. Called members only (data/gateway/VideoGatewayImpl).
package video.standin

import java.io.File

class VideoEncoder {

    /** Writes [input] from [startMs] for at most [durationMs] (0: to its end), with [overlays] drawn over it, into [output]. */
    fun encode(input: File, output: File, startMs: Long, durationMs: Long, overlays: List<File>, width: Int, height: Int): Boolean =
        runCatching { input.copyTo(output, overwrite = true) }.isSuccess
}
