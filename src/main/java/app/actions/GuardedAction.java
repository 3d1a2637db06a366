package app.actions;

import app.audio.FailedStatusCoroutineKt;
import app.mantra.MantraPlayer;
import app.mantra.MantraScreenComponent;
import app.payment.VipPlanKind;
import app.profile.FeedBackScreen;
import app.profile.ProfileScreen;
import app.profile.VipPremiumClickTracker;
import app.screen.UserContext;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// Zero-argument actions over a captured target, selected by kind.
public final class GuardedAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public GuardedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        // Kinds with a case below each expect a specific target type, and every other kind runs the
        // default branch, which needs a Post.
        switch (kind) {
            // case 0: library code (Compose autofill registration) nothing in the app reaches.
            // case 1: the unfollow coroutine it launched exists nowhere; GodProfileKt's showUnfollowDialog unfollows itself.
            case 2:
                // Toggles playback unless the player is still loading.
                UserScreen store = (UserScreen) target;
                // Taps are ignored while loading. The Boolean cast unboxes, so a null playing
                // state throws NullPointerException.
                if (!store.getUserContext().getViewModel().getHelper().isBuffering()) {
                    boolean playing = (Boolean) store.getUserContext().getViewModel().getHelper().getPlayWhenReady().getValue();
                    UserContext userContext = store.getUserContext();
                    if (playing) {
                        userContext.getViewModel().getHelper().pause();
                    } else {
                        userContext.getViewModel().getHelper().play();
                    }
                }
                return Unit.INSTANCE;
            // case 3: app code over a PujaStep type that exists nowhere (the mandir screen has no puja steps); nothing reaches it.
            case 4:
                MantraPlayer mantraPlayer = (MantraPlayer) target;
                mantraPlayer.goBack();
                return Unit.INSTANCE;
            case 5:
                // Clears a non-empty search first; otherwise leaves the screen.
                UserScreen searchHandle = (MantraScreenComponent) target;
                if (searchHandle.getUserContext().getViewModel().getSearchQuery().length() == 0) {
                    searchHandle.goBack();
                } else {
                    searchHandle.getUserContext().getViewModel().setSearchQuery("");
                }
                return Unit.INSTANCE;
            case 6:
                FeedBackScreen screen2 = (FeedBackScreen) target;
                screen2.setNavigationState(FeedBackScreen.FeedBackScreenHost.getFeedbackBottomKey());
                return Unit.INSTANCE;
            case 7:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipPremiumClickTracker());
                ((ProfileScreen) target).navigate("vip/profile");
                return Unit.INSTANCE;
            // case 8: library code (SnapshotStateObserver's private sendNotifications) nothing in the app reaches.
            // case 9: TitleScreen's derivedStateOf lambda (getCenterItemIndex); it returns an Int, which this Function0<Unit> can't.
            case 10:
                Function1<String, Unit> listener = (Function1<String, Unit>) target;
                String plan = VipPlanKind.VIPCHEAP.getKey();
                listener.invoke(plan);
                return Unit.INSTANCE;
            // cases 11 and 12: library code (obfuscated navigation d5 types, r1.J0_2 comparison) nothing in the app reaches.
            default:
                CoroutineScope scope3 = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                Post post = (Post) target;
                BuildersKt.launch(scope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    FailedStatusCoroutineKt.failedStatusCoroutine(post);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
