/*
 * Enumerates the analog dial styles, each tied to a fixed typeName string.
 */
package widget

enum class AnalogDialType(val typeName: String) {
    NO_NUMBER("analogDial"),
    ROMAN("analogRomanNumbers"),
    DIAL("analogDialNumbers"),
    BIG("analogBigNumbers");

    companion object
}
