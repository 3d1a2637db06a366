/*
 * Runs a click handler for a post. It first invokes the supplied callback, then asks the user
 * screen for elite content for the section and the post id. It passes along a LiveWallpaperSetTask
 * built from the post, context, both texts, the screen and the state.
 */
package app.wallpaper;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostLoader implements Function0<Unit> {

    public final Function0 onRequest;

    public final UserScreen userScreen;

    public final String section;

    public final Post post;

    public final Context context;

    public final String firstText;

    public final String secondText;

    public final MutableState state;

    public PostLoader(Function0 onRequest, UserScreen userScreen, String section, Post post, Context context, String firstText, String secondText, MutableState state) {
        this.onRequest = onRequest;
        this.userScreen = userScreen;
        this.section = section;
        this.post = post;
        this.context = context;
        this.firstText = firstText;
        this.secondText = secondText;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        // onRequest runs first, before the content request is made.
        this.onRequest.invoke();
        Post post = this.post;
        // The id is read from the captured post, so post must be non-null. The third argument is
        // false on every invocation.
        this.userScreen.requestEliteContent(this.section, post.get_id(), false, new LiveWallpaperSetTask(post, this.context, this.firstText, this.userScreen, this.secondText, this.state));
        return Unit.INSTANCE;
    }
}
