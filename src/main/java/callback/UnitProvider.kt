/*
 * A lambda-compatible provider returning Unit or null, which callers can test with ?..
 */
package callback

fun interface UnitProvider {
    operator fun invoke(): Unit?
}
