/*
 * Holds an image's name, URL and segment URL.
 */
package app.content2

data class Image2(
    val name: String,
    val url: String,
    val segment: String,
) {
    /**
     * With one value, url and segment both take it: Image2(n, v) equals Image2(n, v, v).
     */
    constructor(name: String, value: String) : this(name, value, value)

    override fun toString(): String =
        "Image(name=ImageName(value=$name), url=ImageUrl(value=$url), segment=ImageSegmentUrl(value=$segment))"
}
