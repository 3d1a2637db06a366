/*
 * Composable-style callback that redraws a feed section by calling PostItemsKt.showSection with
 * the container, section index, post map and expanded flag captured at construction.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;
import java.util.Map;

public final class FilterContent implements qa.p_2 {
    public final int $$changed;
    public final boolean $expanded;
    public final Map $posts;
    public final int $section;
    public final ScreenContainer $viewModel;

    public FilterContent(ScreenContainer screenContainer, int i, Map map, boolean z, int i2) {
        this.$viewModel = screenContainer;
        this.$section = i;
        this.$posts = map;
        this.$expanded = z;
        this.$$changed = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but plays no part; only $$changed, with bit 1 or-ed in,
        // goes into D1.u_2.e to make the flags.
        int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
        PostItemsKt.showSection(this.$viewModel, this.$section, this.$posts, this.$expanded, composer, updateChangedFlags);
        return ca.D_2.a;
    }
}
