/*
 * Holds the settings for one dotLottie player: playback mode, autoplay, layout, theme, ids and the
 * animation source.
 */
package dotlottie.config

import com.dotlottie.dlplayer.Layout
import com.dotlottie.dlplayer.Mode
import com.dotlottie.dlplayer.createDefaultLayout
import dotlottie.source.AnimationSource

class PlayerConfig(
    val autoplay: Boolean,
    val mode: Mode,
    val animationId: String,
    val layout: Layout,
    source: AnimationSource.Value,
    val theme: String,
    val playerId: String,
) {
    val source: AnimationSource = source

    /**
     * Only source can be assigned here; the other builder fields are fixed vals.
     */
    internal class Builder {
        var source: AnimationSource.Value? = null
        val animationId: String = ""
        val layout: Layout = createDefaultLayout()
        val theme: String = ""
        val playerId: String = ""
    }
}
