/*
 * Collects static helpers for intrinsic measurement, option merging, parsing and string building,
 * alongside one adapter object whose interface callbacks branch on a which code fixed at
 * construction. Each intrinsic helper tags the measurable as Min or Max and Width or Height, and
 * measures it under constraints built from the given dimension. It then reads one side of the
 * result. mergeOptions starts from a copy of the base options and overlays each option from extra.
 * For the t0_2.s option it combines the two halves of the value field by field. The JsonReader
 * callback reads an object with arch, libraryName and buildId, and builds a C_2 only when all
 * three are present.
 */
package app.dispatch;

import C1.V_2;

import D1.Q1_2;
import D1.t1_2;

import I8.F_2;
import I8.T_2;
import I8.o0_2;

import Y4.L0_2;
import Y4.U0_2;
import Y4.c2_2;
import Y4.e2_2;
import Y4.g2_2;
import Y4.n2_2;

import a0.B_2;

import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.util.JsonReader;

import d9.C_2;

import j$.util.Objects;

import j1.k0_2;

import java.io.IOException;
import java.util.HashSet;

import o0.C0_2;
import o0.H0_2;
import o0.c0_2;
import o0.j1_2;
import o0.t0_2;

import org.json.JSONArray;

import s2.X_2;
import s2.Z_2;
import s2.a0_2;

// Callbacks for several interfaces merged into one class; "which" selects the behaviour.
public final class MiscAdapter implements H8.d_2, S3.k_2, c2_2.f_2, c2_2.d_2, q7.j_2.a_2, B_2.f_2.a_2, S3.s_2.a_2, e4.i_2.b_2, e9.a_2.a_3, t1_2 {
    /**
     * Branch selector for the callbacks: apply_2 checks for 2 and c checks 9 to 11. The event-time
     * constructors fix it at 10, 11 or 12 regardless of their other arguments.
     */
    public final int which;

    public MiscAdapter(int which) {
        this.which = which;
    }

    /**
     * Reads the t0.n_2.K entry through v and casts it to String. The variant below supplies a
     * fallback through i instead.
     */
    public static String getTargetName(j1_2 config) {
        return (String) config.v(t0.n_2.K);
    }

    public static String getTargetNameOrDefault(j1_2 config, String fallback) {
        return config.i(t0.n_2.K, fallback);
    }

