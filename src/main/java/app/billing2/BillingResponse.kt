/*
 * Gives Int billing response codes a distinct type that compiles to a plain Int where possible.
 */
package app.billing2

@JvmInline
value class BillingResponse(val code: Int) {}
