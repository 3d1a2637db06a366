/*
 * Deletes post events by the key user id, post id and event name, binding one event at a time into
 * a three-placeholder DELETE on postEvent.
 */
package app.data.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.PostEvent;

public final class PostEventDeleteAdapter extends EntityDeleteOrUpdateAdapter {

    @Override
    public final String createQuery() {
        return "DELETE FROM `postEvent` WHERE `user_id` = ? AND `post_id` = ? AND `ename` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        final PostEvent postEvent = (PostEvent) obj;
        statement.bindLong(1, postEvent.getUser_id());
        // A null post id or event name binds NULL. Since = never matches NULL, such an event
        // deletes no row.
        if (postEvent.getPost_id() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, postEvent.getPost_id());
        }
        if (postEvent.getEname() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, postEvent.getEname());
        }
    }

    public PostEventDeleteAdapter() {
        super();
    }
}
