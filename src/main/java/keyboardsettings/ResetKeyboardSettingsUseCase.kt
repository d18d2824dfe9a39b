package keyboardsettings

/** Resets the keyboard settings where the app version asks for it; a failure comes back in the result. */
interface ResetKeyboardSettingsUseCase {
    suspend operator fun invoke(): Result<Unit>
}
