/*
 * Enumerates the two render modes, WEB and NATIVE, used as FetchedState's variant.
 */
package app.ads3

enum class RenderMode {
    WEB,
    NATIVE;

    companion object
}
