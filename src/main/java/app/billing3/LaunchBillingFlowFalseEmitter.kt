/*
 * Pushes false into the remote data source's pendingRefresh stream whenever emit is called.
 */
package app.billing3

class LaunchBillingFlowFalseEmitter(
    private val repository: BillingRemoteDataSourceImpl
) {
    suspend fun emit() {
        repository.pendingRefresh.emit(false)
    }
}
