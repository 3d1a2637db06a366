package app.profile

import D1.Composer
import D1.MutableState
import D1.Q1_2
import actions.IconApplyAction
import actions.RecomposeAction
import android.content.ComponentName
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import components.AppText
import components.AppTextStyles
import app.ui.components.ButtonConf
import app.ui.components.ChipButtonsKt
import layout.Spacers
import lists.ListContent
import app.audio.playback.ColorPalette

/**
 * Shows the icon picker: a title, body text, a grid of icons and an apply button. The button is
 * enabled only while the picked icon differs from the one found active.
 */
fun AppIconScreen.AppIconSection(composer: Composer, changed: Int) {
    val composerImpl = composer.p(-383976686)
    // Bit 4 is set when K(this) is true and bit 2 otherwise. The body is skipped only when the low
    // two bits come out as 2 and s() also holds.
    val dirty = changed or (if (composerImpl.K(this)) 4 else 2)
    if ((dirty and 3) == 2 && composerImpl.s()) {
        composerImpl.u()
    } else {
        val context = composerImpl.w(AndroidCompositionLocals_androidKt.b_4) as Context
        composerImpl.L(-1987798230)
        var remembered = composerImpl.g()
        val empty = Composer.a_2.a
        // The lookup runs only while the slot holds the empty marker, so the package manager is
        // queried once for this slot rather than on every pass.
        if (remembered == empty) {
            // The icon whose launcher alias is currently enabled
            var found: AppIcon? = null
            // The first entry in entries order whose alias reports state 1 (enabled) wins. Aliases
            // left in the default state are not counted, so if none is explicitly enabled the
            // result is SANATAN.
            for (icon in AppIcon.entries) {
                val packageManager = context.packageManager
                // getComponentEnabledSetting throws IllegalArgumentException if this name is not a
                // component of the package.
                val componentName = "com.dalriza.sanatan." + icon.suffix
                if (packageManager.getComponentEnabledSetting(ComponentName(context, componentName)) == 1) {
                    found = icon
                    break
                }
            }
            remembered = found ?: AppIcon.SANATAN
            composerImpl.E(remembered)
        }
        // currentIcon keeps the value stored when the slot was filled. Picking a cell changes only
        // selected.
        val currentIcon = remembered as AppIcon
        var stateSlot = C1.W_2.d(composerImpl, false, -1987795430)
        if (stateSlot == empty) {
            // The picked state starts equal to the active icon, so the apply button starts
            // disabled.
            stateSlot = C1.m0_2.y(currentIcon)
            composerImpl.E(stateSlot)
        }
        val selected = stateSlot as MutableState<AppIcon>
        composerImpl.T(false)
        val modifier = S1.j_2.a_2.w
        val fillMaxSize = j1.k0_2.c
        val horizontal = S1.c_2.a_2.n
        val measurePolicy = j1.s_2.a(j1.b_2.c, horizontal, composerImpl, 48)
        val keyHash = composerImpl.T
        // Folds the upper 32 bits of the key into the lower ones. For example, 0x0000000500000003
        // gives 5 xor 3 = 6.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.O()
        val materialized = S1.h_2.c(composerImpl, fillMaxSize)
        val constructor = s2.g.a_2.b_4
        composerImpl.r()
        if (composerImpl.S) {
            composerImpl.J(constructor)
        } else {
            composerImpl.B()
        }
        Q1_2.x(composerImpl, measurePolicy, s2.g.a_2.e_4)
        Q1_2.x(composerImpl, localMap, s2.g.a_2.d_4)
        Q1_2.t(composerImpl, compositeKeyHash, s2.g.a_2.f)
        Q1_2.v(composerImpl, s2.g.a_2.g_3)
        Q1_2.x(composerImpl, materialized, s2.g.a_2.c_4)
        val extra = this.extra
        AppText.text(
            extra.title,
            AppTextStyles.title,
            null,
            0L,
            0,
            0,
            false,
            false,
            false,
            composerImpl,
            48,
            508
        )
        Q1_2.k(composerImpl, j1.k0_2.g(modifier, 8f))
        AppText.text(
            extra.text,
            AppTextStyles.body,
            null,
            ColorPalette.MaterialColors.textSecondary,
            0,
            0,
            false,
            false,
            false,
            composerImpl,
            3120,
            500
        )
        val spacing = 16f
        Q1_2.k(composerImpl, j1.k0_2.g(modifier, spacing))
        val fillMaxWidth = j1.k0_2.a
        // Weights must be positive. This check cannot fire for the constant 1.0.
        if (!(1.0f > 0.0)) {
            k1.a_2.a("invalid weight; must be greater than zero")
        }
        val weighted = fillMaxWidth.d(j1.P_2(1.0f, true))
        val cells = m1.b_2.a_2(120f)
        composerImpl.L(1517084649)
        var contentSlot = composerImpl.g()
        if (contentSlot == empty) {
            // Built once. This works because selected is the same MutableState object on every
            // pass.
            contentSlot = ListContent(selected, 1)
            composerImpl.E(contentSlot)
        }
        val gridContent = contentSlot as Function1<*, *>
        composerImpl.T(false)
        m1.g.a(cells, weighted, null, null, null, null, null, false, null, gridContent, composerImpl, 0, 6, 1020)
        Q1_2.k(composerImpl, j1.k0_2.g(modifier, spacing))
        val button = extra.button
        val enabled = selected.value != currentIcon
        val conf = ButtonConf.primary
        composerImpl.L(1517126672)
        // True only when bits 1 to 3 of dirty equal 4, the value set when K(this) was true.
        val screenChanged = (dirty and 0xe) == 4
        val changedAny = composerImpl.l(context) or screenChanged
        var clickSlot = composerImpl.g()
        // The handler is rebuilt when the context or that flag changes, so it never keeps an
        // earlier screen or context.
        if (changedAny || clickSlot == empty) {
            clickSlot = IconApplyAction(this, context, selected, 1)
            composerImpl.E(clickSlot)
        }
        val onClick = clickSlot as Function0<*>
        composerImpl.T(false)
        ChipButtonsKt.chipButton(button, null, enabled, null, false, conf, onClick, composerImpl, 0x30000, 26)
        Spacers.spacerAndEnd(modifier, 64f, composerImpl, true)
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // Re-invocation passes the original changed together with 4.
        scope.d = RecomposeAction(changed, 4, this)
    }
}
