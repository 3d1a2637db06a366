/*
 * A two-argument callback whose behaviour is fixed at construction by an integer type. Most types
 * cast the first argument to D1.o_2, unbox the second as an Integer, and hand the stored target to
 * one rendering function. Type 4 instead runs a wrapped Function2 with a SaverScope and checks
 * that the list it returns can be saved. Every other value, including any type above 12, falls to
 * the default branch, which scans a CharSequence for the first of several delimiter strings. Both
 * constructors only store type and target, so invoke reads nothing but those two fields and its
 * arguments.
 */
package app.wallpaper;

import androidx.compose.runtime.saveable.SaverScope;
import app.camera.CameraComponent;
import app.camera.CameraViewKt;
import app.mandir.MandirDetailScreen;
import app.mandir.MandirScreenKt;
import app.mantra.MantraPlayer;
import app.mantra.MantraPlayerKt;
import app.payment.VipPlanScreenKt;
import app.payment.VipPlanState;
import app.post.ui.RubyStatusScreen;
import app.post.ui.RubyStatusScreenKt;
import app.profile.FeedBackScreen;
import app.profile.FeedBackScreenKt;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;
import app.profile.TransactionScreen;
import app.profile.TransactionScreenKt;
import app.share.AnimatedNavKt;
import app.status.StatusScreenKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The return value depends on the branch: Unit for rendering types, a List or null for type 4, and
 * a Pair or null for the delimiter search.
 */
public final class ActionCallback implements Function2 {
    /**
     * Chooses the switch branch in invoke and never changes after construction.
     */
    public final int type;
    /**
     * Its runtime type must match the cast of the chosen branch, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * The flags argument is not stored, so only type and target affect invoke.
     */
    public ActionCallback(int flags, int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Types 0 through 12 have their own branches, and any other value runs the default
        // delimiter search.
        switch (this.type) {
            case 0:
                // The second argument is unboxed only to enforce its type; its value is never
                // used, and a non-Integer throws.
                D1.o_2 composer = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                GodTopProfileKt.InfoText((String) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 1:
                D1.o_2 composer2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                WallpaperSectionsKt.renderPageSections((WallpaperMainScreen) this.target, composer2, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 2:
                D1.o_2 composer3 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                MandirScreenKt.Header((MandirDetailScreen) this.target, composer3, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 3:
                D1.o_2 composer4 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                MantraPlayerKt.PostList((MantraPlayer) this.target, composer4, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 4:
                SaverScope saverScope = (SaverScope) obj;
                // The stored target must itself be a Function2 that returns a List when called
                // with this scope and the value being saved.
                List list = (List) ((Function2) this.target).invoke(saverScope, obj2);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    Object item = list.get(index);
                    // Null items skip the check. The first non-null item the scope rejects aborts
                    // with its position, so a bad third item reports "item at index 2".
                    if (item != null && !saverScope.canBeSaved(item)) {
                        throw new IllegalArgumentException(("item at index " + index + " can't be saved: " + item).toString());
                    }
                }
                // An empty list is returned as null, not as an empty list. Otherwise the items go
                // into a new ArrayList, so later changes to the returned list do not reach the
                // list the wrapped function produced.
                return list.isEmpty() ? null : new ArrayList(list);
            case 5:
                D1.o_2 composer5 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                FeedBackScreenKt.renderTickets((FeedBackScreen) this.target, composer5, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 6:
                D1.o_2 composer6 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                ProfileScreenKt.userHeader((ProfileScreen) this.target, composer6, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 7:
                D1.o_2 composer7 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                TransactionScreenKt.TransactionList((TransactionScreen) this.target, composer7, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 8:
                D1.o_2 composer8 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                RubyStatusScreenKt.CreateProfilePicture((RubyStatusScreen) this.target, composer8, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 9:
                D1.o_2 composer9 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                // This branch and the one for type 12 pass 7 to D1.u_2.e, where the other
                // rendering branches pass 1.
                StatusScreenKt.ResumeObserver((qa.l_2) this.target, composer9, D1.u_2.e(7));
                return Unit.INSTANCE;
            case 10:
                D1.o_2 composer10 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                CameraViewKt.closeButton((CameraComponent) this.target, composer10, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 11:
                D1.o_2 composer11 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                VipPlanScreenKt.VipPlanContainer((VipPlanState) this.target, composer11, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 12:
                D1.o_2 composer12 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                AnimatedNavKt.NavScaffold((L1.f_2) this.target, composer12, D1.u_2.e(7));
                return Unit.INSTANCE;
            default:
                // Finds the first delimiter occurring at or after the start index, as (index, length)
                CharSequence charSequence = (CharSequence) obj;
                // The second argument here is a real start position, not an ignored Integer as in
                // the rendering branches.
                int startIndex = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                // The delimiter list is the stored target, and list order decides priority when
                // several delimiters are accepted at the same position.
                List delimiters = (List) this.target;
                String matched = null;
                // Zero delimiters, or two or more, take the position-by-position scan. With zero
                // the inner loop never matches, so the result is null.
                if (delimiters.size() != 1) {
                    // A negative start is clamped to 0, so a start of -5 scans from the first
                    // character.
                    startIndex = startIndex >= 0 ? startIndex : 0;
                    wa.b_2 range = new wa.d_2(startIndex, charSequence.length(), 1);
                    // The loop bound and stride are read from the range object's x and y fields,
                    // and the scan stops once the position equals that bound.
                    int last = range.x;
                    int step = range.y;
                    // String input and other CharSequence input use different match checks, but
                    // the two loops are otherwise the same.
                    if (charSequence instanceof String) {
                        // The loop is entered only when the start already lies within the bound in
                        // the direction of the step, which keeps it from running past the end.
                        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = delimiters.iterator();
                                while (iterator.hasNext()) {
                                    String candidate = (String) iterator.next();
                                    // Each candidate is tried at the current position in list
                                    // order. The first one the check accepts is kept and the
                                    // remaining candidates are skipped.
                                    if (za.s_2.l(0, startIndex, candidate.length(), candidate, (String) charSequence, false)) {
                                        matched = candidate;
                                        break;
                                    }
                                }
                                // The loop ends on a match or at the bound. startIndex then still
                                // holds the position where the match was found.
                                if (matched != null || startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                        }
                    } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            Iterator iterator2 = delimiters.iterator();
                            while (iterator2.hasNext()) {
                                String candidate2 = (String) iterator2.next();
                                if (za.u_2.C(candidate2, 0, charSequence, startIndex, candidate2.length(), false)) {
                                    matched = candidate2;
                                    break;
                                }
                            }
                            if (matched != null || startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                    }
                } else {
                    int count = delimiters.size();
                    if (count == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (count != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String single = (String) delimiters.get(0);
                    // With exactly one delimiter, a single call gives the position directly, and a
                    // negative result means no match.
                    startIndex = za.u_2.x(charSequence, single, startIndex, false, 4);
                    if (startIndex >= 0) {
                        matched = single;
                    }
                }
                // On a match the result is the position and the length of the matched delimiter.
                // For example, a two-character delimiter found at position 7 gives the pair (7,
                // 2).
                if (matched != null) {
                    return new Pair(Integer.valueOf(startIndex), Integer.valueOf(matched.length()));
                }
                return null;
        }
    }

    /**
     * Builds the same state as the three-argument constructor, without the unused flags value.
     */
    public ActionCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
