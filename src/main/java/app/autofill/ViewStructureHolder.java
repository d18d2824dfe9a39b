/*
 * Carries a single ViewStructure, such as the one built by
 * ContentCaptureSessionWrapper.newVirtualStructure, in a final field.
 */
package app.autofill;

import android.view.ViewStructure;

/**
 * Holder for a `ViewStructure`.
 */
public final class ViewStructureHolder {

  public final ViewStructure structure;

  public ViewStructureHolder(ViewStructure structure) {
    this.structure = structure;
  }
}
