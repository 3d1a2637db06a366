/*
 * Composable-style callback with two targets picked by $type: type 0 draws one app item via
 * AppPageContent.drawAppItem, and any other type calls b on a P1.e_2 with the stored name and
 * L1.f_2 content.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;

public final class ListContent implements qa.p_2 {
    public final int $type;
    public final int $$changed;
    public final Object $name;
    public final Object $value;
    public final Object $viewModel;

    /**
     * The fourth argument is the changed mask and the fifth is the type, the reverse of the field
     * order.
     */
    public ListContent(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$type = i2;
        this.$viewModel = obj;
        this.$name = obj2;
        this.$value = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int i = this.$type;
        int i2 = this.$$changed;
        Object obj3 = this.$value;
        Object obj4 = this.$name;
        Object obj5 = this.$viewModel;
        D1.o_2 composer = (D1.o_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = D1.u_2.e(i2 | 1);
                AppPageContent.drawAppItem((ScreenContainer) obj5, (String) obj4, (AppItem) obj3, composer, updateChangedFlags);
                return ca.D_2.a;
            default:
                // getClass() here, like intValue() in case 0, throws NullPointerException if the
                // second argument is null.
                num.getClass();
                int updateChangedFlags2 = D1.u_2.e(i2 | 1);
                ((P1.e_2) obj5).b(obj4, (L1.f_2) obj3, composer, updateChangedFlags2);
                return ca.D_2.a;
        }
    }
}
