/*
 * Declares DefaultHolder, a singleton object with no members or state.
 */
package app.util3

object DefaultHolder
