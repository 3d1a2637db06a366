/*
 * Binds one tag interaction to an INSERT OR REPLACE over user_id, tag_id, view and positive. An
 * interaction that clashes on a unique key overwrites the stored one.
 */
package app.data.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.TagInteraction;

public final class TagInteractionInsertAdapter extends EntityInsertAdapter {

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        final TagInteraction tagInteraction = (TagInteraction) obj;
        statement.bindLong(1, tagInteraction.getUser_id());
        // A null tag id is bound as NULL, so all four placeholders are always set.
        if (tagInteraction.getTag_id() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, tagInteraction.getTag_id());
        }
        statement.bindDouble(3, tagInteraction.getView());
        statement.bindDouble(4, tagInteraction.getPositive());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tagInteraction` (`user_id`,`tag_id`,`view`,`positive`) VALUES (?,?,?,?)";
    }

    public TagInteractionInsertAdapter() {
        super();
    }
}
