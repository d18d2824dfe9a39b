package di

import app.database.dao.PurchaseStore
import app.di2.AppComponentsImpl

/** Hands the component's purchase store DAO to its lazy property. */
class ClipboardManagerFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> PurchaseStore {
    override fun invoke(): PurchaseStore = component.database.purchaseStore()
}
