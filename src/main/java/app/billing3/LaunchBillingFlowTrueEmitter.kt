/*
 * Pushes true into the remote data source's pendingRefresh stream, mirroring the false emitter.
 */
package app.billing3

class LaunchBillingFlowTrueEmitter(
    private val repository: BillingRemoteDataSourceImpl
) {
    suspend fun emit() {
        repository.pendingRefresh.emit(true)
    }
}
