package app.keyboard.buttonpreset;

import i20.m_2;
import kotlin.jvm.functions.Function0;

public final class ButtonPreviewFactory implements Function0 {
    public final KeyboardThemeEditorKeysFragment owner;

    public ButtonPreviewFactory(KeyboardThemeEditorKeysFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        m_2<Object>[] propertyDelegates = KeyboardThemeEditorKeysFragment.propertyDelegates;
        // Each call builds a new adapter that is wired to owner's onSelectButtonShape. The strings
        // name that method and its JVM descriptor, which takes a ButtonPreviewUi and returns void.
        return new ButtonPresetAdapter(
                new KeyboardThemeEditorKeysFragment.KeyShapeSelectHandler(
                        1,
                        owner,
                        KeyboardThemeEditorKeysFragment.class,
                        "onSelectButtonShape",
                        "onSelectButtonShape(Lcool/fonts/symbol/keyboard/custom/fancy/text/editor/presentation/keyboard/editor/keys/ButtonPreviewUi;)V",
                        0
                )
        );
    }
}
