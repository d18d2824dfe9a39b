package layout

/** The keyboard languages, loaded once the licence is verified. */
interface KeyboardLanguagesInteractor {
    suspend fun load()
}
