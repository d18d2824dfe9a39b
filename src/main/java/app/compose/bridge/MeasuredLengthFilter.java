/*
 * Filters a Long through LengthChecks.isAccepted: accepted values are returned unchanged, all
 * others become null, and the Scope argument is never read.
 */
package app.compose.bridge;

import app.compose.scope.Scope;

import defaults.LengthChecks;
import defaults.LengthFilter;

import kotlin.jvm.functions.Function2;

public final class MeasuredLengthFilter implements Function2<Scope, Long, Long> {

  public final LengthFilter filter;

  public MeasuredLengthFilter(LengthFilter filter) {
    this.filter = filter;
  }

  @Override
  public final Long invoke(Scope scope, Long unfiltered) {
    if (LengthChecks.isAccepted(filter, unfiltered)) {
      return unfiltered;
    }
    // null means filtered/rejected.
    return null;
  }
}
