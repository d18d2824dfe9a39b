/*
 * Builds a new RenderStateSnapshot from the current values of RenderState's static color fields
 * each time it is invoked. It reads the statics into locals one by one, then hands them to the
 * snapshot constructor in a single call, so the result reflects RenderState as it stood when
 * invoke ran.
 */
package app.draw;

import app.fonts.style.RenderState;

import kotlin.jvm.functions.Function0;

public final class SnapshotProvider implements Function0 {
    @Override
    public final Object invoke() {
        long primary = RenderState.primary;
        long secondary = RenderState.secondary;
        long tertiary = RenderState.tertiary;
        long error = RenderState.error;
        long onError = RenderState.onError;
        long outline = RenderState.outline;
        long background = RenderState.background;
        long onBackground = RenderState.onBackground;
        long surfaceDim = RenderState.surfaceDim;
        long onSurfaceDim = RenderState.onSurfaceDim;
        long inverse = RenderState.inverse;
        long onInverse = RenderState.onInverse;
        long tint = RenderState.tint;
        long shadow = RenderState.shadow;
        long highlight = RenderState.highlight;
        long glow = RenderState.glow;
        long ripple = RenderState.ripple;
        long rippleOn = RenderState.rippleOn;
        long selection = RenderState.selection;
        long disabled = RenderState.disabled;
        long hover = RenderState.hover;
        long pressed = RenderState.pressed;
        long focused = RenderState.focused;
        long dragged = RenderState.dragged;
        long checked = RenderState.checked;
        long unchecked = RenderState.unchecked;
        long indeterminate = RenderState.indeterminate;
        long placeholder = RenderState.placeholder;
        long activeTrack = RenderState.activeTrack;
        long inactiveTrack = RenderState.inactiveTrack;
        long thumb = RenderState.thumb;
        long tickMark = RenderState.tickMark;
        long label = RenderState.label;
        long hint = RenderState.hint;
        long helper = RenderState.helper;
        long divider = RenderState.divider;
        long border = RenderState.border;
        long ink = RenderState.ink;
        long scrim = RenderState.scrim;
        long disabledText = RenderState.disabledText;
        long disabledIcon = RenderState.disabledIcon;
        long cursor = RenderState.cursor;
        long caret = RenderState.caret;
        long selectedText = RenderState.selectedText;
        long selectedBg = RenderState.selectedBg;
        long glare = RenderState.glare;
        long gloss = RenderState.gloss;
        // The 48 arguments are all longs and match the constructor's parameters by position only.
        // Adding or reordering a parameter in RenderStateSnapshot needs the same change here;
        // otherwise colors land in the wrong slots with no compile error.
        return new RenderStateSnapshot(primary, secondary, tertiary, error, onError, outline, background, onBackground, surfaceDim, onSurfaceDim, inverse, onInverse, tint, shadow, highlight, glow, ripple, rippleOn, selection, primary, disabled, hover, pressed, focused, dragged, checked, unchecked, indeterminate, placeholder, activeTrack, inactiveTrack, thumb, tickMark, label, hint, helper, divider, border, ink, scrim, disabledText, disabledIcon, cursor, caret, selectedText, selectedBg, glare, gloss);
    }
}
