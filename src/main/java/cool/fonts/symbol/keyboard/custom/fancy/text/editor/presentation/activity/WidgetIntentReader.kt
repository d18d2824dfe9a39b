/*
 * Reads a widget id and size from an intent's extras into a WidgetSpec, removing those extras and
 * the open flag whether or not a spec results. Also supplies an Observer that forwards values to
 * an ActionDispatcher and compares by that dispatcher.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import android.content.Intent
import androidx.lifecycle.Observer
import app.consent.ActionDispatcher
import kotlin.jvm.internal.FunctionAdapter
import widget.config.WidgetSpec

/**
 * Try to extract the `extra`s for the Widget Configuration intent
 */
object WidgetIntentReader {
    @JvmStatic
    fun parseWidgetIntent(intent: Intent): WidgetSpec? {
        // A missing id defaults to 0, and only the size decides whether a spec is returned.
        val widgetId = intent.getIntExtra("XAPPWIDGET_ID", 0)
        val widgetSize: String? = intent.getStringExtra("XAPPWIDGET_SIZE")

        // Removal happens after reading, so a second call on the same intent returns null.
        intent.run {
            removeExtra("XWIDGETS_OPEN")
            removeExtra("XAPPWIDGET_ID")
            removeExtra("XAPPWIDGET_SIZE")
        }

        // A null, empty or whitespace-only size such as "  " gives null.
        if (!widgetSize.isNullOrBlank()) {
            return WidgetSpec(widgetId, widgetSize)
        }

        return null
    }

    /**
     * Observer that forwards each value to the wrapped function; instances wrapping
     * the same function are equal.
     */
    class FunctionObserver(
        @JvmField val function: ActionDispatcher
    ) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Equal to any Observer that is also a FunctionAdapter whose delegate equals this
         * function, so two wrappers of one dispatcher match.
         */
        override fun equals(other: Any?): Boolean {
            val frame = infix@{
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return@infix false
                }
                function == other.functionDelegate
            }

            return frame()
        }

        /**
         * Hashing the function keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
