/*
 * Applies a stored width and height, casting target per method. accept resizes the dispatcher's
 * surface holder when one is set, and i hands a y0.a_2 built from the size and completer to a y0.g
 * processor.
 */
package app.camera.session2;

public final class SurfaceSizeUpdater implements S3.k_2, U2.b_2.c_2 {

    public final Object target;
    public final int width;
    public final int height;

    public SurfaceSizeUpdater(int width, int height, Object target) {
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public void accept(Object o) {
        DataSink sink = (DataSink)o;
        CommandDispatcher dispatcher = (CommandDispatcher)target;
        // This throws NullPointerException when the supplier yields null, so no resize happens in
        // that case.
        dispatcher.supplier.get().getClass();

        CommandDispatcher.SurfaceHolder holder = dispatcher.surface;
        if (holder != null) {
            holder.setFixedSize(width, height);
        }
    }

    @Override
    public Object i(U2.b_2.a_2 completer) {
        y0.g processor = (y0.g)target;

        y0.a_2 snapshot = new y0.a_2(width, height, completer);
        processor.e(new B9.I_2(11, processor, snapshot), new s0.f_2(completer, 1));

        return "DefaultSurfaceProcessor#snapshot";
    }
}
