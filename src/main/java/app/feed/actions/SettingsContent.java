/*
 * Composable-style callback that redraws a container item through PostItemsKt.showContainerItem
 * with the stored container, index and expanded flag.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;

public final class SettingsContent implements qa.p_2 {
    public final boolean $expanded;
    public final int $index;
    public final int $$changed;
    public final ScreenContainer $viewModel;

    public SettingsContent(ScreenContainer screenContainer, int i, boolean z, int i2) {
        this.$viewModel = screenContainer;
        this.$index = i;
        this.$expanded = z;
        this.$$changed = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The flags are D1.u_2.e($$changed | 1); the Integer argument is unboxed and otherwise
        // ignored.
        int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
        PostItemsKt.showContainerItem(this.$viewModel, this.$index, this.$expanded, composer, updateChangedFlags);
        return ca.D_2.a;
    }
}
