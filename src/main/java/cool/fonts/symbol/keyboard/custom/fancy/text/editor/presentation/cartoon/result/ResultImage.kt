package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result

/** The cartoon result screen's image: being made, failed, or made ([base64] image). */
sealed class ResultImage {
    object Loading : ResultImage()

    class Error(val exception: Throwable) : ResultImage()

    class Success(val base64: String) : ResultImage()
}
