/*
 * Implements several callback interfaces in one class, and the integer kind chosen at construction
 * selects what apply_2, c and g do. With kind 0, apply_2 builds a K_2 from any collection and
 * copies per-element counts when the source is a g0_2. b parses one JSON object into an N_2 and
 * needs no prior call. accept, l and the static helpers forward to other classes without reading
 * kind.
 */
package app.model.json;

import D1.Q1_2;
import D1.r_2;

import H.v_2;

import H8.d_2;

import I8.D_2;
import I8.K_2;
import I8.g0_2;
import I8.h_2;
import I8.j0_2;
import I8.q0_2;

import P3.a0_2;

import S3.k_2;
import S3.s_2;

import W3.g;

import Y4.g2_2;

import Y6.o_2;
import Y6.p_2;

import a2.i_2;

import android.hardware.camera2.TotalCaptureResult;
import android.util.Base64;
import android.util.JsonReader;

import com.facebook.e_2;
import com.google.android.gms.internal.measurement.G3_2;

import d9.N_2;
import d9.f0_2;

import j$.util.Objects;

import j1.k0_2;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

import q7.j_2;
import q7.l_2;
import q7.m_2;

public final class DispatchAdapter implements d_2, g, j_2.a_2, s_2.a_2, k_2, W.a_2, i_2, e9.a_2.a_3 {
    /**
     * Selects the branch taken in apply_2, c and g; it is set once by a constructor and never
     * changes.
     */
    public final int kind;

    public DispatchAdapter(int i) {
        this.kind = i;
    }

    public DispatchAdapter(int i, Object obj) {
        this.kind = i;
    }

    /**
     * Constructors taking an a4.b_2.a_2 fix kind at 9, 10 or 11, and c answers those kinds with
     * only a null-checking getClass on its argument.
     */
    public DispatchAdapter(a4.b_2.a_2 event, int i, int i2, boolean z) {
        this.kind = 9;
    }

    public DispatchAdapter(a4.b_2.a_2 event, a0_2 value) {
        this.kind = 10;
    }

    public DispatchAdapter(a4.b_2.a_2 event, boolean z) {
        this.kind = 11;
    }

    public static int sumOfFour(int i, int i2, int i3, int i4) {
        // Only the first argument goes through G3_2.g; the other three are added unchanged.
        return G3_2.g(i) + i2 + i3 + i4;
    }

    public static void configureWithFlag(S1.j_2.a_2 base, float f, r_2 composer, boolean z) {
        // Passes k0_2.g(base, f) to Q1_2.k before calling T(z) on the same composer, so the flag
        // is applied after that call.
        Q1_2.k(composer, k0_2.g(base, f));
        composer.T(z);
    }

    @Override
    public void accept(Object obj) {
        ((g2_2) obj).e();
    }

