package app.binding;

import androidx.lifecycle.ViewModelKt;

import app.database.dao.KeyWordDao;
import app.keyboard.detail.KeyboardDetailsArgs;
import app.resources.ResourceHolder;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog;

import coroutines.CoroutineBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import parameters.Parameters;

import reflect.DelegatedProperty;

/**
 * Variant selects the action. Id must be the type that variant casts to, otherwise the cast fails
 * with ClassCastException.
 */
public final class DispatchFactory implements Function0 {
    public final Object id;
    public final int variant;

    public DispatchFactory(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                IconsTabFragment fragment = (IconsTabFragment) this.id;
                DelegatedProperty<Object>[] properties = IconsTabFragment.delegatedProperties;
                IconsTabViewModel viewModel = fragment.getViewModel();
                // Launched in the view model scope, so the work outlives this call but is
                // cancelled when the view model is cleared.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new IconsTabCoroutine(viewModel, null), 3);
                return Unit.INSTANCE;
            case 1:
                Object[] values = new Object[2];
                KeyboardDetailsPreviewBottomSheetDialog dialog = (KeyboardDetailsPreviewBottomSheetDialog) this.id;
                KeyboardDetailsPreviewBottomSheetDialog.Companion companion = KeyboardDetailsPreviewBottomSheetDialog.Companion;
                ResourceHolder args = dialog.args;
                // Order matters: keyboardId goes to position 0 and source to position 1 of the
                // parameters.
                values[0] = ((KeyboardDetailsArgs) args.getValue()).keyboardId;
                values[1] = ((KeyboardDetailsArgs) args.getValue()).source;
                return Parameters.of(values);
            default:
                // Any variant other than 0 or 1, unexpected values included, builds a KeyWordDao.
                AppDatabase_Impl impl = (AppDatabase_Impl) this.id;
                return new KeyWordDao(impl);
        }
    }
}
