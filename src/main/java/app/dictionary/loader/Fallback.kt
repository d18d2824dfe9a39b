package app.dictionary.loader

/**
 * The second way to load the keyboard's native library, when re-linking it failed: the system
 * loader, by library name.
 */
class Fallback : () -> Unit {
    override fun invoke() {
        System.loadLibrary("anysoftkey2_jni")
    }
}
