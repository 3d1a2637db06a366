/*
 * Manages the life cycle of a consumer that reads media samples from a source E. s() moves state D
 * from 0 to 1 and attaches the source, start() and stop() switch D between 1 and 2, and k()
 * detaches it back to 0. a() and reset() require D to be 0. The final methods update the shared
 * fields first and then call the empty hook methods that subclasses override. Every read goes
 * through Q, which adds the offset G to timestamps and keeps the largest one in I, so m() and B()
 * can tell how far the source has been read.
 */
package androidx.media3.exoplayer;

import P3.w_2;

import S3.I_2;

import Z3.J_2;
import Z3.W_2;
import Z3.m_2;

import g4.E_2;
import g4.t_2;

import j$.util.Objects;

public abstract class a_2 implements j_2, k_2 {
    public int A;
    public a4.j_2 B;
    public I_2 C_3;
    /**
     * Life-cycle state: 0 before s() and after k(), 1 after s() or stop(), 2 after start().
     */
    public int D;
    public E_2 E;
    public w_2[] F;
    /**
     * Offset added to source timestamps in Q and subtracted again in p() before the source is
     * asked about a position.
     */
    public long G;
    public long H;
    /**
     * Set by r() and cleared by p(), s() and k(). When the end flag is read, Q uses it to choose
     * between returning -4 and -3.
     */
    public boolean J;
    /**
     * True only while G() is querying g(), so a nested G() call made from inside g() skips the
     * query and keeps the default.
     */
    public boolean K;
    public t_2.b_2 M;
    public k_2.a_2 N;
    public W_2 z;
    public final Object w = new Object();
    public final int x;
    public final Z3.I_2 y;
    /**
     * Largest shifted timestamp read so far. Long.MIN_VALUE means the source reported its end
     * flag, which m() reports as true.
     */
    public long I;
    public P3.W_2 L;

    public a_2(int x) {
        this.x = x;
        this.y = new Z3.I_2();
        // Starting at Long.MIN_VALUE lets the first o() call take its start position into I.
        this.I = Long.MIN_VALUE;
        this.L = P3.W_2.a;
    }

    @Override
    public final void A() {
        E_2 source = E;
        source.getClass();
        source.b();
    }

    @Override
    public final long B() {
        return I;
    }

    @Override
    public final boolean C() {
        return J;
    }

    @Override
    public boolean D(long position) {
        return false;
    }

    @Override
    public J_2 E() {
        return null;
    }

    @Override
    public final int F() {
        return x;
    }

    /**
     * Builds the renderer error. The support level of the descriptor is only queried when no
     * such query is already running, to avoid recursion.
     */
    public final m_2 G(Exception cause, w_2 descriptor, boolean isRecoverable, int errorCode) {
        int support = 4;
        if (descriptor != null && !K) {
            K = true;
            try {
                // Keeps the catch below valid whatever g declares.
                if (false) {
                    throw (m_2) null;
                }
                // The mask keeps the low three bits of g's answer, so a result of 12 becomes 4.
                support = g(descriptor) & 7;
            } catch (m_2 e) {
                // Fall back to the default support level.
            } finally {
                K = false;
            }
        }
        // A null descriptor skips the query entirely and always carries the default 4, together
        // with index A and source id M.
        return new m_2(1, cause, errorCode, b(), A, descriptor, descriptor == null ? 4 : support, M, isRecoverable);
    }

    public void H() {}

    public void I(boolean joining, boolean mayRenderStart) {}

    public void J(long position, boolean joining, boolean resetToKeyFrame) throws m_2 {}

    public void K() {}

    public void L() {}

    public void M() {}

    public void N() {}

    public void O(w_2[] descriptors, long startPosition, long offset, t_2.b_2 id) {}

    public void P() {}

