package extensions

/**
 * The vendor API level of the device's window extensions (androidx.window.extensions), read by
 * reflection; 0 when the device ships no extensions or they can't be read.
 */
object ExtensionLevel {

    fun currentVersion(): Int = try {
        val provider = Class.forName("androidx.window.extensions.WindowExtensionsProvider")
        val extensions = provider.getMethod("getWindowExtensions").invoke(null)
        extensions!!.javaClass.getMethod("getVendorApiLevel").invoke(extensions) as Int
    } catch (e: ReflectiveOperationException) {
        0
    } catch (e: LinkageError) {
        0
    } catch (e: UnsupportedOperationException) {
        0
    } catch (e: NullPointerException) {
        0
    }
}