    @Override
    public Object apply_2(Object obj) {
        j0_2 counts = null;
        switch (this.kind) {
            case 0:
                Iterable iterable = (Collection) obj;
                int i = K_2.z;
                // A source that is already a K_2 is returned as is unless n() reports true, in
                // which case it is rebuilt below.
                if (iterable instanceof K_2) {
                    D_2 immutable = (K_2) iterable;
                    if (!immutable.n()) {
                        return immutable;
                    }
                }
                // Initial capacity is the size of the g0_2's i() collection, or 11 for any other
                // collection.
                K_2.b_2 builder = new K_2.b_2<>(iterable instanceof g0_2 ? ((g0_2) iterable).i().size() : 11);
                Objects.requireNonNull(builder.a);
                if (iterable instanceof g0_2) {
                    g0_2 multiset = (g0_2) iterable;
                    // q0_2 and h_2 expose a j0_2 whose arrays are read directly by index; any
                    // other g0_2 falls back to its entrySet.
                    if (multiset instanceof q0_2) {
                        counts = ((q0_2) multiset).A;
                    } else if (multiset instanceof h_2) {
                        counts = ((h_2) multiset).y;
                    }
                    if (counts != null) {
                        j0_2 target = builder.a;
                        // Grows the builder's store up front so it holds at least counts.c
                        // entries.
                        target.a(Math.max(target.c, counts.c));
                        // Walks indexes 0 to c-1 and stops by switching to -1; with c of 3 it
                        // visits 0, 1 and 2, and with c of 0 it starts at -1 and never runs.
                        for (int i2 = counts.c == 0 ? -1 : 0; i2 >= 0; i2 = i2 + 1 < counts.c ? i2 + 1 : -1) {
                            S3.b_2.w(i2, counts.c);
                            Object element = counts.a[i2];
                            // Adds each element together with its stored count in one call rather
                            // than once per occurrence.
                            builder.c(counts.c(i2), element);
                        }
                    } else {
                        Set entries = multiset.entrySet();
                        j0_2 target = builder.a;
                        target.a(Math.max(target.c, entries.size()));
                        for (g0_2.a_2 entry : (Set<g0_2.a_2>) multiset.entrySet()) {
                            Object element = entry.a();
                            builder.c(entry.getCount(), element);
                        }
                    }
                } else {
                    // A plain collection is added one element at a time, so duplicates accumulate
                    // through repeated calls to a.
                    for (Object element : iterable) {
                        builder.a(element);
                    }
                }
                return builder.d();
            default:
                // Any kind other than 0 throws ClassCastException unless the input is a
                // TotalCaptureResult, and otherwise returns null.
                TotalCaptureResult result = (TotalCaptureResult) obj;
                return null;
        }
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        // Reads exactly one JSON object; unknown keys are skipped, so extra fields do not cause a
        // failure.
        jsonReader.beginObject();
        long j = 0;
        long j2 = 0;
        String strNextString = null;
        String strNextString2 = null;
        // Bit 1 records that baseAddress was read and bit 2 that size was read, so both together
        // give 3.
        byte b = 0;
        while (jsonReader.hasNext()) {
            String strNextName = jsonReader.nextName();
            strNextName.getClass();
            switch (strNextName) {
                case "name":
                    strNextString = jsonReader.nextString();
                    if (strNextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "size":
                    j2 = jsonReader.nextLong();
                    b = (byte) (b | 2);
                    break;
                case "uuid":
                    // The uuid is Base64 text decoded with flag 2 (NO_WRAP) and turned into a
                    // String; it is optional and stays null when absent.
                    strNextString2 = new String(Base64.decode(jsonReader.nextString(), 2), f0_2.a);
                    break;
                case "baseAddress":
                    j = jsonReader.nextLong();
                    b = (byte) (b | 1);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // baseAddress, size and name are required; a missing uuid still produces an N_2.
        if (b == 3 && strNextString != null) {
            return new N_2(j, j2, strNextString, strNextString2);
        }
        // Names every missing field; for example, an object with only name and size leaves b at 2,
        // so the message ends with " baseAddress".
        StringBuilder sb = new StringBuilder();
        if ((b & 1) == 0) {
            sb.append(" baseAddress");
        }
        if ((b & 2) == 0) {
            sb.append(" size");
        }
        if (strNextString == null) {
            sb.append(" name");
        }
        throw new IllegalStateException(v_2.m("Missing required properties:", sb));
    }

    @Override
    public void c(Object obj) {
        // Kind 4 calls w(0.0f), kinds 9 to 12 only call getClass, which throws on null, and every
        // other kind calls e().
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                ((b4.d_2.a_2) obj).e();
                break;
            case 4:
                ((P3.O.c_2) obj).w(0.0f);
                break;
            case 9:
                ((a4.b_2) obj).getClass();
                break;
            case 10:
                ((a4.b_2) obj).getClass();
                break;
            case 11:
                ((a4.b_2) obj).getClass();
                break;
            case 12:
                ((a4.b_2) obj).getClass();
                break;
        }
    }

    @Override
    public void g(boolean z) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            default:
                // Runs only when z is true; false leaves all state untouched for every kind.
                if (z) {
                    j7.d_2 instance = j7.d_2.a;
                    // Each block is skipped when v7.a_2.b reports true for its target, and any
                    // Throwable is handed to v7.a_2.a instead of propagating.
                    if (!v7.a_2.b(j7.d_2.class)) {
                        try {
                            j7.d_2 manager = j7.d_2.a;
                            if (!v7.a_2.b(manager)) {
                                try {
                                    l_2 settings = m_2.k(e_2.b(), false);
                                    if (settings != null) {
                                        // Copies field n of the l_2 returned by m_2.k into
                                        // j7.d_2.c; a null result keeps the previous value.
                                        j7.d_2.c = settings.n;
                                    }
                                } catch (Throwable th) {
                                    v7.a_2.a(th, manager);
                                }
                            }
                            // b becomes true only once c holds a value, whether it was set just
                            // now or earlier.
                            if (j7.d_2.c != null) {
                                j7.d_2.b = true;
                            }
                        } catch (Throwable th2) {
                            v7.a_2.a(th2, j7.d_2.class);
                        }
                    }
                    break;
                } else {
                    break;
                }
            case 3:
                if (z) {
                    int i = p_2.a;
                    if (!v7.a_2.b(p_2.class)) {
                        try {
                            // Kind 3 adds a new o_2 to m_2.f before calling m_2.d(), so the
                            // callback is already in the set when d runs.
                            o_2 callback = new o_2();
                            m_2.f.add(callback);
                            m_2.d();
                            break;
                        } catch (Throwable th3) {
                            v7.a_2.a(th3, p_2.class);
                        }
                    }
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public double l(double d) {
        float[] values = a2.e_2.a;
        // The result is a2.e_2.a evaluated with a2.e_2.c and the input d.
        return a2.e_2.a(a2.e_2.c, d);
    }
}
