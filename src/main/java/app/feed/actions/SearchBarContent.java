/*
 * Composable-style callback that redraws a post's like state through
 * PostItemsKt.showPostLikeState, passing the stored container, selected text, selected flag and
 * close callback.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;

public final class SearchBarContent implements qa.p_2 {
    public final int $$changed;
    public final boolean $isSelected;
    public final qa.l_2 $onClose;
    public final String $selectedText;
    public final ScreenContainer $viewModel;

    public SearchBarContent(ScreenContainer screenContainer, String str, boolean z, qa.l_2 function1, int i) {
        this.$viewModel = screenContainer;
        this.$selectedText = str;
        this.$isSelected = z;
        this.$onClose = function1;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed; the flags are D1.u_2.e($$changed | 1), so bit 1 is
        // always set going in.
        int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
        PostItemsKt.showPostLikeState(this.$viewModel, this.$selectedText, this.$isSelected, this.$onClose, composer, updateChangedFlags);
        return ca.D_2.a;
    }
}
