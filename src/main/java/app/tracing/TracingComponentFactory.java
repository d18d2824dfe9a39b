package app.tracing;

import android.os.Trace;

import ef.b_2;
import ef.e_2;
import ef.s_2;

/** Factory that runs the wrapped component's own factory inside a named trace section. */
public final class TracingComponentFactory implements e_2 {

  /**
   * The trace section covers only the wrapped component's own factory call.
   */
  public final String sectionName;
  public final b_2 component;

  public TracingComponentFactory(String name, b_2 component) {
    this.sectionName = name;
    this.component = component;
  }

  @Override
  public final Object b(s_2 container) {
    String sectionName = this.sectionName;
    b_2 component = this.component;
    try {
      Trace.beginSection(sectionName);
      return component.f.b(container);
    } finally {
      // Runs in finally, so the section is ended even when the wrapped factory throws, and
      // sections stay paired on this thread.
      Trace.endSection();
    }
  }
}
