/*
 * Context-based ScriptCodeProvider; the class declares no body of its own.
 */
package app.device

import android.content.Context

class DeviceScriptCodeProvider(private val context: Context) : ScriptCodeProvider
