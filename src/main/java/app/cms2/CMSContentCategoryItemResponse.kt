package app.cms2

data class CMSContentCategoryItemResponse(
    @wg.c_2 ("id") val id: String?,
    @wg.c_2 ("preview") val preview: String?,
    @wg.c_2 ("premiumType") val premiumType: String?,
    @wg.c_2 ("previewColor") val previewColor: String?,
    @wg.c_2 ("name") val name: String?
){
    /**
     * Matching ignores case, so "Premium" also counts. A null premiumType counts as not premium.
     */
    val isPremium: Boolean
        get() = premiumType?.equals("premium" , true) ?: false

    companion object
}
