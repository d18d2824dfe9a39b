/*
 * A Runnable that measures a string inside a nested mutable snapshot, within a
 * "BackgroundTextMeasurement" trace section. It resolves the style against the ResolveContext,
 * then drives a TextLayoutTask through prepare and then measure, handing it the callback and
 * measurer. On success the snapshot's changes are applied and checked; on failure the error is
 * rethrown after the snapshot is disposed.
 */
package app.compose.bridge;

import android.os.Trace;

import app.definitions.TextStyle2;
import app.definitions.TextStyleResolver;

import app.snapshot.AndroidCoreHelper2;
import app.snapshot.MutableSnapshot;
import app.snapshot.Snapshot;

import app.text.callbacks.TextMeasureCallbacks;

import app.text.layout.TextLayoutTask;

import app.text.measure.ResolveContext;
import app.text.measure.TextMeasurer;

import kotlin.Unit;
import kotlin.collections.e0_2;

public final class TextMeasurementTask implements Runnable {

  public final TextStyle2 layoutInput;
  public final ResolveContext resolver;
  public final String content;
  public final TextMeasurer measurer;
  public final TextMeasureCallbacks.Callback callback;

  public TextMeasurementTask(
      TextStyle2 layoutInput,
      ResolveContext resolver,
      String content,
      TextMeasurer measurer,
      TextMeasureCallbacks.Callback callback) {
    this.layoutInput = layoutInput;
    this.resolver = resolver;
    this.content = content;
    this.measurer = measurer;
    this.callback = callback;
  }

  private void measureText() {
    TextStyle2 layoutInput = this.layoutInput;
    ResolveContext resolver = this.resolver;
    String content = this.content;
    TextMeasurer measurer = this.measurer;
    TextMeasureCallbacks.Callback callback = this.callback;
    Trace.beginSection("BackgroundTextMeasurement");
    try {
      // Only a MutableSnapshot can host a nested mutable one. When the current snapshot is
      // read-only or absent, the task throws before any measuring, though the trace section has
      // already been opened.
      Snapshot current = AndroidCoreHelper2.currentSnapshot();
      MutableSnapshot parent;
      if (current instanceof MutableSnapshot) {
        parent = (MutableSnapshot) current;
      } else {
        parent = null;
      }

      MutableSnapshot snapshot;
      if (parent == null || (snapshot = parent.createNested(null, null)) == null) {
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
      }
      try {
        // makeCurrent returns the snapshot that was current before. The finally block restores it,
        // so the calling thread's current snapshot is unchanged even if resolving or measuring
        // throws.
        Snapshot snapshot2 = snapshot.makeCurrent();
        try {
          TextStyle2 style = TextStyleResolver.resolve(layoutInput, resolver);
          TextMeasureCallbacks.Callback callback2 = callback;
          e0_2 nodes = e0_2.a;
          TextLayoutTask runner = new TextLayoutTask(
              content, style, nodes, nodes, callback2, measurer);
          runner.prepare();
          runner.measure();
          Unit unit = Unit.INSTANCE;
        } finally {
          Snapshot.restoreCurrent(snapshot2);
        }
      } catch (Throwable th) {
        // The nested snapshot is only disposed here when measuring failed.
        snapshot.dispose();
        throw th;
      }
      try {
        // Apply and check happen only after the previous snapshot is restored. dispose sits in a
        // finally block, so it runs on this path whether or not check throws.
        snapshot.apply().check();
      } finally {
        snapshot.dispose();
      }
    } finally {
      // The trace section is closed in the outermost finally, so it ends even when no nested
      // snapshot could be created.
      Trace.endSection();
    }
  }

  @Override
  public final void run() {
    measureText();
  }
}
