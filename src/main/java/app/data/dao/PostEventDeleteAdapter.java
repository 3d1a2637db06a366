package app.data.dao;

import com.dalriza.sanatan.data.PostEvent;

import C3.u_2;

public final class PostEventDeleteAdapter extends u_2 {

    @Override // C3.u_2
    public final String G() {
        return "DELETE FROM `postEvent` WHERE `user_id` = ? AND `post_id` = ? AND `ename` = ?";
    }

    @Override // C3.u_2
    public final void D(y5.c_2 statement, Object obj) {
        final PostEvent postEvent = (PostEvent) obj;
        statement.h(1, postEvent.getUser_id());
        if (postEvent.getPost_id() == null) {
            statement.k(2);
        } else {
            statement.M(2, postEvent.getPost_id());
        }
        if (postEvent.getEname() == null) {
            statement.k(3);
        } else {
            statement.M(3, postEvent.getEname());
        }
    }

    public PostEventDeleteAdapter() {
        super(0);
    }
}
