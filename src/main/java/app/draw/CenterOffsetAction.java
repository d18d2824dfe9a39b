/*
 * Places a child so that the layout is centered in the given space: each offset is half of centerX
 * or centerY minus the layout's width or height, rounded by MathUtils.
 */
package app.draw;

import app.layout.LayoutContainer;
import math.MathUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CenterOffsetAction implements Function1 {
    public final int centerX;
    public final LayoutContainer layout;
    public final int centerY;

    public CenterOffsetAction(int centerX, int centerY, LayoutContainer layout) {
        this.centerX = centerX;
        this.layout = layout;
        this.centerY = centerY;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutContainer.LayoutContainerChild child = (LayoutContainer.LayoutContainerChild) obj;
        LayoutContainer layout = this.layout;
        int width = layout.width;
        // For example, centerX 300 and width 200 give an offset of 50; a layout wider than centerX
        // gives a negative offset.
        int round = MathUtils.round((centerX - width) / 2.0f);
        int height = layout.height;
        LayoutContainer.LayoutContainerChild.place(child, layout, round, MathUtils.round((centerY - height) / 2.0f));
        return Unit.INSTANCE;
    }
}
