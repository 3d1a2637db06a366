/*
 * Composable-style callback with four targets picked by $type$1: an app grid from a LinkedHashMap
 * and AppPageExtra, an L1.f_2 call, e1.k_2.b with a modifier, state and function, and, for any
 * other type, b on an N0_2 with an Object array.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;
import com.dalriza.sanatan.data.AppPageExtra;
import java.util.LinkedHashMap;
import r1.N0_2;

public final class ScreenContent implements qa.p_2 {
    public final int $$changed;
    public final Object $text;
    public final Object $type;
    public final int $type$1;
    public final Object $viewModel;

    /**
     * The changed mask comes before the type; types 3 and above all fall into the N0_2 case.
     */
    public ScreenContent(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$type$1 = i2;
        this.$viewModel = obj;
        this.$type = obj2;
        this.$text = obj3;
        this.$$changed = i;
    }

    /**
     * Always type 2: i2 becomes $$changed, and the modifier, state and function fill $viewModel,
     * $type and $text.
     */
    public ScreenContent(S1.j_2 modifier, e1.d_2 state, qa.l_2 function1, int i, int i2) {
        this.$type$1 = 2;
        this.$viewModel = modifier;
        this.$type = state;
        this.$text = function1;
        this.$$changed = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.$type$1) {
            case 0:
                D1.o_2 composer = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
                AppPageContent.showAppGrid((ScreenContainer) this.$viewModel, (LinkedHashMap) this.$type, (AppPageExtra) this.$text, composer, updateChangedFlags);
                return ca.D_2.a;
            case 1:
                D1.o_2 composer2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                // Here 1 is or-ed onto the result of D1.u_2.e, whereas the other cases or it onto
                // $$changed first.
                int updateChangedFlags2 = D1.u_2.e(this.$$changed) | 1;
                ((L1.f_2) this.$viewModel).i(this.$type, this.$text, composer2, updateChangedFlags2);
                return ca.D_2.a;
            case 2:
                D1.o_2 composer3 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                // The flags are fixed at D1.u_2.e(1), and $$changed is passed separately as the
                // last argument.
                int updateChangedFlags3 = D1.u_2.e(1);
                qa.l_2 function1 = (qa.l_2) this.$text;
                int i = this.$$changed;
                e1.k_2.b((S1.j_2) this.$viewModel, (e1.d_2) this.$type, function1, composer3, updateChangedFlags3, i);
                return ca.D_2.a;
            default:
                D1.o_2 composer4 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = D1.u_2.e(this.$$changed | 1);
                ((N0_2) this.$viewModel).b((Object[]) this.$type, (qa.l_2) this.$text, composer4, updateChangedFlags4);
                return ca.D_2.a;
        }
    }
}
