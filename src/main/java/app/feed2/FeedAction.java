/*
 * Composable content callback: when invoked with a Composer as its first argument, it draws
 * SearchScreenKt.CategoryChips from the stored items, filter option and content callback and
 * returns Unit, and the second argument is ignored.
 */
package app.feed2;

import app.functions.Composer;
import runtime.ComposeUtils;

import lang.Unit;

import java.util.List;

import functions.Function1;
import functions.Function2;

public final class FeedAction implements Function2 {
    public final Function1 content;
    public final FilterOption handler;
    public final List items;

    public FeedAction(List items, FilterOption handler, Function1 content, int switchDefaultValue) {
        this.items = items;
        this.handler = handler;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        SearchScreenKt.CategoryChips((List) this.items, (FilterOption) this.handler, (Function1) this.content, c, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
