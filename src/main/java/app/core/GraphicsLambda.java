/*
 * Draw-cache callback that builds a handle image scaled to half the current draw width, then hands
 * it, the stored long and the callback to a MediaDrawLambda for drawing. RememberedFunction3 fills
 * timeMillis with the color it reads, and that value is wrapped with 5 into Z1.r_2.
 */
package app.core;

public final class GraphicsLambda implements qa.l_2 {
    public final qa.a_2 callback;
    public final boolean enabled;
    public final long timeMillis;

    public GraphicsLambda(long timeMillis, qa.a_2 callback, boolean enabled) {
        this.timeMillis = timeMillis;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Object c(Object drawArg) {
        W1.f_2 drawScope = (W1.f_2) drawArg;
        // half of the current draw width
        long size = drawScope.w.p();
        // The upper 32 bits of the packed size hold the width's float bits; for example, a 200.0f
        // width gives a scale of 100.0f.
        int width = (int) (size >> 32);
        float scale = Float.intBitsToFloat(width) / 2.0f;
        Z1.L_2 scaleMatrix = SelectionHandles.createHandleImage(drawScope, scale);
        Z1.r_2 clip = new Z1.r_2(this.timeMillis, 5);
        return drawScope.c(new MediaDrawLambda(this.callback, this.enabled, scaleMatrix, clip));
    }
}
