/*
 * Holds one supplier that switches on kind and produces three unrelated values. Kind 2 returns the
 * font DAO from an AppComponentsImpl's database. Kind 0 returns a fragment's radius_22 dimension
 * in whole pixels. Any other kind builds an EditorInfo that describes a WelriViaEditText for an
 * input method.
 */
package app.installresult;

import android.view.inputmethod.EditorInfo;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview.installresult.WidgetInstallResultFragment;

import kotlin.jvm.functions.Function0;

import app.di2.AppComponentsImpl;

public final class TaggedProvider implements Function0 {
    public final int kind;
    public final Object target;

    public TaggedProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 2:
            return ((AppComponentsImpl) target).database.fontDao();
        // Placed before case 0, but Java still matches case 0 first; only kinds other than 0 and 2
        // reach this branch.
        default:
            WelriViaEditText editorFontText = (WelriViaEditText) target;
            int pixelSize = WelriViaEditText.NO_VALUE;
            // Calling getClass throws NullPointerException for a null target before any EditorInfo
            // is built.
            editorFontText.getClass();
            EditorInfo editorInfo = new EditorInfo();
            editorInfo.imeOptions = 1;
            editorInfo.actionId = 1;
            editorInfo.fieldId = editorFontText.getId();
            editorInfo.inputType = editorFontText.getInputType();
            // The field name is the context's package name followed by .WelriViaEditText, and the
            // package name is that same context package.
            editorInfo.fieldName = editorFontText.getContext().getPackageName() + ".WelriViaEditText";
            editorInfo.packageName = editorFontText.getContext().getPackageName();
            // The selection bounds are copied when the call runs, so the EditorInfo reflects the
            // cursor at that moment.
            editorInfo.initialSelStart = editorFontText.getSelectionStart();
            editorInfo.initialSelEnd = editorFontText.getSelectionEnd();
            return editorInfo;
        case 0:
            WidgetInstallResultFragment widgetInstallResultFragment = (WidgetInstallResultFragment) target;
            WidgetInstallResultFragment.Companion companion = WidgetInstallResultFragment.Companion;
            return widgetInstallResultFragment.getResources().getDimensionPixelSize(cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.dimen.radius_22);
        }
    }
}
