/*
 * Serves two callback roles. apply reads state as a pending capture record and maps a
 * TotalCaptureResult through it, while dispatch reads state as a CommandDispatcher and sends a
 * list at the index resolved from field.
 */
package app.camera.session2;

import android.hardware.camera2.TotalCaptureResult;

import java.util.List;

public final class CaptureResultMapper implements CommandDispatcher.ListHandler, s0.a_2 {

    /**
     * Its type depends on which method runs, because each method casts it differently.
     */
    public final Object state;
    public final int field;

    public CaptureResultMapper(int field, Object state) {
        this.state = state;
        this.field = field;
    }

    @Override
    public N8.q_2 apply(Object o) {
        TotalCaptureResult result = (TotalCaptureResult)o;
        a0.B_2.d_2 pending = (a0.B_2.d_2)state;

        if (a0.B_2.c(result, field)) {
            pending.g = a0.B_2.d_2.k;
        }
        return pending.i.a(result);
    }

    @Override
    public void dispatch(DataSink sink, ControllerInfo.Peer peer, List data) {
        CommandDispatcher dispatcher = (CommandDispatcher)state;
        sink.sendList(dispatcher.resolve(peer, sink, field), data);
    }
}
