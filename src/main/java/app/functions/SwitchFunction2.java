/*
 * Bundles four composable calls behind one two-argument callback, chosen by kind. The calls
 * provide a single entry around content, emit a lazy-list item's content, draw a PanditExtraCard,
 * or wrap content in a box with a modifier. The first invoke argument is the composer and the
 * second is ignored; each path returns Unit.INSTANCE.
 */
package app.functions;

import app.share.PanditExtraCardKt;
import app.workers.tasks.ComposableLambda;
import com.dalriza.sanatan.data.Post;
import fn.Function0;
import fn.Function2;
import lang.Lambda;
import lang.Unit;
import layout.Containers;
import lazylist.ItemContentProvider;
import ui.Modifier;

public final class SwitchFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * Any kind from 3 up selects the box call.
     */
    public SwitchFunction2(Object first, Lambda second, int index, int kind) {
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
                // Kinds 0, 2 and the default OR the low bit into index before Flags.updateChanged;
                // for example, index 4 becomes 5.
                LocalProviders.provide((ProvidedEntry) this.first, (ComposableLambda) this.second, composer, Flags.updateChanged(this.index | 1));
                return Unit.INSTANCE;
            case 1:
                ((ItemContentProvider) this.first).content(this.index, this.second, composer, Flags.updateChanged(1));
                return Unit.INSTANCE;
            case 2:
                PanditExtraCardKt.PanditExtraCard((Post) this.first, (Function0) this.second, composer, Flags.updateChanged(this.index | 1));
                return Unit.INSTANCE;
            default:
                Containers.box((Modifier) this.first, (ComposableLambda) this.second, composer, Flags.updateChanged(this.index | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the kind to 1 and stores key as the item's second argument; the trailing int is not
     * stored.
     */
    public SwitchFunction2(ItemContentProvider provider, int index, Object key, int unusedFlag) {
        this.kind = 1;
        this.first = provider;
        this.index = index;
        this.second = key;
    }
}
