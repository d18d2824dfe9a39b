/*
 * Region selector with exactly two constants, US and EU.
 */
package app.amplitude.core

enum class Region2 {
    US,
    EU
}
