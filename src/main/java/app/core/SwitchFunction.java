/*
 * Works as a Function1 whose behaviour is chosen by kind, with one stored value that each branch
 * casts to the type it needs. Branches place list items, dispatch clicks on legal-link keywords,
 * hand back a stored view, process a sign-in activity result, format a collection element, set an
 * offset function, dispatch a payload under a trace span, prune day-keyed preference sets, and
 * return a screen title. Kinds 0, 1, 3, 5, 6 and 7 return Unit; kind 2 returns the stored value,
 * kind 4 a string, kind 8 null and the default a title.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.activity.ActivityResult;
import app.coroutine.CoroutineHost;
import app.callbacks.Receiver;
import app.collect.SelfReference;
import app.coroutine.Dispatchers;
import app.coroutine.Scopes;
import app.data.Payload;
import app.day.DayTracker;
import app.mantra.FlagToggleAction;
import app.listing.ListItem;
import app.compose.effects.LegalLinkText;
import app.offset.OffsetBuilder;
import app.prefs.Editor;
import app.prefs.Keys;
import app.profile.GoogleLoginHandler;
import app.profile.HandleTokenCoroutine;
import app.scheduling.CoroutineDispatcher;
import app.scheduling.IoDispatcher;
import app.screen.CoreScreen;
import app.signin.SignInAccountType;
import app.text.TextMatcher;
import app.trace.TraceSpan;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Used only by kind 7, where it stays null if there is no current trace span.
        Function1<Object, Unit> restore = null;
        switch (this.kind) {
            case 0:
                {
                    ListItem.Scope scope = (ListItem.Scope) obj;
                    ArrayList list = (ArrayList) this.value;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Every stored item goes to offset 0,0; an empty list places nothing.
                        ListItem.Scope.place(scope, (ListItem) list.get(i), 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Integer integer = (Integer) obj;
                    integer.getClass();
                    LegalLinkText legalLinkText = (LegalLinkText) this.value;
                    TextMatcher matcher = legalLinkText.annotatedText;
                    Intrinsics.checkNotNullParameter(matcher, "text");
                    int intValue = integer;
                    // Each keyword is searched with the clicked offset as both start and end, and
                    // the loop does not stop early, so both callbacks fire if both keywords match.
                    for (String str : new String[]{"privacy", "terms"}) {
                        if (!matcher.find(str, intValue, intValue).isEmpty()) {
                            legalLinkText.onLinkClick.invoke(str);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                    return Unit.INSTANCE;
                }
            case 2:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                // The Context is only null-checked; the same stored object is returned for any
                // context.
                return (androidx.media3.ui.d_2) this.value;
            case 3:
                {
                    ActivityResult activityResult = (ActivityResult) obj;
                    Intrinsics.checkNotNullParameter(activityResult, "result");
                    GoogleLoginHandler googleLoginHandler = (GoogleLoginHandler) this.value;
                    FlagToggleAction flagToggleAction = googleLoginHandler.errorHandler;
                    try {
                        // Reading the account from the result data sits inside the try, so a
                        // failure there goes to the catch below.
                        String str2 = ((GoogleSignInAccount) com.google.android.gms.auth.api.signin.a_2.a(activityResult.data)
                                .j(SignInAccountType.class)).y;
                        // A null y reports failure without starting any coroutine.
                        if (str2 == null) {
                            flagToggleAction.reportFailure();
                        } else {
                            CoroutineDispatcher coroutineDispatcher = Dispatchers.defaultDispatcher;
                            // The follow-up runs in a coroutine on an IoDispatcher scope, so
                            // invoke returns Unit without waiting for it.
                            CoroutineHost.launch(Scopes.scopeOf(IoDispatcher.INSTANCE), null, new HandleTokenCoroutine(str2, googleLoginHandler, null), 3);
                        }
                    } catch (Exception e) {
                        Log.e("GoogleLoginHandler", "Google sign-in failed", e);
                        flagToggleAction.reportFailure();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                // Compared by identity, so a collection that contains itself prints "(this
                // Collection)" instead of recursing into its own string form.
                return obj == (SelfReference) this.value ? "(this Collection)" : String.valueOf(obj);
            case 5:
                {
                    OffsetBuilder offsetBuilder = (OffsetBuilder) obj;
                    offsetBuilder.getClass();
                    // Registers the stored function on the builder's sink under the name "offset".
                    offsetBuilder.sink.set((Function1) this.value, "offset");
                    return Unit.INSTANCE;
                }
            case 6:
                // Places the single stored item at offset 0,0.
                ListItem.Scope.place((ListItem.Scope) obj, (ListItem) this.value, 0, 0);
                return Unit.INSTANCE;
            case 7:
                {
                    Payload payload = (Payload) this.value;
                    Receiver receiver = (Receiver) obj;
                    TraceSpan traceSpan = TraceSpan.Scope.current();
                    if (traceSpan != null) {
                        // The restore action is taken from the current span before entering it, so
                        // exit can undo exactly what enter changed.
                        restore = traceSpan.getRestore();
                    }
                    TraceSpan previous = TraceSpan.Scope.enter(traceSpan);
                    try {
                        receiver.dispatch(payload.payload);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        TraceSpan.Scope.exit(traceSpan, previous, restore);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Editor editor = (Editor) obj;
                    DayTracker dayTracker = (DayTracker) this.value;
                    dayTracker.getClass();
                    long j = 0L;
                    // Only entries whose value is a Set are touched; other preference types are
                    // left as they are.
                    for (Map.Entry next : editor.entries().entrySet()) {
                        if (next.getValue() instanceof Set) {
                            Keys.Key key = (Keys.Key) next.getKey();
                            Set set = (Set) next.getValue();
                            // Today's string is computed again for each entry from the current
                            // clock time.
                            String todayString = dayTracker.todayString(System.currentTimeMillis());
                            // A set that holds today's string is cut down to an unmodifiable set
                            // with just that string and counted; any other set key is removed. For
                            // example, with three set keys of which two contain today, two become
                            // {today}, one is removed, and the count is 2.
                            if (set.contains(todayString)) {
                                Object[] elements = {todayString};
                                HashSet kept = new HashSet<>(1);
                                Object element = elements[0];
                                Objects.requireNonNull(element);
                                if (!kept.add(element)) {
                                    throw new IllegalArgumentException("duplicate element: " + element);
                                }
                                editor.put(key, DesugarCollections.unmodifiableSet(kept));
                                j += 1L;
                                continue;
                            }
                            editor.remove(key);
                        }
                    }
                    Keys.Key key2 = DayTracker.LAST_DAY;
                    // LAST_DAY is removed when no set kept today's string; otherwise it stores the
                    // number of sets kept.
                    if (j == 0L) {
                        editor.remove(key2);
                    } else {
                        editor.put(key2, j);
                    }
                    return null;
                }
            default:
                {
                    Resources resources = (Resources) obj;
                    // The Resources argument is only cast; the title comes from the stored screen.
                    return ((CoreScreen) this.value).title();
                }
        }
    }

    public SwitchFunction(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    public final int kind;
    /**
     * Cast per branch, so its type must match kind or invoke throws ClassCastException.
     */
    public final Object value;
}
