/*
 * Picks one of three comparisons by kind: 0 compares pairs by a difference of two numeric fields,
 * 1 compares lists through their maximal elements and sizes, and any other kind compares single
 * elements. Kind 1 reuses kind 2 for one of its steps.
 */
package app.platform;

import I8.k0_2;
import I8.u_2$a;

import ca.m_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SwitchComparator implements Comparator {
    public final int kind;

    public SwitchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                m_2 leftPair = (m_2) left;
                m_2 rightPair = (m_2) right;
                // Compares x minus w of each side: left x=5, w=2 gives 3, right x=4, w=4 gives 0,
                // so the result is 3 and left sorts after.
                return ((((Number) leftPair.x).intValue() - ((Number) leftPair.w).intValue()) - (((Number) rightPair.x).intValue() - ((Number) rightPair.w).intValue()));
            case 1:
                List list = (List) left;
                List otherList = (List) right;
                // Each call builds fresh comparators; Collections.max throws
                // NoSuchElementException if either list is empty.
                return u_2$a.g(i4.h_2.i_2.f((i4.h_2.i_2) Collections.max(list, new d3.d_2(1)),
                        (i4.h_2.i_2) Collections.max(otherList, new d3.d_2(1)))).a(list.size(), otherList.size())
                        .c((i4.h_2.i_2) Collections.max(list, new SwitchComparator(2)),
                        (i4.h_2.i_2) Collections.max(otherList, new SwitchComparator(2)), new SwitchComparator(2)).f();
            default:
                i4.h_2.i_2 info = (i4.h_2.i_2) left;
                i4.h_2.i_2 otherInfo = (i4.h_2.i_2) right;
                // The ordering used for G and F depends on the left element's A and D flags only.
                k0_2 ordering = (info.A && info.D) ? i4.h_2.k : i4.h_2.k.a();
                I8.u_2 chain = I8.u_2.a;
                // When the left element's B.F is set, F is compared once more before G.
                if (info.B.F) {
                    chain = chain.c(Integer.valueOf(info.F), Integer.valueOf(otherInfo.F), i4.h_2.k.a());
                }
                return chain.c(info.G, otherInfo.G, ordering).c(info.F, otherInfo.F, ordering).f();
        }
    }
}
