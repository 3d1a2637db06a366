/*
 * One Function1 class that serves several callbacks, chosen by kind, with the two constructor
 * objects cast per branch. Kind 0 fills a LazyRow with posts taken from a state list, and 1 fills
 * a LazyColumn with mantra items. Kind 2 runs a place action while the placement scope's w flag is
 * set, and 3 attaches a stop observer to a lifecycle inside a DisposableEffect. Any other kind
 * inserts tag interactions over a SQLite connection.
 */
package app.wallpaper;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.sqlite.SQLiteConnection;

import app.audio.MediaPlayerContext;
import app.audio.MediaPlayerScreen;
import app.audio.StopLifecycleObserver;
import app.compose.effects.ComposeLambdaDispatcher;
import app.data.dao.PostEventDaoImpl;
import app.mantra.MantraListItems;
import app.mantra.MantraPageScreen;

import com.dalriza.sanatan.data.TagInteraction;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TagListHandler implements Function1 {
    public final Object first;
    public final Object second;
    public final int kind;

    public TagListHandler(int i, Object t, Object u) {
        this.kind = i;
        this.first = t;
        this.second = u;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                l1.A_2 listScope = (l1.A_2) obj;
                Intrinsics.checkNotNullParameter(listScope, "$this$LazyRow");
                // The list is read once. The item count, keyLookup and gridItem all use this same
                // list instance, so keys and items agree with the count passed to b.
                List list = (List) ((MutableState) this.first).getValue();
                int size = list.size();
                PostGrid.PostKeyLookup keyLookup = new PostGrid.PostKeyLookup(list);
                PostGrid.PostGridItem gridItem = new PostGrid.PostGridItem(list, (Navigator) this.second);
                listScope.b(size, keyLookup, new L1.f_2(802480018, gridItem, true));
                return Unit.INSTANCE;
            case 1:
                l1.A_2 listScope2 = (l1.A_2) obj;
                Intrinsics.checkNotNullParameter(listScope2, "$this$LazyColumn");
                MutableState itemsState = (MutableState) this.first;
                // Only the size is taken from the current value; MantraListItems receives the
                // state holder itself, not a snapshot of the list.
                int size2 = ((List) itemsState.getValue()).size();
                MantraListItems mantraListItems = new MantraListItems((MantraPageScreen) this.second, itemsState);
                L1.f_2 content = new L1.f_2(1713651644, mantraListItems, true);
                listScope2.b(size2, l1.z_2.w, content);
                return Unit.INSTANCE;
            case 2:
                q2.k0_2.a_2 placementScope = (q2.k0_2.a_2) obj;
                ComposeLambdaDispatcher placeAction = new ComposeLambdaDispatcher(12, (ArrayList) this.second);
                // w is true only while the place action runs over the ArrayList and is reset to
                // false afterwards.
                placementScope.w = true;
                placeAction.invoke(placementScope);
                placementScope.w = false;
                ((MutableState) this.first).getValue();
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                MediaPlayerContext mediaPlayerContext = (MediaPlayerContext) this.second;
                StopLifecycleObserver stopLifecycleObserver = new StopLifecycleObserver(mediaPlayerContext);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                // The observer is added when the effect starts. The returned LifecycleDisposer
                // receives the same owner and observer instances.
                lifecycleOwner.getLifecycle().addObserver(stopLifecycleObserver);
                return new MediaPlayerScreen.LifecycleDisposer(lifecycleOwner, stopLifecycleObserver);
            default:
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((PostEventDaoImpl) this.first).__insertAdapterOfTagInteraction.insert(connection, (TagInteraction[]) this.second);
                return Unit.INSTANCE;
        }
    }
}
