/*
 * Click handler for a post: kind 0 navigates the host screen to a route built from the post, and
 * any other kind shares the post through PostActionRepo with the host's current user.
 */
package app.feed;

import app.repo.PostActionRepo;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.GyanContainerExtra;
import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GyanPostCallback implements Function0 {
    public final int kind;
    public final UserScreen host;
    public final Post post;

    public GyanPostCallback(int kind, Post post, UserScreen host) {
        this.kind = kind;
        this.host = host;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Post post = this.post;
                GyanContainerExtra extra = post.gyanContainerExtra();
                String type = extra != null ? extra.getVtype() : null;
                String id = post.get_id();
                // Builds "gyan/<vtype>/<id>", so vtype "video" and id "42" give "gyan/video/42"; a
                // null id leaves a trailing slash, and a null extra puts the text null in the type
                // slot through string concatenation.
                String route = "gyan/" + type + "/" + (id == null ? "" : id);
                host.navigate(route);
                return Unit.INSTANCE;
            default:
                PostActionRepo.INSTANCE.sharePost(host.getUserContext().getUser(), this.post);
                return Unit.INSTANCE;
        }
    }
}
