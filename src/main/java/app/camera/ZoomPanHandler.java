/*
 * Applies one step of a pinch and pan gesture to an image shown in a crop frame. It updates the
 * zoom scale, rescales the stored offset by how much the scale changed, and adds the gesture's
 * pan. It then limits the offset using the bitmap's fitted size and the frame width. The scale,
 * offset and size states are shared with ImageCropper's helpers, which read them here.
 */
package app.camera;

import D1.y0_2;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ZoomPanHandler implements Function4 {
    public final Z1.j_2 imageHolder;
    public final y0_2 scaleState;
    public final y0_2 offsetState;
    public final y0_2 sizeState;

    public ZoomPanHandler(Z1.j_2 imageHolder, y0_2 scaleState, y0_2 offsetState, y0_2 sizeState) {
        this.imageHolder = imageHolder;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object p, Object p1, Object p2, Object obj) {
        Y1.b_2 padding = (Y1.b_2) p;
        Y1.b_2 offset = (Y1.b_2) p1;
        float zoom = (Float) p2;
        ((Float) obj).getClass();
        // The scale from before this step is kept so that the offset can be rescaled by the
        // change.
        float previousScale = ImageCropper.scaleOf(this.scaleState);
        // The product and the range 1 to 5 are given to wa.e_2.L. The ratio below reads the stored
        // value back, so this write must come first.
        this.scaleState.setValue(wa.e_2.L(((Number) this.scaleState.getValue()).floatValue() * zoom, 1.0f, 5.0f));
        // For example, a previous scale of 2 and a stored scale of 4 give a ratio of 2. An offset
        // of (10, -5) then becomes (20, -10).
        float scaleRatio = ((Number) this.scaleState.getValue()).floatValue() / previousScale;
        // Packed offsets hold x in the high 32 bits and y in the low 32 bits
        float scaledX = Float.intBitsToFloat((int) (((Y1.b_2) this.offsetState.getValue()).a >> 32)) * scaleRatio;
        float scaledY = Float.intBitsToFloat((int) (((Y1.b_2) this.offsetState.getValue()).a & 0xffffffffL)) * scaleRatio;
        long highBits = Float.floatToRawIntBits(scaledX);
        // The rescaled offset and the gesture's pan offset are combined through Y1.b_2.g.
        long target = Y1.b_2.g(Float.floatToRawIntBits(scaledY) & 0xffffffffL | highBits << 32, offset.a);
        Bitmap bitmap = this.imageHolder.a;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // The bitmap's width goes in the high half and its height in the low half, the same layout
        // as the offsets.
        long bitmapSize = (long) Float.floatToRawIntBits(bitmapWidth) << 32 | Float.floatToRawIntBits(bitmapHeight) & 0xffffffffL;
        long fittedSize = ImageCropper.fitSize(ImageCropper.sizeOf(this.sizeState), bitmapSize);
        float frameWidth = Float.intBitsToFloat((int) (ImageCropper.frameSize(((Y1.e_2) this.sizeState.getValue()).a, this.imageHolder) >> 32));
        float two = 2;
        float halfFrame = frameWidth / two;
        float fittedWidth = Float.intBitsToFloat((int) (fittedSize >> 32));
        // The limit is half the scaled fitted width minus half the frame width. For example, scale
        // 2, fitted width 500 and frame width 400 give 500 - 200 = 300.
        float maxX = ((Number) this.scaleState.getValue()).floatValue() * fittedWidth / two - halfFrame;
        float fittedHeight = Float.intBitsToFloat((int) (fittedSize & 0xffffffffL));
        // The vertical limit uses the fitted height and the same half frame width.
        float maxY = ((Number) this.scaleState.getValue()).floatValue() * fittedHeight / two - halfFrame;
        // Keep the panned image inside the visible bounds
        float clampedX = wa.e_2.L(Float.intBitsToFloat((int) (target >> 32)), -maxX, maxX);
        float clampedY = wa.e_2.L(Float.intBitsToFloat((int) (target & 0xffffffffL)), -maxY, maxY);
        long clamped = (long) Float.floatToRawIntBits(clampedX) << 32 | Float.floatToRawIntBits(clampedY) & 0xffffffffL;
        // Only this final value is written, so the unlimited combined offset is never stored.
        this.offsetState.setValue(new Y1.b_2(clamped));
        return Unit.INSTANCE;
    }
}
