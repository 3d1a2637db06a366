/*
 * Bundles a kind selector with two captured objects, so one no-argument callback class can serve
 * several screens. Each call to a() switches on kind and casts first and second to the types that
 * branch needs. Kind 0 records a post action and kind 1 scores tags and navigates. Kind 2 forwards
 * second to a callback, 3 tracks a music click and navigates, and 4 deletes a file and resets the
 * sheet. Kind 5 updates a text state, and any other kind opens a read-only database connection.
 * Every branch except the last returns ca.D_2.a.
 */
package app.book.ui;

import app.music.ui.MusicScreen;
import app.music.ui.MusicSectionClickTracker;
import app.repo.PostActionRepo;
import app.screen.BottomSheetComponentType;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;

import java.io.File;

public final class ActionRunner implements qa.a_2 {
    public final int kind;

    public final Object first;

    public final Object second;

    public ActionRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Passes the reader's current user and the post to the shared PostActionRepo
                // instance.
                PostActionRepo.instance.onPostAction(((BookReaderComponent) this.first).userContext.user, (Post) this.second);
                return ca.D_2.a;
            case 1:
                UserScreen userScreen = (UserScreen) this.first;
                // Adds a fixed 2.0 to the user's scores for each of the post's tags before
                // navigating, so the score is recorded on both routes.
                userScreen.userContext.viewModel.tagScores.addScore(userScreen.userContext.user, ((Post) this.second).getTags(), 2.0d);
                // The user's isRuby flag picks the route: true leads to "ruby/status", false to
                // "ruby".
                if (userScreen.userContext.user.isRuby()) {
                    userScreen.navigate("ruby/status", new A1.h0_2(12));
                } else {
                    userScreen.navigate("ruby", new A1.h0_2(12));
                }
                return ca.D_2.a;
            case 2:
                ((qa.l_2) this.first).c(this.second);
                return ca.D_2.a;
            case 3:
                Ja.c_2 defaultScheduler = Ca.U_2.a;
                // Passes a MusicSectionClickTracker for the post to C.d_2.v, then navigates, and
                // the navigation does not wait for the tracker.
                C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new MusicSectionClickTracker((Post) this.second, null), 3);
                // The route is the post id appended to the prefix, for example id "x1" gives
                // "musicSection/x1".
                UserScreen.navigateWithoutCallback((MusicScreen) this.first, "musicSection/" + ((Post) this.second).get_id());
                return ca.D_2.a;
            case 4:
                // The state may hold no file, so the null check lets the navigation state still
                // reset to NONE when nothing was stored.
                File file = (File) ((D1.y0_2) this.second).getValue();
                if (file != null) {
                    file.delete();
                }
                ((UserScreen) this.first).setNavigationState(BottomSheetComponentType.NONE);
                return ca.D_2.a;
            case 5:
                I2.I_2 textFieldValue = (I2.I_2) this.first;
                D1.y0_2 mutableState = (D1.y0_2) this.second;
                // Only store the new value when its selection or composition differs.
                if (!D2.c0_2.b(textFieldValue.b, ((I2.I_2) mutableState.getValue()).b) || !ra.l_2.a(textFieldValue.c, ((I2.I_2) mutableState.getValue()).c)) {
                    mutableState.setValue(textFieldValue);
                }
                return ca.D_2.a;
            default:
                y5.a_2 connection = ((p5.a_2.a_3) this.first).b((String) this.second);
                Ga.h_2.u(connection, "PRAGMA query_only = 1");
                return connection;
        }
    }
}
