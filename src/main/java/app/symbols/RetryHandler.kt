/*
 * Declares a class that holds only an empty companion object.
 */
package app.symbols

/**
 * The companion object declares no members, so the class has no behaviour.
 */
class RetryHandler {

    companion object {

    }
}
