/*
 * A singleton marker; as a data object, its toString prints Idle.
 */
package app.state

data object Idle
