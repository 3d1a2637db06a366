/*
 * For one sheet kind, looks up its ComponentSlot in entries and takes one of two branches. When
 * the slot has content, it emits a node whose modifier comes from a FunctionDispatcher over
 * peekHeight and draws the content into it. Otherwise it converts peekHeight.w through a value
 * read from the composer and passes the result to j1.j_2.a.
 */
package app.screen

import D1.Q1_2
import app.core.FunctionDispatcher
import java.util.LinkedHashMap

class SheetContent(
    val entries: LinkedHashMap<BottomSheetComponentType, ComponentSlot>,
    val peekHeight: ra.v_2,
) : (BottomSheetComponentType, D1.o_2, Int) -> Unit {
    override fun invoke(
        kind: BottomSheetComponentType,
        composer: D1.o_2,
        changed: Int,
    ) {
        // Only when bits 1–2 of changed are clear does the kind check add 4 or 2. For example,
        // changed = 16 with K(kind) false gives dirty = 18, and 18 and 0x13 = 18, so the skip
        // below is possible.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.K(kind)) 4 else 2) else changed
        // Nothing changed since the last composition
        if ((dirty and 0x13) == 18 && composer.s()) {
            composer.u()
            return
        }
        // A kind with no entry and a slot whose content is null both lead to the else branch.
        val slot = entries[kind]
        val content = slot?.content
        val modifier = S1.j_2.a_2.w
        if (content != null) {
            // Each branch passes its own key to composer.L and ends with composer.D(), so the two
            // layouts are told apart.
            composer.L(1373333011)
            val sizedModifier = q2.Z_2.a(modifier, FunctionDispatcher(14, peekHeight))
            val measurePolicy = j1.j_2.d(S1.c_2.a_2.a, false)
            val keyHash = composer.v()
            // This folds the 64-bit value into 32 bits: 0x1_0000_0002 xor 1 keeps a low half of 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.A()
            val materialized = S1.h_2.c(composer, sizedModifier)
            val factory = s2.g.a_2.b_4
            // If this returns null, an exception is thrown before any node is emitted.
            if (composer.t() == null) {
                i8.a_2.x()
                throw NullPointerException()
            }
            // Emit the layout node and set its properties
            composer.r()
            if (composer.m()) {
                composer.J(factory)
            } else {
                composer.B()
            }
            Q1_2.x(composer, measurePolicy, s2.g.a_2.e_4)
            Q1_2.x(composer, localMap, s2.g.a_2.d_4)
            Q1_2.t(composer, compositeKeyHash, s2.g.a_2.f)
            Q1_2.v(composer, s2.g.a_2.g_3)
            Q1_2.x(composer, materialized, s2.g.a_2.c_4)
            content.d(ComposableStub(), composer, 0)
            composer.I()
            composer.D()
        } else {
            composer.L(1373646793)
            // Reserve the sheet's height while no content is registered for this kind
            val height = (composer.w(t2.h0_2.h_4) as P2.c_2).q0(peekHeight.w)
            j1.j_2.a(j1.k0_2.b(j1.k0_2.a, height), composer, 0)
            composer.D()
        }
    }
}
