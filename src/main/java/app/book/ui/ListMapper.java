/*
 * A single-argument function whose kind chooses among seven unrelated transforms. They filter
 * posts by a section's topic, hand a watch-recording coroutine for a post to C.d_2.v, call an
 * optional callback, forward a pointer change with its x offset, test whether a map lacks a key,
 * store a reference into a field, and build a cached draw result. The captured target's type
 * differs per kind and is cast inside each branch.
 */
package app.book.ui;

import A1.n0_2;

import app.compose.effects.ComposeLambdaDispatcher;
import app.feed.DispatchTask;
import app.gyan.viewer.GyanViewerModel;
import app.gyan.viewer.RecordWatchCoroutine;

import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.Post;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ListMapper implements Function1 {
    public final int kind;
    public final Object target;

    public ListMapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object argument) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    // Keeps the posts whose topic list contains the section text, preserving input
                    // order. Posts with null topics are dropped; for text "Gita", topics [Gita,
                    // Yoga] are kept and [Yoga] are not.
                    Iterable iterable = (List) argument;
                    ArrayList destination = new ArrayList<>();
                    for (Object element : iterable) {
                        List<String> topics = ((Post) element).getTopics();
                        if (topics != null && topics.contains(((BookSection) obj).getText())) {
                            destination.add(element);
                        }
                    }
                    return destination;
                }
            case 1:
                {
                    Post post = (Post) argument;
                    Ja.c_2 dispatcher = Ca.U_2.a;
                    // Packs the model and post into a RecordWatchCoroutine and passes it to
                    // C.d_2.v with a scope from Ca.E_2.a; the function then returns ca.D_2.a.
                    C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new RecordWatchCoroutine((GyanViewerModel) obj, post, null), 3);
                    return ca.D_2.a;
                }
            case 2:
                {
                    Y1.b_2 event = (Y1.b_2) argument;
                    qa.a_2<ca.D_2> function0 = ((d1.D_2) obj).g0;
                    // A null g0 is skipped silently, so the event only has an effect when a
                    // callback has been set.
                    if (function0 != null) {
                        function0.a();
                    }
                    return ca.D_2.a;
                }
            case 3:
                {
                    m2.w_2 change = (m2.w_2) argument;
                    // Takes the high 32 bits of the long from n0_2.F and reinterprets them as a
                    // float. A high word of 0x3F800000 gives 1.0f.
                    Float offsetX = Float.intBitsToFloat((int) (n0_2.F(change, false) >> 32));
                    ((DispatchTask) obj).j(change, offsetX);
                    change.a();
                    return ca.D_2.a;
                }
            case 4:
                {
                    d5.l_2 destination2 = (d5.l_2) argument;
                    // Returns true only when m has no entry for the destination's x.d key.
                    return !((g5.h_2) obj).m.containsKey(destination2.x.d);
                }
            case 5:
                {
                    // Kind 5 overwrites field h on every call, so the last value passed wins.
                    z5.a_2 db = (z5.a_2) argument;
                    ((p5.h_2) obj).h = db;
                    return ca.D_2.a;
                }
            default:
                {
                    W1.f_2 drawWithCache = (W1.f_2) argument;
                    return drawWithCache.c(new ComposeLambdaDispatcher(14, (Z1.O) obj));
                }
        }
    }
}
