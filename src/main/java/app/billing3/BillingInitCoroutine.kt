/*
 * Exposes connecting the billing data source as a suspending call.
 */
package app.billing3

class BillingInitCoroutine(
    private val dataSource: BillingRemoteDataSourceImpl
) {
    suspend operator fun invoke() {
        dataSource.connect()
    }
}
