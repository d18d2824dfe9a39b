/*
 * Turns a received sticker URI into a bitmap at most maxW wide and sends it as a StickerDecoded
 * event. If decoding throws or yields nothing, no event is sent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import logging.AppLogger

internal suspend fun KeyboardUserTestChatViewModel.handleStickerReceived(
    uri: Uri,
    maxW: Int,
) {
    // A thrown exception is logged and mapped to null; a null result from either path returns
    // early.
    val bitmap = runCatching {
        decodeStickerBitmap(resourceProvider.getContentResolver(), uri, maxW)
    }.getOrElse {
        AppLogger.e(it, "[WelriVia] unable to decode received content $uri")
        null
    } ?: return

    stateHolder.channel.send(KeyboardUserTestChatViewModel.ViewEvent.StickerDecoded(bitmap))
}

private fun decodeStickerBitmap(
    resolver: ContentResolver,
    uri: Uri,
    maxW: Int,
): Bitmap? {
    // The first pass reads only the dimensions, without pixels, so the stream is opened a second
    // time for the real decode.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

    val opts = BitmapFactory.Options()
    // Largest power-of-two sample size that still keeps the width at or above maxW
    var sampleSize = 1
    // For example, width 1000 and maxW 200: 1000/2 = 500 and 1000/4 = 250 pass, 1000/8 = 125
    // fails, so the sample size is 4.
    while (bounds.outWidth / (sampleSize * 2) >= maxW) sampleSize *= 2
    opts.inSampleSize = sampleSize

    val raw = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) } ?: return null
    // A bitmap already no wider than maxW is returned without scaling.
    if (raw.width <= maxW) return raw

    // The math is done in Long to keep the aspect ratio without overflow. For example, 250×500 at
    // maxW 200 gives 400. The height is at least 1.
    val targetH = (raw.height.toLong() * maxW / raw.width).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(raw, maxW, targetH, true)
}
