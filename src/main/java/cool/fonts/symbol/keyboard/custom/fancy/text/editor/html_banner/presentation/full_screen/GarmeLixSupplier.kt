package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.net.Uri
import app.di2.AppComponentsImpl
import holder.LazyPairHolder
import persistent.WatchCounterBatchDao
import support.ActionHandler
import java.io.File
import kotlin.text.StringsKt

// Shared supplier: kind selects which value is produced from source.
class GarmeLixSupplier(val source: Any, val kind: Int) : Function0<Any?> {

    /**
     * Each kind casts source to its own type, so a mismatched pairing throws ClassCastException.
     * Kinds outside 0–3 take the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> StringsKt.U((source as Uri).toString(), ":")
            1 -> (source as ActionHandler).Callback()
            // A null lazy value or a null first yields a new empty list.
            2 -> (((source as LazyPairHolder).pair as Lazy<*>).value as Pair<*, *>?)?.first as List<*>?
                ?: ArrayList<Any?>()
            3 -> {
                val dao = source as WatchCounterBatchDao
                val file = File(dao.directory.absolutePath + dao.fileName)
                WatchCounterBatchDao.prepareFile(file)
                file
            }
            else -> (source as AppComponentsImpl).database.dao()
        }
    }
}
