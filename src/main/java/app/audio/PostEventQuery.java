/*
 * One function object with two jobs, chosen by kind, which is set by the constructor used. Kind 0
 * scales the stored long by a Float fraction and passes the result to a wrapped callback. Kind 1
 * runs a query for one user's post events by name and turns every row into a PostEvent.
 */
package app.audio;

import D1.Q1_2;

import com.dalriza.sanatan.data.PostEvent;

import java.util.ArrayList;

public final class PostEventQuery implements qa.l_2 {
    public final int kind;
    public final long value;
    public final Object argument;

    /**
     * In this form value holds the user id that fills the query's first placeholder.
     */
    public PostEventQuery(String argument, long value) {
        this.kind = 1;
        this.value = value;
        this.argument = argument;
    }

    public PostEventQuery(qa.l_2 argument, long value) {
        this.kind = 0;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0:
                // Scales the value by the given fraction and hands the result on
                ((qa.l_2) this.argument).c(Long.valueOf((long) (((float) this.value) * ((Float) obj).floatValue())));
                return ca.D_2.a;
            default:
                // Loads all events of the user with the given event name
                y5.c_2 statement = ((y5.a_2) obj).W0("select * from postEvent where   user_id=? and ename=?");
                try {
                    statement.h(1, this.value);
                    String eventName = (String) this.argument;
                    // A null name goes through a different call on the statement than a non-null
                    // string.
                    if (eventName == null) {
                        statement.k(2);
                    } else {
                        statement.M(2, eventName);
                    }
                    int userIdIndex = Q1_2.q(statement, "user_id");
                    int postIdIndex = Q1_2.q(statement, "post_id");
                    int eventNameIndex = Q1_2.q(statement, "ename");
                    int deletedIndex = Q1_2.q(statement, "deleted");
                    int createdAtIndex = Q1_2.q(statement, "created_at");
                    int seenTimeIndex = Q1_2.q(statement, "seen_time");
                    int totalTimeIndex = Q1_2.q(statement, "total_time");
                    int countIndex = Q1_2.q(statement, "count");
                    ArrayList<PostEvent> events = new ArrayList<>();
                    while (statement.T0()) {
                        long userId = statement.K(userIdIndex);
                        String postId = statement.Y(postIdIndex) ? null : statement.s0(postIdIndex);
                        String name = statement.Y(eventNameIndex) ? null : statement.s0(eventNameIndex);
                        // deleted is true for any nonzero stored value; deleted and count are
                        // narrowed to int, and a null post_id or ename stays null in the
                        // PostEvent.
                        boolean deleted = ((int) statement.K(deletedIndex)) != 0;
                        double createdAt = statement.E0(createdAtIndex);
                        double seenTime = statement.E0(seenTimeIndex);
                        double totalTime = statement.E0(totalTimeIndex);
                        int count = (int) statement.K(countIndex);
                        events.add(new PostEvent(userId, postId, name, deleted, createdAt, seenTime, totalTime, count));
                    }
                    return events;
                } finally {
                    statement.close();
                }
        }
    }
}
