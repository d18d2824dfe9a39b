/*
 * Exposes a read-only active flag and a nullable current session object.
 */
package input.method

import app.fonts.version.FontAppInfoDto

interface InputStatusSource {
    val isActive: Boolean
    fun getCurrentSession(): FontAppInfoDto?
}
