/*
 * Adapts a ContentCaptureSession to the AutofillSession interface and forwards each call to the
 * session unchanged. Every virtual id it creates or clears hangs under the host view's autofill
 * id. Callers create ids, build virtual structures, which come back wrapped in
 * ViewStructureHolder, and report appear, text-change and disappear events.
 */
package app.autofill;

import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import app.tasks.AutofillSession;

/** Wrapper for a `ContentCaptureSession` and its associated view. */
public final class ContentCaptureSessionWrapper implements AutofillSession {
  public final ContentCaptureSession session;
  public final View view;

  public ContentCaptureSessionWrapper(ContentCaptureSession session, View view) {
    this.session = session;
    this.view = view;
  }

  @Override
  public final AutofillId createAutofillId(long vid) {
    // The parent id is read from the host view on each call rather than cached at construction.
    return session.newAutofillId(view.getAutofillId(), vid);
  }

  @Override
  public final ViewStructureHolder newVirtualStructure(AutofillId aid, long vid) {
    ViewStructure viewStructure = session.newVirtualViewStructure(aid, vid);
    return new ViewStructureHolder(viewStructure);
  }

  @Override
  public final void notifyDisappeared(AutofillId aid) {
    session.notifyViewDisappeared(aid);
  }

  @Override
  public final void notifyTextChanged(AutofillId aid, String text) {
    session.notifyViewTextChanged(aid, text);
  }

  @Override
  public final void notifyAppeared(ViewStructure viewStructure) {
    session.notifyViewAppeared(viewStructure);
  }

  @Override
  public final void flush() {
    // Reports exactly one virtual child, id Long.MIN_VALUE, under the host view as disappeared; no
    // other ids are passed.
    session.notifyViewsDisappeared(view.getAutofillId(), new long[] {Long.MIN_VALUE});
  }
}
