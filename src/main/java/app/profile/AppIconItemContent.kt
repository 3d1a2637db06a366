package app.profile

import D1.Composer
import D1.MutableState
import D1.Q1_2
import com.dalriza.sanatan.R
import app.audio.playback.ClickModifiers
import app.audio.playback.ColorPalette

/**
 * Draws one grid cell: the icon preview in a clickable box, plus a check mark when this icon
 * equals the picked state.
 */
class AppIconItemContent(
    val items: List<AppIcon>,
    val state: MutableState<AppIcon>
) : Function4<m1.o_2, Int, Composer, Int, Unit> {
    override fun invoke(scope: m1.o_2, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1 and 2 are filled only if the caller left them zero: 4 when K(scope) is true,
        // otherwise 2.
        if ((changed and 6) == 0) {
            dirty = (if (composer.K(scope)) 4 else 2) or changed
        }
        // Bits 16 and 32 follow the same rule for the index, using i(index).
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // The mask 0x93 covers bits 1, 2, 16 and 128. 146 (0x92) is bits 2, 16 and 128. The body
        // runs only when C returns true.
        if (!composer.C(1 and dirty, (dirty and 0x93) != 146)) {
            composer.u()
        } else {
            val icon = items.get(index)
            composer.L(-487968321)
            val topStart = S1.c_2.a_2.h
            val modifier = S1.j_2.a_2.w
            val boxPolicy = j1.j_2.d(topStart, false)
            val keyHash = composer.v()
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.A()
            val materialized = S1.h_2.c(composer, modifier)
            val constructor = s2.g.a_2.b_4
            // If t() is null, x() runs and a NullPointerException follows, so none of the node
            // setup below is reached.
            if (composer.t() == null) {
                i8.a_2.x()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.J(constructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = s2.g.a_2.e_4
            Q1_2.x(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = s2.g.a_2.d_4
            Q1_2.x(composer, localMap, setLocalMap)
            val hash = compositeKeyHash
            val setKeyHash = s2.g.a_2.f
            Q1_2.t(composer, hash, setKeyHash)
            val applyKeyHash = s2.g.a_2.g_3
            Q1_2.v(composer, applyKeyHash)
            val setModifier = s2.g.a_2.c_4
            Q1_2.x(composer, materialized, setModifier)
            val cellModifier = j1.b0_2.c(j1.d_2.a(j1.k0_2.a, 1.0f), 12f)
            composer.L(-178314374)
            val iconChanged = composer.K(icon)
            var clickSlot = composer.g()
            val selectedState = state
            // The handler is rebuilt when K(icon) is true. This keeps each cell's click selecting
            // its own icon even if a cell moves to another index.
            if (iconChanged || clickSlot == Composer.a_2.a) {
                clickSlot = AppIconSelectAction(icon, selectedState)
                composer.E(clickSlot)
            }
            val onClick = clickSlot as Function0<*>
            composer.D()
            val clickable = ClickModifiers.clickable(cellModifier, onClick)
            val center = S1.c_2.a_2.a
            val innerPolicy = j1.j_2.d(center, false)
            val innerKey = composer.v()
            val innerHash = (innerKey xor (innerKey ushr 32)).toInt()
            val innerLocalMap = composer.A()
            val innerMaterialized = S1.h_2.c(composer, clickable)
            if (composer.t() == null) {
                i8.a_2.x()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.J(constructor)
            } else {
                composer.B()
            }
            Q1_2.x(composer, innerPolicy, setMeasurePolicy)
            Q1_2.x(composer, innerLocalMap, setLocalMap)
            // Same five setup steps as the outer box, with the key hash passed to C1.V_2.i in a
            // single call.
            C1.V_2.i(innerHash, composer, setKeyHash, composer, applyKeyHash)
            Q1_2.x(composer, innerMaterialized, setModifier)
            val painter = y2.b_2.a(icon.preview, composer, 0)
            val contentScale = q2.j_2.a_2.b
            val fillMaxSize = j1.k0_2.c
            d1.a0_2.a(painter, "", fillMaxSize, null, contentScale, 0.0f, null, composer, 25016, 104)
            composer.I()
            composer.L(-178300346)
            // Reading selectedState.value here ties this cell's rendering to the picked state.
            // Only the picked icon gets the mark.
            if (selectedState.value == icon) {
                // The mark box uses the base modifier with 32f, not the clickable one.
                val markModifier = j1.k0_2.g(modifier, 32f)
                val markPolicy = j1.j_2.d(center, false)
                val markKey = composer.v()
                val markHash = (markKey xor (markKey ushr 32)).toInt()
                val markLocalMap = composer.A()
                val markMaterialized = S1.h_2.c(composer, markModifier)
                if (composer.t() == null) {
                    i8.a_2.x()
                    throw NullPointerException()
                }
                composer.r()
                if (composer.m()) {
                    composer.J(constructor)
                } else {
                    composer.B()
                }
                Q1_2.x(composer, markPolicy, setMeasurePolicy)
                Q1_2.x(composer, markLocalMap, setLocalMap)
                C1.V_2.i(markHash, composer, setKeyHash, composer, applyKeyHash)
                Q1_2.x(composer, markMaterialized, setModifier)
                val checkPainter = y2.b_2.a(R.drawable.ic_done, composer, 6)
                val tint = ColorPalette.checkTint
                d1.a0_2.a(checkPainter, "", fillMaxSize, null, contentScale, 0.0f, Z1.r_2(tint, 5), composer, 1597880, 40)
                composer.I()
            }
            composer.D()
            composer.I()
            composer.D()
        }
    }
}
