/*
 * Starts a session on the stub for the calling peer with the stored command and arguments, and
 * returns its future.
 */
package app.camera.session2;

import android.os.Bundle;

public final class CommandResultFactory implements CommandDispatcher.Invocation {

    public final boolean hasCallback;
    public final CommandSpec command;
    public final Bundle args;

    public CommandResultFactory(boolean hasCallback, CommandSpec command, Bundle args) {
        this.hasCallback = hasCallback;
        this.command = command;
        this.args = args;
    }

    @Override
    public Object invoke(MediaSessionStub stub, ControllerInfo.Peer peer, int seq) {

        // Without hasCallback, startSession gets null; otherwise the Result learns its future only
        // after startSession returns it.
        CommandDispatcher.Result r = hasCallback ? new CommandDispatcher.Result() : null;
        N8.q_2<SessionResult> future = stub.startSession(peer, r, command, args);

        if (r != null) {
            r.future = future;
        }
        return future;
    }
}
