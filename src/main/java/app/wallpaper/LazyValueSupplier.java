/*
 * A no-argument supplier whose result depends on the type and two stored objects. Several types
 * run side effects: loading follow data when connected, navigating to a post or profile route,
 * storing a Function0, or launching a scroll effect. Type 6 builds a map from alternative JSON
 * names to element indices and rejects duplicate names. The default builds an n1.b0_2 from the
 * stored owner and mode.
 */
package app.wallpaper;

import app.mandir.MandirListScreen;
import app.profile.ProfileScreen;
import app.screen.CoreScreen;
import app.screen.UserScreen;
import app.status.ProfileEditScrollEffect;
import com.dalriza.sanatan.SanatanApplication;
import com.dalriza.sanatan.data.Post;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LazyValueSupplier implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public LazyValueSupplier(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Read once before the switch. Type 6 returns it when no names are found, and the default
        // passes it into the new object.
        Map emptyMap = da.v_2.w;
        switch (this.type) {
            case 0:
                D1.y0_2 loadingState = (D1.y0_2) this.first;
                SanatanApplication application = SanatanApplication.instance;
                // Connectivity is checked first. The loading flag is raised and the loader
                // launched only when connected; otherwise the query text is set to a message
                // instead.
                if (SanatanApplication.Companion.getInstance().isConnected) {
                    // The flag is set before the FollowLoader is launched, so it is already raised
                    // when the launched work starts.
                    loadingState.setValue(Boolean.TRUE);
                    Ja.c_2 dispatcher = Ca.U_2.a;
                    Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
                    GodProfileScreen godProfileScreen = (GodProfileScreen) this.second;
                    // The loader is launched in a fresh scope built from Ja.b_2.y, not in any
                    // scope owned by the screen, using the screen from the second field.
                    C.d_2.v(scope, null, new FollowLoader(godProfileScreen, null), 3);
                    Unit unit = Unit.INSTANCE;
                } else {
                    D1.K0_2 queryState = CoreScreen.queryState;
                    CoreScreen.ScreenQueryWriter.setQuery("Internet not connected");
                }
                return Unit.INSTANCE;
            case 1:
                UserScreen userScreen = (UserScreen) this.first;
                // The post id is stored in the screen's selection before navigating, so it is
                // already set when the share destination is reached.
                userScreen.state.selection.set(((Post) this.second).get_id());
                userScreen.navigate(LiveWallpaperShare.shareInterfaceKey);
                return Unit.INSTANCE;
            case 2:
                ((H.k_2) this.first).c = (Function0) this.second;
                return Unit.INSTANCE;
            case 3:
                // The route is built from the "mandir/" prefix and the post's id, then navigated
                // to without a callback.
                String route = C1.W_2.j("mandir/", ((Post) this.second).get_id());
                UserScreen.navigateWithoutCallback((MandirListScreen) this.first, route);
                return Unit.INSTANCE;
            case 4:
                String profileRoute = (String) this.second;
                int startingIndex = UserScreen.STARTING_INDEX;
                ((ProfileScreen) this.first).navigate(profileRoute, new A1.h0_2(12));
                return Unit.INSTANCE;
            case 5:
                // Launches a ProfileEditScrollEffect in the stored scope, using the second field.
                C.d_2.v((Ca.D_2) this.first, null, new ProfileEditScrollEffect((o1.b_2) this.second, null), 3);
                return Unit.INSTANCE;
            case 6:
                // Maps every alternative JSON name to the index of the element declaring it
                Map nameIndices = new LinkedHashMap<>();
                Sa.b_2 json = (Sa.b_2) this.second;
                Sa.f_2 configuration = json.a;
                Pa.e_2 descriptor = (Pa.e_2) this.first;
                // Ta.o_2.a runs with the descriptor and the Json instance before any names are
                // gathered.
                Ta.o_2.a(descriptor, json);
                int elementCount = descriptor.g();
                for (int index = 0; index < elementCount; index++) {
                    Iterable annotations = descriptor.j(index);
                    ArrayList jsonNamesList = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof Sa.o_2) {
                            jsonNamesList.add(annotation);
                        }
                    }
                    // An element's names are used only when exactly one Sa.o_2 annotation is
                    // present. Zero or several such annotations leave that element out.
                    Sa.o_2 jsonNames = (Sa.o_2) (jsonNamesList.size() == 1 ? jsonNamesList.get(0) : null);
                    if (jsonNames != null) {
                        String[] alternatives = jsonNames.names();
                        if (alternatives != null) {
                            for (String name : alternatives) {
                                // The wording switches to "enum value" when the descriptor's kind
                                // equals Pa.i_2.b_2.a, and to "property" otherwise.
                                String kind = Intrinsics.areEqual(descriptor.e(), Pa.i_2.b_2.a) ? "enum value" : "property";
                                // A name claimed by an earlier element aborts with Ta.n_2 naming
                                // both elements. If element 1 lists "id" and element 3 lists "id"
                                // too, the error names elements 3 and 1.
                                if (nameIndices.containsKey(name)) {
                                    String message = "The suggested name '" + name + "' for " + kind + " " + descriptor.h(index)
                                            + " is already one of the names for " + kind + " "
                                            + descriptor.h(((Number) da.D_2.T(name, nameIndices)).intValue()) + " in " + descriptor;
                                    Intrinsics.checkNotNullParameter(message, "message");
                                    throw new Ta.n_2(message);
                                }
                                nameIndices.put(name, index);
                            }
                        }
                    }
                }
                // An empty result is replaced by the shared empty map rather than returning the
                // new LinkedHashMap.
                return !nameIndices.isEmpty() ? nameIndices : emptyMap;
            default:
                P1.f_2 owner = (P1.f_2) this.first;
                P1.e_2 mode = (P1.e_2) this.second;
                return new n1.b0_2(owner, emptyMap, mode);
        }
    }
}
