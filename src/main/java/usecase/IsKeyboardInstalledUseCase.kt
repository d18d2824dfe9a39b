package usecase

/** Whether the app's keyboard is installed (enabled and chosen) as the app flow needs it. */
interface IsKeyboardInstalledUseCase {
    suspend fun handleActivity(): Boolean
}
