package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

// The rest of MainActivityViewModel that stood here (constructor, events, init, onCleared) now
// stands in MainActivityViewModel.kt, together with the members of the other version.
