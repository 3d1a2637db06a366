/*
 * One-argument callback over a shared MutableState, with its job set by kind. Kind 0 reads the
 * state as a set of post ids and turns a list of scored posts into the plain posts whose ids are
 * in that set. Kinds 1, 2 and the rest write their argument into the state: a text field value, an
 * FAQ item or a string. Every kind except 0 returns Unit.
 */
package app.mantra;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.dalriza.sanatan.data.FAQItem;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateLambda implements Function1<Object, Object> {
    public final int kind;
    public final MutableState state;

    public StateUpdateLambda(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Iterable it = (List) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : it) {
                    // The set is re-read from state for each post, so each check sees the current
                    // value.
                    if (((Set) this.state.getValue()).contains(((PostWithScore) obj2).getPost().get_id())) {
                        arrayList.add(obj2);
                    }
                }
                // Sized to the filtered count, and input order is kept; for example, ids {a} over
                // posts a, b, a gives two posts.
                ArrayList arrayList2 = new ArrayList(arrayList.size());
                Iterator it_2 = arrayList.iterator();
                while (it_2.hasNext()) {
                    arrayList2.add(((PostWithScore) it_2.next()).getPost());
                }
                return arrayList2;
            case 1:
                TextFieldValue it_3 = (TextFieldValue) obj;
                Intrinsics.checkNotNullParameter(it_3, "it");
                // Text of 500 or more characters is dropped and the state keeps its previous
                // value, so 499 is the longest accepted.
                if (it_3.getText().length() < 500) {
                    this.state.setValue(it_3);
                    break;
                }
                break;
            case 2:
                FAQItem it_4 = (FAQItem) obj;
                Intrinsics.checkNotNullParameter(it_4, "it");
                this.state.setValue(it_4);
                break;
            default:
                String it_5 = (String) obj;
                Intrinsics.checkNotNullParameter(it_5, "it");
                this.state.setValue(it_5);
                break;
        }
        // Kind 0 has already returned its list; all other kinds end here.
        return Unit.INSTANCE;
    }
}
