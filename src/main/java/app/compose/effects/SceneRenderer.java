/*
 * Runs one of five steps chosen by id, with nothing captured. Id 0 checks that the second argument
 * is an Integer and calls MainScreenKt.SyncUser with the composer. Ids 1, 3 and the default take a
 * P1.m_2 scope and a value. They pass each part of the value through D2.S_2.a with a matching
 * saver and collect the results with da.m_2.J. Id 2 returns field a of an H2.u_2 unchanged.
 */
package app.compose.effects;

// Two-argument callback without captured values; the id selects the content or saver step it runs.
public final class SceneRenderer implements qa.p_2 {
    public final int id;

    /**
     * The argument is ignored and id is fixed at 0; the (int, byte) constructor is the way to get
     * any other id.
     */
    public SceneRenderer(int unused) {
        this.id = 0;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        switch (this.id) {
            case 0:
                D1.o_2 composer = (D1.o_2) p1;
                ((Integer) p2).getClass();
                MainScreenKt.SyncUser(composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 1:
                P1.m_2 scope = (P1.m_2) p1;
                D2.j_2.b_2 range = (D2.j_2.b_2) p2;
                String text = range.a;
                F9.s_2 saver = D2.S_2.j;
                // The plain text goes first and the saved range.b second.
                return da.m_2.J(text, D2.S_2.a(range.b, saver, scope));
            case 2:
                P1.m_2 scope2 = (P1.m_2) p1;
                return ((H2.u_2) p2).a;
            case 3:
                P1.m_2 scope3 = (P1.m_2) p1;
                O2.f_2 values = (O2.f_2) p2;
                float firstValue = values.a;
                // Each of the floats a, b and c is wrapped in its own O2.f_2 subtype and saved
                // with its own saver (C, D, E), keeping the order a, b, c.
                return da.m_2.J(D2.S_2.a(new O2.f_2.a_2(firstValue), D2.S_2.C, scope3),
                        D2.S_2.a(new O2.f_2.c_2(values.b), D2.S_2.D, scope3), D2.S_2.a(new O2.f_2.b_2(values.c), D2.S_2.E, scope3));
            default:
                P1.m_2 scope4 = (P1.m_2) p1;
                D2.V_2 style = (D2.V_2) p2;
                // The color is unpacked to long bits and rewrapped as Z1.A_2 so it can go through
                // colorSaver. The background at field l is rewrapped the same way below.
                long colorBits = style.a.c();
                Z1.A_2 color = new Z1.A_2(colorBits);
                D2.T_2 colorSaver = D2.S_2.q;
                Object savedColor = D2.S_2.a(color, colorSaver, scope4);
                P2.o_2 fontSize = new P2.o_2(style.b);
                D2.T_2 unitSaver = D2.S_2.w;
                Object savedFontSize = D2.S_2.a(fontSize, unitSaver, scope4);
                H2.z_2 weightCompanion = H2.z_2.x;
                F9.s_2 weightSaver = D2.S_2.n;
                Object savedWeight = D2.S_2.a(style.c, weightSaver, scope4);
                F9.s_2 styleSaver = D2.S_2.u;
                Object savedStyle = D2.S_2.a(style.d, styleSaver, scope4);
                F9.s_2 synthesisSaver = D2.S_2.v;
                Object savedSynthesis = D2.S_2.a(style.e, synthesisSaver, scope4);
                // A fixed -1 fills the sixth position of the result, and style.g goes seventh
                // without passing through any saver.
                Integer placeholder = -1;
                // Spacing wraps field h in P2.o_2 and reuses the unitSaver used for font size.
                Object savedSpacing = D2.S_2.a(new P2.o_2(style.h), unitSaver, scope4);
                F9.s_2 shiftSaver = D2.S_2.o;
                Object savedShift = D2.S_2.a(style.i, shiftSaver, scope4);
                F9.s_2 transformSaver = D2.S_2.l;
                Object savedTransform = D2.S_2.a(style.j, transformSaver, scope4);
                K2.d_2 localeCompanion = K2.d_2.y;
                F9.s_2 localeSaver = D2.S_2.z;
                Object savedLocales = D2.S_2.a(style.k, localeSaver, scope4);
                Object savedBackground = D2.S_2.a(new Z1.A_2(style.l), colorSaver, scope4);
                F9.s_2 decorationSaver = D2.S_2.k;
                Object savedDecoration = D2.S_2.a(style.m, decorationSaver, scope4);
                Z1.a0_2 shadowCompanion = Z1.a0_2.d;
                F9.s_2 shadowSaver = D2.S_2.p;
                Object savedShadow = D2.S_2.a(style.n, shadowSaver, scope4);
                // The argument order fixes each entry's position: fourteen values, from the saved
                // color first to the saved shadow last.
                return da.m_2.J(savedColor, savedFontSize, savedWeight, savedStyle, savedSynthesis, placeholder, style.g, savedSpacing, savedShift, savedTransform, savedLocales, savedBackground, savedDecoration, savedShadow);
        }
    }

    public SceneRenderer(int id, byte unused) {
        this.id = id;
    }
}
