package app.status

import D1.Q1_2
import D1.o_2
import app.components.ActionIcon
import app.components.AppText
import app.components.BackAction
import app.components.IconAction
import app.components.ScreenOverlays
import app.components.titleTextStyle
import app.repo.PostRepository
import app.screen.BaseScreen
import app.screen.BottomBarComponent
import app.screen.ContentComponent
import app.screen.ScreenContext
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.TopBarScope
import app.screen.rememberScreenState
import app.ui.AppTheme
import app.ui.clickableArea
import app.widgets.mainContentType
import com.dalriza.sanatan.data.StatusPageExtra
import j1.k0_2

class StatusProfileEditScreen(
    state: ScreenState,
    screenContext: ScreenContext,
    val statusPageExtra: StatusPageExtra,
    val contentId: String,
    val refId: String
) : BaseScreen(state, screenContext) {
    companion object {
        /** Shows the edit screen only when the user's status page post carries extra data. */
        fun StatusPageContent(
            screenContext: ScreenContext,
            contentId: String,
            refId: String,
            composer: o_2,
            changed: Int
        ) {
            val restartComposer = composer.p(-1724638741)
            // Each parameter gets a two-bit field in dirty: 4/2 for screenContext, 32/16 for
            // contentId, 256/128 for refId, the higher bit when K() is true.
            var dirty = (if (restartComposer.K(screenContext)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.K(contentId)) 32 else 16)
            }
            // Fields already present in changed are kept as given and not recomputed.
            val flags = if ((changed and 0x180) == 0) dirty or (if (restartComposer.K(refId)) 256 else 128) else dirty
            // 0x93 keeps bit 0 and the lower bit of each field; 146 needs all three lower bits set
            // and bit 0 clear, e.g. changed 0 with every K() false gives 2|16|128 = 146.
            if ((flags and 0x93) == 146 && restartComposer.s()) {
                restartComposer.u()
            } else {
                val user = screenContext.user
                val post = PostRepository.rememberPost(user, "status_page", restartComposer)
                val extra: StatusPageExtra? = post?.statusPageExtra()
                restartComposer.L(984547330)
                // Without status page extra data only ScreenOverlays is drawn.
                if (extra != null) {
                    val state = rememberScreenState("StatusScreen", restartComposer)
                    restartComposer.L(984550654)
                    val userChanged = restartComposer.K(user)
                    var screenSlot = restartComposer.g()
                    // Only K(user) or an empty slot rebuilds the screen; a new contentId or refId
                    // alone keeps the stored instance.
                    if (userChanged || screenSlot === o_2.a_2.a) {
                        screenSlot = StatusProfileEditScreen(state, screenContext, extra, contentId, refId)
                        restartComposer.E(screenSlot)
                    }
                    val screen = screenSlot as StatusProfileEditScreen
                    restartComposer.T(false)
                    screen.Content(restartComposer, 0)
                }
                restartComposer.T(false)
                ScreenOverlays(restartComposer, 0)
            }
            val scope = restartComposer.V()
            if (scope != null) {
                // Captures the original changed value, not dirty.
                scope.d = L1.d_2(this, screenContext, contentId, refId, changed, 1)
            }
        }
    }

    override fun contents(): List<ContentComponent> {
        return Aa.d_2.v(
            ContentComponent(
                mainContentType,
                L1.f_2(-2085682585, ProfileContent(this), true)
            )
        )
    }

    override fun bottomBars(): List<BottomBarComponent> {
        return Aa.d_2.v(
            BottomBarComponent(
                L1.f_2(835802815, ProfileBottom(this), true)
            )
        )
    }

    override fun topBars(): List<TopBarComponent> {
        // Row order: back action, weighted gap, icon action, clickable 48f title box, then 24f
        // trailing space.
        val content: (TopBarScope, o_2, Int) -> Unit = { _, composer, changed ->
            if ((changed and 17) == 16 && composer.s()) {
                composer.u()
            } else {
                val modifier = S1.j_2.a_2.w
                val fillWidth = k0_2.a
                val alignment = S1.c_2.a_2.k
                val rowPolicy = j1.g0_2.a(j1.b_2.a, alignment, composer, 48)
                val rowKeyHashLong = composer.v()
                // Same 64-bit to Int fold as the box hash below.
                val rowKeyHash = (rowKeyHashLong xor (rowKeyHashLong ushr 32)).toInt()
                val rowLocals = composer.A()
                val rowModifier = S1.h_2.c(composer, fillWidth)
                val factory = s2.g.a_2.b_4
                if (composer.t() == null) {
                    i8.a_2.x()
                    throw NullPointerException()
                }
                composer.r()
                if (composer.m()) {
                    composer.J(factory)
                } else {
                    composer.B()
                }
                val setMeasurePolicy = s2.g.a_2.e_4
                Q1_2.x(composer, rowPolicy, setMeasurePolicy)
                val setLocals = s2.g.a_2.d_4
                Q1_2.x(composer, rowLocals, setLocals)
                val setKeyHash = s2.g.a_2.f
                Q1_2.t(composer, rowKeyHash, setKeyHash)
                val applyKeyHash = s2.g.a_2.g_3
                Q1_2.v(composer, applyKeyHash)
                val setModifier = s2.g.a_2.c_4
                Q1_2.x(composer, rowModifier, setModifier)
                composer.L(906778751)
                val screen = this@StatusProfileEditScreen
                val backChanged = composer.K(screen)
                var onBack = composer.g()
                val empty = o_2.a_2.a
                // Each click lambda is keyed on the screen instance and reused until K(screen) is
                // true.
                if (backChanged || onBack === empty) {
                    onBack = E6.C_2(6, screen)
                    composer.E(onBack)
                }
                val onBackClick = onBack as () -> Unit
                composer.D()
                ActionIcon(BackAction(onBackClick), composer, 0)
                if (!(1.0f > 0.0)) {
                    k1.a_2.a("invalid weight; must be greater than zero")
                }
                // The weight passed here must stay above zero, as the check above requires.
                j1.j_2.a(j1.P_2(1.0f, true), composer, 0)
                composer.L(906783010)
                val iconChanged = composer.K(screen)
                var onIcon = composer.g()
                if (iconChanged || onIcon === empty) {
                    onIcon = A1.n_2(8, screen)
                    composer.E(onIcon)
                }
                val onIconClick = onIcon as () -> Unit
                composer.D()
                ActionIcon(IconAction(2131230947, onIconClick), composer, 0)
                val titleBase = k0_2.b(modifier, 48f)
                composer.L(906790290)
                val titleChanged = composer.K(screen)
                var onTitle = composer.g()
                if (titleChanged || onTitle === empty) {
                    onTitle = C1.u0_2(10, screen)
                    composer.E(onTitle)
                }
                val onTitleClick = onTitle as () -> Unit
                composer.D()
                // Only the 48f title box is clickable, not the text alone.
                val titleModifier = clickableArea(titleBase, onTitleClick)
                val boxPolicy = j1.j_2.d(S1.c_2.a_2.d, false)
                val boxKeyHashLong = composer.v()
                val boxKeyHash = (boxKeyHashLong xor (boxKeyHashLong ushr 32)).toInt()
                val boxLocals = composer.A()
                val boxModifier = S1.h_2.c(composer, titleModifier)
                if (composer.t() == null) {
                    i8.a_2.x()
                    throw NullPointerException()
                }
                composer.r()
                if (composer.m()) {
                    composer.J(factory)
                } else {
                    composer.B()
                }
                // The box setters run in the same order as the row's, reusing the same setter
                // values.
                Q1_2.x(composer, boxPolicy, setMeasurePolicy)
                Q1_2.x(composer, boxLocals, setLocals)
                C1.V_2.i(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                Q1_2.x(composer, boxModifier, setModifier)
                AppText(
                    "Edit Profile",
                    titleTextStyle,
                    null,
                    AppTheme.TextOptions.standard,
                    0, 0,
                    false,
                    false,
                    false,
                    composer,
                    6,
                    500
                )
                // The two composer.I() calls pair with the two composer.r() calls, closing the box
                // first and then the row.
                composer.I()
                Q1_2.k(composer, k0_2.j(modifier, 24f))
                composer.I()
            }
        }
        return Aa.d_2.v(
            TopBarComponent(L1.f_2(1834393614, content, true))
        )
    }
}
