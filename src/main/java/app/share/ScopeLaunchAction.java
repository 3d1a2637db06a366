/*
 * Starts a coroutine when invoked. Every call builds a new LaunchBlock from the stored block and
 * count and launches it in the stored scope, so repeated calls start separate coroutines. invoke
 * returns Unit without waiting for the launched work.
 */
package app.share;

import app.coroutine.CoroutineHost;
import functions.Function0;
import functions.Function1;
import lang.Unit;
import scope.CoroutineScope;

public final class ScopeLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final Function1 block;
    public final int count;

    public ScopeLaunchAction(CoroutineScope coroutineScope, Function1 function1, int i) {
        this.scope = coroutineScope;
        this.block = function1;
        this.count = i;
    }

    @Override // functions.Function0
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        LaunchBlock launchBlock = new LaunchBlock(this.block, this.count, null);
        CoroutineHost.launch(coroutineScope, null, launchBlock, 3);
        return Unit.INSTANCE;
    }
}
