package app.melvovik

import n6.b_2

class QuoteCountQuery : (Any) -> Any {
    override fun invoke(p: Any): Any {
        return ((((p as b_2).V("SELECT COUNT(*) FROM widget_quote"))
            .run { try {
                // When no row comes back, 0 is returned instead of failing.
                if (S()) {
                    this.getLong(0).toInt()
                } else 0
            } finally {
                close()
            } }))
    }
}
