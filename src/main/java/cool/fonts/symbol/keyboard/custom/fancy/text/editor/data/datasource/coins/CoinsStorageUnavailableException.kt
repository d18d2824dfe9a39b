/*
 * Wraps a failure of the coins balance storage, keeping the cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.coins

internal class CoinsStorageUnavailableException(
    cause: Exception
) : Exception("Secure coins balance storage is unavailable", cause)
