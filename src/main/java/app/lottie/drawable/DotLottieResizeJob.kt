/*
 * Under the drawable's mutex, rebuilds its render target at the current size: a new bitmap, a new
 * native buffer set as the player's software target, and a ByteBuffer over that buffer. Afterwards
 * it restarts animation if the player is idle.
 */
package app.lottie.drawable

import android.graphics.Bitmap
import com.dotlottie.dlplayer.DotLottiePlayer
import com.dotlottie.dlplayer.Pointer
import kotlinx.coroutines.sync.withLock

class DotLottieResizeJob(private val drawable: DotLottieDrawable, private val player: DotLottiePlayer) {
    suspend fun resize() {
        drawable.mutex.withLock {
            drawable.bitmap = Bitmap.createBitmap(drawable.width, drawable.height, Bitmap.Config.ARGB_8888)

            // Zero means no buffer exists yet, so the first resize frees nothing.
            if (drawable.bufferPointer != 0L) {
                player.freeBuffer(drawable.bufferPointer)
            }
            drawable.bufferPointer = player.allocateBuffer(drawable.width, drawable.height)
            drawable.pointer = Pointer(drawable.bufferPointer)
            player.setSwTarget(
                drawable.bufferPointer,
                drawable.width.toUInt(),
                drawable.height.toUInt()
            )
            player.resize(drawable.width.toUInt(), drawable.height.toUInt())
            val pointer = drawable.pointer!!
            // The length is bufferLen times Int.SIZE_BYTES (4), so 5000 elements give a 20000-byte
            // view.
            drawable.byteBuffer = pointer.getByteBuffer(0, (player.bufferLen() * Int.SIZE_BYTES).toLong())
        }
        if (!player.isPlaying()) {
            drawable.setAnimating(true)
        }
    }
}
