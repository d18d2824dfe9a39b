/*
 * Holds an animation's name, URL and segment URL; toString labels each value.
 */
package app.content2

data class Animation2(
    val name: String,
    val url: String,
    val segment: String,
) {
    override fun toString(): String =
        "Animation(name=AnimationName(value=$name), url=AnimationUrl(value=$url), segment=AnimationSegmentUrl(value=$segment))"
}
