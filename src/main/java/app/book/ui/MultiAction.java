package app.book.ui;

import androidx.compose.runtime.State;

import app.actions.ScreenCallback;

import app.feed2.SearchComponent;

import app.music.MusicListKt;

import app.profile.LoginHelper;

import app.screen.CoreScreen;
import app.screen.UserScreen;

import app.status.FrameParameter;
import app.status.StatusProfileEditScreen;

import androidx.compose.runtime.MutableState;

import com.dalriza.sanatan.SanatanApplication;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler whose kind picks the action: 0 opens the reader, 1 opens a post, 2 starts sign-in,
 * and any other value opens a status for a frame. first, second and third are cast per kind.
 */
public final class MultiAction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Unit invoke() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    Post value = (Post) ((State) third).getValue();
                    String chapterId = (String) first;
                    // When this check is true, the route is built from the loaded post's first
                    // extra entry. Otherwise chapterId goes straight into the route.
                    boolean noChapter = Intrinsics.areEqual(chapterId, "");
                    BookListScreen screen = (BookListScreen) second;
                    if (noChapter) {
                        // With no post loaded, the click is ignored.
                        if (value != null) {
                            Map<String, String> extras = value.mapExtra();
                            int size = extras.size();
                            ArrayList<Map.Entry<String, String>> list = new ArrayList<>(size);
                            for (Map.Entry<String, String> entry : extras.entrySet()) {
                                list.add(entry);
                            }
                            // The key of the first extra entry, in mapExtra's iteration order,
                            // ends the route books/reader/<bookId>/<postId>/<key>.
                            String key = list.get(0).getKey();
                            screen.navigate("books/reader/" + screen.getPost().get_id() + "/" + value.get_id() + "/"
                                    + key);
                        }
                    } else {
                        screen.navigate("books/reader/" + screen.getPost().get_id() + "/" + chapterId);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
                    Post post = (Post) second;
                    MutableState state = (MutableState) third;
                    UserScreen screen = (UserScreen) first;
                    C.d_2.v(scope, null, new MusicListKt.OpenPost(screen, post, state, null), 3);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MutableState loading = (MutableState) third;
                    // Sign-in is only tried while connected. Offline, a snackbar is shown and the
                    // loading state is left alone.
                    if (SanatanApplication.getInstance().getInternetConnected()) {
                        // Loading is set before the launch and is not cleared here when it fails.
                        loading.setValue(true);
                        LoginHelper loginHelper = (LoginHelper) first;
                        H.r_2 launcher = (H.r_2) second;
                        ra.l_2.f(launcher, "loginLauncher");
                        // Any exception while getting the sign-in request or launching it goes to
                        // onFailure instead of escaping the click.
                        try {
                            launcher.a(loginHelper.signInClient.b());
                        } catch (Exception e) {
                            loginHelper.onFailure.a();
                        }
                    } else {
                        CoreScreen.setSearchQuery("Internet not connected");
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FrameParameter frame = (FrameParameter) first;
                    UserScreen screen = (StatusProfileEditScreen) second;
                    PostWithScore score = (PostWithScore) third;
                    // A null frame skips setting the selection, but the status screen is still
                    // requested.
                    if (frame != null) {
                        SearchComponent media = screen.env.media;
                        Post post = score.getPost();
                        ca.m_2 selection = new ca.m_2<>(post, frame);
                        media.selection.setValue(selection);
                    }
                    // score is used without a null check on both paths, so it must never be null
                    // for this kind.
                    UserScreen.request(screen, "status", score.getPost().get_id(), new ScreenCallback(8, screen), 4);
                    return Unit.INSTANCE;
                }
        }
    }
}
