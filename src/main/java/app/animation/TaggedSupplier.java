package app.animation;

import kotlin.jvm.functions.Function0;
import preview.PreviewSource;
import preview.PreviewState;
import app.di2.AppComponentsImpl;
import viewmodel.ViewModelFactory;
import viewmodel.ViewModelHolder;

/**
 * Returns a value selected by kind; target must have the type that kind casts to, or a
 * ClassCastException follows.
 */
public final class TaggedSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public TaggedSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ItemThemePreviewBinding.Companion stateSlot = (ItemThemePreviewBinding.Companion) ViewModelFactory.create(((ViewModelHolder) this.target).getViewModel());
                return stateSlot;
            case 1:
                PreviewSource previewSource = (PreviewSource)this.target;
                // Builds a new PreviewState from the source's name and color scheme on every call.
                return new PreviewState(previewSource.name, previewSource.options.colorScheme);
            // Every kind other than 0 and 1 reads the settings from the component database.
            default:
                return ((AppComponentsImpl) this.target).database.getSettings();
        }
    }
}
