package app.service.state

import app.fonts.util.h1_2

interface ServiceLifecycle {

    enum class AppState {
        NOT_INITIALIZED,
        FOREGROUND,
        BACKGROUND
    }

    /**
     * The type is a nullable AppState, so null can occur as well as NOT_INITIALIZED.
     */
    val coroutineContext: h1_2<AppState?>

}
