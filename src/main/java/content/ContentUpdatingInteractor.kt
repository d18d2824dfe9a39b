package content

import content.update.ContentUpdatingStatus
import kotlinx.coroutines.flow.StateFlow

/** The content update (CMS meta and content) that the main screen starts and follows. */
interface ContentUpdatingInteractor {
    fun startContentUpdating()

    fun getStatusFlow(): StateFlow<ContentUpdatingStatus>
}
