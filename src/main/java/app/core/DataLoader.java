/*
 * Bundles eight zero-argument tasks behind one Function0, chosen by kind and run against a target
 * and a source fixed at construction. Kind 0 computes a packed float position for a text drag.
 * Kinds 1 to 4 hand strings built from Post and BannerExtra fields to target methods. Kind 5
 * searches a slot table for the source object and returns a path to it. Kinds 6 and 7 evaluate the
 * source as a function.
 */
package app.core;

import D1.u1_2;
import D1.v1_2;
import D1.x1_2;

import N6.I_2$a;

import com.dalriza.sanatan.data.BannerExtra;
import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class DataLoader implements Function0 {
    public final int kind;
    public final Object source;
    public final Object target;

    /**
     * Arguments arrive as target then source, the reverse of the field order; swapping them makes
     * the casts in invoke fail.
     */
    public DataLoader(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // containerSize is a packed long whose high 32 bits are read as an int and halved
                // to give the allowed horizontal distance in the check below.
                long containerSize = ((P2.l_2) ((D1.y0_2) this.source).getValue()).a;
                W0_2 manager = (W0_2) this.target;
                Y1.b_2 dragPosition = manager.i();
                long position;
                // Every path that does not reach break compute falls through to the unspecified
                // position. That happens with no drag position, no text or empty text, no handle,
                // no field state or layout, no untransformed text, or a drag too far from the
                // line.
                compute: {
                    if (dragPosition != null) {
                        D2.c_2 currentText = manager.m();
                        if (currentText != null && currentText.x.length() != 0) {
                            r1.W_2 handle = (r1.W_2) manager.r.getValue();
                            int handleIndex;
                            if (handle == null) {
                                handleIndex = -1;
                            } else {
                                // handleIndex comes from a switch map on the handle's ordinal.
                                // Values 1 and 2 take the range start, 3 takes the range end, and
                                // any other value throws D5.c_2.
                                handleIndex = a1_2.c_2.$SwitchMap$r1$W_2[handle.ordinal()];
                            }
                            if (handleIndex != -1) {
                                long rawOffset;
                                if (handleIndex != 1 && handleIndex != 2) {
                                    if (handleIndex != 3) {
                                        throw new D5.c_2();
                                    }
                                    long range = manager.n().b;
                                    int rangeDefault = D2.c0_2.c;
                                    // This takes the low 32 bits of the packed range. For a range
                                    // packed as (5L << 32) | 9 this yields 9, while the shift in
                                    // the other branch yields 5.
                                    rawOffset = range & 0xffffffffL;
                                } else {
                                    long range = manager.n().b;
                                    int rangeDefault = D2.c0_2.c;
                                    rawOffset = range >> 32;
                                }
                                int offset = (int) rawOffset;
                                r1.h0_2 fieldState = manager.d;
                                if (fieldState != null) {
                                    r1.M0_2 layoutResult = fieldState.d();
                                    if (layoutResult != null) {
                                        r1.h0_2 currentState = manager.d;
                                        if (currentState != null) {
                                            D2.c_2 untransformedText = currentState.a.a;
                                            if (untransformedText != null) {
                                                // The offset is mapped through manager.b and then
                                                // clamped to 0..length of the untransformed text, so
                                                // the line lookup gets an index within that text.
                                                offset = manager.b.a(offset);
                                                int clampedOffset = RangesKt.coerceIn(offset, 0, untransformedText.x.length());
                                                // The drag x is the high 32 bits of the converted
                                                // drag position, read as float bits.
                                                float dragX = Float.intBitsToFloat((int) (layoutResult.d(dragPosition.a) >> 32));
                                                D2.a0_2 textLayout = layoutResult.a;
                                                D2.m_2 paragraphs = textLayout.b;
                                                int line = paragraphs.d(clampedOffset);
                                                float lineStart = textLayout.e(line);
                                                float lineEnd = textLayout.f(line);
                                                // Using min and max lets the clamp work whichever of
                                                // lineStart and lineEnd is larger. Worked case: a
                                                // width of 400 gives a limit of 200 by integer
                                                // division. A drag at x 350 on a line spanning 0 to
                                                // 100 clamps to 100; the gap of 250 exceeds 200, so
                                                // the position becomes unspecified. A containerSize
                                                // equal to 0L skips the limit.
                                                float clampedX = RangesKt.coerceIn(dragX, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));
                                                // keep the magnifier only while the drag stays near the line
                                                if (P2.l_2.b(containerSize, 0L)
                                                        || !(Math.abs(dragX - clampedX) > (int) (containerSize >> 32) / 2)) {
                                                    // The y coordinate is the midpoint between the
                                                    // line's top from f and its bottom from b.
                                                    float lineTop = paragraphs.f(line);
                                                    float centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop;
                                                    // Packs clampedX into the high 32 bits and centerY
                                                    // into the low 32 bits; the mask stops the sign
                                                    // extension of a negative centerY bit pattern from
                                                    // overwriting the x bits.
                                                    position = (long) Float.floatToRawIntBits(clampedX) << 32
                                                            | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                                    break compute;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // packed pair of NaN floats: unspecified position
                    position = 9205357640488583168L;
                }
                return new Y1.b_2(position);
            }
            case 1: {
                // Passes the target and the string W_2.j builds from "mandir/" and the post id to
                // y6.h0_2.B.
                String route = W_2.j("mandir/", ((Post) this.source).get_id());
                y6.h0_2.B((F6.b_2) this.target, route);
                return Unit.INSTANCE;
            }
            case 2: {
                y6.h0_2 viewModel = (J6.a_2) this.target;
                // viewModel.f and state are the same object. After c.i receives the result of
                // za.u_2.H on the banner data with a single-space delimiter, c.b is read, and its
                // first element, when present, completes the "mantra/player/ALL_MANTRA/" string
                // passed to A.
                viewModel.f.c.i(za.u_2.H(((BannerExtra) this.source).getData(), new String[]{" "}, 0, 6));
                y6.g0_2 state = viewModel.f;
                if (!((List) state.c.b.getValue()).isEmpty()) {
                    viewModel.A("mantra/player/ALL_MANTRA/" + ((List) state.c.b.getValue()).get(0), new A1.h0_2(12));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Ja.c_2 dispatcher = Ca.U_2.a;
                Post post = (Post) this.source;
                // The launch with an I_2$a holding the post happens before the topic filtering,
                // whether or not any post matches.
                C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new I_2$a(post, null), 3);
                N6.F_2 screen = (N6.F_2) this.target;
                Iterable allPosts = screen.i;
                ArrayList matching = new ArrayList<>();
                for (Object item : allPosts) {
                    // Keeps posts whose topics list contains this post's name, compared with
                    // List.contains; posts with null topics are skipped.
                    List<String> topics = ((Post) item).getTopics();
                    if (topics != null && topics.contains(post.name())) {
                        matching.add(item);
                    }
                }
                ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
                for (Post matched : (ArrayList<Post>) matching) {
                    ids.add(matched.get_id());
                }
                // With no matching ids, neither screen.f.c.i nor y6.h0_2.t is called.
                if (!ids.isEmpty()) {
                    screen.f.c.i(ids);
                    y6.h0_2.t(screen, "mantra", post.get_id(), new M6.h_2(1, screen, ids), 4);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                O6.D_2 screen = (O6.D_2) this.target;
                // Builds a string with V_2.d from "music/", the id of screen.h, "/" and the source
                // post id, then hands it to A.
                screen.A(V_2.d("music/", screen.h.get_id(), "/", ((Post) this.source).get_id()), new A1.h0_2(12));
                return Unit.INSTANCE;
            }
            case 5: {
                R1.m_2 location = null;
                D1.r_2 composition = ((R1.g) this.target).w;
                v1_2 slotTable = composition.c;
                u1_2 reader = slotTable.m();
                int group = 0;
                // find the first group or slot that holds the source object
                search:
                try {
                    int next;
                    // Groups are scanned in index order. For each group the node is checked first
                    // when reader.l reports one, then its slots. A match is by reference, on
                    // either the value itself or the a field of a D1.o1_2 wrapper.
                    for (; group < slotTable.x; group = next) {
                        if (reader.l(group)) {
                            Object node = reader.n(group);
                            if (node == this.source
                                    || (node instanceof D1.o1_2 ? ((D1.o1_2) node).a : null) == this.source) {
                                location = new R1.m_2(group, null);
                                break search;
                            }
                        }
                        int[] groups = reader.b;
                        int slotStart = x1_2.c(groups, group);
                        next = group + 1;
                        // A group's slots run from slotStart up to the next group's entry at index
                        // next*5+4 (five ints per group), or up to reader.e for the last group.
                        // For example, a slotStart of 10 and a next entry of 14 gives four slots.
                        int slotCount = (next < reader.c ? groups[next * 5 + 4] : reader.e) - slotStart;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object value = reader.h(group, slot);
                            if (value == this.source
                                    || (value instanceof D1.o1_2 ? ((D1.o1_2) value).a : null) == this.source) {
                                location = new R1.m_2(group, slot);
                                break search;
                            }
                        }
                    }
                } finally {
                    // The finally closes the reader on every exit, including the labelled break
                    // taken on a match.
                    reader.c();
                }
                List result;
                if (location != null) {
                    int groupIndex = location.a;
                    // slotIndex is null when the match was the group's node rather than one of its
                    // slots.
                    Integer slotIndex = location.b;
                    u1_2 pathReader = slotTable.m();
                    ArrayList path;
                    try {
                        path = R1.c_2.c(pathReader, groupIndex, slotIndex);
                    } finally {
                        pathReader.c();
                    }
                    // A second reader, closed in its own finally, builds the path with R1.c_2.c;
                    // da.s_2.r0 combines it with composition.i0(). When nothing matched, da.u_2.w
                    // is used instead.
                    result = da.s_2.r0(path, composition.i0());
                } else {
                    result = da.u_2.w;
                }
                return new R1.a_2(result);
            }
            case 6: {
                // Runs the source function right away and stores its result in the shared
                // ObjectRef, so the holder of that ref sees the value after invoke returns.
                Object value = ((Function0) this.source).invoke();
                ((Ref.ObjectRef) this.target).element = value;
                return Unit.INSTANCE;
            }
            default: {
                // The source function supplies q2.y_2 coordinates on each call; the target's F0
                // maps them, and y7.a_2.C turns the result into the long wrapped in P2.j_2.
                q2.y_2 coordinates = (q2.y_2) ((Function0) this.source).invoke();
                long offset = y7.a_2.C(((y1.f_2) this.target).F0(coordinates));
                return new P2.j_2(offset);
            }
        }
    }
}
