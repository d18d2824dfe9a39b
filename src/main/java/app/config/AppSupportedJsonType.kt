package app.config

import app.reflect.TypeCapture

// Captures the generic type of AppSupportedJson for Gson.
class AppSupportedJsonType : TypeCapture<AppSupportedJson>()
