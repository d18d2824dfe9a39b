package factories

import app.di2.AppComponentsImpl
import app.keyboard.db.SymbolDao

/** Hands the component's symbol DAO to its lazy property. */
class MediaPlayerFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> SymbolDao {
    override fun invoke(): SymbolDao = component.database.symbolDao()
}
