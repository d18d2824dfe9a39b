package app.symbols

import android.content.Context

/**
 * Keeps the given Context privately, but no member uses it.
 */
class SymbolsStringProvider(private val context: Context)  {

    companion object {

    }
}
