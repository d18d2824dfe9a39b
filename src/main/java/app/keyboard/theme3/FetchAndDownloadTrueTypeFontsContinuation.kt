/*
 * Brings the locally stored TrueType fonts in line with a freshly refreshed remote catalog. It
 * reads the local set through removeUnused, works out which remote fonts to fetch and which local
 * ids the catalog no longer lists, hands those ids to replaceFonts and deletes their files, then
 * downloads the new fonts and adds the ones that arrived. Once all that is done, it reads the
 * local set again and passes it to the use case's update steps. A failed catalog refresh is
 * returned unchanged, and any exception thrown during the sync becomes a failed Result.
 */
package app.keyboard.theme3

import app.fonts2.TrueTypeFontContent
import logging.AppLogger

class FetchAndDownloadTrueTypeFontsContinuation(
    private val useCase: app.keyboard.theme3.FetchAndDownloadTrueTypeFontsUseCase
) {
    suspend operator fun invoke(): Result<Unit> {
        with(AppLogger) {
            tag("TrueTypeFontsSync")
            log("FetchAndDownloadTrueTypeFontsUseCase")
        }

        val repository = useCase.trueTypeFontRepository
        // A failed catalog result is returned as is; only the sync work after it is caught
        return repository.refreshCatalog().mapCatching { remoteFonts ->
            val localFontsAfterClear = repository.removeUnused()
            val localFontsMap = localFontsAfterClear.associateBy { it.id }

            with(AppLogger) {
                tag("TrueTypeFontsSync")
                log("localFontsMap(${localFontsMap.size})=${localFontsMap.keys}")
            }
            with(AppLogger) {
                tag("TrueTypeFontsSync")
                log("newContent(${remoteFonts.size})=${remoteFonts.map { it.id }}")
            }

            // A remote font counts as new when no local font has its id or when the local copy's
            // categoryName differs, so a category change triggers a fresh download; e.g. local {a:
            // cat1}, remote {a: cat2, b: cat1} gives [a, b].
            val newFonts: List<TrueTypeFontContent> = remoteFonts.filter {
                val localFont = localFontsMap[it.id]
                localFont == null || localFont.categoryName != it.categoryName
            }
            // These are ids held locally but missing from the catalog; e.g. local {a, c}, remote
            // {a, b} gives {c}.
            val fontsForDeleteIds: Set<String> = localFontsMap.keys - remoteFonts.map { it.id }.toSet()

            with(AppLogger) {
                tag("TrueTypeFontsSync")
                log("newFonts(${newFonts.size})=${newFonts.map { it.id }}")
            }
            with(AppLogger) {
                tag("TrueTypeFontsSync")
                log("fontsForDeleteIds(${fontsForDeleteIds.size})=${fontsForDeleteIds}")
            }

            if (fontsForDeleteIds.isNotEmpty()) {
                repository.replaceFonts(fontsForDeleteIds.toList())
                with(useCase) {
                    localFontsMap.values.filter { it.id in fontsForDeleteIds }.deleteFontFiles2()
                }
            }

            // Each download yields its own Result, and failed downloads are dropped here, so one
            // bad font does not keep the others from being added.
            val newDownloadedFonts = with(useCase) { newFonts.downloadFont2() }
                .mapNotNull { it.getOrNull() }

            if (newDownloadedFonts.isNotEmpty()) {
                with(AppLogger) {
                    tag("TrueTypeFontsSync")
                    log(
                        "newDownloadedFonts(${newDownloadedFonts.size})=\n${
                            newDownloadedFonts.joinToString("\n") { it.id }
                        }"
                    )
                }
                repository.addFonts(newDownloadedFonts)
            }

            // The local set is read again after the deletes and adds, so the updates below run
            // against current data.
            val updatedFontsMap = repository.removeUnused().associateBy { it.id }
            with(useCase) {
                updatedFontsMap.updateLocalFonts(remoteFonts)
                updatedFontsMap.updateSettingsPositions(remoteFonts)
            }
        }
    }
}
