/*
 * Groups the translations of one language; toString wraps the language in ContentLanguage.
 */
package app.content2

data class ContentLocalization(
    val language: String,
    val content: ArrayList<Translation>,
) {
    override fun toString(): String =
        "ContentLocalization(language=${ContentLanguage(language)}, content=$content)"

    /**
     * Maps one string id to its translated text.
     */
    data class Translation(
        val id: String,
        val translate: String,
    ) {
        override fun toString(): String =
            "Translation(id=Id(value=$id), translate=Translate(value=$translate))"
    }
}
