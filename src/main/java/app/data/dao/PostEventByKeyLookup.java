package app.data.dao;

import D1.Q1_2;

import com.dalriza.sanatan.data.PostEvent;

public final class PostEventByKeyLookup implements qa.l_2 {

    public PostEventByKeyLookup(long userId, String str, String str2) {
        this.postId = str;
        this.userId = userId;
        this.ename = str2;
    }

    @Override
    public Object c(Object obj) {
        y5.a_2 connection = (y5.a_2) obj;
        final y5.c_2 statement = connection.W0("select * from postEvent where post_id=? and  user_id=? and ename=?");
        PostEvent postEvent;
        try {
            String value = this.postId;
            if (value == null) {
                statement.k(1);
            } else {
                statement.M(1, value);
            }

            statement.h(2, this.userId);
            value = this.ename;
            if (value == null) {
                statement.k(3);
            } else {
                statement.M(3, value);
            }

            int userIdIndex = Q1_2.q(statement, "user_id");
            int postIdIndex = Q1_2.q(statement, "post_id");
            int enameIndex = Q1_2.q(statement, "ename");
            int deletedIndex = Q1_2.q(statement, "deleted");
            int createdAtIndex = Q1_2.q(statement, "created_at");
            int seenTimeIndex = Q1_2.q(statement, "seen_time");
            int totalTimeIndex = Q1_2.q(statement, "total_time");
            int countIndex = Q1_2.q(statement, "count");
            if (!statement.T0()) {
                postEvent = null;
            } else {
                long rowUserId = statement.K(userIdIndex);
                String rowPostId;
                if (statement.Y(postIdIndex)) {
                    rowPostId = null;
                } else {
                    rowPostId = statement.s0(postIdIndex);
                }

                String rowEname;
                if (statement.Y(enameIndex)) {
                    rowEname = null;
                } else {
                    rowEname = statement.s0(enameIndex);
                }

                boolean deleted;
                if ((int) statement.K(deletedIndex) != 0) {
                    deleted = true;
                } else {
                    deleted = false;
                }

                double createdAt = statement.E0(createdAtIndex);
                double seenTime = statement.E0(seenTimeIndex);
                double totalTime = statement.E0(totalTimeIndex);
                PostEvent row = new PostEvent(rowUserId, rowPostId, rowEname, deleted, createdAt, seenTime, totalTime, (int) statement.K(countIndex));
                postEvent = row;
            }
        } finally {
            statement.close();
        }
        return postEvent;
    }

    public final long userId;

    public final String postId;

    public final String ename;
}
