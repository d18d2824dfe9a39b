package symbols

/** The symbols keyboard's data file, resolved once the licence is verified. */
interface SymbolsInteractor {
    suspend fun resolveFile()
}
