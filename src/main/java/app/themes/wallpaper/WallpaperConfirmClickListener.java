/*
 * Reads the wallpaper tab view model's current state on a tap. If nothing is in progress and a
 * wallpaper URL is set, it launches the UnlockWithCoinsContinuation coroutine.
 */
package app.themes.wallpaper;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.fonts.util.MutableStateFlow;
import coroutines.CoroutineLauncher;
import reflect.KProperty;

/** Click listener that launches the unlock-with-coins coroutine when no progress is shown and a wallpaper is set. */
public final class WallpaperConfirmClickListener implements View.OnClickListener {
    public final WallpaperTabFragment owner;

    public WallpaperConfirmClickListener(WallpaperTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = WallpaperTabFragment.properties;
        ThemeSetupWallpaperTabViewModel viewModel = this.owner.getViewModel();
        MutableStateFlow<ThemeSetupWallpaperTabViewModel.ViewState> stateHolder = viewModel.state;
        // A tap does nothing while hasProgress is true or while wallpaperUrl is still null.
        if (!stateHolder.getValue().hasProgress && stateHolder.getValue().wallpaperUrl != null) {
            // Running in viewModelScope ties the coroutine to the view model's lifetime, so it is
            // cancelled when the view model is cleared.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.dispatcher(), null, new UnlockWithCoinsContinuation(viewModel, null), 2);
        }
    }
}
