/*
 * Holds one of 11 one-argument callbacks, picked by which and applied in c() to the argument
 * together with the captured target. The branches handle placement, position reporting, wallpaper
 * navigation, a disposable display activation, graphics-layer values and lazy-row population. The
 * rest filter music posts by section, format descriptor entries, check bundle keys, and wrap or
 * invoke the target. Casts of both argument and target depend on the pairing chosen by the
 * creator.
 */
package app.dispatch;

import A1.n0_2;

import C1.V_2;
import C1.W0_2;

import D1.M1_2;
import D1.X_2;

import app.display.DisplayController;
import app.display.DisplayReleaser;

import app.mantra.MantraScreenComponent;
import app.mantra.MantraPopularKey;
import app.mantra.MantraPopularItem;

import app.music.ui.MusicSectionViewModel;

import app.screen.UserScreen;

import app.wallpaper.WallpaperMainScreen;

import app.animation.s0_2;

import ca.D_2;

import com.dalriza.sanatan.data.MusicExtra;
import com.dalriza.sanatan.data.MusicSectionExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

import l1.A_2;

import q2.k0_2;

import r1.r0_2;

import android.os.Bundle;

import Z1.J_2;
import Z1.e0_2;

// Several one-argument lambdas merged into one class; "which" selects the body to run.
public final class ValueFunction implements qa.l_2 {
    public final int which;
    /**
     * Captured object each branch casts and uses alongside the argument.
     */
    public final Object target;

    public ValueFunction(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.which) {
            case 0:
                // Places the target at offset 0, 0 within the given placement scope.
                k0_2.a_2.n((k0_2.a_2) obj, (k0_2) this.target, 0, 0);
                return D_2.a;
            case 1:
                m2.w_2 coordinates = (m2.w_2) obj;
                // The position from n0_2.F is pushed to the target's e. The later coordinates.a()
                // call's result is discarded.
                long position = n0_2.F(coordinates, false);
                ((r0_2) this.target).e(position);
                coordinates.a();
                return D_2.a;
            case 2:
                Post post = (Post) obj;
                ra.l_2.f(post, "post");
                List<String> topics = post.getTopics();
                // The topic stays empty when topics is null or when the first-element lookup gives
                // null. The route pieces are then "wallpaper/", "", "/" and the post id.
                String topic = "";
                if (topics != null) {
                    String firstTopic = (String) da.s_2.h0(0, topics);
                    if (firstTopic != null) {
                        topic = firstTopic;
                    }
                }
                WallpaperMainScreen wallpaperMainScreen = (WallpaperMainScreen) this.target;
                UserScreen.navigateWithoutCallback(wallpaperMainScreen, V_2.d("wallpaper/", topic, "/", post.get_id()));
                return D_2.a;
            case 3:
                ra.l_2.f((X_2) obj, "$this$DisposableEffect");
                // Activates the controller on entry and returns a DisplayReleaser holding it, as
                // the effect's disposal result.
                DisplayController controller = (DisplayController) this.target;
                controller.setActive(true);
                return new DisplayReleaser(controller);
            case 4:
                J_2 layer = (J_2) obj;
                ra.l_2.f(layer, "$this$graphicsLayer");
                M1_2 state = (M1_2) this.target;
                // The same float from the state is given to both o and g, followed by V0 with
                // e0_2.b.
                layer.o(((Number) state.getValue()).floatValue());
                layer.g(((Number) state.getValue()).floatValue());
                layer.V0(e0_2.b);
                return D_2.a;
            case 5:
                A_2 scope = (A_2) obj;
                ra.l_2.f(scope, "$this$LazyRow");
                MantraScreenComponent mantraScreenComponent = (MantraScreenComponent) this.target;
                List<Post> list = mantraScreenComponent.popularPosts;
                int size = list.size();
                MantraPopularKey mantraPopularKey = new MantraPopularKey(list);
                MantraPopularItem mantraPopularItem = new MantraPopularItem(list, mantraScreenComponent);
                // Registers one lazy item per popular post, with keys from MantraPopularKey and
                // content from MantraPopularItem wrapped in L1.f_2.
                scope.b(size, mantraPopularKey, new L1.f_2(802480018, mantraPopularItem, true));
                return D_2.a;
            case 6:
                List items = (List) obj;
                ra.l_2.f(items, "it");
                List<PostWithScore> scored = items;
                // Unwraps each PostWithScore to its Post, preserving order.
                ArrayList posts = new ArrayList(da.n_2.Q(scored, 10));
                for (PostWithScore postWithScore : scored) {
                    posts.add(postWithScore.getPost());
                }
                ArrayList filtered = new ArrayList();
                for (Object item : posts) {
                    Post candidate = (Post) item;
                    MusicSectionViewModel viewModel = (MusicSectionViewModel) this.target;
                    MusicSectionExtra musicSectionExtra = viewModel.section.musicSectionExtra();
                    String value = null;
                    String subtype = musicSectionExtra != null ? musicSectionExtra.getSubtype() : null;
                    Post section = viewModel.section;
                    boolean matches = true;
                    // Subtype "category" compares the candidate's music type with the section
                    // name, and "god" compares its god. Any other or null subtype keeps every
                    // post. For a candidate without musicExtra, null is compared against the
                    // section name.
                    if (ra.l_2.a(subtype, "category")) {
                        MusicExtra musicExtra = candidate.musicExtra();
                        if (musicExtra != null) {
                            value = musicExtra.getType();
                        }
                        matches = ra.l_2.a(value, section.name());
                    } else if (ra.l_2.a(subtype, "god")) {
                        MusicExtra musicExtra2 = candidate.musicExtra();
                        if (musicExtra2 != null) {
                            value = musicExtra2.getGod();
                        }
                        matches = ra.l_2.a(value, section.name());
                    }
                    if (matches) {
                        filtered.add(item);
                    }
                }
                return filtered;
            case 7:
                int intValue = ((Integer) obj).intValue();
                Pa.f_2 descriptor = (Pa.f_2) this.target;
                // Example: f[1] = "id" with g[1].a() = "Int" gives "id: Int". An index outside the
                // arrays throws ArrayIndexOutOfBoundsException.
                return descriptor.f[intValue] + ": " + descriptor.g[intValue].a();
            case 8:
                String argName = (String) obj;
                ra.l_2.f(argName, "argName");
                Bundle bundle = (Bundle) this.target;
                ra.l_2.f(bundle, "source");
                // True when the source bundle has no entry for the argument name.
                return Boolean.valueOf(!bundle.containsKey(argName));
            case 9:
                // Ignores the argument and wraps the target in a new s0_2 with 1.
                return new s0_2(1, (W0_2) this.target);
            default:
                ra.l_2.f((K.a_2) obj, "it");
                ((qa.a_2) this.target).a();
                return D_2.a;
        }
    }
}
