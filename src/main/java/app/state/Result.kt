/*
 * Wraps an ArrayList of unknown element type, so its elements read only as Any?.
 */
package app.state

data class Result(val items: ArrayList<*>)
