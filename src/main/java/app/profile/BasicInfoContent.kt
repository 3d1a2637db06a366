package app.profile

import D1.Composer
import D1.Q1_2
import app.screen.MainComponentScope

/**
 * Dialog body: places profileInfo for the page inside one layout node, aligned with horizontal.
 */
class BasicInfoContent(
    val page: BasicInfoPage
) : Function3<MainComponentScope, Composer, Int, Unit> {
    override fun invoke(mainComponentScope: MainComponentScope, composer: Composer, changed: Int) {
        // Skipped only when bits 1 and 16 of changed equal 16 and s() holds.
        if ((changed and 0x11) == 16 && composer.s()) {
            composer.u()
        } else {
            val horizontal = S1.c_2.a_2.n
            val modifier = S1.j_2.a_2.w
            val measurePolicy = j1.s_2.a(j1.b_2.c, horizontal, composer, 48)
            val keyHash = composer.v()
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.A()
            val materialized = S1.h_2.c(composer, modifier)
            val constructor = s2.g.a_2.b_4
            // If t() is null, x() runs and a NullPointerException follows before any node setup.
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
            // These five calls follow the node creation above and keep this order.
            Q1_2.x(composer, measurePolicy, s2.g.a_2.e_4)
            Q1_2.x(composer, localMap, s2.g.a_2.d_4)
            Q1_2.t(composer, compositeKeyHash, s2.g.a_2.f)
            Q1_2.v(composer, s2.g.a_2.g_3)
            Q1_2.x(composer, materialized, s2.g.a_2.c_4)
            profileInfo(page, composer, 0)
            composer.I()
        }
    }
}
