/*
 * A closed set of three singleton statuses, so a when over them can be exhaustive.
 */
package app.service.state

sealed interface ServiceStatus {
    data object Enabled : ServiceStatus
    data object Installed : ServiceStatus
    data object Interrupted : ServiceStatus
}
