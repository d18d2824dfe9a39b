package app.context2

/**
 * Built by ThemeAndAdvertisingFactory: a new holder on every call.
 */
class AdvertisingIdHolder
