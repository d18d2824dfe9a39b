/*
 * Contract for any type that exposes one read-only integer value.
 */
package app.common

interface NumberProvider {
  val number: Int
}
