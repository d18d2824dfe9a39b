package app.keyboard.compose

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.ime.ImeHost
import app.keyboard.service.KeyboardInputService
import keyboard.service.KeyboardServiceImpl

/**
 * Finds, from any view of the keyboard window, the input method service that owns it and the
 * keyboard host (the service's delegate) that holds the keyboard's state.
 */
object ComponentLocator {

    /** The running keyboard service whose window holds the view. */
    fun imeService(view: View): KeyboardInputService = imeService(view.context)

    fun imeService(context: Context): KeyboardInputService {
        var current: Context? = context
        while (current != null) {
            if (current is KeyboardInputService) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        throw IllegalStateException("$context does not belong to the keyboard service")
    }

    /** The keyboard host of the service whose window holds the view. */
    fun locate(view: View): ImeHost = imeService(view).delegateService

    /** The keyboard host, as the keyboard's views reach it. */
    fun from(view: View): KeyboardServiceImpl = locate(view) as KeyboardServiceImpl

    fun fromView(view: View): KeyboardServiceImpl = from(view)

    fun fromContext(context: Context): KeyboardServiceImpl = imeService(context).delegateService as KeyboardServiceImpl
}

/** The keyboard host of the service whose window holds this view. */
val View.locator: KeyboardServiceImpl
    get() = ComponentLocator.locate(this) as KeyboardServiceImpl
