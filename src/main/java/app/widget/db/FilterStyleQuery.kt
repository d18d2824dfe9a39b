package app.widget.db

/**
 * Returns filter_style for every xwidget row, with duplicates kept and no ORDER BY.
 */
class FilterStyleQuery : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as n6.b_2
        val stmt = connection.V("SELECT filter_style FROM xwidget")
        try {
            val items: ArrayList<String> = arrayListOf()
            while (stmt.S()) {
                val item: String
                item = stmt.i(0)
                items.add(item)
            }
            return items
        } finally {
            stmt.close()
        }
    }
}
