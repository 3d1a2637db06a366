package app.camera.session2;

import java.util.List;

public final class ListDispatcher implements CommandDispatcher.ListHandler {

    public final CommandDispatcher target;
    public final int field;

    public ListDispatcher(CommandDispatcher target, int field) {
        this.target = target;
        this.field = field;
    }

    @Override
    public void dispatch(DataSink sink, ControllerInfo.Peer peer, List data) {
        // A single item is replaced at one index, several items over an index range.
        if (data.size() == 1) {
            sink.replaceItem(target.resolve(peer, sink, field), (P3.E_2) data.get(0));
            return;
        }
        // The range runs from the index resolved for field to the one for field + 1. An empty list
        // also takes this path.
        sink.replaceItems(target.resolve(peer, sink, field), target.resolve(peer, sink, field + 1), data);
    }
}
