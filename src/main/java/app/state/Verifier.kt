/*
 * One suspending check whose Any? result callers must cast before use.
 */
package app.state

interface Verifier {
    suspend fun verify(): Any?
}
