/*
 * Packs eighteen zero-argument function bodies into one callable class: kind picks the body, and
 * captured supplies the object it works on, cast when the branch is entered. Several bodies
 * trigger an action on a captured screen, repository, controller or state holder and return Unit.
 * Others compute a value, such as the largest size from a list, a boolean check, a list with an
 * empty fallback, or a field read. No state is kept between calls beyond what lives on captured.
 */
package app.actions

import A1.u_2
import android.os.Build
import android.os.Bundle
import android.util.Size
import app.mandir.MandirListScreen
import app.post.PostActionRequest
import app.post.ui.RubyStatusScreen
import app.profile.ProfileEditScreen
import app.profile.ProfileEvents
import app.repo.PostActionRepo
import app.request.RequestController
import app.request.RequestStatus
import app.wallpaper.GodProfileScreen

/**
 * A kind above 16 falls into the last branch and launches the captured controller's launcher.
 */
class SupplierLambda(
    val kind: Int,
    val captured: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // captured holds the closed-over value; kind selects the lambda body
        when (kind) {
            0 -> {
                val node = captured as u_2
                // Passes node.S.e to r.b on the holder's x and always returns true.
                val holder = node.O.w
                val imeAction = node.S.e
                (holder.x as r1.h0_2).r.b(imeAction)
                return true
            }

            1 -> {
                val request = captured as PostActionRequest
                // Submits the item id and action taken directly from the captured request.
                PostActionRepo.submit(request.item.id, request.action)
                return Unit
            }

            2 -> {
                val event = GodProfileScreen.DEFAULT_EVENT
                (captured as GodProfileScreen).handle(event)
                return Unit
            }

            3 -> {
                val activity = captured as G.i_2
                // Builds androidx.lifecycle.K_2 from the activity's application, the activity and
                // its intent extras; the extras stay null when there is no intent.
                val application = activity.application
                var extras: Bundle? = null
                if (activity.intent != null) {
                    extras = activity.intent.extras
                }
                return androidx.lifecycle.K_2(application, activity, extras)
            }

            4 -> {
                (captured as MandirListScreen).reload()
                return Unit
            }

            5 -> {
                val event = ProfileEvents.DEFAULT_EVENT
                (captured as ProfileEditScreen).handle(event)
                return Unit
            }

            6 -> {
                (captured as RubyStatusScreen).reload()
                return Unit
            }

            7 -> {
                val range = c0.b_2.a((captured as Z.f_2).g_3.value as b0.k_2)
                // E1.g.s receives the message and whether the API level is at least 33; range is
                // already computed before this call.
                E1.g.s("DynamicRangesCompat can only be converted to DynamicRangeProfiles on API 33 or higher.", Build.VERSION.SDK_INT >= 33)
                return range.a.b()
            }

            8 -> {
                val value = (captured as a0.s0_2).d.value as List<*>
                // An empty list is treated like a missing one and gives null. Otherwise the first
                // size with the greatest x0.c_2.a value wins, because ties keep the earlier size
                // (strict <); e.g. values 6, 9, 9 select the second size.
                val sizes = if (value.isEmpty()) null else value
                var largest: Size? = null
                if (sizes != null) {
                    // pick the size with the largest area
                    val it = sizes.iterator()
                    if (!it.hasNext()) throw NoSuchElementException()
                    var next0 = it.next()
                    if (it.hasNext()) {
                        var result = x0.c_2.a(next0 as Size)
                        do {
                            val next1 = it.next()
                            val area = x0.c_2.a(next1 as Size)
                            if (result < area) {
                                next0 = next1
                                result = area
                            }
                        } while (it.hasNext())
                    }
                    largest = next0 as Size
                }
                return largest
            }

            9 -> {
                val transition = captured as app.animation.U_2
                val state = transition.B
                // C takes state.l's value as a Long, or 0 when B is null.
                transition.C = if (state != null) (state.l.value as Number).toLong() else 0L
                return Unit
            }

            10 -> {
                return (captured as d1.A0_2).a.n() > 0
            }

            11 -> {
                // Reading value forces the Lazy. The pair's first list is returned when present;
                // otherwise a new empty list is returned.
                val pair = ((captured as d5.j_2).h as Lazy<*>).value as Pair<*, *>?
                if (pair != null) {
                    val first = pair.first as List<*>?
                    if (first != null) {
                        return first
                    }
                }
                return ArrayList<Any?>()
            }

            12 -> {
                val inspector = (captured as n1.t_2).j
                if (inspector != null) {
                    s2.q_2.a(inspector)
                }
                return Unit
            }

            13 -> {
                // Returns the element at index 2, which must exist and be an Int.
                return (captured as List<*>)[2] as Int
            }

            14 -> {
                return (captured as o1.N_2).n()
            }

            15 -> {
                return (captured as r1.h0_2).d()
            }

            // Sets the captured state holder's value to RequestStatus.REQUEST.
            16 -> {
                (captured as D1.y0_2<RequestStatus>).value = RequestStatus.REQUEST
                return Unit
            }

            else -> {
                (captured as RequestController).launcher.launch()
                return Unit
            }
        }
    }
}
