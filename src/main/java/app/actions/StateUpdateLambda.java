/*
 * A three-argument callback that, depending on kind, either applies a text selection to an editing
 * node or builds a cached modifier from a text style inside a composer. Kind 0 unpacks two ints
 * and a boolean and reports whether the selection was applied. Any other kind ignores the first
 * and third arguments and treats the second as the composer. The modifier path rebuilds each
 * intermediate value only when its inputs changed or when the stored slot still equals the empty
 * marker D1.o_2.a_2.a.
 */
package app.actions;

import C1.W0_2;

import D1.M1_2;
import D1.o_2$a_2$a;

import r1.K0_2;
import r1.L0_2;
import r1.y0_2;

public final class StateUpdateLambda implements qa.Function3 {
   /**
    * Only 0 selects setSelection; every other value builds the modifier and needs target to be a
    * D2.d0_2.
    */
   public final int kind;
   public final Object target;

   public StateUpdateLambda(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.kind) {
         case 0: {
            int start = (Integer) first;
            int end = (Integer) second;
            boolean relative = (Boolean) third;
            return this.setSelection(start, end, relative);
         }
         default:
            return this.buildModifier((D1.o_2) second);
      }
   }

   private boolean setSelection(int start, int end, boolean relative) {
      boolean handled = false;
      u_2 node = (u_2) this.target;
      // Unless relative is set, both endpoints are mapped through node.Q.b before any comparison.
      if (!relative) {
         start = node.Q.b(start);
      }
      if (!relative) {
         end = node.Q.b(end);
      }
      // When node.P is false nothing changes and false is returned.
      if (node.P) {
         long selection = node.N.b;
         int ignored = D2.c0_2.c;
         // The current selection packs start in the high 32 bits and end in the low 32: start 3,
         // end 7 is 0x0000000300000007. A request equal to it returns false untouched.
         if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
            // Bounds are checked against the current text length: for text of length 5 the pair
            // (2, 5) passes and (2, 6) goes to the reset branch.
            if (Math.min(start, end) >= 0 && Math.max(start, end) <= node.N.a.x.length()) {
               // A non-relative, non-collapsed range calls h(true) on the manager; a relative or
               // collapsed one takes the same reset steps as an out-of-range request.
               if (!relative && start != end) {
                  node.R.h(true);
               } else {
                  W0_2 manager = node.R;
                  manager.t(false);
                  manager.q(r1.X_2.None);
               }
               r1.K_2 onChange = node.O.v;
               D2.c_2 text = node.N.a;
               // The new value keeps the existing text and carries only the newly packed range.
               long range = ra.k_2.b(start, end);
               onChange.c(new I2.I_2(text, range, null));
               handled = true;
            } else {
               // out-of-range selection only resets the selection state
               W0_2 manager = node.R;
               manager.t(false);
               manager.q(r1.X_2.None);
            }
         }
      }
      return handled;
   }

   private S1.j_2 buildModifier(D1.o_2 composer) {
      // The call with 1582736677 is matched by composer.D() just before returning, and both are
      // reached on every path.
      composer.L(1582736677);
      P2.c_2 scale = (P2.c_2) composer.w(t2.h0_2.h_4);
      H2.n_2.a_2 resolver = (H2.n_2.a_2) composer.w(t2.h0_2.k_3);
      P2.m_2 direction = (P2.m_2) composer.w(t2.h0_2.n_3);
      D2.d0_2 style = (D2.d0_2) this.target;
      // The non-short-circuit | runs both checks on every pass, so the sequence of composer calls
      // does not depend on the first result.
      boolean styleChanged = composer.K(style) | composer.i(direction.ordinal());
      Object cachedStyle = composer.g();
      o_2$a_2$a empty = D1.o_2.a_2.a;
      if (styleChanged || cachedStyle == empty) {
         cachedStyle = k2.c_2.y(style, direction);
         composer.E(cachedStyle);
      }
      D2.d0_2 resolvedStyle = (D2.d0_2) cachedStyle;
      boolean fontChanged = composer.K(resolver) | composer.K(resolvedStyle);
      Object cachedFont = composer.g();
      if (fontChanged || cachedFont == empty) {
         D2.V_2 spanStyle = resolvedStyle.a;
         H2.n_2 family = spanStyle.f;
         H2.z_2 weight = spanStyle.c;
         // Defaults before the resolver call: a missing weight becomes H2.z_2.A, a missing font
         // style becomes 0 and missing synthesis becomes 65535.
         H2.z_2 resolvedWeight = weight == null ? H2.z_2.A : weight;
         H2.u_2 fontStyle = spanStyle.d;
         int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
         H2.v_2 synthesis = spanStyle.e;
         cachedFont = resolver.a(family, resolvedWeight, fontStyleValue, synthesis != null ? synthesis.a : 65535);
         composer.E(cachedFont);
      }
      M1_2 fontState = (M1_2) cachedFont;
      Object cachedHolder = composer.g();
      // The holder is created only on the first pass and seeded with the unresolved style; later
      // passes update it in place below.
      if (cachedHolder == empty) {
         Object font = fontState.getValue();
         K0_2 newHolder = new K0_2();
         cachedHolder = newHolder;
         newHolder.a = direction;
         newHolder.b = scale;
         newHolder.c = resolver;
         newHolder.d = style;
         newHolder.e = font;
         newHolder.f = y0_2.b(style, scale, resolver);
         composer.E(cachedHolder);
      }
      K0_2 holder = (K0_2) cachedHolder;
      Object font = fontState.getValue();
      // On the first pass holder.d is the unresolved style, so if resolution changed it this block
      // runs at once. Any change among the five inputs refreshes every field and recomputes f from
      // the resolved style.
      if (direction != holder.a || !ra.Intrinsics.a(scale, holder.b) || !ra.Intrinsics.a(resolver, holder.c)
              || !ra.Intrinsics.a(resolvedStyle, holder.d) || !ra.Intrinsics.a(font, holder.e)) {
         holder.a = direction;
         holder.b = scale;
         holder.c = resolver;
         holder.d = resolvedStyle;
         holder.e = font;
         holder.f = y0_2.b(resolvedStyle, scale, resolver);
      }
      boolean holderChanged = composer.l(holder);
      Object measure = composer.g();
      // A new L0_2 wrapping the holder is made when the holder check reports a change or nothing
      // has been stored yet.
      if (holderChanged || measure == empty) {
         measure = new L0_2(holder);
         composer.E(measure);
      }
      S1.j_2 modifier = q2.D_2.a((qa.Function3) measure);
      composer.D();
      return modifier;
   }
}
