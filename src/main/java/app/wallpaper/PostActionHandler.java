/*
 * One Function1 class that serves several unrelated callbacks, chosen by kind. The two constructor
 * arguments are untyped and each branch casts them to what it needs, while invoke's argument is
 * the callback input. Kind 0 navigates to a wallpaper route, and 1 adds a score for a post's tags.
 * Kind 2 feeds a packed offset and another state to a graphics-layer object, 3 launches a surface
 * task on a single SDK level, 4 places a placeable, 5 measures an item and 6 draws conditionally.
 * Any other kind inserts post events over a SQLite connection. Constructing with arguments that do
 * not match the kind fails with ClassCastException only when invoke is called.
 */
package app.wallpaper;

import android.os.Build;
import android.view.SurfaceView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.sqlite.SQLiteConnection;

import app.camera.ImageCropper;
import app.container.ScreenContainer;
import app.coroutine.CoroutineHost;
import app.data.dao.PostEventDaoImpl;
import app.hash.HashAndAppendUtil;
import app.repo.PostContainer;
import app.screen.UserContext;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class PostActionHandler implements Function1 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public PostActionHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object invoke(Object result) {
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (this.kind) {
            case 0:
                Post post = (Post) result;
                Intrinsics.checkNotNullParameter(post, "post");
                String postId = post.get_id();
                // Builds the route wallpaper/<tag>/<postId>; for example, tag nature and id p1
                // give wallpaper/nature/p1. A null tag is appended by StringBuilder as the text
                // null.
                String tag = (String) second;
                StringBuilder sb = new StringBuilder("wallpaper/");
                sb.append(tag);
                sb.append("/");
                sb.append(postId);
                UserScreen.navigateWithoutCallback((Navigator) first, sb.toString());
                return Unit.INSTANCE;
            case 1:
                // Unboxing the Double means a null result throws NullPointerException before any
                // score is added.
                double score = ((Double) result).doubleValue();
                UserContext userContext = ((ScreenContainer) first).userContext;
                PostContainer postContainer = userContext.viewModel.postContainer;
                List<String> tags = ((Post) second).getTags();
                // Adds the score for the current user against the post's tag list, as returned by
                // getTags.
                postContainer.addScore(userContext.user, tags, score);
                return Unit.INSTANCE;
            case 2:
                Z1.J_2 graphicsLayerScope = (Z1.J_2) result;
                Intrinsics.checkNotNullParameter(graphicsLayerScope, "$this$graphicsLayer");
                State offsetState = (MutableState) first;
                // The offset is packed: x in the high 32 bits, y in the low 32 bits
                graphicsLayerScope.s(Float.intBitsToFloat((int) (((Y1.b_2) offsetState.getValue()).a >> 32)));
                // Masking with 4294967295L keeps the low 32 bits before they are reinterpreted as
                // a float. For example, a packed value of 0x3F800000_40000000 yields 1.0f from the
                // high half and 2.0f from the low half.
                graphicsLayerScope.e(Float.intBitsToFloat((int) (((Y1.b_2) offsetState.getValue()).a & 4294967295L)));
                MutableState layerState = (MutableState) second;
                // The same layerState feeds two calls: once through ImageCropper.floatValue2, and
                // once by casting its value to Number directly.
                graphicsLayerScope.o(ImageCropper.floatValue2(layerState));
                graphicsLayerScope.g(((Number) layerState.getValue()).floatValue());
                graphicsLayerScope.V0(ra.k_2.c(0.5f, 0.5f));
                return Unit.INSTANCE;
            case 3:
                SurfaceView surfaceView = (SurfaceView) result;
                Intrinsics.checkNotNullParameter(surfaceView, "surfaceView");
                // Runs only when SDK_INT is exactly 34 and za.s_2.k returns false for the build
                // fingerprint and robolectric. On any other SDK level the callback does nothing
                // and returns Unit.
                if (Build.VERSION.SDK_INT == 34 && !za.s_2.k(Build.FINGERPRINT, "robolectric", true)) {
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    c5.h_2 surfaceTask = new c5.h_2(surfaceView, (MutableState) second, null);
                    CoroutineHost.launch((CoroutineScope) first, mainDispatcher, surfaceTask, 2);
                }
                return Unit.INSTANCE;
            case 4:
                q2.k0_2.a_2 placementScope = (q2.k0_2.a_2) result;
                j1.c0_2 node = (j1.c0_2) first;
                // node.O picks between the two placement calls. Both convert node.K and node.L
                // with toPixels against the same placement scope, and the second call also passes
                // 0.0f.
                boolean relative = node.O;
                q2.k0_2 placeable = (q2.k0_2) second;
                if (relative) {
                    float offsetX = node.K;
                    placementScope.getClass();
                    q2.k0_2.a_2.x(placementScope, placeable, HashAndAppendUtil.toPixels(offsetX, placementScope), HashAndAppendUtil.toPixels(node.L, placementScope));
                } else {
                    float offsetX = node.K;
                    placementScope.getClass();
                    placementScope.k(placeable, HashAndAppendUtil.toPixels(offsetX, placementScope), HashAndAppendUtil.toPixels(node.L, placementScope), 0.0f);
                }
                return Unit.INSTANCE;
            case 5:
                int index = ((Integer) result).intValue();
                m1.A_2 measureScope = (m1.t_2) first;
                // The extent looked up for the index is used twice: as the second argument when
                // building the constraints, and again as I's fourth argument. Unlike the other
                // branches, this one returns I's result instead of Unit.
                int extent = measureScope.e.e(index);
                long constraints = measureScope.a(0, extent);
                m1.s_2 lazyMeasure = (m1.s_2) second;
                return lazyMeasure.I(index, constraints, 0, extent, lazyMeasure.A);
            case 6:
                b2.b_2 drawScope = (b2.b_2) result;
                // j1() is called on every draw; the overlay is drawn only when either Boolean
                // state s or t is true.
                drawScope.j1();
                r1.h0_2 stateHolder = (r1.h0_2) first;
                if (((Boolean) stateHolder.s.getValue()).booleanValue() || ((Boolean) stateHolder.t.getValue()).booleanValue()) {
                    C1.U_2.q(drawScope, (Z1.v_2) second, 0L, 0L, 0.0f, null, 126);
                }
                return Unit.INSTANCE;
            default:
                // Inserts every event in the array over the given connection through the DAO's
                // insert adapter, and returns Unit rather than any row ids.
                SQLiteConnection connection = (SQLiteConnection) result;
                ((PostEventDaoImpl) first).__insertAdapterOfPostEvent.insert(connection, (PostEvent[]) second);
                return Unit.INSTANCE;
        }
    }
}
