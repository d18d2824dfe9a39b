/*
 * Contract for recording, hydrating and reading the theme migration flag.
 */
package app.theme2

interface ThemeMigration {
    fun markMigrationSuccessful()
    suspend fun hydrate()
    fun isMigrationSuccessful(): Boolean
}
