/*
 * Sets the view model's playlist to the full post list, then navigates to a route built from
 * "mantra/player/", the list type, a slash and the post id. A SaverSave(12) is passed as the
 * second argument to navigate.
 */
package app.mantra;

import app.actions.SaverSave;
import app.bundle.SwitchDispatcher;
import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;

import java.util.List;

public final class PlayerNavigationAction implements qa.a_2 {
    public final String $mantraListType;
    public final UserScreen $stateState;
    public final List<Post> $totalItems;
    public final Post $post;

    public PlayerNavigationAction(UserScreen userScreen, List<Post> list, String str, Post post) {
        this.$stateState = userScreen;
        this.$totalItems = list;
        this.$mantraListType = str;
        this.$post = post;
    }

    @Override
    public final Object a() {
        UserScreen userScreen = this.$stateState;
        // The playlist is set before navigate is called, so the list is in place when navigation
        // starts.
        userScreen.userContext.viewModel.setPlaylist(this.$totalItems);
        String str = this.$mantraListType;
        // get_id() supplies the last route segment; the route comes from SwitchDispatcher.concat3
        // over the prefix builder.
        String str2 = this.$post.get_id();
        userScreen.navigate(SwitchDispatcher.concat3(new StringBuilder("mantra/player/"), str, "/", str2), new SaverSave(12));
        return ca.D_2.a;
    }
}
