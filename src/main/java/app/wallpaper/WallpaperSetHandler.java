/*
 * One Function1 class that serves four callbacks, chosen by kind. Kind 0 navigates to a wallpaper
 * route, and 1 registers a toggle when a DisposableEffect starts and returns a ToggleAction. Kind
 * 2 passes the input to two functions in turn, and any other kind places a placeable from a node's
 * values.
 */
package app.wallpaper;

import androidx.compose.runtime.DisposableEffectScope;

import com.dalriza.sanatan.data.Post;

import app.dispatch2.Toggle;
import app.dispatch2.ToggleAction;
import app.hash.HashAndAppendUtil;
import app.screen.UserScreen;
import app.toggle.ToggleRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperSetHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public WallpaperSetHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0:
                Post post = (Post) result;
                Intrinsics.checkNotNullParameter(post, "post");
                String postId = post.get_id();
                // Builds the same route shape as in PostActionHandler, wallpaper/<tag>/<postId>,
                // for example wallpaper/nature/p1.
                String tag = (String) this.second;
                StringBuilder sb = new StringBuilder("wallpaper/");
                sb.append(tag);
                sb.append("/");
                sb.append(postId);
                UserScreen.navigateWithoutCallback((Navigator) this.first, sb.toString());
                return Unit.INSTANCE;
            case 1:
                DisposableEffectScope effectScope = (DisposableEffectScope) result;
                ToggleRegistry toggleRegistry = (ToggleRegistry) this.first;
                Toggle toggle = (Toggle) this.second;
                // The toggle is registered at effect start, and the returned ToggleAction of kind
                // 0 gets the same registry and toggle; the effect scope itself is unused.
                toggleRegistry.register(toggle);
                return new ToggleAction(0, toggleRegistry, toggle);
            case 2:
                Function1 function1 = (Function1) this.first;
                // The first function always runs before the second with the same argument; if the
                // first throws, the second is not called.
                function1.invoke(result);
                ((Function1) this.second).invoke(result);
                return Unit.INSTANCE;
            default:
                q2.k0_2.a_2 placementScope = (q2.k0_2.a_2) result;
                j1.V_2 node = (j1.V_2) this.first;
                // node.M picks between the two placement calls. Both convert node.K and node.L
                // with toPixels, and the second also passes 0.0f.
                boolean relative = node.M;
                q2.k0_2 placeable = (q2.k0_2) this.second;
                if (relative) {
                    float offsetX = node.K;
                    placementScope.getClass();
                    q2.k0_2.a_2.x(placementScope, placeable, HashAndAppendUtil.toPixels(offsetX, placementScope), HashAndAppendUtil.toPixels(node.L, placementScope));
                    return Unit.INSTANCE;
                }
                float offsetX2 = node.K;
                placementScope.getClass();
                placementScope.k(placeable, HashAndAppendUtil.toPixels(offsetX2, placementScope), HashAndAppendUtil.toPixels(node.L, placementScope), 0.0f);
                return Unit.INSTANCE;
        }
    }
}
