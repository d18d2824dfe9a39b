/*
 * Sums file lengths recursively; plain files and empty or unlistable directories return length().
 */
package ui.focus

import java.io.File

fun File.directorySize(): Long {
    return listFiles()?.takeIf { it.isNotEmpty() }
        ?.sumOf { file ->
            if (file.isFile) file.length() else file.directorySize()
        } ?: length()
}
