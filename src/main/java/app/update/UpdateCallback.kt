/*
 * Update events: a finished download, or a fetch or launch failure with its exception.
 */
package app.update

interface UpdateCallback {
        fun onDownloaded()
        fun onFailure(exception: Exception)
    }
