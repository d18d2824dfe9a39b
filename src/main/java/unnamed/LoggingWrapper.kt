/*
 * Internal class whose only member is a public Logger property set through the constructor.
 */
package unnamed

import app.logging.Logger

internal class LoggingWrapper(val logger: Logger)
