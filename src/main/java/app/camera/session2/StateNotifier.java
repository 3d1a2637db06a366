/*
 * c treats source as Z3.S_2 and passes its a and index to the receiver's n0. dispatch treats
 * source as a CommandDispatcher and sends the list at the slot resolved from index.
 */
package app.camera.session2;

import java.util.List;

public final class StateNotifier implements CommandDispatcher.ListHandler, S3.s_2.a_2 {

    public final Object source;
    public final int index;

    public StateNotifier(int index, Object source) {
        this.source = source;
        this.index = index;
    }

    @Override
    public void c(Object o) {
        Z3.S_2 state = (Z3.S_2)source;
        ((P3.O.c_2)o).n0(state.a, index);
    }

    @Override
    public void dispatch(DataSink sink, ControllerInfo.Peer peer, List data) {
        CommandDispatcher dispatcher = (CommandDispatcher)source;
        sink.sendList(dispatcher.resolve(peer, sink, index), data);
    }
}
