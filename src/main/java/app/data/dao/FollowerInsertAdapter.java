package app.data.dao;

import C3.u_2;

import com.dalriza.sanatan.data.Follower;

public final class FollowerInsertAdapter extends u_2 {
    @Override // C3.u_2
    public final String G() {
        return "INSERT OR REPLACE INTO `followers` (`user_id`,`god_id`,`ftype`,`score`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?)";
    }

    @Override // C3.u_2
    public final void D(y5.c_2 statement, Object obj) {
        final Follower follower = (Follower) obj;
        statement.h(1, follower.getUser_id());
        if (follower.getGod_id() == null) {
            statement.k(2);
        } else {
            statement.M(2, follower.getGod_id());
        }
        if (follower.getFtype() == null) {
            statement.k(3);
        } else {
            statement.M(3, follower.getFtype());
        }
        statement.f(4, follower.getScore());
        statement.f(5, follower.getUpdated_at());
        statement.f(6, follower.getCreated_at());
    }

    public FollowerInsertAdapter() {
        super(0);
    }
}
