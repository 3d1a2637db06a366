/*
 * Writes a value into the captured D1.y0_2 state or, for id 1, fills an icon grid that is given
 * the same state. Ids 0, 2 and the default check the argument with ra.l_2.f and store it as is,
 * differing only in the cast.
 */
package app.compose.effects;

import app.profile.AppIconIndexCallback;
import app.profile.AppIconList;
import app.profile.ItemContent;
import com.dalriza.sanatan.data.Gender;
import com.dalriza.sanatan.data.SupportTicket;

import java.util.List;

// One-argument callback that writes into the captured state; the id selects the variant.
public final class ValueSetter implements qa.l_2 {
    public final int id;
    public final D1.y0_2 state;

    /**
     * The parameter order is state then id, unlike the sibling classes, which take the id first.
     */
    public ValueSetter(D1.y0_2 state, int id) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object c(Object p1) {
        switch (id) {
            case 0:
                String lang = (String) p1;
                ra.l_2.f(lang, "lang");
                state.setValue(lang);
                return ca.D_2.a;
            case 1:
                m1.B_2 grid = (m1.B_2) p1;
                ra.l_2.f(grid, "$this$LazyVerticalGrid");
                // The icon list is rebuilt on each call. Its size sets the grid item count, and
                // AppIconIndexCallback and ItemContent both get this same list, with ItemContent
                // also holding the state.
                List icons = Wa.b_2.w(AppIconList.ICONS);
                int size = icons.size();
                AppIconIndexCallback appIconIndexCallback = new AppIconIndexCallback(icons);
                ItemContent itemContent = new ItemContent(icons, state);
                grid.c(size, appIconIndexCallback, new L1.f_2(-1117249557, itemContent, true));
                return ca.D_2.a;
            case 2:
                Gender it = (Gender) p1;
                ra.l_2.f(it, "it");
                state.setValue(it);
                return ca.D_2.a;
            // Handles id 3 and any other id, and expects a SupportTicket.
            default:
                SupportTicket it2 = (SupportTicket) p1;
                ra.l_2.f(it2, "it");
                state.setValue(it2);
                return ca.D_2.a;
        }
    }
}
