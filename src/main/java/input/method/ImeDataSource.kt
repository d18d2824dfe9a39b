/*
 * Suspending id-based operations with untyped results; only fetchPreview may return null.
 */
package input.method

interface ImeDataSource {
    suspend fun fetchPreview(id: String, path: String): Any?
    suspend fun saveConfig(id: String): Any
    suspend fun deleteAsset(id: String, path: String): Any
}
