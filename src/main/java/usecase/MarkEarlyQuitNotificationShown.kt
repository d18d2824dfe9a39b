package usecase

/** Records that the early-quit notification has been posted. */
interface MarkEarlyQuitNotificationShown {
    suspend operator fun invoke()
}
