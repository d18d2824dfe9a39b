/*
 * Holds a ContextProvider built from the given Android Context.
 */
package app.context

import android.content.Context

class ContextDependencies(context: Context) {
    val provider = ContextProvider(context)
}
