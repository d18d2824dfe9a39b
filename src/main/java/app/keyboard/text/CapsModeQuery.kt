package app.keyboard.text

/** Asks the editor for its cursor caps mode (InputConnection.getCursorCapsMode flags). */
typealias CapsModeQuery = () -> Int

/** Receives the caps mode flags a CapsModeQuery answered. */
typealias CapsModeCallback = (Int) -> Unit
