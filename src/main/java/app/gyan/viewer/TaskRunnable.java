/*
 * Packs one deferred screen action into a zero-argument callable. The constructor stores a
 * selector and two untyped slots. invoke casts target and payload to the types that the selector's
 * branch expects, then runs that branch. Selectors 0 to 7 return Unit, while the default branch
 * returns whatever the resolver gives for the payload string. A selector paired with the wrong
 * objects fails with a ClassCastException when invoke runs, not when the object is built.
 */
package app.gyan.viewer;

import coroutines.CoroutineScopeKt;
import coroutines.Dispatchers;

import app.core.DataLoader;
import app.functions.MutableState;
import app.functions.MutableValueState;
import app.mantra.MantraScreenComponent;
import app.screen.UserScreen;
import app.camera.CameraComponent;
import app.compose.effects.ActionRunner2;
import app.coroutine.CoroutineHost;
import app.music.ui.MusicScreen;
import app.post.ui.RubyStatusScreen;
import app.repo.PostActionRepo;

import input.TextFieldValue;

import items.Item;
import itemhandlers.ItemHandler;

import kotlin.Pair;
import kotlin.Unit;

import com.dalriza.sanatan.data.Post;

import collections.CollectionConversions;
import collections.CollectionsKt;
import collections.MapsKt;

import intrinsics.Intrinsics;

import analytics.Analytics;

import lookup.Lookup;

import scheduling.DefaultIoScheduler;
import scheduling.DefaultScheduler;

import scopes.ContextScope;

import java.util.ArrayList;
import java.util.List;

import functions.Function0;

// Runs one of several screen actions, chosen by selector.
public final class TaskRunnable implements Function0 {
    /**
     * Picks the branch in invoke: 0 to 7 name fixed actions, and any other value falls to the
     * resolver lookup.
     */
    public final int selector;
    /**
     * Cast per branch; for example, selector 6 needs a CameraComponent here and a MutableState
     * holding a Number as payload.
     */
    public final Object target;
    public final Object payload;

    public TaskRunnable(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Position counter used only by the removal loop of selector 6.
        int index = 0;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.selector) {
            case 0: {
                DefaultScheduler defaultDispatcher = Dispatchers.Default;
                // A new scope is built on each call, so each invoke launches its own independent
                // job.
                ContextScope scope = CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE);
                MutableState state = (MutableState) payload;
                ViewerViewModel viewModel = (ViewerViewModel) target;
                CoroutineHost.launch(scope, null, new ViewerActionJob(viewModel, state, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) payload;
                MantraScreenComponent mantraScreen = (MantraScreenComponent) target;
                // Logs the click under the mantra and daily_mantra keys, and hands the follow-up
                // to an ActionRunner2 built from the list and the screen.
                UserScreen.trackClick(mantraScreen, "mantra", "daily_mantra", new ActionRunner2(3, list, mantraScreen), 4);
                return Unit.INSTANCE;
            }
            case 2: {
                Analytics analytics = Analytics.instance;
                // If the shared analytics instance is still unset, this throws Kotlin's
                // uninitialized-property error, and neither the event nor the flag update below
                // happens.
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // Reads the plain text of the field's value at the moment of the click.
                String text = ((TextFieldValue) ((MutableState) payload).getValue()).annotatedString.text;
                analytics.logEvent("MANTRA_SUGGEST_TEXT", MapsKt.mapOf(new Pair<>("msg", text)));
                ((MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3: {
                Post post = (Post) payload;
                String postId = post.get_id();
                MusicScreen musicScreen = (MusicScreen) target;
                // The post id is the tracked item id, and the DataLoader carries the screen and
                // the post for the follow-up action.
                UserScreen.trackClick(musicScreen, "music", postId, new DataLoader(4, musicScreen, post), 4);
                return Unit.INSTANCE;
            }
            case 4: {
                // Shares the post as the user held by the screen's context.
                PostActionRepo.INSTANCE.sharePost(((UserScreen) target).userContext.user, (Post) payload);
                return Unit.INSTANCE;
            }
            case 5: {
                RubyStatusScreen statusScreen = (RubyStatusScreen) target;
                // The post is selected in shared app state before navigating, so the detail
                // destination opens with it already set.
                statusScreen.userContext.appState.selectPost(((Post) payload).get_id());
                statusScreen.navigate(RubyStatusScreen.POST_DETAIL);
                return Unit.INSTANCE;
            }
            case 6: {
                // The payload holds the index to drop. For example, with uris [a, b, c] and index
                // 1 the new list is [a, c], and an index outside the list keeps every entry.
                int removedIndex = ((Number) ((MutableState) payload).getValue()).intValue();
                CameraComponent camera = (CameraComponent) target;
                MutableValueState urisState = camera.selectedUris;
                Iterable value = (List) urisState.getValue();
                // Keeps every entry except the one at the removed index.
                ArrayList list = new ArrayList<>();
                for (Object item : value) {
                    int next = index + 1;
                    // index goes negative only after int overflow past Integer.MAX_VALUE entries,
                    // and this guard turns that into an exception.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (index != removedIndex) {
                        list.add(item);
                    }
                    index = next;
                }
                // Replaces the state's value with a fresh list and leaves the original list
                // unmodified.
                urisState.setValue(CollectionConversions.toList(list));
                return Unit.INSTANCE;
            }
            case 7: {
                ((ItemHandler) target).handle((Item) payload, false);
                return Unit.INSTANCE;
            }
            default: {
                // Any selector other than 0 to 7 resolves the payload string through the target,
                // and the result is returned as is.
                return ((Lookup.Resolver) target).resolve((String) payload);
            }
        }
    }

    /**
     * Shortcut for selector 2: payload is the text field state, and target is the boolean flag set
     * to true after logging.
     */
    public TaskRunnable(MutableState payload, MutableState target) {
        this.selector = 2;
        this.payload = payload;
        this.target = target;
    }
}
