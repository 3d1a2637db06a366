/*
 * Runs one of six callbacks, chosen by the kind given to the constructor, on the object passed to
 * c and the two objects stored at construction. The branches fill a lazy list with one entry per
 * state-held item, attach a resume-time observer to a lifecycle, place a child at a packed offset,
 * pair item indexes with span constraints, or pass a follower or post-score array to an adapter.
 * Each branch casts source and extra to its own types, so a caller must pair the kind with
 * matching objects.
 */
package app.mandir;

import D1.y0_2;

import androidx.lifecycle.r_2;

import app.data.dao.FollowerDaoImpl;
import app.data.dao.PostQueryHelper;

import ca.D_2;

import com.dalriza.sanatan.data.Follower;
import com.dalriza.sanatan.data.PostScore;

import java.util.ArrayList;
import java.util.List;

import l1.A_2;
import l1.z_2;

import m1.E_2;
import m1.t_2;

import q2.k0_2;

import ra.w_2;

public final class BlockHandler implements qa.l_2 {
    public final Object extra;
    public final Object source;

    /**
     * Kind must match the types the chosen branch casts source and extra to, or c throws
     * ClassCastException; any kind above 4 takes the default branch.
     */
    public BlockHandler(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Object c(Object arg) {
        switch (kind) {
            case 0: {
                A_2 scope = (A_2) arg;
                ra.l_2.f(scope, "$this$LazyColumn");
                final y0_2 itemsState = (y0_2) source;
                // The item count is the list size at the moment the lambda runs, so each run of
                // this block sizes the list from the current state value.
                int count = ((List) itemsState.getValue()).size();
                MandirItemsContent items = new MandirItemsContent(itemsState, (MandirListScreen) extra);
                scope.b(count, z_2.w, new L1.f_2(-591996470, items, true));
                return D_2.a;
            }
            case 1: {
                D1.X_2 effectScope = (D1.X_2) arg;
                ra.l_2.f(effectScope, "$this$DisposableEffect");
                // The same startTime holder goes to the observer and to the returned handle, so a
                // time the observer writes can be read through either.
                final w_2 startTime = new w_2();
                final MandirDetailScreen mandirDetailScreen = (MandirDetailScreen) extra;
                ResumeTimeObserver resumeTimeObserver = new ResumeTimeObserver(startTime, mandirDetailScreen);
                ((r_2) source).b().a(resumeTimeObserver);
                // The observer is added before the handle is returned, so the handle wraps an
                // observer that is already registered.
                return new LifecycleObserverHandle((r_2) source, resumeTimeObserver, startTime, mandirDetailScreen);
            }
            case 2: {
                k0_2.a_2 placementScope = (k0_2.a_2) arg;
                j1.X_2 node = (j1.X_2) source;
                // The long packs x in its high 32 bits and y in its low 32 bits, e.g.
                // 0x0000000A00000014 splits into x 10 and y 20.
                long offset = node.K.c(placementScope).a;
                // node.L picks between two placement calls with the same coordinates; the C call
                // also passes null and 12.
                if (node.L) {
                    k0_2.a_2.y(placementScope, (k0_2) extra, (int) (offset >> 32), (int) (offset & 4294967295L));
                } else {
                    k0_2.a_2.C(placementScope, (k0_2) extra, (int) (offset >> 32), (int) (offset & 4294967295L), null, 12);
                }
                return D_2.a;
            }
            case 3: {
                // Pairs each item index of the line with the constraints for its span.
                int it = (Integer) arg;
                E_2.c_2 groupInfo = ((E_2) source).b(it);
                List<m1.c_2> dependencies = (List<m1.c_2>) groupInfo.b;
                ArrayList list2 = new ArrayList(dependencies.size());
                int size = dependencies.size();
                int i = 0;
                // childGlobalIndex starts at the group's first index and offsetInGroup at 0, so
                // with spans 2 and 1 starting at index 5 the pairs are (5, constraints for offset
                // 0 span 2) and (6, offset 2 span 1).
                int childGlobalIndex = groupInfo.a;
                int offsetInGroup = 0;
                while (i < size) {
                    int index = i;
                    int span = (int) dependencies.get(index).a;
                    list2.add(new ca.m_2(Integer.valueOf(childGlobalIndex), new P2.a_2(((t_2) extra).a(offsetInGroup, span))));
                    childGlobalIndex++;
                    // Advancing the offset by the span after each item makes every item start
                    // where the previous one ended.
                    offsetInGroup += span;
                    i = index + 1;
                }
                return list2;
            }
            case 4: {
                y5.a_2 connection = (y5.a_2) arg;
                ((FollowerDaoImpl) source).insertAdapter.M(connection, (Follower[]) extra);
                return D_2.a;
            }
            default: {
                y5.a_2 connection = (y5.a_2) arg;
                ((PostQueryHelper) source).scoreAdapter.M(connection, (PostScore[]) extra);
                // This branch returns null, while the follower branch returns the unit value
                // D_2.a.
                return null;
            }
        }
    }

    public final int kind;
}
