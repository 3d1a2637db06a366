/*
 * Passes one argument through one of several callbacks chosen by kind, casting target and argument
 * per case. Cases build and collect a text layout from a node's cache, hand search text to a
 * component, format map entries, start an image-pick coroutine or report screen visibility.
 */
package app.dispatch;

import B1.f_2;
import B1.y_2;

import C1.W0_2;

import D2.Z_2;
import D2.a0_2;
import D2.d0_2;

import app.feed2.SearchComponent;

import app.screen.CoreScreen;
import app.screen.DialogComponentType;

import app.share.ImagePickContinuation;

import Z1.A_2;

import Ca.E_2;
import Ca.U_2;

import ca.Unit;

import qa.Function1;

import ra.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class ValueMapper implements Function1 {

    public final int kind;
    public final Object target;

    public ValueMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Stays null unless case 0 builds a layout, so the returned flag tells whether the list
        // grew.
        a0_2 added = null;
        switch (kind) {
            case 0: {
                List list = (List) value;
                y_2 node = (y_2) target;
                f_2 cache = node.D1();
                d0_2 style = d0_2.c(node.L, A_2.h);
                P2.m_2 measureContext = cache.o;
                a0_2 layout;
                // A layout is built only when cache.o, cache.i, cache.j and cache.n are all
                // non-null; otherwise the list is left as is and FALSE is returned.
                if (measureContext != null) {
                    q2.t_2 layoutContext = cache.i;
                    if (layoutContext != null) {
                        D2.c_2 text = new D2.c_2(cache.a);
                        if (cache.j != null && cache.n != null) {
                            // Clears the bits of this mask and keeps the rest, so p = 0x200000007
                            // gives 0x200000003.
                            long constraints = cache.p & ~0x1fffffffcL;
                            da.u_2 placeholders = da.u_2.w;
                            H2.n_2.a_2 resolver = cache.c;
                            layout = new a0_2(new Z_2(text, style, placeholders, cache.f, cache.e, cache.d, layoutContext, measureContext, resolver, constraints),
                                    new D2.m_2(new D2.o_2(text, style, placeholders, layoutContext, resolver), constraints, cache.f, cache.d), cache.l);
                        } else {
                            layout = null;
                        }
                    } else {
                        layout = null;
                    }
                } else {
                    layout = null;
                }
                if (layout != null) {
                    list.add(layout);
                    added = layout;
                }
                return Boolean.valueOf(added != null);
            }
            case 1:
                Intrinsics.f((Context) value, "it");
                // The context is only null-checked; the same target object is returned on every
                // call.
                return (androidx.media3.ui.d_2) target;
            case 2: {
                String str = (String) value;
                Intrinsics.f(str, "it");
                SearchComponent searchComponent = (SearchComponent) target;
                // The text is passed on before the dialog is reset to NONE.
                searchComponent.f.c.f(str);
                searchComponent.q(DialogComponentType.NONE);
                return Unit.a;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) value;
                Intrinsics.f(entry, "it");
                // Key and value are compared to the target by identity, so a map holding itself
                // prints "(this Map)" instead of recursing: key "a" with the map as value gives
                // "a=(this Map)".
                return new StringBuilder().append(entry.getKey() == target ? "(this Map)" : String.valueOf(entry.getKey())).append('=').append(entry.getValue() == target ? "(this Map)" : String.valueOf(entry.getValue())).toString();
            }
            case 4: {
                Y1.b_2 input = (Y1.b_2) value;
                ((W0_2) target).r();
                return Unit.a;
            }
            case 5: {
                Uri uri = (Uri) value;
                // A null uri starts nothing; otherwise the coroutine is launched and invoke
                // returns without waiting.
                if (uri != null) {
                    Ja.c_2 dispatcher = U_2.a;
                    C.d_2.v(E_2.a(Ja.b_2.y), null, new ImagePickContinuation((qa.p_2) target, uri, null), 3);
                }
                return Unit.a;
            }
            default: {
                Resources resources = (Resources) value;
                // Resources are ignored; the result is the screen's current visibility.
                return Boolean.valueOf(((CoreScreen) target).getVisible());
            }
        }
    }
}
