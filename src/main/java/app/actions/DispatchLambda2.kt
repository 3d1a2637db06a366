/*
 * Packs thirteen single-argument function bodies into one callable class: the kind fixed at
 * construction picks the body, and captured holds the object that body works on. invoke casts both
 * arg and captured when it enters a branch, so a kind paired with the wrong captured type fails
 * with ClassCastException at call time, not at construction. The branches share no state with each
 * other. Any state they touch lives on captured, such as the text layout cache that branch 1
 * updates, the path and bitmap cache that branch 5 fills lazily, and the scroll fields that branch
 * 10 updates.
 */
package app.actions

import A1.q_2
import A1.u_2
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.profile.ProfileEditScreen
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Any kind outside 0 to 11 falls into the last branch, so an unexpected kind is not rejected but
 * is handled as the draw-scope case.
 */
class DispatchLambda2(
    val kind: Int,
    val captured: Any?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // captured holds the closed-over value; kind selects the lambda body
        when (kind) {
            0 -> {
                val list = arg as MutableList<Any?>
                val node = captured as u_2
                // Returns whether node.O.d() yields a value; only in that case is its a field
                // appended to the caller's list. d() is called a second time to get the appended
                // value.
                return if (node.O.d() != null) {
                    val layoutResult = node.O.d()
                    list.add(layoutResult!!.a)
                    true
                } else {
                    false
                }
            }

            // Applies new text to the node's substitution. If one exists with different text, its
            // text and any layout cache are updated in place; if none exists, a new substitution
            // and cache are built from the node's current fields.
            1 -> {
                val text = arg as D2.c_2
                val node = captured as B1.q_2
                val substitution = node.Z
                // The same empty placeholder list goes into the cache on both the update path and
                // the creation path.
                val placeholders: List<Nothing> = emptyList()
                if (substitution != null) {
                    // Equal text skips the cache update, but the three calls after this block
                    // still run and the branch still returns true.
                    if (text != substitution.b) {
                        substitution.b = text
                        val layoutCache = substitution.d
                        if (layoutCache != null) {
                            val style = node.L
                            val resolver = node.M
                            val firstInt = node.O
                            val flag = node.P
                            val secondInt = node.Q
                            val thirdInt = node.R
                            layoutCache.a = text
                            // sameStyle must be computed before layoutCache.k is overwritten;
                            // swapping these two lines would compare the new style with itself.
                            val sameStyle = style.b(layoutCache.k)
                            layoutCache.k = style
                            if (!sameStyle) {
                                // On a style change q is shifted once here and once more below,
                                // and l, n, p and o are cleared twice; the only lasting difference
                                // is the extra shift of q.
                                layoutCache.q = layoutCache.q shl 2
                                layoutCache.l = null
                                layoutCache.n = null
                                layoutCache.p = -1
                                layoutCache.o = -1
                            }
                            layoutCache.b = resolver
                            layoutCache.c = firstInt
                            layoutCache.d = flag
                            layoutCache.e = secondInt
                            layoutCache.f = thirdInt
                            layoutCache.g = placeholders
                            // The low bits of q become 2 after the shift. For example, q = 1 ends
                            // as 18 after a style change (1→4→16, then or 2) and as 6 otherwise
                            // (1→4, then or 2).
                            layoutCache.q = (layoutCache.q shl 2) or 2L
                            layoutCache.l = null
                            layoutCache.n = null
                            layoutCache.p = -1
                            layoutCache.o = -1
                        }
                    }
                } else {
                    val newSubstitution = B1.q_2.a_2(node.K, text)
                    val layoutCache = B1.e_2(text, node.L, node.M, node.O, node.P, node.Q, node.R, placeholders)
                    // The new cache gets node.E1().j before it is attached to the substitution and
                    // stored in node.Z.
                    layoutCache.d(node.E1().j)
                    newSubstitution.d = layoutCache
                    node.Z = newSubstitution
                }
                // These follow-up calls on the node run on every path through this branch.
                s2.k_2.f(node).Q()
                s2.k_2.f(node).O()
                s2.q_2.a(node)
                return true
            }

            2 -> {
                // True only when arg's b field equals captured under equals.
                return (arg as D1.A0_2).b == (captured as D1.u0_2)
            }

            3 -> {
                val request = arg as H2.J_2
                val fontFamily = request.b
                // Builds a copy of the request with the first argument null and b, c, d and e
                // carried over, then returns the value of captured.b for that copy; the request
                // itself is not passed on.
                val copy = H2.J_2(null, fontFamily, request.c, request.d, request.e)
                return (captured as H2.o_2).b(copy).value
            }

            4 -> {
                val croppedUri = arg as Uri
                val screen = captured as ProfileEditScreen
                // The upload runs on Dispatchers.IO, and the branch returns Unit at once without
                // waiting for it.
                CoroutineScope(Dispatchers.IO).launch { screen.uploadCroppedImage(croppedUri) }
                return Unit
            }

            // Chooses how to draw a border of width node.N with brush node.O around the outline
            // that node.P builds for the current size, and returns scope.c applied to the chosen
            // draw object.
            5 -> {
                val scope = arg as W1.f_2
                val node = captured as d1.u_2
                val result: H1.d_2
                // Drawing needs a non-negative scaled width and a positive Y1.e_2.c of the size;
                // otherwise the final else returns scope.c(D2.B_2(6)).
                if (scope.density * node.N >= 0.0f && Y1.e_2.c(scope.w.p()) > 0.0f) {
                    // When P2.f_2.e(node.N, 0f) holds, the stroke is 1; otherwise it is density
                    // times width rounded up, e.g. 2.625 × 1.5 = 3.9375 becomes 4.
                    val strokePx = if (P2.f_2.e(node.N, 0.0f)) 1.0f else ceil(scope.density * node.N)
                    // The stroke is capped at half of Y1.e_2.c(size), rounded up; e.g. a stroke of
                    // 4 against a value of 6 becomes min(4, 3) = 3.
                    val strokeWidth = min(strokePx, ceil(Y1.e_2.c(scope.w.p()) / 2f))
                    // Both coordinates of topLeft are halfStroke, so a stroke of 3 gives the
                    // offset (1.5, 1.5).
                    val halfStroke = strokeWidth / 2f
                    // two floats packed into one long: high 32 bits x, low 32 bits y
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // borderSize is the full size shrunk by one stroke on each axis and packed
                    // like topLeft; e.g. 100×40 with a stroke of 3 gives 97×37.
                    val insetWidth = Float.fromBits((scope.w.p() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((scope.w.p() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * 2f
                    // fillArea is true when two strokes exceed Y1.e_2.c(size), e.g. a stroke of 3
                    // against 5 gives 6 > 5; each outline case below then takes its fillArea path.
                    val fillArea = doubleStroke > Y1.e_2.c(scope.w.p())
                    val outline = node.P.a(scope.w.p(), scope.layoutDirection, scope)
                    // Three outline subtypes are handled (a_2, c_2, b_2); any other subtype throws
                    // NoWhenBranchMatchedException.
                    if (outline is Z1.Q_2.a_2) {
                        val brush = node.O
                        if (fillArea) {
                            // With fillArea the outline and brush go straight to D1.d1_2, and no
                            // bitmap or mask path is built.
                            result = scope.c(D1.d1_2(3, outline, brush))
                        } else {
                            val config: Int
                            val colorFilter: Z1.r_2?
                            if (brush is Z1.d0_2) {
                                val color = Z1.A_2.b(1.0f, brush.a)
                                colorFilter = Z1.r_2(color, 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val path = outline.a
                            val bounds = path.n()
                            // node.M is created on first use and then kept, so its path, bitmap,
                            // canvas and draw scope carry over between draws.
                            if (node.M == null) {
                                node.M = d1.q_2(0)
                            }
                            val pathCache = node.M!!
                            var maskPath = pathCache.d
                            if (maskPath == null) {
                                maskPath = Z1.p_2.a()
                                pathCache.d = maskPath
                            }
                            // maskPath is reset, given the path bounds, and then combined with the
                            // outline path through o(..., 0), so it is rebuilt on every draw.
                            maskPath.p()
                            C1.U_2.j(maskPath, bounds)
                            maskPath.o(maskPath, path, 0)
                            val bitmapRef = Ref.ObjectRef<Z1.j_2>()
                            val boundsRight = bounds.c
                            val boundsLeft = bounds.a
                            // Bitmap dimensions are the bounds rounded up; e.g. bounds 10.2 to
                            // 60.7 wide give ceil(50.5) = 51.
                            val bitmapWidth = ceil(boundsRight - boundsLeft).toInt()
                            val boundsBottom = bounds.d
                            val boundsTop = bounds.b
                            // int width in the high 32 bits, int height in the low 32 bits
                            val bitmapSize = (ceil(boundsBottom - boundsTop).toInt().toLong() and 0xffffffffL) or (bitmapWidth.toLong() shl 32)
                            val drawCache = node.M!!
                            var bitmap = drawCache.a
                            var canvas = drawCache.b
                            val currentConfig = if (bitmap != null) Z1.M_2(bitmap.c()) else null
                            val configMatches: Boolean
                            // A cached config whose a is 0 counts as a match without comparison;
                            // otherwise P0.L_2.m must accept the cached config and its a must
                            // equal config.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val bitmapConfig = if (bitmap != null) Z1.M_2(bitmap.c()) else null
                                configMatches = P0.L_2.m(bitmapConfig) && config == bitmapConfig?.a
                            } else {
                                configMatches = true
                            }
                            // reuse the cached bitmap only when it is big enough and has the right config
                            if (bitmap == null || canvas == null
                                || Float.fromBits((scope.w.p() shr 32).toInt()) > bitmap.a.width.toFloat()
                                || Float.fromBits((scope.w.p() and 0xffffffffL).toInt()) > bitmap.a.height.toFloat()
                                || !configMatches
                            ) {
                                // The bitmap and a canvas over it replace both cached entries
                                // together, so the cached canvas and bitmap stay paired.
                                bitmap = Ga.h_2.c((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                drawCache.a = bitmap
                                canvas = E1.g.e(bitmap)
                                drawCache.b = canvas
                            }
                            var drawScope = drawCache.c
                            if (drawScope == null) {
                                drawScope = b2.a_2()
                                drawCache.c = drawScope
                            }
                            val drawSize = A2.q_2.q(bitmapSize)
                            val layoutDirection = scope.layoutDirection
                            val params = drawScope.w
                            // The reused draw scope's density, layout direction, canvas and size
                            // are saved and pointed at this scope and the offscreen canvas; they
                            // are put back after drawing.
                            val previousDensity = params.a
                            val previousLayoutDirection = params.b
                            val previousCanvas = params.c
                            val previousSize = params.d
                            params.a = scope
                            params.b = layoutDirection
                            params.c = canvas
                            params.d = drawSize
                            // canvas.f() here is paired with canvas.q() after the translation is
                            // undone.
                            canvas.f()
                            // The whole drawSize area is drawn with Z1.A_2.b from offset 0 before
                            // the outline.
                            C1.U_2.r(drawScope, Z1.A_2.b, 0L, drawSize, 0.0f, null, null, 58)
                            // Translating by minus the bounds origin moves the path's top-left to
                            // the bitmap origin, e.g. bounds starting at (10, 5) shift by (-10,
                            // -5). The outer finally undoes this even if drawing throws.
                            val translateX = -boundsLeft
                            val translateY = -boundsTop
                            val drawContext = drawScope.x
                            drawContext.a.q(translateX, translateY)
                            try {
                                // The outline is drawn at twice the stroke width; the mask path is
                                // then drawn on top under a slight scale.
                                C1.U_2.o(drawScope, outline.a, brush, 0.0f, b2.g(doubleStroke, 0.0f, 0, 0, 30), 52)
                                // Each scale factor is (extent + 1) / extent; e.g. a width of 50
                                // gives 51 / 50 = 1.02, and the scale is applied about the pivot
                                // from Y0().
                                val scaleX = (Float.fromBits((drawContext.d() shr 32).toInt()) + 1f) / Float.fromBits((drawContext.d() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawContext.d() and 0xffffffffL).toInt()) + 1f) / Float.fromBits((drawContext.d() and 0xffffffffL).toInt())
                                val pivot = drawScope.Y0()
                                val savedSize = drawContext.d()
                                drawContext.a().f()
                                // The finally block reverses the a().f() call and restores the
                                // saved size, so the scale does not outlive this draw even on an
                                // exception.
                                try {
                                    drawContext.a.n(scaleX, scaleY, pivot)
                                    C1.U_2.o(drawScope, maskPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.a().q()
                                    drawContext.h(savedSize)
                                }
                            } finally {
                                drawContext.a.q(-translateX, -translateY)
                            }
                            canvas.q()
                            params.a = previousDensity
                            params.b = previousLayoutDirection
                            params.c = previousCanvas
                            params.d = previousSize
                            // bitmap.d() runs only after the canvas and draw-scope state are
                            // restored. The bitmap then reaches D6.e_2 through an ObjectRef,
                            // together with bounds, bitmapSize and the filter.
                            bitmap.d()
                            bitmapRef.element = bitmap
                            result = scope.c(D6.e_2(bounds, bitmapRef, bitmapSize, colorFilter, 1))
                        }
                    } else if (outline is Z1.Q_2.c_2) {
                        val brush = node.O
                        val roundRect = outline.a
                        // When Ga.h_2.x accepts the round rect, d1.t_2 draws it directly from
                        // corner radius e and the precomputed offsets; otherwise a path is built.
                        if (Ga.h_2.x(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = b2.g(strokeWidth, 0.0f, 0, 0, 30)
                            result = scope.c(d1.t_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (node.M == null) {
                                node.M = d1.q_2(0)
                            }
                            val pathCache = node.M!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = Z1.p_2.a()
                                pathCache.d = borderPath
                            }
                            borderPath.p()
                            C1.U_2.k(borderPath, roundRect)
                            // Without fillArea, an inner round rect inset by the stroke is
                            // combined into borderPath through o(..., 0); with fillArea the outer
                            // path is used alone.
                            if (!fillArea) {
                                val innerPath = Z1.p_2.a()
                                // The inner rect spans strokeWidth to b() − strokeWidth across and
                                // strokeWidth to a() − strokeWidth down; e.g. 100×40 with a stroke
                                // of 3 gives 3..97 by 3..37.
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                // Each corner radius is passed through d1.s_2.c together with the
                                // stroke width before the inner rect is built.
                                val radiusE = d1.s_2.c(strokeWidth, roundRect.e)
                                val radiusF = d1.s_2.c(strokeWidth, roundRect.f)
                                val radiusH = d1.s_2.c(strokeWidth, roundRect.h)
                                val radiusG = d1.s_2.c(strokeWidth, roundRect.g)
                                C1.U_2.k(innerPath, Y1.d_2(strokeWidth, strokeWidth, innerRight, innerBottom, radiusE, radiusF, radiusG, radiusH))
                                borderPath.o(borderPath, innerPath, 0)
                            }
                            result = scope.c(q_2(5, borderPath, brush))
                        }
                    } else {
                        if (outline !is Z1.Q_2.b_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.O
                        // With fillArea a b_2 outline uses offset 0, the full size and style
                        // b2.f_2.y; otherwise it uses the inset topLeft and borderSize with a
                        // stroke of strokeWidth.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) scope.w.p() else borderSize
                        val style = if (fillArea) b2.f_2.y else b2.g(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.c(d1.r_2(brush, offset, size, style))
                    }
                } else {
                    result = scope.c(D2.B_2(6))
                }
                return result
            }

            6 -> {
                val offset = arg as Y1.b_2
                val state = captured as f1.E0_2
                // Returns a new Y1.b_2 from state.c(state.k, offset.a, state.j); the incoming
                // offset is not modified.
                return Y1.b_2(state.c(state.k, offset.a, state.j))
            }

            7 -> {
                val key = arg as String
                // True when the key is absent from captured.c(), so an empty collection accepts
                // every key.
                return !(captured as d5.j_2).c().contains(key)
            }

            8 -> {
                // Forwards arg and captured, with 0 and 0, to the static x and returns Unit.
                q2.k0_2.a_2.x(arg as q2.k0_2.a_2, captured as q2.k0_2, 0, 0)
                return Unit
            }

            9 -> {
                val prefetchState = (arg as n1.n0_2).K
                val listRef = captured as Ref.ObjectRef<MutableList<n1.T_2>?>
                // The list is created when the first node is visited and written back through the
                // ObjectRef, so the caller still sees null if nothing was visited.
                var list = listRef.element
                if (list != null) {
                    list.add(prefetchState)
                } else {
                    list = mutableListOf(prefetchState)
                }
                listRef.element = list
                // Returning SkipSubtreeAndContinueTraversal stops descent below this node while
                // the traversal carries on elsewhere.
                return s2.B0_2.SkipSubtreeAndContinueTraversal
            }

            // Consumes a scroll delta. The fractional remainder is kept in state.i so that small
            // deltas add up, e.g. i = 0.3 with delta 0.4 gives total 0.7, rounded 1, and new i =
            // -0.3.
            10 -> {
                val delta = arg as Float
                var consumed = delta
                val state = captured as o1.N_2
                val currentOffset = ra.A_2.f(state)
                val total = state.i + delta
                val rounded = total.roundToLong()
                state.i = total - rounded
                // A delta under 0.0001 in magnitude is returned as fully consumed, though state.i
                // has already been updated.
                if (!(abs(delta) < 0.0001f)) {
                    val target = currentOffset + rounded
                    // The target is clamped to [h, g_3]. When clamping applies, only the distance
                    // actually moved is consumed; e.g. offset 95, limit 100 and delta 8 give
                    // target 103, scrolled 5 and consumed 5.
                    val coerced = target.coerceIn(state.h, state.g_3)
                    val wasCoerced = target != coerced
                    val scrolled = coerced - currentOffset
                    val scrolledFloat = scrolled.toFloat()
                    state.j = scrolledFloat
                    // G and H are set only on a non-zero move, so a zero move leaves the previous
                    // flags as they were.
                    if (abs(scrolled) != 0L) {
                        state.G.value = scrolledFloat > 0.0f
                        state.H.value = scrolledFloat < 0.0f
                    }
                    val layoutInfo = state.p.value as o1.B_2
                    val scrolledInt = scrolled.toInt()
                    // The branch first tries to shift the current layout info by the scrolled
                    // amount. If either that result or the one in state.b cannot be shifted,
                    // shifted becomes null and the fallback below runs.
                    var shifted = layoutInfo.o(-scrolledInt)
                    if (shifted != null) {
                        val previous = state.b
                        if (previous != null) {
                            val previousShifted = previous.o(-scrolledInt)
                            if (previousShifted != null) {
                                state.b = previousShifted
                            } else {
                                shifted = null
                            }
                        }
                    }
                    if (shifted != null) {
                        // On success the shifted result is applied through state.g and C is set to
                        // Unit.
                        state.g(shifted, state.a, true)
                        state.C.value = Unit
                    } else {
                        val scrollPosition = state.d
                        val owner = scrollPosition.a
                        // The fallback adds scrolled / owner.p() to the offset state, e.g. 30 over
                        // 120 adds 0.25, and a p() of 0 adds nothing; remeasurement is requested
                        // when one is set.
                        val fraction = if (owner.p() != 0) scrolledInt.toFloat() / owner.p() else 0.0f
                        val offsetState = scrollPosition.c
                        offsetState.g(offsetState.k() + fraction)
                        val remeasurement = state.y.value as q2.o0_2?
                        if (remeasurement != null) {
                            remeasurement.l()
                        }
                    }
                    consumed = if (wasCoerced) scrolled.toFloat() else delta
                }
                return consumed
            }

            11 -> {
                // Invalidates the captured object's h if it is set; otherwise does nothing.
                val actionMode = (captured as w1.b_2).h
                if (actionMode != null) {
                    actionMode.invalidate()
                }
                return Unit
            }

            else -> {
                val drawScope = arg as t1.a_2
                val node = captured as x1.c_2
                // Hands the draw scope to node.M.j, together with what s2.i_2.a returns for the
                // node and AndroidCompositionLocals_androidKt.b_4.
                node.M.j(drawScope, s2.i_2.a(node, AndroidCompositionLocals_androidKt.b_4))
                return Unit
            }
        }
    }
}
