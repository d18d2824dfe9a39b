/*
 * Implements the window extensions Function interface with no fields or members of its own.
 */
package app.fonts.di;

import androidx.window.extensions.core.util.function.Function;

public final class EmptyWindowFunction implements Function {}
