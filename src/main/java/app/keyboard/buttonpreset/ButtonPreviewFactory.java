package app.keyboard.buttonpreset;

import kotlin.jvm.functions.Function0;

public final class ButtonPreviewFactory implements Function0<ButtonPresetAdapter> {
    public final KeyboardThemeEditorKeysFragment owner;

    public ButtonPreviewFactory(KeyboardThemeEditorKeysFragment owner) {
        this.owner = owner;
    }

    @Override
    public final ButtonPresetAdapter invoke() {
        // Each call builds a new adapter whose selections go to owner's key-shape select handler.
        return new ButtonPresetAdapter(
                new KeyShapeSelectHandler(owner)
        );
    }
}
