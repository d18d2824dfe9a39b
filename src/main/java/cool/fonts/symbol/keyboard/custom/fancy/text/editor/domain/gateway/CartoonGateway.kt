package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.cartoon.CartoonType

/** The cartoon service: turns a photo into a cartoon in the style asked for. */
interface CartoonGateway {

    /** Asks for [type]: the style the next photo is turned into. */
    suspend fun issueCartoonifyRequest(type: CartoonType): Resource<Unit>

    /** The photo at [photoPath] turned into a cartoon in the style asked for, as a base64 image. */
    suspend fun cartoonify(photoPath: String): String
}
