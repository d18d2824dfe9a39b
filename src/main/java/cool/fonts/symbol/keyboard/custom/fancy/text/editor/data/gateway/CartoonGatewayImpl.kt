/*
 * Decodes a photo at reduced size, re-encodes it as JPEG and sends it to the cartoon service,
 * returning the service's bytes as base64 text. issueCartoonifyRequest only records the style, and
 * cartoonify reads it at send time. A style must therefore be chosen before cartoonify runs, or
 * Toonify is used.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import cartoon.standin.CartoonService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.CartoonException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.sampleSizeFor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.CartoonGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.cartoon.CartoonType
import java.io.ByteArrayOutputStream

/**
 * Sends a photo, scaled down to [PHOTO_SIZE] and as JPEG, to the cartoon [service] in the style
 * the last request asked for (Toonify until one asks), and hands back its answer as base64.
 */
class CartoonGatewayImpl(private val service: CartoonService) : CartoonGateway {

    /**
     * Volatile so that a style written by a coroutine on one thread is seen by a cartoonify
     * running on another thread.
     */
    @Volatile
    private var type = CartoonType.TOONIFY

    override suspend fun issueCartoonifyRequest(type: CartoonType): Resource<Unit> {
        this.type = type
        return Resource.success(Unit)
    }

    override suspend fun cartoonify(photoPath: String): String {
        // The first decode reads only the width and height, so the full photo is never loaded just
        // to measure it.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(photoPath, bounds)
        val sample = sampleSizeFor(bounds.outWidth, bounds.outHeight, PHOTO_SIZE)
        // decodeFile returns null when the file can't be decoded, and that becomes a
        // CartoonException.
        val photo = BitmapFactory.decodeFile(photoPath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw CartoonException()
        val jpeg = ByteArrayOutputStream().use {
            // JPEG quality is 90 of 100.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, it)
            it.toByteArray()
        }
        // The style is read here, after compression, and NO_WRAP keeps the base64 on one line with
        // no breaks.
        return Base64.encodeToString(service.cartoonify(jpeg, type.value), Base64.NO_WRAP)
    }

    private companion object {
        const val PHOTO_SIZE = 1024
    }
}
