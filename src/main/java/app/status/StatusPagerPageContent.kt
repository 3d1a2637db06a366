package app.status

import D1.o_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.audio.PostImage
import app.screen.BaseScreen
import com.dalriza.sanatan.data.BusinessDetail
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import j1.k0_2

/** Pager page that renders the user's profile card for the page's layout as an image. */
class StatusPagerPageContent(
    private val screenState: BaseScreen,
    private val post: Post?,
    private val dfile: SimpleDfile?,
    private val transform: ca.m_2<P2.f_2, P2.f_2>,
    private val context: Context
) : (o1.C_2, Int, o_2, Int) -> Unit {

    override fun invoke(pagerScope: o1.C_2, page: Int, composer: o_2, changed: Int) {
        val screen: BaseScreen = screenState
        val user = screen.screenContext.user
        composer.L(-986224533)
        val userChanged = composer.K(user)
        var detailSlot = composer.g()
        val empty = o_2.a_2.a
        val screenContext = screen.screenContext
        // The business detail is cached and re-read only when the user changes.
        if (userChanged || detailSlot === empty) {
            detailSlot = screenContext.user.bdetail
            composer.E(detailSlot)
        }
        val detail = detailSlot as BusinessDetail?
        composer.D()
        composer.L(-986222574)
        val postChanged = composer.K(post)
        val inputsChanged = postChanged or composer.K(dfile)
        var bitmapSlot = composer.g()
        // Reloads only when post or dfile changes; unless both are non-null a bundled drawable is
        // decoded instead.
        if (inputsChanged || bitmapSlot === empty) {
            bitmapSlot = if ((post != null) && (dfile != null)) {
                PostImage(post, dfile).loadBitmap(context)
            } else {
                BitmapFactory.decodeResource(
                    context.getResources(),
                    2131231189
                )
            }
            composer.E(bitmapSlot)
        }
        val bitmap = bitmapSlot as Bitmap?
        composer.D()
        val cardUser = screenContext.user
        composer.L(-986212243)
        // The card is re-rendered only when the user or the bitmap changes.
        val cardChanged = composer.K(cardUser) or composer.K(bitmap)
        var cardSlot = composer.g()
        if (cardChanged || cardSlot === empty) {
            // Indexing templates with a page outside its range throws.
            val layout = ProfileCardRenderer.templates[page].layout
            val name = screenContext.user.name
            // No detail gives ""; an empty phone gives just the name; otherwise name "Shop" and
            // phone "123" give "Shop | 123".
            val temp = if (detail != null && detail.phone.isEmpty()) {
                detail.name
            } else {
                if (detail != null)
                    detail.name + " | " + detail.phone
                else ""
            }
            var desc = detail?.desc
            // A null desc becomes "" before it reaches the card.
            if (desc == null) {
                desc = ""
            }
            val card = ProfileCardInfo(name, temp, desc, bitmap)
            cardSlot = ProfileCardRenderer(layout, card).render()
            composer.E(cardSlot)
        }
        val imageBitmap = cardSlot as Bitmap
        composer.D()

        val image = Z1.j_2(imageBitmap)
        d1.a0_2.b(
            image,
            "",
            k0_2.j(S1.j_2.a_2.w, transform.w.w),
            q2.j_2.a_2.d,
            composer,
            24624,
            232
        )
    }

}
