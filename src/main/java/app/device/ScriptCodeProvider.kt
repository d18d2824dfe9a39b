package app.device

/**
 * The device's script code source; DeviceScriptCodeProvider is the one over the Android context.
 */
interface ScriptCodeProvider
