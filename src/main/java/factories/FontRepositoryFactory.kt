package factories

import app.di2.AppComponentsImpl
import repository.FontRepository

/** Hands the component's theme category DAO to its lazy property. */
class FontRepositoryFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> FontRepository {
    override fun invoke(): FontRepository = component.database.themeCategoryDao()
}
