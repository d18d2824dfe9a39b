/*
 * A single Function1 whose kind selects the job: kind 0 lists the names of a directory's entries,
 * and any other kind adds two module definitions to a Koin Module and returns Unit.
 */
package app.migration

import app.di3.ModuleDefinitions
import org.koin.core.module.Module as ModuleDefinition
import java.io.File

class FileNamesOrModuleFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // listFiles gives null for a non-directory or an I/O error, and orEmpty turns that into an
        // empty list.
        0 -> (p1 as File).listFiles().orEmpty().map { it.name }
        else -> {
            (p1 as ModuleDefinition).apply {
                includes(ModuleDefinitions.definitionOu, ModuleDefinitions.definitionTx)
            }
            Unit
        }
    }
}
