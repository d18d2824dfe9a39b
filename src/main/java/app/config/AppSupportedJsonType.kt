package app.config

import com.google.gson.reflect.TypeToken

// Captures the generic type of AppSupportedJson for Gson.
class AppSupportedJsonType : TypeToken<AppSupportedJson>()