    /** Reads from the source and shifts read timestamps by the current offset. */
    public final int Q(Z3.I_2 holder, X3.g buffer, int flags) {
        E_2 source = E;
        source.getClass();
        int result = source.e(holder, buffer, flags);
        if (result == -4) {
            if (buffer.j(4)) {
                I = Long.MIN_VALUE;
                if (J) {
                    return -4;
                }
                return -3;
            }
            long timestamp = buffer.B += G;
            I = Math.max(I, timestamp);
            return result;
        }
        if (result == -5) {
            w_2 descriptor = (w_2) holder.b;
            descriptor.getClass();
            long shift = descriptor.s;
            // A copy of the descriptor is built only when field s is set. With s = 200 and G =
            // 1000 the copy carries 1200 in r; Long.MAX_VALUE leaves holder.b untouched.
            if (shift != Long.MAX_VALUE) {
                w_2.a_2 builder = descriptor.a();
                builder.r = shift + G;
                holder.b = new w_2(builder);
            }
        }
        return result;
    }

    @Override
    public final void a() {
        S3.b_2.D(D == 0);
        K();
    }

    @Override
    public boolean e() {
        return m();
    }

    @Override
    public final void k() {
        S3.b_2.D(D == 1);
        y.a();
        D = 0;
        E = null;
        F = null;
        J = false;
        H();
        M = null;
    }

    @Override
    public final int l() {
        return D;
    }

    @Override
    public final boolean m() {
        return I == Long.MIN_VALUE;
    }

    @Override
    public long n(long position, long elapsedRealtime) {
        if (D == 1 && (d() || e())) {
            return 1000000L;
        }
        return 10000L;
    }

    @Override
    public final void o(w_2[] descriptors, E_2 source, long startPosition, long offset, t_2.b_2 id) {
        S3.b_2.D(!J);
        E = source;
        M = id;
        if (I == Long.MIN_VALUE) {
            I = startPosition;
        }
        F = descriptors;
        G = offset;
        O(descriptors, startPosition, offset, id);
    }

    /** Resets the position; unless told otherwise, the source reports whether it hit a key frame. */
    @Override
    public final void p(boolean resetToKeyFrame, long position) throws m_2 {
        J = false;
        H = position;
        I = position;
        // When the caller does not force a key frame, the source is asked at position minus G, in
        // its own timeline. With position 5000 and G 1000 it gets 4000, and any nonzero answer
        // forces resetToKeyFrame.
        if (!resetToKeyFrame) {
            E_2 source = E;
            source.getClass();
            resetToKeyFrame = source.c(position - G) != 0;
        }
        J(position, false, resetToKeyFrame);
    }

    @Override
    public void q() {}

    @Override
    public final void r() {
        J = true;
    }

    @Override
    public final void reset() {
        S3.b_2.D(D == 0);
        y.a();
        L();
    }

    @Override
    public final void s(W_2 config, w_2[] descriptors, E_2 source, boolean joining, boolean mayRenderStart, long position, long offset, t_2.b_2 id) throws m_2 {
        S3.b_2.D(D == 0);
        this.z = config;
        M = id;
        D = 1;
        I(joining, mayRenderStart);
        o(descriptors, source, position, offset, id);
        // o() has already stored the new source and offset. These resets then start reading at
        // position, and the J hook always gets resetToKeyFrame true.
        J = false;
        H = position;
        I = position;
        J(position, joining, true);
    }

    @Override
    public final void start() {
        S3.b_2.D(D == 1);
        D = 2;
        M();
    }

    @Override
    public final void stop() {
        S3.b_2.D(D == 2);
        D = 1;
        N();
    }

    @Override
    public final void t(P3.W_2 newValue) {
        // P() runs only on an actual change; Objects.equals also copes with a null current or new
        // value.
        if (!Objects.equals(L, newValue)) {
            L = newValue;
            P();
        }
    }

    @Override
    public final void u(int index, a4.j_2 player, I_2 timeSource) {
        A = index;
        B = player;
        C_3 = timeSource;
    }

    @Override
    public final a_2 v() {
        return this;
    }

    @Override
    public void w(float speed, float targetSpeed) throws m_2 {}

    @Override
    public int x() {
        return 0;
    }

    @Override
    public void y(int type, Object message) throws m_2 {}

    @Override
    public final E_2 z() {
        return E;
    }
}
