/*
 * Declares a logging contract with debug, warn and error output and a settable level.
 */
package app.logging

public interface Logger {

    public fun debug(message: String)

    public fun error(message: String)

    public fun warn(message: String)

    public fun setLevel(level: LogLevel)

    /**
     * The Int argument ranks DEBUG at 1 up to OFF at 5, but it is not stored as a property.
     */
    public enum class LogLevel(level: Int) {
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        OFF(5);
    }
}
