/*
 * Bundles three unrelated jobs behind one function object, picked by the constructor's kind: 0
 * reads every key_words row into KeywordEntity objects, 1 registers singleton definitions into a
 * Koin module, and any other value empties font_style_stats. The argument must have the type its
 * branch casts it to, or invoke throws a ClassCastException. The reading and deleting branches
 * prepare their own statement and close it in finally, so a failure while stepping still releases
 * it. KeyWordDao_Impl.getAll passes DatabaseAction(0) to performSuspending, which supplies the
 * connection.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.actions.ExceptionObserver
import app.actions.ExceptionSource
import app.actions.ExceptionsObserver
import app.actions.JoinFlowSource
import app.actions.JoinStateHolder
import app.actions.JoinStateObserver
import app.actions.JoinStateSource
import app.actions.NavigationFlowCollector
import app.actions.NavigationSource
import app.actions.NavigationStateHolder
import app.json.JsonUtils
import app.sdk.widget.OnWidgetPinnedObserver
import app.sdk.widget.OnWidgetPinnedObserverImpl
import shortcut.ItemQueueImpl
import shortcut.SelectedWidgetSizeStore
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.binds
import promo.keyword.KeywordEntity

@OptIn(KoinInternalApi::class)
class DatabaseAction(
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Returns the keyword list for kind 0 and Unit for every other kind, so callers cast the
     * result to what their kind produces.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare("SELECT * FROM key_words")
                try {
                    val result = mutableListOf<KeywordEntity>()
                    // Column indices are looked up by name once, before any row is read, so the
                    // order of columns that SELECT * returns does not matter; a missing column
                    // throws here instead of partway through the rows.
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfPromoText = getColumnIndexOrThrow(stmt, "promo_text")
                    val _columnIndexOfCategoryName = getColumnIndexOrThrow(stmt, "category_name")
                    val _columnIndexOfAnimationFileName = getColumnIndexOrThrow(stmt, "file_name")
                    val _columnIndexOfAnimationFilePath = getColumnIndexOrThrow(stmt, "anim_file")
                    val _columnIndexOfAnimationFileUrl = getColumnIndexOrThrow(stmt, "anim_url")
                    val _columnIndexOfEventTimestamp = getColumnIndexOrThrow(stmt, "version")
                    val _columnIndexOfLocalization = getColumnIndexOrThrow(stmt, "localization")
                    val _columnIndexOfPremium = getColumnIndexOrThrow(stmt, "premium")
                    // Each step moves to the next row and returns false after the last one, so an
                    // empty table yields an empty list.
                    while (stmt.step()) {
                        val _item: KeywordEntity
                        val _tmpId: String
                        _tmpId = stmt.getText(_columnIndexOfId)
                        val _tmpPromoText: String
                        _tmpPromoText = stmt.getText(_columnIndexOfPromoText)
                        val _tmpCategoryName: String
                        _tmpCategoryName = stmt.getText(_columnIndexOfCategoryName)
                        val _tmpAnimationFileName: String
                        _tmpAnimationFileName = stmt.getText(_columnIndexOfAnimationFileName)
                        val _tmpAnimationFilePath: String
                        _tmpAnimationFilePath = stmt.getText(_columnIndexOfAnimationFilePath)
                        val _tmpAnimationFileUrl: String
                        _tmpAnimationFileUrl = stmt.getText(_columnIndexOfAnimationFileUrl)
                        val _tmpEventTimestamp: Int
                        // The version column is read as a Long and narrowed with toInt, which
                        // keeps only the low 32 bits of values outside the Int range.
                        _tmpEventTimestamp = stmt.getLong(_columnIndexOfEventTimestamp).toInt()
                        val _tmp: String
                        _tmp = stmt.getText(_columnIndexOfLocalization)
                        // Localizations are stored as JSON text and parsed back here;
                        // KeyWordDao_Impl writes them with JsonUtils.toJsonLocalizations, so both
                        // sides must agree on the format.
                        val _tmpLocalization = JsonUtils.parseLocalizations(_tmp)
                        val _tmpPremium: Boolean
                        // Premium is stored as an integer flag: 0 reads as false and any other
                        // value, such as 1 or 2, reads as true.
                        _tmpPremium = stmt.getLong(_columnIndexOfPremium).toInt() != 0
                        _item = KeywordEntity(_tmpId, _tmpPromoText,
                            _tmpCategoryName, _tmpAnimationFileName, _tmpAnimationFilePath,
                            _tmpAnimationFileUrl, _tmpEventTimestamp, _tmpLocalization, _tmpPremium)
                        result.add(_item)
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
            1 -> {
                val thisModule = p1 as Module
                // The same qualifier is passed as each definition's scope qualifier, which places
                // every definition below in Koin's root scope.
                val qualifier = StringQualifier("_root_")
                val scopeQualifier = qualifier
                // Singleton kind with a SingleInstanceFactory means each definition builds its
                // object on the first lookup and hands back that same object afterwards.
                val kind = Kind.Singleton
                // m, d and instanceFactory are reused for each definition. Each BeanDefinition
                // keeps the lambda it was given when it was built, so reassigning m later does not
                // change earlier definitions.
                var m: Definition<Any> = {
                    ExceptionsObserver()
                }
                var secondaryTypes = emptyList<KClass<*>>()
                var d = BeanDefinition(scopeQualifier, ExceptionsObserver::class, null, m, kind,
                    secondaryTypes)
                var instanceFactory = SingleInstanceFactory(d)
                // indexPrimaryType registers the factory under ExceptionsObserver. binds then adds
                // the two interfaces, so asking for any of the three types returns the one shared
                // instance.
                thisModule.indexPrimaryType(instanceFactory)
                KoinDefinition(thisModule, instanceFactory).binds(
                    arrayOf(ExceptionObserver::class, ExceptionSource::class))
                m = {
                    JoinStateHolder()
                }
                secondaryTypes = emptyList()
                d = BeanDefinition(scopeQualifier, JoinStateHolder::class, null, m, kind,
                    secondaryTypes)
                instanceFactory = SingleInstanceFactory(d)
                thisModule.indexPrimaryType(instanceFactory)
                // JoinStateHolder becomes reachable through its own class and through three
                // interfaces, all resolving to one instance.
                KoinDefinition(thisModule, instanceFactory).binds(
                    arrayOf(JoinStateObserver::class, JoinStateSource::class, JoinFlowSource::class))
                m = {
                    NavigationStateHolder()
                }
                secondaryTypes = emptyList()
                d = BeanDefinition(scopeQualifier, NavigationStateHolder::class, null, m, kind,
                    secondaryTypes)
                instanceFactory = SingleInstanceFactory(d)
                thisModule.indexPrimaryType(instanceFactory)
                KoinDefinition(thisModule, instanceFactory).binds(
                    arrayOf(NavigationFlowCollector::class, NavigationSource::class))
                m = {
                    ItemQueueImpl()
                }
                secondaryTypes = emptyList()
                d = BeanDefinition(scopeQualifier, ItemQueueImpl::class, null, m, kind,
                    secondaryTypes)
                instanceFactory = SingleInstanceFactory(d)
                // ItemQueueImpl is indexed only under its own class, with no extra bound types.
                thisModule.indexPrimaryType(instanceFactory)
                // SelectedWidgetSizeStore gets its own definition that returns the
                // ItemQueueImpl singleton, so both types yield one object.
                m = { get<ItemQueueImpl>() }
                secondaryTypes = emptyList()
                d = BeanDefinition(scopeQualifier, SelectedWidgetSizeStore::class, null, m, kind,
                    secondaryTypes)
                instanceFactory = SingleInstanceFactory(d)
                // The SelectedWidgetSizeStore lambda runs only when that type is first resolved,
                // and by then the ItemQueueImpl definition above is already in the module.
                thisModule.indexPrimaryType(instanceFactory)
                m = {
                    OnWidgetPinnedObserverImpl()
                }
                secondaryTypes = emptyList()
                // The primary type here is the interface OnWidgetPinnedObserver rather than the
                // implementation, so lookups must ask for the interface.
                d = BeanDefinition(scopeQualifier, OnWidgetPinnedObserver::class, null, m, kind,
                    secondaryTypes)
                instanceFactory = SingleInstanceFactory(d)
                thisModule.indexPrimaryType(instanceFactory)
                // The module is changed in place; nothing is returned besides Unit.
                return Unit
            }
            else -> {
                val conn1 = p1 as SQLiteConnection
                // With no WHERE clause the delete removes every row, and one step runs it
                // completely.
                val stmt1 = conn1.prepare("DELETE FROM font_style_stats")
                try {
                    stmt1.step()
                } finally {
                    stmt1.close()
                }
                return Unit
            }
        }
    }
}
