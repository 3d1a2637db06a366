/*
 * Replays one of two composables with three captured arguments. Kind 0 draws
 * FeedScreenKt.TopicSection for a CourseDestination, a GyanTopicSection and a list. Every other
 * kind draws GenderSelectorKt.GenderSelector from a map, the current Gender and a selection
 * callback. The fields are untyped, so the casts in invoke decide what each kind requires.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.share.GenderSelectorKt;

import com.dalriza.sanatan.data.Gender;
import com.dalriza.sanatan.data.GyanTopicSection;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GyanTopicTask implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public GyanTopicTask(Object first, Object second, Object third, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        Composer composer = (Composer) input;
        ((Integer) changed).getClass();
        switch (kind) {
            case 0:
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                GyanTopicSection section = (GyanTopicSection) second;
                List list = (List) third;
                FeedScreenKt.TopicSection((CourseDestination) first, section, list, composer, changedBits);
                return Unit.INSTANCE;
            default:
                // The selector branch derives its changed bits from the constant 385 alone, so
                // neither the incoming changed value nor any stored int reaches GenderSelector.
                int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(385);
                Gender gender = (Gender) second;
                Function1 onSelect = (Function1) third;
                GenderSelectorKt.GenderSelector((Map) first, gender, onSelect, composer, changedBits1);
                return Unit.INSTANCE;
        }
    }
}
