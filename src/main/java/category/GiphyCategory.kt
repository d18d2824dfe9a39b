package category

/** A GIF or sticker category of the Giphy keyboard; its name is also the search query. */
data class GiphyCategory(val name: String)
