package app.theme

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Glide signature of a theme image: the version (or id) the image belongs to joins the cache key,
 * so a new version is loaded again instead of coming from the cache.
 */
class ThemeVersionSignature(private val version: String) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(version.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is ThemeVersionSignature && other.version == version

    override fun hashCode(): Int = version.hashCode()

    override fun toString(): String = "ThemeVersionSignature(version=$version)"
}
