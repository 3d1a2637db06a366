package app.data.dao;

import D1.Q1_2;

import com.dalriza.sanatan.data.Follower;

public final class FollowersByGodQuery implements qa.l_2 {

    public final String godId;
    public final long userId;

    public FollowersByGodQuery(String str, long j) {
        this.godId = str;
        this.userId = j;
    }

    @Override
    public Object c(Object obj) {
        y5.a_2 connection = (y5.a_2) obj;
        final y5.c_2 statement = connection.W0("select * from followers where god_id=? and user_id=? and ftype=? order by score");
        Follower follower;
        try {
            String godId = this.godId;
            if (godId == null) {
                statement.k(1);
            } else {
                statement.M(1, godId);
            }

            statement.h(2, this.userId);
            statement.M(3, "follow");
            int userIdIndex = Q1_2.q(statement, "user_id");
            int godIdIndex = Q1_2.q(statement, "god_id");
            int ftypeIndex = Q1_2.q(statement, "ftype");
            int scoreIndex = Q1_2.q(statement, "score");
            int updatedAtIndex = Q1_2.q(statement, "updated_at");
            int createdAtIndex = Q1_2.q(statement, "created_at");
            if (!statement.T0()) {
                follower = null;
            } else {
                long rowUserId = statement.K(userIdIndex);
                String rowGodId;
                if (statement.Y(godIdIndex)) {
                    rowGodId = null;
                } else {
                    rowGodId = statement.s0(godIdIndex);
                }

                String ftype;
                if (statement.Y(ftypeIndex)) {
                    ftype = null;
                } else {
                    ftype = statement.s0(ftypeIndex);
                }

                double score = statement.E0(scoreIndex);
                double updatedAt = statement.E0(updatedAtIndex);
                double createdAt = statement.E0(createdAtIndex);
                follower = new Follower(rowUserId, rowGodId, ftype, score, updatedAt, createdAt);
            }
        } finally {
            statement.close();
        }
        return follower;
    }
}
