package app.actions;

import A1.u_2;

import app.audio.FailedStatusCoroutine;
import app.container.ScreenContainer;
import app.feed.TitleScreenKt;
import app.mandir.PujaStep;
import app.mantra.MantraPlayer;
import app.mantra.MantraScreenComponent;
import app.payment.VipPlanKind;
import app.profile.FeedBackScreen;
import app.profile.ProfileScreen;
import app.profile.VipPremiumClickTracker;
import app.screen.UserContext;
import app.screen.UserScreen;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.UnfollowCoroutine;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import r1.J0_2;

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
        // Kinds 0 to 12 each expect a specific target type, and every other kind runs the default
        // branch, which needs a Post.
        switch (kind) {
            case 0:
                s2.A_2 node = s2.k_2.f((u_2) target);
                // Registration happens only when node.Q is false, a_2.j() holds and the owner has
                // a non-null k0. In every other case the branch does nothing.
                if (!node.Q) {
                    androidx.compose.ui.platform.a_2 owner = (androidx.compose.ui.platform.a_2) s2.E_2.a(node);
                    if (androidx.compose.ui.platform.a_2.j()) {
                        T1.d_2 autofill = owner.k0;
                        if (autofill != null) {
                            autofill.z.a.e(node.x, new T1.c_2(autofill, node));
                        }
                    }
                }
                return ca.D_2.a;
            case 1:
                Ja.c_2 dispatcher = Ca.U_2.a;
                Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
                GodProfileScreen screen = (GodProfileScreen) target;
                C.d_2.v(scope, null, new UnfollowCoroutine(screen, null), 3);
                return ca.D_2.a;
            case 2:
                // Toggles playback unless the player is still loading.
                UserScreen store = (ScreenContainer) target;
                // Taps are ignored while loading. The Boolean cast unboxes, so a null playing
                // state throws NullPointerException.
                if (!store.userContext.viewModel.helper.isLoading()) {
                    boolean playing = (Boolean) store.userContext.viewModel.helper.playingState.getValue();
                    UserContext userContext = store.userContext;
                    if (playing) {
                        userContext.viewModel.helper.pause();
                    } else {
                        userContext.viewModel.helper.play();
                    }
                }
                return ca.D_2.a;
            case 3:
                qa.p_2 callback = (qa.p_2) target;
                PujaStep step = PujaStep.START_PUJA;
                Long delay = 1000L;
                callback.j(step, delay);
                return ca.D_2.a;
            case 4:
                MantraPlayer mantraPlayer = (MantraPlayer) target;
                mantraPlayer.goBack();
                return ca.D_2.a;
            case 5:
                // Clears a non-empty search first; otherwise leaves the screen.
                UserScreen searchHandle = (MantraScreenComponent) target;
                if (searchHandle.userContext.viewModel.getSearchQuery().length() == 0) {
                    searchHandle.goBack();
                } else {
                    searchHandle.userContext.viewModel.setSearchQuery("");
                }
                return ca.D_2.a;
            case 6:
                FeedBackScreen screen2 = (FeedBackScreen) target;
                screen2.showBottomSheet(FeedBackScreen.feedbackSheet);
                return ca.D_2.a;
            case 7:
                Ja.c_2 dispatcher2 = Ca.U_2.a;
                C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new VipPremiumClickTracker(2, null), 3);
                int stable = UserScreen.stable;
                SaverSave options = new SaverSave(12);
                ((ProfileScreen) target).navigate("vip/profile", options);
                return ca.D_2.a;
            case 8:
                // Drains pending change notifications until none are left.
                Q1.q_2 observer = (Q1.q_2) target;
                do {
                    synchronized (observer.g_3) {
                        // Flag c keeps a nested call on this thread from re-entering the scan
                        // while one is in progress. The finally block resets it even if a callback
                        // throws.
                        if (!observer.c) {
                            observer.c = true;
                            try {
                                F1.c_2 scopes = observer.f;
                                Object[] content = scopes.w;
                                int size = scopes.y;
                                // Only the first y entries of w are visited, not the whole array.
                                for (int i = 0; i < size; i++) {
                                    Q1.q_2.a_2 entry = (Q1.q_2.a_2) content[i];
                                    Y0.N_2 changed = entry.g;
                                    Object[] elements = changed.b;
                                    long[] metadata = changed.a;
                                    // Each long holds eight one-byte slot markers. With fewer than
                                    // two longs, lastIndex is negative and no slots are scanned.
                                    int lastIndex = metadata.length - 2;
                                    if (lastIndex >= 0) {
                                        int group = 0;
                                        while (true) {
                                            long slot = metadata[group];
                                            // Skip groups whose slots are all empty or deleted.
                                            if ((~slot << 7 & slot & 0x8080808080808080L) != 0x8080808080808080L) {
                                                // For groups before lastIndex, group - lastIndex is
                                                // negative, its complement is non-negative, and the
                                                // shift gives 0, so 8 slots are read. At group ==
                                                // lastIndex the shift gives 1, so only 7 slots are
                                                // read. With lastIndex 3, groups 0 to 2 read 8 slots
                                                // and group 3 reads 7.
                                                int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                                for (int k = 0; k < slotCount; k++) {
                                                    // A marker byte with its high bit clear, meaning a
                                                    // value below 128, marks an occupied slot.
                                                    if ((slot & 0xffL) < 128L) {
                                                        Object element = elements[(group << 3) + k];
                                                        // Callbacks run while the lock on g_3 is held.
                                                        entry.a.c(element);
                                                    }
                                                    slot >>= 8;
                                                }
                                                // Only the last group reads fewer than 8 slots, so
                                                // leaving here ends the scan.
                                                if (slotCount != 8) {
                                                    break;
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break;
                                            }
                                            group++;
                                        }
                                    }
                                    changed.e();
                                }
                            } finally {
                                observer.c = false;
                            }
                        }
                        ca.D_2 unit = ca.D_2.a;
                    }
                } while (observer.c());
                return ca.D_2.a;
            case 9:
                return TitleScreenKt.selectedItem((l1.H_2) target);
            case 10:
                qa.l_2 listener = (qa.l_2) target;
                String plan = VipPlanKind.VIPCHEAP.getKey();
                listener.c(plan);
                return ca.D_2.a;
            case 11:
                d5.g route = (d5.g) target;
                route.getClass();
                d5.w_2 provider = route.b.t;
                ra.l_2.f(route.a, "context");
                ra.l_2.f(provider, "navigatorProvider");
                return new d5.r_2();
            case 12:
                J0_2 comparison = (J0_2) target;
                // Equal values give false. Only a strictly smaller a.k() gives true.
                return comparison.a.k() < comparison.b.k();
            default:
                Ja.c_2 dispatcher3 = Ca.U_2.a;
                Ha.c_2 scope3 = Ca.E_2.a(Ja.b_2.y);
                Post post = (Post) target;
                C.d_2.v(scope3, null, new FailedStatusCoroutine(post, null), 3);
                return ca.D_2.a;
        }
    }
}
