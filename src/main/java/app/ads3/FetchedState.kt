/*
 * An AbState that carries the fetched RenderMode and prints as Fetched(variant=WEB) or
 * Fetched(variant=NATIVE).
 */
package app.ads3

data class FetchedState(
    val variant: RenderMode,
) : AbState {
    override fun toString(): String = "Fetched(variant=$variant)"
}
