package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryMakerViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.StoryLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The story maker's text editor, shown as a child of StoryMakerFragment. Without arguments it
 * writes a new text; with [TEXT_ID] it edits the text of that key on the maker's story. Done hands
 * the text to the maker's view model, whose textStory the maker puts on its StoryLayout.
 */
class TextEditorDialog : DialogFragment() {

    // The maker's own view model, kept by the parent; the effect id is what the maker keys it by.
    private val viewModel: StoryMakerViewModel by viewModel(ownerProducer = { requireParentFragment() }) {
        parametersOf(arguments?.getString(EFFECT_ID))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_text_editor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.etStoryText)
        val edited = editedStory()
        if (savedInstanceState == null && edited != null) {
            input.setText(edited.text)
            input.setSelection(edited.text.length)
        }
        input.requestFocus()
        view.findViewById<View>(R.id.btnTextDone).setOnClickListener {
            viewModel.applyText(edited, input.text.toString())
            dismiss()
        }
    }

    // The text of the key in the arguments as the maker's story shows it; null for a new text.
    private fun editedStory(): StoryEffect.TextStory? {
        val key = arguments?.getString(TEXT_ID) ?: return null
        val story = parentFragment?.view?.findViewById<StoryLayout>(R.id.ivStoryEffect) ?: return null
        return story.lytEffects.entities
            .map { entity -> entity.story }
            .filterIsInstance<StoryEffect.TextStory>()
            .firstOrNull { text -> text.key == key }
    }

    companion object {
        const val TEXT_ID = "text_editor_id"
        const val EFFECT_ID = "text_editor_effect_id"
    }
}
