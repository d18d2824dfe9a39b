package app.definitions

/**
 * Kind 0 restores an [r2.b_2] from its saved list; any other kind counts the
 * rows of `unicode_font` on the given connection.
 */
internal class FontCountQuery(
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST") val args = p1 as List<Any?>
            val saved = args[1]
            @Suppress("UNCHECKED_CAST")
            val annotations = if (saved == false || saved == null) null else r2.u1_2.a_5.b.invoke(saved) as List<Any?>?
            val text = args[0] as String?
            r2.b_2(annotations, text!!)
        }
        else -> {
            val conn = p1 as n6.b_2
            // count(*) always yields one row; the 0 fallback covers a failed step. Counts above
            // Int range wrap.
            val stmt = conn.V("SELECT count(*) FROM unicode_font")
            try {
                if (stmt.S()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }
    }
}
