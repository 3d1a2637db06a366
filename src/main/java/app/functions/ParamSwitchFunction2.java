/*
 * Wraps three composable calls behind one two-argument callback. The kind picks between providing
 * an array of entries around content, rendering a content slot with second as its argument, or
 * drawing a PanditExtraCard for a post with a click callback. The first invoke argument is the
 * composer and the second is ignored; each path returns Unit.INSTANCE.
 */
package app.functions;

import app.share.PanditExtraCardKt;
import app.workers.tasks.ComposableLambda;
import com.dalriza.sanatan.data.Post;
import fn.Function0;
import fn.Function2;
import lang.Unit;
import subcompose.ContentSlot;

public final class ParamSwitchFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * Argument order differs from field order: index comes first, and any kind above 1 selects the
     * card call.
     */
    public ParamSwitchFunction2(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int i = this.kind;
        PlayerViewModel composer = (PlayerViewModel) composerArg;
        switch (i) {
            case 0:
                // Every branch ORs the low bit into index before Flags.updateChanged; for example,
                // index 6 becomes 7 and index 7 stays 7.
                LocalProviders.provideAll((ProvidedEntry[]) this.first, (ComposableLambda) this.second, composer, Flags.updateChanged(this.index | 1));
                return Unit.INSTANCE;
            case 1:
                ((ContentSlot) this.first).render(this.second, composer, Flags.updateChanged(this.index | 1));
                return Unit.INSTANCE;
            default:
                PanditExtraCardKt.PanditExtraCard((Post) this.first, (Function0) this.second, composer, Flags.updateChanged(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
