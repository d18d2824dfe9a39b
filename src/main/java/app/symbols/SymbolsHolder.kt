/*
 * A class with an empty companion object and no state or behaviour.
 */
package app.symbols

class SymbolsHolder {

    companion object {

    }
}
