/*
 * Kind 0 filters a list of PostWithScore items down to those whose post topics contain the
 * argument, keeping their input order in a new list. Any other kind runs an SQL update that sets
 * downloadState to 0 on the postV2 row whose _id equals the argument, and returns null.
 */
package app.wallpaper;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TopicPostFilter implements Function1 {
    public final String argument;
    public final int kind;

    public TopicPostFilter(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                ArrayList arrayList = new ArrayList();
                for (Object item : list) {
                    List<String> topics = ((PostWithScore) item).getPost().getTopics();
                    // Posts with null topics are skipped rather than failing. An empty input gives
                    // an empty list, and matching is by String equality through contains.
                    if (topics != null && topics.contains(this.argument)) {
                        arrayList.add(item);
                    }
                }
                return arrayList;
            default:
                SQLiteConnection connection = (SQLiteConnection) obj;
                String id = this.argument;
                SQLiteStatement statement = connection.prepare("update postV2 set downloadState = 0 where _id=?");
                try {
                    // A null id is bound as SQL NULL. Since _id=NULL is never true in SQL, no row
                    // changes in that case.
                    if (id == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, id);
                    }
                    statement.step();
                    return null;
                } finally {
                    // The statement is closed even when binding or step throws.
                    statement.close();
                }
        }
    }
}