    /**
     * The constraints are built from the given width, and a() of the measured result is returned
     * as the height. The width variants instead pass the height and read b().
     */
    public static int maxIntrinsicHeight(s2.y_2 node, q2.t_2 scope, q2.s_2 measurable, int width) {
        X_2 wrapped = new X_2(measurable, Z_2.Max, a0_2.Height);
        long constraints = P2.b_2.b(width, 0, 13);
        return node.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapped, constraints).a();
    }

    public static int maxIntrinsicWidth(s2.y_2 node, q2.t_2 scope, q2.s_2 measurable, int height) {
        X_2 wrapped = new X_2(measurable, Z_2.Max, a0_2.Width);
        long constraints = P2.b_2.b(0, height, 7);
        return node.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapped, constraints).b();
    }

    public static int minIntrinsicHeight(s2.y_2 node, q2.t_2 scope, q2.s_2 measurable, int width) {
        X_2 wrapped = new X_2(measurable, Z_2.Min, a0_2.Height);
        long constraints = P2.b_2.b(width, 0, 13);
        return node.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapped, constraints).a();
    }

    public static int minIntrinsicWidth(s2.y_2 node, q2.t_2 scope, q2.s_2 measurable, int height) {
        X_2 wrapped = new X_2(measurable, Z_2.Min, a0_2.Width);
        long constraints = P2.b_2.b(0, height, 7);
        return node.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapped, constraints).b();
    }

    /**
     * Feeds data[0, length) to the parser, collecting each item into the builder through C0.k_2.
     * The built collection becomes the K4.d_2 result.
     */
    public static K4.d_2 parseAll(K4.n_2 parser, byte[] data, int length) {
        F_2.b_2 empty = F_2.x;
        F_2.a_2 builder = new F_2.a_2<>();
        parser.b(data, 0, length, K4.n_2.b_2.c, new C0.k_2(2, builder));
        return new K4.d_2(builder.g());
    }

    /**
     * Example: "a" has hashCode 97, so hashWithOffset("a", 1, 31) is (97 + 1) * 31 = 3038. Large
     * values wrap around under int overflow.
     */
    public static int hashWithOffset(String s, int offset, int multiplier) {
        return (s.hashCode() + offset) * multiplier;
    }

    /**
     * Example: joinWithInts(3, 4, "(", ",", ")") builds "(3,4)". The builder is returned so the
     * caller can keep appending.
     */
    public static StringBuilder joinWithInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    /**
     * Calls T(flag) on the first composer, then emits through Q1_2.k on the second composer using
     * the modifier combined with size by k0_2.g.
     */
    public static void finishWithSpacer(D1.r_2 composer, boolean flag, S1.j_2.a_2 modifier, float size, D1.r_2 spacerComposer) {
        composer.T(flag);
        Q1_2.k(spacerComposer, k0_2.g(modifier, size));
    }

    /**
     * With both sources null, the shared H0_2.P instance is returned. Otherwise base seeds the
     * copy, each option of extra overrides or merges into it, and the result is frozen with
     * H0_2.Q.
     */
    public static H0_2 mergeOptions(c0_2 extra, c0_2 base) {
        if (extra == null && base == null) {
            return H0_2.P;
        }
        C0_2 merged;
        if (base != null) {
            merged = C0_2.S(base);
        } else {
            merged = C0_2.R();
        }
        if (extra != null) {
            for (c0_2.a_2 option : extra.l()) {
                mergeOption(merged, base, extra, option);
            }
        }
        return H0_2.Q(merged);
    }

    /**
     * For t0_2.s, extra's a and b halves win and base fills any null half. Example: extra (X,
     * null) with base (Y, Z) gives (X, Z). A missing extra value falls back to base's value, which
     * may itself be null. The priority always comes from extra. Every other option is copied from
     * extra unchanged.
     */
    public static void mergeOption(C0_2 merged, c0_2 base, c0_2 extra, c0_2.a_2 option) {
        if (Objects.equals(option, t0_2.s)) {
            B0.b_2 extraValue = extra.i(option, null);
            B0.b_2 baseValue = base == null ? null : base.i(option, null);
            c0_2.b_2 priority = extra.g(option);
            if (extraValue != null) {
                if (baseValue != null) {
                    B0.a_2 extraFirst = extraValue.a;
                    B0.a_2 first = extraFirst == null ? baseValue.a : extraFirst;
                    B0.c_2 extraSecond = extraValue.b;
                    B0.c_2 second = extraSecond == null ? baseValue.b : extraSecond;
                    baseValue = new B0.b_2(first, second);
                    extraValue = baseValue;
                }
            } else {
                extraValue = baseValue;
            }
            merged.U(option, priority, extraValue);
            return;
        }
        merged.U(option, extra.g(option), extra.v(option));
    }

    @Override
    public Object apply_2(Object obj) {
        switch (this.which) {
            case 2:
                P3.c0_2.a_2 group = (P3.c0_2.a_2) obj;
                Bundle bundle = new Bundle();
                Bundle groupBundle = group.b.c();
                bundle.putBundle(P3.c0_2.a_2.f, groupBundle);
                bundle.putIntArray(P3.c0_2.a_2.g, group.d);
                bundle.putBooleanArray(P3.c0_2.a_2.h, group.e);
                bundle.putBoolean(P3.c0_2.a_2.i, group.c);
                return bundle;
            default:
                o0_2 tracks = ((g4.s_2) obj).p().b;
                return F_2.v(T_2.a(new V_2(15), tracks));
        }
    }

    @Override
    public boolean a(TotalCaptureResult totalCaptureResult) {
        return B_2.b(totalCaptureResult, false);
    }

    @Override
    public void accept(Object obj) {
        ((g2_2) obj).i0();
    }

    @Override
    public void c(Object obj) {
        int kind = this.which;
        a4.b_2 event = (a4.b_2) obj;
        switch (kind) {
            case 9:
                event.getClass();
                return;
            case 10:
                event.getClass();
                return;
            case 11:
                event.getClass();
                return;
            default:
                event.getClass();
                return;
        }
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void e(g2_2 session, L0_2.d_2 player) {
        e2_2.f(session, player);
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "libraryName":
                    String libraryNameValue = jsonReader.nextString();
                    if (libraryNameValue != null) {
                        libraryName = libraryNameValue;
                        break;
                    } else {
                        throw new NullPointerException("Null libraryName");
                    }
                case "arch":
                    String archValue = jsonReader.nextString();
                    if (archValue != null) {
                        arch = archValue;
                        break;
                    } else {
                        throw new NullPointerException("Null arch");
                    }
                case "buildId":
                    String buildIdValue = jsonReader.nextString();
                    if (buildIdValue != null) {
                        buildId = buildIdValue;
                        break;
                    } else {
                        throw new NullPointerException("Null buildId");
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        if (arch == null || libraryName == null || buildId == null) {
            StringBuilder sb = new StringBuilder();
            if (arch == null) {
                sb.append(" arch");
            }
            if (libraryName == null) {
                sb.append(" libraryName");
            }
            if (buildId == null) {
                sb.append(" buildId");
            }
            throw new IllegalStateException(H.v_2.m("Missing required properties:", sb));
        }
        // The constructor arguments are in arch, libraryName, buildId order, not the order the
        // fields appear in the JSON.
        return new C_2(arch, libraryName, buildId);
    }

    @Override
    public void g(boolean z) {
        if (z) {
            j7.a_2 instance = j7.a_2.a;
            if (v7.a_2.b(j7.a_2.class)) {
                return;
            }
            try {
                if (j7.a_2.b) {
                    return;
                }
                j7.a_2 manager = j7.a_2.a;
                if (!v7.a_2.b(manager)) {
                    try {
                        q7.l_2 settings = q7.m_2.k(com.facebook.e_2.b(), false);
                        if (settings != null) {
                            JSONArray jSONArray = settings.s;
                            HashSet set = null;
                            if (!v7.a_2.b(manager)) {
                                try {
                                    HashSet<String> parsed;
                                    try {
                                        parsed = q7.y_2.f(jSONArray);
                                        if (parsed == null) {
                                            parsed = new HashSet<>();
                                        }
                                    } catch (Exception unused) {
                                        parsed = new HashSet<>();
                                    }
                                    set = parsed;
                                } catch (Throwable th) {
                                    v7.a_2.a(th, manager);
                                }
                            }
                            j7.a_2.c = set;
                        }
                    } catch (Throwable th2) {
                        v7.a_2.a(th2, manager);
                    }
                }
                j7.a_2.b = !j7.a_2.c.isEmpty();
            } catch (Throwable th3) {
                v7.a_2.a(th3, j7.a_2.class);
            }
        }
    }

    @Override
    public Object k(U0_2 session, L0_2.c_2 commands, int i) {
        session.v(commands);
        session.e.getClass();
        return N8.l_2.Y(new n2_2(-6));
    }

    /**
     * This and the next three constructors discard every argument except the branch code. These
     * extra constructors set which to the given value, 10, 12 or 11.
     */
    public MiscAdapter(int which, Object first, Object second) {
        this.which = which;
    }

    public MiscAdapter(a4.b_2.a_2 eventTime, int first, int second) {
        this.which = 10;
    }

    public MiscAdapter(a4.b_2.a_2 eventTime, long value) {
        this.which = 12;
    }

    public MiscAdapter(a4.b_2.a_2 eventTime, g4.o_2 loadInfo, g4.r_2 mediaLoadData) {
        this.which = 11;
    }
}
