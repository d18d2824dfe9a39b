package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import ef.b_2;

/**
 * Wraps components with tracing.
 */
public final class ComponentTracingRegistry {

  /**
   * Wraps the components of the provided {@link ComponentRegistrar} with tracing.
   *
   * <p>Every component that has a name is replaced by a copy whose factory is a
   * {@link TracingComponentFactory} around the original one. Components without a name are
   * returned unchanged.
   *
   * @param registrar the actual registrar that provides components
   * @return list of components discovered by the passed registrar, wrapped where named
   */
  public List<b_2<?>> wrapComponents(ComponentRegistrar registrar) {
    // The result keeps the registrar's order and size: one entry per component, whether wrapped or
    // not.
    List<b_2<?>> result = new ArrayList<>();
    for (b_2<?> c : registrar.getComponents()) {
      String sectionName = c.a;
      // A component without a name has no section label, so it is added unchanged.
      if (sectionName != null) {
        TracingComponentFactory factory = new TracingComponentFactory(sectionName, c);
        // The copy keeps every other field of the original and swaps only the factory; that new
        // factory still calls the original's own one.
        c =
            new b_2<>(
                sectionName,
                c.b,
                c.c,
                c.d,
                c.e,
                factory,
                c.g);
      }
      result.add(c);
    }
    return result;
  }
}
