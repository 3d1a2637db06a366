package app.data.dao;

import com.dalriza.sanatan.data.PostEvent;

import C3.u_2;

public final class PostEventInsertAdapter extends u_2 {


    @Override // C3.u_2
    public final void D(y5.c_2 statement, Object o) {
        final PostEvent postEvent = (PostEvent) o;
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
        statement.h(4, (long) (postEvent.getDeleted() ? 1 : 0));
        statement.f(5, postEvent.getCreated_at());
        statement.f(6, postEvent.getSeen_time());
        statement.f(7, postEvent.getTotal_time());
        statement.h(8, (long) postEvent.getCount());
    }

    @Override // C3.u_2
    public final String G() {
        return "INSERT OR REPLACE INTO `postEvent` (`user_id`,`post_id`,`ename`,`deleted`,`created_at`,`seen_time`,`total_time`,`count`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public PostEventInsertAdapter() {
        super(0);
    }
}
