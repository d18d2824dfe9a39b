/*
 * Updates the crop screen's UI state atomically. invoke reads the view model's state cell, derives
 * a modified copy, and writes it with compare-and-set, retrying until no other writer has changed
 * the value in between. It returns Unit, so it can serve as a Kotlin () -> Unit callback.
 */
package app.theme.crop;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.CropUiState;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragment;

import flow.StateCell;

import reflection.PropertyReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * LAMBDA: UPDATE CROP STATE
 */

public final class CropWaitForStateAction implements Function0 {
    public final KeyboardThemeEditorBackgroundCropFragment fragment;

    public CropWaitForStateAction(KeyboardThemeEditorBackgroundCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        PropertyReference<Object>[] bindingProperties = KeyboardThemeEditorBackgroundCropFragment.bindingProperties;
        StateCell mutableStateFlow = fragment.getViewModel().uiState;
        // Retry loop: if another thread replaces the state between getValue and compareAndSet, the
        // write fails and the copy is rebuilt from the newer value, so neither update is lost.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The cast requires the current state to be CropUiState.Data. Any other state kind
            // throws ClassCastException here.
            CropUiState.Data updated = CropUiState.Data.copyWithDefaults((CropUiState.Data) value, 5);
            if (mutableStateFlow.compareAndSet(value, updated)) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
