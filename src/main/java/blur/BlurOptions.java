/*
 * Mutable blur settings; BlurRequest.into overwrites width and height.
 */
package blur;

public final class BlurOptions {
    public int width;
    public int height;
    public int scale;
    public int radius;
    public int tint;
}
