package content.update

import kotlinx.coroutines.flow.StateFlow

/**
 * The content updates from the CMS (ContentUpdatingInteractorImpl): start them when the app comes
 * to the foreground, retry one kind, and watch the combined status.
 */
interface ContentUpdateListener {
    /**
     * This flow exposes the current update state next to the control actions.
     */
    fun getStatusFlow(): StateFlow<ContentUpdatingStatus>

    fun startContentUpdating()

    fun retryUpdateKeyboardsContent()

    fun retryUpdateThemesContent()

    fun retryUpdateIconsContent()

    fun onConfigurationChanged()
}
