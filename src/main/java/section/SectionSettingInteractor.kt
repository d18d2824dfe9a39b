package section

/** The settings sections, processed once the licence is verified. */
interface SectionSettingInteractor {
    suspend fun process()
}
