package app.window.loader

import java.lang.reflect.Modifier
import theme.tab.ThemesTabFragment

/**
 * kind selects one of two fixed actions, and target must be the type that kind casts to, or
 * invoke throws ClassCastException.
 */
class DeferredAction(val target: Any, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // True when getWindowExtensions() returns WindowExtensions and is public
            val loader = (target as LoaderHolder).loader
            // loadClass throws ClassNotFoundException and getDeclaredMethod throws
            // NoSuchMethodException when absent.
            val providerClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            val getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions")
            val extensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions")
            returnsType(getWindowExtensions, "<this>", extensionsClass, "clazz", extensionsClass) &&
                Modifier.isPublic(getWindowExtensions.modifiers)
        }
        else -> {
            (target as ThemesTabFragment).binding.content.reload()
            Unit
        }
    }
}
