/*
 * Declares a class that holds only an empty companion object.
 */
package app.symbols

/**
 * The companion object gives a place for static-style members; it declares none.
 */
class NullHandler {

    companion object {

    }
}
