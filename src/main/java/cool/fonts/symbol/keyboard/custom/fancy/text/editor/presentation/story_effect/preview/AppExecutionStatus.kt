package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview

/** How an action of the preview ended. */
enum class AppExecutionStatus { SUCCESS, FAILURE }

/**
 * The end of an action: its status ([value]), the failure's [message] and the text shown once it
 * succeeded ([captureValue]).
 */
data class ExecutionResult(
    val value: AppExecutionStatus,
    val message: String? = null,
    val captureValue: String? = null,
)
