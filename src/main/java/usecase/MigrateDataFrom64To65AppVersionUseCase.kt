package usecase

/** Moves the data of app version 64 to the form of version 65. */
interface MigrateDataFrom64To65AppVersionUseCase {
    suspend operator fun invoke()
}
