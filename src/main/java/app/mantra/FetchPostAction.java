package app.mantra;

import android.content.Context;

import com.dalriza.sanatan.data.Post;

import app.screen.UserScreen;

public final class FetchPostAction implements qa.a_2 {
    public final UserScreen repository;
    public final String query;
    public final Post post;
    public final Context context;
    public final H.r_2 onSuccess;
    public final H.r_2 onFailure;
    public final D1.y0_2 state;

    public FetchPostAction(UserScreen userScreen, String str, Post post, Context context, H.r_2 managedActivityResultLauncher, H.r_2 managedActivityResultLauncher_2, D1.y0_2 mutableState) {
        this.repository = userScreen;
        this.query = str;
        this.post = post;
        this.context = context;
        this.onSuccess = managedActivityResultLauncher;
        this.onFailure = managedActivityResultLauncher_2;
        this.state = mutableState;
    }

    /**
     * The post id is read at call time. The fetch passes false and hands both launchers to
     * StoragePermissionAction in stored order, onSuccess first.
     */
    @Override
    public final Object a() {
        String id = this.post.get_id();
        StoragePermissionAction action = new StoragePermissionAction(this.context, this.post, this.repository, this.onSuccess, this.onFailure, this.state);
        this.repository.fetchPost(this.query, id, false, action);
        return ca.D_2.a;
    }
}
