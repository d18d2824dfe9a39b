/*
 * Immutable keyboard theme record: identity, background image, premium flag, order, name and
 * configuration.
 */
package app.keyboard4

import app.content2.ContentId
import app.content2.Image2

data class Keyboard(
    val id: ContentId,
    val backgroundImage: Image2,
    val isPremium: Boolean,
    val order: Int,
    val name: String,
    val config: KeyboardConfig
)
