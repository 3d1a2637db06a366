/*
 * Dispatches one single-argument callback to several unrelated jobs by the kind fixed at
 * construction. Each branch casts the argument and the stored target to the types it expects, so a
 * kind paired with the wrong target throws ClassCastException when invoked. Some branches act and
 * return Unit; others return a disposable object built around the target.
 */
package app.compose.effects

import android.media.MediaPlayer
import androidx.compose.foundation.gestures.ScrollableContainerNode
import app.mantra.ScreenDisposable
import app.mantra.SuggestedMantraScreen
import app.media.PlayerDisposable
import app.media.PlayerHolder
import app.media.PlayerHolderDisposable
import app.profile.LanguageScreen
import app.repo.PostRepo
import app.slider.StepSliderState
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/** Single-argument callback whose behaviour is chosen by [kind]. */
class ActionLambda(private val kind: Int, private val target: Any?) : Function1<Any?, Any?> {


    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val text = p1 as String
            val callback = target as Function1<String, Unit>
            callback.invoke(text)
        }

        1 -> {
            val state = target as SuggestedMantraScreen
            state.setActive(true)
            ScreenDisposable(state)
        }

        2 -> {
            val locale = p1 as String
            val state = target as LanguageScreen
            PostRepo.startSync(locale)
            state.onLanguageChanged()
            Unit
        }

        3 -> {
            val input = p1
            val state = target as Ref.BooleanRef
            // This is a latch. The node is read only while the flag is false, so once L sets it
            // true it stays true, and this branch returns false from then on.
            if (!state.element) {
                val coordinates = input as ScrollableContainerNode
                state.element = coordinates.L
            }
            !state.element
        }

        4 -> PlayerHolderDisposable(target as PlayerHolder)
        5 -> {
            val newValue = p1 as Float
            val sliderState = target as StepSliderState
            val currentValue = sliderState.model.itemCount()
            val teamState = sliderState.model
            val someState = teamState.indexState
            // The step is the drag value divided by the item count, then rounded, or 0 for an
            // empty list. For example, 6f over a count of 4 is 1.5, which rounds to 2; added to
            // index 3 that gives 5 before coercion.
            val newIndex = (if (currentValue != 0) newValue / teamState.itemCount() else 0f).roundToInt()
            val clampedValue = teamState.coerceIndex(teamState.currentIndex() + newIndex)
            someState.update(clampedValue)
            Unit
        }

        else -> PlayerDisposable(1, target as MediaPlayer)
    }
}
