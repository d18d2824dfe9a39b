package support

import app.database.dao.PurchaseDetailsDao
import app.di2.AppComponentsImpl

/** Hands the component's purchase details DAO to its lazy property. */
class EventBusFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> PurchaseDetailsDao {
    override fun invoke(): PurchaseDetailsDao = component.database.purchaseDetailsDao()
}
