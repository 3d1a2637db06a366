package app.ui.components

import app.wallpaper.WallpaperActionLambda
import app.actions.ThunkAction
import app.astro.rashi.DelegatingAction
import app.audio.playback.clickable
import app.ui.restart.RestartLambda
import d1.n0_2

// Click action meaning "no click": the icon is then sized without the clickable padding.
@JvmField
val placeholder = n0_2(1)

fun ContextIcon(iconContext: PagerItem, composer: D1.o_2, changed: Int) {
    val composerImpl = composer.p(-1641523861)
    // When bits 0-2 of changed are zero, the first parameter's slot is filled here: 4 if
    // K(iconContext) is true, else 2.
    val dirty = if ((changed and 6) == 0) {
        changed or (if (composerImpl.K(iconContext)) 4 else 2)
    } else {
        changed
    }
    if ((dirty and 3) != 2 || !composerImpl.s()) {
        BrushIconButton(iconContext.iconRes, iconContext.brush, iconContext.size, iconContext.onClick, composerImpl, 0)
    } else {
        composerImpl.u()
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // The restart block gets the caller's changed, not dirty, so the check above runs again on
        // recomposition.
        scope.d = RestartLambda(changed, 2, iconContext)
    }
}
fun BrushIconButton(resId: Int, brush: Z1.v_2, easing: Float, onClick: () -> Unit, composer: D1.o_2, changed: Int) {
    val composerImpl = composer.p(-836859712)
    val dirtyRes = if ((changed and 6) == 0) {
        changed or (if (composerImpl.i(resId)) 4 else 2)
    } else {
        changed
    }
    // Each parameter owns three bits: resId 0-2, brush 4-6, easing 7-9, onClick 10-12.
    val dirtyBrush = if ((changed and 0x30) == 0) {
        dirtyRes or (if (composerImpl.K(brush)) 32 else 16)
    } else {
        dirtyRes
    }
    val dirtySize = if ((changed and 0x180) == 0) {
        dirtyBrush or (if (composerImpl.h(easing)) 256 else 128)
    } else {
        dirtyBrush
    }
    val dirty = if ((changed and 0xc00) == 0) {
        dirtySize or (if (composerImpl.l(onClick)) 2048 else 1024)
    } else {
        dirtySize
    }
    // 0x493 against 1170 requires bit 0 clear and the "2" marker (2, 16, 128, 1024) in every slot;
    // only then can s() lead to skipping.
    if ((dirty and 0x493) != 1170 || !composerImpl.s()) {
        composerImpl.L(-1019929614)
        // 2048 and 256 are the values set when l(onClick) or h(easing) returned true, so the
        // cached modifier is rebuilt.
        val invalid = (((dirty and 0x1c00) == 2048) or ((dirty and 0x380) == 256))
        var cachedModifier = composerImpl.g()
        if (invalid || cachedModifier == D1.o_2.a_2.a) {
            // A clickable icon is 24 larger than a plain one, so easing 24 gives 48.
            cachedModifier = if (onClick == placeholder) j1.k0_2.g(S1.j_2.a_2.w, easing) else clickable(j1.k0_2.g(S1.j_2.a_2.w, easing + 24), ThunkAction(12, onClick))
            composerImpl.E(cachedModifier)
        }
        val modifier = cachedModifier as S1.j_2
        composerImpl.T(false)
        val measure = j1.j_2.d(S1.c_2.a_2.e, false)
        val compoundKey = composerImpl.T
        // Folds the 64-bit key into an Int: 0x1_0000_0002 gives 1 xor 2 = 3.
        val hashCode = (compoundKey xor (compoundKey ushr 32)).toInt()
        val stateHolder = composerImpl.O()
        val modifier2 = S1.h_2.c(composerImpl, modifier)
        val voyager = s2.g.a_2.b_4
        composerImpl.r()
        if (composerImpl.S) {
            composerImpl.J(voyager)
        } else {
            composerImpl.B()
        }
        D1.Q1_2.x(composerImpl, measure, s2.g.a_2.e_4)
        D1.Q1_2.x(composerImpl, stateHolder, s2.g.a_2.d_4)
        D1.Q1_2.t(composerImpl, hashCode, s2.g.a_2.f)
        D1.Q1_2.v(composerImpl, s2.g.a_2.g_3)
        D1.Q1_2.x(composerImpl, modifier2, s2.g.a_2.c_4)
        val contextIcon = y2.b_2.a(resId, composerImpl, dirty and 14)
        val anchor = Z1.I_2.b(j1.k0_2.g(S1.j_2.a_2.w, easing), 0.0F, 0.0F, 0.99f, 0.0F, 0.0F, 0.0F, 0L, null, 524283)
        composerImpl.L(-1380087570)
        // The draw lambda is rebuilt only when the brush slot holds 32, or when nothing is stored
        // yet.
        val brushChanged = ((dirty and 0x70) == 32)
        var cachedDraw = composerImpl.g()
        if (brushChanged || cachedDraw == D1.o_2.a_2.a) {
            cachedDraw = WallpaperActionLambda(7, brush)
            composerImpl.E(cachedDraw)
        }
        composerImpl.T(false)
        d1.a0_2.a(contextIcon, "icon", W1.k_2.b(anchor, cachedDraw as (Any?) -> Unit), null, null, 0.0f, null, composerImpl, 56, 120)
        composerImpl.T(true)
    } else {
        composerImpl.u()
    }
    val scopeUpdateScope = composerImpl.V()
    if (scopeUpdateScope != null) {
        // Captures changed, not dirty, so the same slot checks run on restart.
        scopeUpdateScope.d = BrushIconButtonRestart(resId, brush, easing, onClick, changed)
    }
}
fun TitledPainter(painter: e2.c_2, title: String, titleColor: Long, onClick: (() -> Unit)?, composer: D1.o_2, changed: Int) {
    val composerImpl = composer.p(1813049997)
    val dirtyPainter = if ((changed and 6) == 0) {
        // Bit 8 of changed picks whether K or l compares the painter.
        changed or (if (if ((changed and 8) == 0) composerImpl.K(painter) else composerImpl.l(painter)) 4 else 2)
    } else {
        changed
    }
    val dirtyTitle = if ((changed and 0x30) == 0) {
        dirtyPainter or (if (composerImpl.K(title)) 32 else 16)
    } else {
        dirtyPainter
    }
    val dirtyColor = if ((changed and 0x180) == 0) {
        dirtyTitle or (if (composerImpl.j(titleColor)) 256 else 128)
    } else {
        dirtyTitle
    }
    val dirty = if ((changed and 0xc00) == 0) {
        dirtyColor or (if (composerImpl.l(onClick)) 2048 else 1024)
    } else {
        dirtyColor
    }
    if ((dirty and 0x493) != 1170 || !composerImpl.s()) {
        composerImpl.L(-1804703355)
        var modifier: S1.j_2 = S1.j_2.a_2.w
        modifier = if (onClick != null) {
            composerImpl.L(-1804701943)
            val onClickChanged = ((dirty and 0x1c00) == 2048)
            var cachedClick = composerImpl.g()
            // Rebuilds the click wrapper only when the onClick slot is 2048 or nothing is stored
            // yet.
            if (onClickChanged || cachedClick == D1.o_2.a_2.a) {
                val clickAction = DelegatingAction(2, onClick)
                cachedClick = clickAction
                composerImpl.E(clickAction)
            }
            val anchor = cachedClick as () -> Unit
            composerImpl.T(false)
            clickable(modifier, anchor)
        } else {
            modifier
        }
        composerImpl.T(false)
        val modifier2 = j1.k0_2.j(modifier, 72f)
        val arrangement = j1.b_2.e
        val alignedLine = S1.c_2.a_2.n
        val measure = j1.s_2.a(arrangement, alignedLine, composerImpl, 54)
        val compoundKey = composerImpl.T
        val hashCode = (compoundKey xor (compoundKey ushr 32)).toInt()
        val stateHolder = composerImpl.O()
        val modifier3 = S1.h_2.c(composerImpl, modifier2)
        val voyager = s2.g.a_2.b_4
        composerImpl.r()
        if (composerImpl.S) {
            composerImpl.J(voyager)
        } else {
            composerImpl.B()
        }
        D1.Q1_2.x(composerImpl, measure, s2.g.a_2.e_4)
        D1.Q1_2.x(composerImpl, stateHolder, s2.g.a_2.d_4)
        D1.Q1_2.t(composerImpl, hashCode, s2.g.a_2.f)
        D1.Q1_2.v(composerImpl, s2.g.a_2.g_3)
        D1.Q1_2.x(composerImpl, modifier3, s2.g.a_2.c_4)
        d1.a0_2.a(painter, title, j1.k0_2.g(S1.j_2.a_2.w, 40f), null, null, 0.0f, null, composerImpl, ((dirty and 14) or 392) or (dirty and 112), 120)
        // Moves the title slot from bits 4-6 down to 1-3, and the color slot from bits 7-9 up to
        // 10-12.
        StyledText(title, AppTypography.titleStyle, null, titleColor, 0, 0, false, false, false, composerImpl, (((dirty shr 3) and 14) or 48) or ((dirty shl 3) and 7168), 500)
        composerImpl.T(true)
    } else {
        composerImpl.u()
    }
    val scopeUpdateScope = composerImpl.V()
    if (scopeUpdateScope != null) {
        scopeUpdateScope.d = TitledPainterRestart(painter, title, titleColor, onClick, changed)
    }
}
