/*
 * No-argument action over one state holder: type 0 sets it to FALSE, type 1 sets it to
 * SortOrder.TEMPLE_FIRST, and any other type returns its current value as a List.
 */
package app.feed.actions;

import D1.M1_2;
import D1.y0_2;
import app.mandir.SortOrder;
import java.util.List;

public final class SortOrderProvider implements qa.a_2 {
    public final int $type;
    public final y0_2 $viewModel;

    public SortOrderProvider(y0_2 mutableState, int i) {
        this.$type = i;
        this.$viewModel = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$type) {
            case 0:
                this.$viewModel.setValue(Boolean.FALSE);
                return ca.D_2.a;
            case 1:
                this.$viewModel.setValue(SortOrder.TEMPLE_FIRST);
                return ca.D_2.a;
            default:
                M1_2 mutableState = this.$viewModel;
                // A null state holder yields null instead of throwing, while both setter cases
                // return ca.D_2.a.
                if (mutableState != null) {
                    return (List) mutableState.getValue();
                }
                return null;
        }
    }
}
