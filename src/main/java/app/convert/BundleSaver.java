/*
 * Implements a two-argument function whose behavior is picked by the kind field. Kind 0 splits a
 * packed long into two ints, kind 1 saves a unit value, kind 2 is a fold step that counts
 * thread-bound coroutine context elements, kind 3 writes a navigation controller's state into a
 * Bundle, and any other kind calls MemberBadge with a composer. Each branch casts its arguments to
 * the types that branch expects, so arguments that do not match the kind fail with
 * ClassCastException. The kind is fixed at construction and never changes.
 */
package app.convert;

import android.os.Bundle;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.bundles.Bundles;
import app.collections.Arrays2;
import app.collections.Collections2;
import app.collections.EntryDeque;
import app.functions.ChangedFlags;
import app.functions.Composer;
import app.nav.HostRouteController;
import app.nav.RouteController;
import app.nav.RouteNavigator;
import app.nav.SavedEntry;
import app.nav.StackEntry;
import app.navstate.ControllerState;
import app.navstate.EntryState;
import app.navstate.EntryStateHolder;
import app.saveable.SaveScope;
import app.share.UserBadges;
import app.tasks.ThreadBoundElement;
import app.units.UnitType;
import app.units.UnitValue;
import app.uri.UriConverter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BundleSaver implements Function2 {
    /**
     * Selects the branch of invoke; 0 through 3 have their own cases and every other value falls
     * to the default.
     */
    public final int kind;

    /**
     * Ignores its argument and sets kind 4, so instances built this way always run the default
     * branch.
     */
    public BundleSaver(int i6) {
        this.kind = 4;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Bundle bundle;
        // Copied into a local because the fold branch may replace it with the element or a new
        // count before returning it.
        Object obj = p0;
        switch(kind) {
            case 0: {
                PackedRange range = (PackedRange)p1;
                // The high 32 bits come first and the low 32 bits second; for example packed
                // 0x0000000500000003 gives [5, 3].
                return Arrays2.listOf(new Integer[]{
                        (int)(range.packed >> 32),
                        (int)(range.packed & 0xFFFFFFFFL)});
            }
            case 1: {
                SaveScope scope = (SaveScope) p0;
                UnitValue unitValue = (UnitValue) p1;
                long unspecified = UnitValue.unspecified;
                // An unspecified value is saved as Boolean.FALSE rather than as a list.
                if (unitValue == null ? false : UnitValue.equalsPacked(unitValue.packed, unspecified)) {
                    return Boolean.FALSE;
                }
                Float rawValue = UnitValue.rawValue(unitValue.packed);
                long packed = unitValue.packed;
                // Otherwise the saved form is a two-element list: the raw float, then the unit
                // type run through unitTypeSaver in the same scope.
                return Arrays2.listOf(rawValue, Savers.save(new UnitType(UnitValue.typeOf(packed)), Savers.unitTypeSaver, scope));
            }
            case 2: {
                CoroutineContext.Element element = (CoroutineContext.Element)p1;
                // Counts thread-bound elements while folding a context.
                if (element instanceof ThreadBoundElement) {
                    // An accumulator that is not an Integer, such as an element stored by an
                    // earlier step, is read as a count of 1.
                    Integer count = obj instanceof Integer ? (Integer) obj : null;
                    int intValue = count != null ? count : 1;
                    // A zero count is replaced by the element itself; any other count grows by
                    // one, so 1 becomes 2.
                    if (intValue == 0) {
                        obj = element;
                    } else {
                        obj = intValue + 1;
                    }
                }
                return obj;
            }
            case 3: {
                SaveScope scope = (SaveScope) p0;
                RouteController controller = (HostRouteController)p1;
                ControllerState controllerState = controller.state;
                // Throws NullPointerException here if the controller has no state, before anything
                // is written.
                controllerState.getClass();
                ArrayList arrayList = new ArrayList();
                // Collects each navigator's own bundle under its name; it is attached to the
                // result only if at least one navigator saved something.
                Bundle navigatorState = Bundles.bundleOf(new Pair[0]);
                for (Iterator iterator = Collections2.toMap(controllerState.navigatorProvider.navigators).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String str = (String) entry.getKey();
                    Bundle saved = ((RouteNavigator) entry.getValue()).onSaveState();
                    // Navigators that return null are left out of both the names list and the
                    // bundle, so the two stay in step.
                    if (saved != null) {
                        arrayList.add(str);
                        UriConverter.putBundle(navigatorState, str, saved);
                    }
                }

                // Each section creates the result bundle only when it has data, so a controller
                // with nothing to save returns null instead of an empty bundle.
                if(!arrayList.isEmpty())
                {
                    bundle = Bundles.bundleOf(new Pair[0]);
                    UriConverter.putStringList("android-support-nav:controller:navigatorState:names", arrayList, navigatorState);
                    UriConverter.putBundle(bundle, "android-support-nav:controller:navigatorState", navigatorState);
                } else bundle = null;

                EntryDeque<StackEntry> backQueue = controllerState.backQueue;
                if (!backQueue.isEmpty()) {
                    if (bundle == null) {
                        bundle = Bundles.bundleOf(new Pair[0]);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    // Each entry becomes a bundle with its id, destination id, arguments and
                    // freshly saved state, in back-stack order.
                    for (StackEntry entry2 : backQueue) {
                        Intrinsics.checkNotNullParameter(entry2, "entry");
                        int destinationId = entry2.destination.node.id;

                        EntryStateHolder stateHolder = entry2.stateHolder;
                        Bundle arguments = stateHolder.arguments();
                        Bundle savedState = Bundles.bundleOf(new Pair[0]);
                        // performSave writes the entry's current saved state into the new, empty
                        // bundle.
                        stateHolder.stateController.performSave(savedState);

                        Bundle entryBundle = Bundles.bundleOf(new Pair[0]);
                        UriConverter.putString("nav-entry-state:id", entry2.id, entryBundle);

                        entryBundle.putInt("nav-entry-state:destination-id", destinationId);
                        // Missing arguments are stored as an empty bundle so the args key is
                        // present in every entry bundle.
                        if (arguments == null) {
                            arguments = Bundles.bundleOf(new Pair[0]);
                        }
                        UriConverter.putBundle(entryBundle, "nav-entry-state:args", arguments);
                        UriConverter.putBundle(entryBundle, "nav-entry-state:saved-state", savedState);
                        arrayList2.add(entryBundle);
                    }
                    bundle.putParcelableArrayList("android-support-nav:controller:backStack", arrayList2);
                }

                LinkedHashMap linkedHashMap = controllerState.backStackMap;
                if(!linkedHashMap.isEmpty())
                {
                    if(bundle == null)
                    {

                        bundle = Bundles.bundleOf(new Pair[0]);
                    }
                    // Destination ids and stack ids are written as two parallel collections filled
                    // in the map's iteration order, so index i of one pairs with index i of the
                    // other.
                    int[] destinationIds = new int[linkedHashMap.size()];
                    ArrayList arrayList3 = new ArrayList();
                    Iterator iterator4 = linkedHashMap.entrySet().iterator();
                    int index = 0;
                    while (iterator4.hasNext()) {
                        Map.Entry entry3 = (Map.Entry) iterator4.next();
                        destinationIds[index] = ((Number) entry3.getKey()).intValue();
                        String stackId = (String) entry3.getValue();
                        index++;
                        // A null stack id is stored as an empty string so the string list keeps
                        // one slot per destination id.
                        if (stackId == null) {
                            stackId = "";
                        }
                        arrayList3.add(stackId);
                    }
                    bundle.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds);
                    UriConverter.putStringList("android-support-nav:controller:backStackIds", arrayList3, bundle);
                }
                LinkedHashMap linkedHashMap2 = controllerState.backStackStates;
                if (!linkedHashMap2.isEmpty()) {
                    if (bundle == null) {
                        bundle = Bundles.bundleOf(new Pair[0]);
                    }
                    ArrayList arrayList5 = new ArrayList();
                    // Each state id goes into the id list, and its saved entries are stored under
                    // the fixed key prefix followed by that id.
                    for (Map.Entry entry4 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                        String stateId = (String) entry4.getKey();
                        AbstractList savedEntries = (EntryDeque) entry4.getValue();
                        arrayList5.add(stateId);
                        ArrayList arrayList6 = new ArrayList();
                        for (SavedEntry savedEntry : (AbstractList<SavedEntry>) savedEntries) {
                            EntryState entryState = savedEntry.state;
                            entryState.getClass();
                            // Unlike the live back stack, these entries already carry a savedState
                            // bundle, which is stored as is instead of calling performSave.
                            Bundle entryBundle = Bundles.bundleOf(new Pair[0]);
                            UriConverter.putString("nav-entry-state:id", entryState.id, entryBundle);
                            entryBundle.putInt("nav-entry-state:destination-id", entryState.destinationId);
                            Bundle arguments = entryState.args;
                            if(arguments == null)
                            {

                               // As above, missing arguments become an empty bundle.
                               arguments = Bundles.bundleOf(new Pair[0]);
                            }
                           UriConverter.putBundle(entryBundle, "nav-entry-state:args", arguments);
                            UriConverter.putBundle(entryBundle, "nav-entry-state:saved-state", entryState.savedState);
                            arrayList6.add(entryBundle);
                        }
                        String stateKey = "android-support-nav:controller:backStackStates:" + stateId;
                        Intrinsics.checkNotNullParameter(stateKey, "key");
                        bundle.putParcelableArrayList(stateKey, arrayList6);
                    }
                    UriConverter.putStringList("android-support-nav:controller:backStackStates", arrayList5, bundle);
                }
                // The flag is written only when true, so a false value neither adds a key nor
                // turns a null result into a bundle.
                if (controller.deepLinkHandled) {
                    if (bundle == null) {
                        bundle = Bundles.bundleOf(new Pair[0]);
                    }
                    bundle.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled);
                }
                return bundle;
            }
            default: {
                // Casts the composer, null-checks the Integer argument through getClass, and calls
                // MemberBadge with the flags that ChangedFlags.update(1) returns.
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int i14 = ChangedFlags.update(1);
                UserBadges.MemberBadge(composer, i14);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the kind from the first argument; the byte parameter only separates this overload from
     * the one-argument constructor.
     */
    public BundleSaver(int i6, byte b) {
        this.kind = i6;
    }
}
