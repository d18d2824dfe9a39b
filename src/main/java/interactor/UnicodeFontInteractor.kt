package interactor

/** The unicode fonts, loaded once the licence is verified. */
interface UnicodeFontInteractor {
    suspend fun load()
}
