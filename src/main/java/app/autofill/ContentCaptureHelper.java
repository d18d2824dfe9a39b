package app.autofill;

import android.view.View;

public final class ContentCaptureHelper {
  /** Mark a view as important for content capture. */
  public static void markImportantForContentCapture(View view) {
	// Forces YES, overriding the view's default automatic choice.
	view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
  }
}
