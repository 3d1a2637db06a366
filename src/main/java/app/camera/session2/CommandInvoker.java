/*
 * Invocation that asks the stub to run a command for the calling peer, with the stored argument
 * first passed through I8.F_2.y.
 */
package app.camera.session2;

public final class CommandInvoker implements CommandDispatcher.Invocation {

    public final int kind;
    public final P3.E_2 argument;

    public CommandInvoker(int kind, P3.E_2 argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object invoke(MediaSessionStub stub, ControllerInfo.Peer peer, int seq) {
        // Kind 0 and every other kind end in the same runCommand call.
        switch (kind) {
        case 0:
            return stub.runCommand(peer, I8.F_2.y(argument));
        default:
            return stub.runCommand(peer, I8.F_2.y(argument));
        }
    }
}
