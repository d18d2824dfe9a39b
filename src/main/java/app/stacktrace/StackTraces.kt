/*
 * Shares one empty StackTraceElement array, exposed to Java as a field.
 */
package app.stacktrace

@JvmField
val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()
