/*
 * Draws an animated progress ring as a track arc and a fill arc, rotated about the draw area's
 * center, with a gap between the two. It is a Function1 over a DrawScope, and it reads the
 * progress, start and sweep offsets from FloatState values on each call. The canvas is saved and a
 * transform begun before drawing, and both are undone in a finally block, so a draw that throws
 * still leaves the canvas restored.
 */
package app.draw;

import app.animation.AnimationGroup;
import app.path.PathBuilder;
import app.render.CanvasSaveScope;
import app.render.DrawScope;
import app.render.DrawStyle;
import app.runtime.FloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArcDrawAction implements Function1 {
    public final FloatState arcPaint;
    public final int segments;
    public final float startAngle;
    public final float sweepAngle;
    public final FloatState startAngleState;
    public final FloatState sweepState;
    public final long trackColor;
    public final DrawStyle trackStyle;
    public final long fillColor;

    public ArcDrawAction(
            AnimationGroup.AnimatedValue arcPaint,
            int segments,
            float startAngle,
            float sweepAngle,
            AnimationGroup.AnimatedValue startAngleState,
            AnimationGroup.AnimatedValue sweepState,
            long trackColor,
            DrawStyle trackStyle,
            long fillColor) {
        this.arcPaint = arcPaint;
        this.segments = segments;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.startAngleState = startAngleState;
        this.sweepState = sweepState;
        this.trackColor = trackColor;
        this.trackStyle = trackStyle;
        this.fillColor = fillColor;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // arcPaint holds a fraction of the full circle, so a value of 0.25 gives a 90-degree fill.
        float progress = ((Number) arcPaint.getValue()).floatValue() * 360.0f;
        // The sweep angle is only added when segments are used and the area is not taller than wide
        boolean useStartAngleOnly =
                Float.intBitsToFloat((int) (drawScope.getSizeBits() & 4294967295L))
                                > Float.intBitsToFloat((int) (drawScope.getSizeBits() >> 32))
                        || segments == 0;
        // startAngle, plus sweepAngle when allowed, is used as a length for toPx and not as an
        // angle. It becomes degrees as pixels over the circumference (the high-half size times π)
        // times 360: a width of 200 px and a gap of 20 px give 20/(200π)·360 ≈ 11.5 degrees.
        float gapLength = startAngle;
        if (!useStartAngleOnly) {
            gapLength += sweepAngle;
        }
        // Converts the gap length into degrees along the circumference
        float gapAngle =
                (drawScope.toPx(gapLength) / ((float) (Float.intBitsToFloat((int) (drawScope.getSizeBits() >> 32)) * 3.141592653589793d))) * 360.0f;
        float startValue = ((Number) startAngleState.getValue()).floatValue();
        // The ring's rotation is the sum of both animated offsets and applies to the track and the
        // fill alike.
        float rotation = startValue + ((Number) sweepState.getValue()).floatValue();
        long centerBits = drawScope.getCenterBits();
        CanvasSaveScope canvasSaveScope = drawScope.saveCanvas();
        long saved = canvasSaveScope.getSaved();
        canvasSaveScope.getTransform().begin();
        try {
            PathBuilder pathBuilder = canvasSaveScope.context.host.getPathBuilder();
            // The center is packed as two float bit patterns, with x in the high 32 bits and y in
            // the low 32 bits.
            float centerX = Float.intBitsToFloat((int) (centerBits >> 32));
            float centerY = Float.intBitsToFloat((int) (centerBits & 4294967295L));
            // Rotate around the center
            pathBuilder.translate(centerX, centerY);
            pathBuilder.rotate(rotation);
            pathBuilder.translate(-centerX, -centerY);
            // The track starts one gap past the fill's end and spans the rest of the circle less a
            // gap on each side. The gap is capped at progress so a small fill gets a small gap.
            // For example, progress 90 and gap 11.5 give a start of 101.5 and a sweep of 247,
            // ending 11.5 before 0. At progress 0 the track is the full circle.
            ArcRenderer.drawArc(
                    drawScope,
                    Math.min(progress, gapAngle) + progress,
                    360.0f - progress - Math.min(progress, gapAngle) * 2,
                    trackColor,
                    trackStyle);
            // The fill runs from 0 to progress with the same style and is drawn after the track.
            ArcRenderer.drawArc(drawScope, 0.0f, progress, fillColor, trackStyle);
            return Unit.INSTANCE;
        } finally {
            // The transform ends before the saved canvas state is restored, the reverse of the
            // order in which they were opened.
            canvasSaveScope.getTransform().end();
            canvasSaveScope.restore(saved);
        }
    }
}
