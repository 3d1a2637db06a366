/*
 * Single-argument callback that runs one of six actions picked by $type, reading $value and
 * $viewModel as different types in each case, so the constructor arguments must suit the type
 * given. The cases fill a vertical grid from a list, pass a mapped value to k, forward $viewModel
 * on a Throwable, pass one axis of a delta to f1.E_2.a, send a signed offset to b, and give a
 * layer an outline from a text range's path.
 */
package app.feed.actions;

import D1.C1_2;
import app.navigation.ScreenContainer;
import f1.E0_2;
import f1.G_2$a;
import f1.f0_2;
import java.util.List;
import r1.N0_2;
import r1.O0_2;

public final class GridItemsContent implements qa.l_2 {
    public final int $type;
    public final Object $value;
    public final Object $viewModel;

    public GridItemsContent(int i, Object obj, Object obj2) {
        this.$type = i;
        this.$value = obj;
        this.$viewModel = obj2;
    }

    @Override
    public final Object c(Object obj) {
        float one = 1.0F;
        float zero = 0.0F;
        switch (this.$type) {
            case 0: {
                m1.B_2 gridScope = (m1.B_2) obj;
                ra.l_2.f(gridScope, "$this$LazyVerticalGrid");
                List list = (List) this.$value;
                // The grid gets list.size() items, plus a GodItemKey and a GodItemContent built
                // over the same list, and the container goes to GodItemContent.
                gridScope.c(list.size(), new GodItemKey(list), new L1.f_2(-1117249557, new GodItemContent(list, (ScreenContainer) this.$viewModel), true));
                return ca.D_2.a;
            }
            // The $viewModel function is applied to the argument, and its result is passed to k on
            // $value.
            case 1: {
                ((androidx.lifecycle.w_2) this.$value).k(((qa.l_2) this.$viewModel).c(obj));
                return ca.D_2.a;
            }
            case 2: {
                // Casting the argument to Throwable throws ClassCastException for any other type;
                // $viewModel is then passed to n on $value's a field.
                Throwable throwable = (Throwable) obj;
                ((f1.b_2) this.$value).a.n((f1.e_2.a_2) this.$viewModel);
                return ca.D_2.a;
            }
            case 3: {
                long delta = ((f1.p_2.b_2) obj).a;
                f1.I_2 state = (f1.I_2) this.$viewModel;
                state.getClass();
                // Example: if scaled holds the bits of 3.0f in its high 32 bits and 5.0f in its
                // low 32 bits, Vertical yields 5.0f and any other orientation yields 3.0f.
                long scaled = Y1.b_2.h(1.0F, delta);
                f0_2 orientation = state.f0;
                G_2$a companion = f1.G_2.a;
                // Picks the y half of the packed offset for vertical, the x half otherwise
                float amount = Float.intBitsToFloat(orientation == f0_2.Vertical ? (int) (0xffffffffL & scaled)
                        : (int) (scaled >> 32));
                ((f1.E_2) this.$value).a(amount);
                return ca.D_2.a;
            }
            case 4: {
                f1.p_2.b_2 event = (f1.p_2.b_2) obj;
                // A true event.b gives a sign of -1.0 and false gives 1.0, and that sign scales
                // the offset.
                float sign = event.b ? -1.0F : one;
                f0_2 orientation = ((E0_2) this.$viewModel).d;
                f0_2 horizontal = f0_2.Horizontal;
                long delta = event.a;
                // Y1.b_2.a receives 1 for Horizontal and 2 for every other orientation.
                long offset = Y1.b_2.h(sign, orientation == horizontal ? Y1.b_2.a(delta, 0.0F, 1) : Y1.b_2.a(delta, 0.0F, 2));
                ((f1.e0_2) this.$value).b(1, offset);
                return ca.D_2.a;
            }
            default: {
                Z1.J_2 layerScope = (Z1.J_2) obj;
                N0_2 selectionState = (N0_2) this.$value;
                D2.c_2 text = selectionState.b;
                C1_2 layoutState = selectionState.a;
                D2.a0_2 layout = (D2.a0_2) layoutState.getValue();
                O0_2 outline = null;
                D2.Z_2 layoutInput;
                D2.c_2 layoutText;
                // The outline is built only when the layout's input text matches selectionState.b,
                // the layout is still present and N0_2.c finds a range; otherwise path stays null
                // and layerScope is left untouched.
                if (layout != null && (layoutInput = layout.a) != null) {
                    layoutText = layoutInput.a;
                } else {
                    layoutText = null;
                }
                Z1.n_2 path;
                D2.a0_2 currentLayout;
                D2.c_2.c_3 range;
                if (ra.l_2.a(text, layoutText) && (currentLayout = (D2.a0_2) layoutState.getValue()) != null
                        && (range = N0_2.c((D2.c_2.c_3) this.$viewModel, currentLayout)) != null) {
                    int start = range.b;
                    int end = range.c;
                    path = currentLayout.i(start, end);
                    // Example for path.q: with startBox.b = 10 and left = 4, the offset packs 4 in
                    // the high half and 10 in the low half, and the sign flip gives -4 and -10.
                    Y1.c_2 startBox = currentLayout.b(start);
                    int last = end - 1;
                    Y1.c_2 endBox = currentLayout.b(last);
                    D2.m_2 paragraphs = currentLayout.b;
                    // left is the smaller a of the two boxes only when paragraphs.d gives the same
                    // value for start and end - 1; e.g. a = 12 and a = 8 give 8, while differing d
                    // values give 0.
                    long left = Float.floatToRawIntBits(paragraphs.d(start) == paragraphs.d(last) ? Math.min(endBox.a, startBox.a) : zero);
                    // Packs both floats into one offset and flips their sign bits to negate it
                    path.q((0xffffffffL & Float.floatToRawIntBits(startBox.b) | left << 32) ^ 0x8000000080000000L);
                } else {
                    path = null;
                }
                if (path != null) {
                    outline = new O0_2(path);
                }
                if (outline != null) {
                    layerScope.l1(outline);
                    layerScope.q(true);
                }
                return ca.D_2.a;
            }
        }
    }
}
