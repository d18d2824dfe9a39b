/*
 * Wraps an Android Context in a single read-only property for sharing.
 */
package app.context

import android.content.Context

class ContextProvider(
    val context: Context
)
