package app.drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drawables.impl.DrawableCache;

/** Utility class to resolve drawables through the shared drawable cache. */
public final class DrawableResolver {
  /** Returns the drawable for a resource id. */
  @Nullable
  public static Drawable getDrawable(@NonNull Context context, int drawableId) {
	// Every lookup goes through the one shared cache instance; the result may be null.
	return DrawableCache.getInstance().getDrawable(context, drawableId);
  }
}
