/*
 * Composable-style callback picked by $type: type 0 draws the app list from a map, type 1 shows a
 * GIF viewer for a SimpleDfile, and any other type calls w1.o_2.a with a modifier and L1.f_2
 * content.
 */
package app.feed.actions;

import app.audio.ImageViewerKt;
import app.audio.ViewerContext;
import app.navigation.ScreenContainer;
import com.dalriza.sanatan.data.SimpleDfile;
import java.util.Map;

public final class MapContent implements qa.p_2 {
    public final int $type;
    public final int $$changed;
    public final Object $dfile;
    public final Object $viewModel;

    /**
     * The changed mask comes first and the type second, unlike ListContent, so callers must not
     * swap them; $viewModel and $dfile change meaning with the type.
     */
    public MapContent(int i, int i2, Object obj, Object obj2) {
        this.$type = i2;
        this.$viewModel = obj;
        this.$dfile = obj2;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int i = this.$type;
        int i2 = this.$$changed;
        Object obj3 = this.$dfile;
        Object obj4 = this.$viewModel;
        D1.o_2 composer = (D1.o_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // Every case builds its flags as D1.u_2.e($$changed | 1) and only unboxes or
                // touches the Integer argument.
                int updateChangedFlags = D1.u_2.e(i2 | 1);
                AppPageContent.drawAppList((ScreenContainer) obj4, (Map) obj3, composer, updateChangedFlags);
                return ca.D_2.a;
            case 1:
                num.intValue();
                int updateChangedFlags2 = D1.u_2.e(i2 | 1);
                ImageViewerKt.GifViewer((ViewerContext) obj4, (SimpleDfile) obj3, composer, updateChangedFlags2);
                return ca.D_2.a;
            default:
                num.getClass();
                int updateChangedFlags3 = D1.u_2.e(i2 | 1);
                w1.o_2.a((S1.j_2) obj4, (L1.f_2) obj3, composer, updateChangedFlags3);
                return ca.D_2.a;
        }
    }
}
