/*
 * Composable callback whose three constructors each fix a kind and fill the same two Object slots
 * with different types. Kind 0 renders PostItemsKt.PostBody for a view model and a post. Kind 1
 * renders ActionButtonKt.ActionButton from a label, a flag and a click handler. Kind 2 renders
 * ZoomableComposeKt.Zoomable around content. Because invoke casts the slots by kind, the kind must
 * come from the matching constructor and nowhere else.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeViewModel;
import app.share.ActionButtonKt;
import app.audio.ZoomableComposeKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostEffectWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * A changed mask for kinds 0 and 2. For kind 1 it is passed as the button's last argument, not
     * as its changed mask.
     */
    public final int number;

    public PostEffectWrapper(HomeViewModel first, Post post, boolean flag, int number) {
        kind = 0;
        this.first = first;
        second = post;
        this.flag = flag;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerValue;
                    // Bit 0 is forced on, so number 2 gives 3 before normalising.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    Post post = (Post) second;
                    boolean flag = this.flag;
                    PostItemsKt.PostBody((HomeViewModel) first, post, flag, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerValue;
                    // Unlike the other kinds, the changed mask is always 1 here and number is
                    // passed separately after it.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    Function0 onClick = (Function0) second;
                    int number = this.number;
                    ActionButtonKt.ActionButton((String) first, this.flag, onClick, composer, changed, number);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerValue;
                    // Same mask handling as kind 0, but here first is the Function0 and second is
                    // the content.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    L1.f_2 content = (L1.f_2) second;
                    ZoomableComposeKt.Zoomable(this.flag, (Function0) first, content, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The fourth int argument is not stored; only number is kept.
     */
    public PostEffectWrapper(String first, boolean flag, Function0 onClick, int ignored, int number) {
        kind = 1;
        this.first = first;
        this.flag = flag;
        second = onClick;
        this.number = number;
    }

    /**
     * Here first holds the Function0 and second holds the content, the opposite of kind 1, which
     * keeps its handler in second.
     */
    public PostEffectWrapper(boolean flag, Function0 first, L1.f_2 content, int number) {
        kind = 2;
        this.flag = flag;
        this.first = first;
        second = content;
        this.number = number;
    }
}
