/*
 * Draws the VIP card for the given profile screen and bitmap, with a height of 150/267 of a value
 * taken from the scope. The card is drawn unless the masked change bits equal 18 and composer.s()
 * is true, in which case composer.u() runs instead.
 */
package app.profile

import D1.Composer
import android.graphics.Bitmap
import app.screen.UserScreen
import vip.VipCardView

class ProfileBannerContent(
    val banner: ProfileScreen,
    val image: Bitmap
) : Function3<j1.q_2, Composer, Int, Unit> {
    override fun invoke(scope: j1.q_2, composer: Composer, changed: Int) {
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.K(scope)) 4 else 2)
        } else {
            changed
        }
        if ((dirty and 0x13) == 18 && composer.s()) {
            composer.u()
        } else {
            // Card height keeps the 267:150 aspect ratio of the available width
            val height = scope.a() * 150.0f / 267.0f
            val startingIndex = UserScreen.STARTING_INDEX
            val bitmap = image
            VipCardView(banner, bitmap, height, composer, 8)
        }
    }
}
