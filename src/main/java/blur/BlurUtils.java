/*
 * Downscales a bitmap by options.scale, tints and blurs the small copy, then scales it back to
 * options.width by options.height. blurBitmap does the drawing and sizing and first tries
 * blurWithRenderScript, which blurs the small bitmap in place. When that throws
 * RSRuntimeException, a two-pass stack blur on the CPU runs over the same pixels instead. The
 * result is null when a scaled side is zero, or when the fallback is reached with a radius below
 * 1.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurUtils {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, BlurOptions options) {
        Bitmap output = null;

        // Integer division: a 1080 by 1920 source with scale 4 gives 270 by 480, while a width of
        // 3 with scale 4 gives 0.
        int scaledWidth = options.width / options.scale;
        int scaledHeight = options.height / options.scale;
        int[] values = new int[]{scaledWidth, scaledHeight};

        // Nothing to blur when the downscaled size collapses to zero.
        for (int value : values) {
            if (value == 0) {
                return output;
            }
        }
        output = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        // Shrinking the canvas by 1/scale lets the full-size source, drawn at the origin, fill the
        // smaller output exactly; with scale 4 each output pixel covers a 4 by 4 source block.
        float scaledFactor = 1f / options.scale;
        canvas.scale(scaledFactor, scaledFactor);

        Paint paint = new Paint();

        // FILTER_BITMAP_FLAG filters the source as it is shrunk, and SRC_ATOP composites the tint
        // colour onto each drawn pixel while keeping that pixel's alpha.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(options.tint, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        try {
            // RenderScript writes the blur back into output. A radius that is not positive or is
            // above 25 is rejected by setRadius with an RSRuntimeException subtype, so such radii
            // also reach the stack blur.
            blurWithRenderScript(context, output, options.radius);
        } catch (RSRuntimeException e) {
            // RenderScript failed: fall back to a stack blur on the CPU.
            if ((!(options.radius < 1))) {
                int radius = options.radius;
                int w = output.getWidth();
                int h = output.getHeight();

                // Pixels are packed ARGB ints stored row by row, so pixel (x, y) sits at index y *
                // w + x.
                int[] pixels = new int[w * h];
                output.getPixels(pixels, 0, w, 0, 0, w, h);

                int w1 = w - 1;
                int h1 = h - 1;
                int wh = w * h;
                // div is the window width 2r+1; with radius 2 the window spans five pixels.
                int div = radius + radius + 1;
                int[] red = new int[wh];
                int[] green = new int[wh];
                int[] blue = new int[wh];
                int[] vMin = new int[Math.max(w, h)];
                // divSum becomes (r+1)^2, the total of the triangular weights r+1-|i|; for radius
                // 2 the weights are 1,2,3,2,1 and divSum is 9.
                int divSum = (div + 1) >> 1;

                divSum *= divSum;

                // dv turns a weighted channel sum into its average by lookup. A sum can reach 255
                // * divSum, so 256 * divSum entries cover it; with divSum 9 a sum of 2295 maps to
                // 255.
                int[] dv = new int[256 * divSum];
                for (int i = 0; i < dv.length; i++) {
                    dv[i] = (i / divSum);
                }
                // A ring of div RGB slots holding the pixels currently inside the window;
                // stackPointer marks the centre slot.
                int[][] stack = new int[div][3];
                int stackPointer;
                int stackStart;
                int[] sir;

                int rOutSum;
                int gOutSum;
                int bOutSum;
                int rInSum;
                int gInSum;
                int bInSum;
                int rSum;
                int gSum;
                int bSum;

                int p;
                int rbs;
                int r1 = radius + 1;
                int yi = 0;
                int yw = 0;

                // First pass blurs each row into red, green and blue, leaving pixels untouched so
                // the second pass can still read each pixel's original alpha.
                for (int y = 0; y < h; y++) {
                    rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = rSum = gSum = bSum = 0;
                    // Primes the window around x = 0. Offsets below 0 clamp to the first pixel and
                    // offsets past the edge clamp to the last, so edge pixels repeat. Slots with i
                    // <= 0 feed the out sums and slots with i > 0 feed the in sums.
                    for (int i = -radius; i <= radius; i++) {
                        p = pixels[yi + Math.min(w1, Math.max(i, 0))];
                        sir = stack[i + radius];
                        sir[0] = ((p & 0xff0000) >> 16);
                        sir[1] = ((p & 0xff00) >> 8);
                        sir[2] = (p & 0xff);
                        rbs = r1 - Math.abs(i);
                        rSum += sir[0] * rbs;
                        gSum += sir[1] * rbs;
                        bSum += sir[2] * rbs;
                        if (i > 0) {
                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];
                        } else {
                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];
                        }
                    }
                    stackPointer = radius;

                    // Each step writes the current average, then slides the window one pixel
                    // right. Subtracting the out sum lowers the weight of every left-half pixel,
                    // and the oldest slot leaves. The entering pixel joins the in sum and the
                    // running sum, and the new centre moves from the in sum to the out sum.
                    for (int x = 0; x < w; x++) {
                        red[yi] = dv[rSum];
                        green[yi] = dv[gSum];
                        blue[yi] = dv[bSum];

                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;

                        stackStart = stackPointer - radius + div;
                        sir = stack[stackStart % div];

                        rOutSum -= sir[0];
                        gOutSum -= sir[1];
                        bOutSum -= sir[2];

                        if (y == 0) {
                            // The entering column, x + radius + 1 clamped to w - 1, is the same
                            // for every row, so it is computed on row 0 and reused.
                            vMin[x] = Math.min(x + radius + 1, w1);
                        }
                        p = pixels[yw + vMin[x]];

                        sir[0] = ((p & 0xff0000) >> 16);
                        sir[1] = ((p & 0xff00) >> 8);
                        sir[2] = (p & 0xff);

                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];

                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;

                        stackPointer = (stackPointer + 1) % div;
                        sir = stack[stackPointer % div];

                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];

                        rInSum -= sir[0];
                        gInSum -= sir[1];
                        bInSum -= sir[2];

                        yi++;
                    }
                    yw += w;
                }

                // Second pass slides the same window down each column over the row-blurred
                // channels and writes finished pixels back into pixels.
                for (int x = 0; x < w; x++) {
                    rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = rSum = gSum = bSum = 0;
                    // yp starts radius rows above the top, and max(0, yp) clamps those rows to row
                    // 0. yp stops advancing at the last row, so a window taller than the image
                    // repeats the edge rows.
                    int yp = -radius * w;
                    for (int i = -radius; i <= radius; i++) {
                        yi = Math.max(0, yp) + x;

                        sir = stack[i + radius];

                        sir[0] = red[yi];
                        sir[1] = green[yi];
                        sir[2] = blue[yi];

                        rbs = r1 - Math.abs(i);

                        rSum += red[yi] * rbs;
                        gSum += green[yi] * rbs;
                        bSum += blue[yi] * rbs;

                        if (i > 0) {
                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];
                        } else {
                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];
                        }

                        if (i < h1) {
                            yp += w;
                        }
                    }
                    yi = x;
                    stackPointer = radius;
                    for (int y = 0; y < h; y++) {
                        // Keep the original alpha and replace the colour channels.
                        pixels[yi] = ((0xff000000 & pixels[yi]) | (dv[rSum] << 16)
                                | (dv[gSum] << 8) | dv[bSum]);

                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;

                        stackStart = stackPointer - radius + div;
                        sir = stack[stackStart % div];

                        rOutSum -= sir[0];
                        gOutSum -= sir[1];
                        bOutSum -= sir[2];

                        if (x == 0) {
                            // Offset of row y + radius + 1, clamped to the last row and multiplied
                            // by w; it is computed on column 0 and reused for every column.
                            vMin[y] = Math.min(y + r1, h1) * w;
                        }
                        p = x + vMin[y];

                        sir[0] = red[p];
                        sir[1] = green[p];
                        sir[2] = blue[p];

                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];

                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;

                        stackPointer = (stackPointer + 1) % div;
                        sir = stack[stackPointer];

                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];

                        rInSum -= sir[0];
                        gInSum -= sir[1];
                        bInSum -= sir[2];

                        yi += w;
                    }
                }
                // Replaces the tinted copy's pixels with the blurred ones.
                output.setPixels(pixels, 0, w, 0, 0, w, h);
            } else {
                output = null;
            }
        }
        // With scale 1 the output already has the requested size. Otherwise it is upscaled with
        // filtering, and the small copy is recycled because only the scaled bitmap is returned.
        if (options.scale == 1 || output == null) {
            return output;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(output, options.width, options.height, true);
        output.recycle();
        return scaled;
    }

    /**
     * Blurs input in place: input becomes one allocation, the blur writes into a second allocation
     * of the same type, and copyTo puts the result back. The finally block releases whatever was
     * created even when a step throws, and the exception still reaches the caller.
     */
    public static void blurWithRenderScript(Context context, Bitmap input, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation inputAllocation = null, outAllocation = null;
        ScriptIntrinsicBlur blur = null;

        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());

            inputAllocation = Allocation.createFromBitmap(rs, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            outAllocation = Allocation.createTyped(rs, inputAllocation.getType());
            // U8_4 matches ARGB_8888 bitmaps, four bytes per pixel, which is the config blurBitmap
            // creates.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(inputAllocation);
            blur.setRadius(radius);
            blur.forEach(outAllocation);

            outAllocation.copyTo(input);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (inputAllocation != null) {
                inputAllocation.destroy();
            }
            if (outAllocation != null) {
                outAllocation.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }
}
