/*
 * A lambda-compatible provider whose Boolean? result lets null mean "no answer".
 */
package callback

fun interface BooleanProvider {
    operator fun invoke(): Boolean?
}
