/*
 * A singleton marker value; as a data object, its toString prints Initial.
 */
package app.state

data object Initial
