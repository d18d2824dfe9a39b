/*
 * A suspending loader contract that turns an Int input into a result of type T.
 */
package font.mapping

interface ResourceListLoader<T> {
    suspend fun load(input: Int): T
}
