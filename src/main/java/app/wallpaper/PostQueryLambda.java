/*
 * Holds five single-argument callbacks chosen by kind. Two fill a lazy column, one subscribes a
 * LiveData observer and returns a handle for removing it, and two run SQLite queries on a
 * connection and map rows to Post objects. Source, param and extra carry different types per kind.
 * For the UI kinds they are the list or container, the screen or extra data, and a state. For the
 * observer kind they are the LiveData, the lifecycle owner and a state. For the query kinds they
 * are the query helper, the SQL or content type, and the bind values. Both query kinds read the
 * same sixteen columns in Post's constructor order, so the two mappings must be kept in step.
 */
package app.wallpaper;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.data.dao.PostQueryHelper;
import app.feed.TopAppsItemRenderer;
import app.functions.ExtraState;
import app.navigation.ScreenContainer;
import app.workers.tasks.ComposableBlock;

import com.dalriza.sanatan.data.HomePageExtra;
import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import livedata.ObserverHandle;
import livedata.StateObserver;

import ui.lazy.LazyItemSpec;
import ui.lazy.ListItemsScope;

import util.timing.ColorResolver;

public final class PostQueryLambda implements Function1 {

    public final int kind;

    public final Object source;

    public final Object param;

    public final Object extra;

    /**
     * Kind picks the branch in invoke. The constructor performs no checks, so type mismatches
     * surface as a ClassCastException only when the callback runs.
     */
    public PostQueryLambda(Object source, Object param, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.param = param;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first) {
        switch (this.kind) {
            case 0:
                ListItemsScope itemsScope = (ListItemsScope) first;
                Intrinsics.checkNotNullParameter(itemsScope, "$this$LazyColumn");
                // Copying the ArrayList fixes both the item count and the items seen by the key
                // function and content, so later changes to the source list cannot make them
                // disagree.
                List list = CollectionsKt.toList((ArrayList) this.source);
                // The same copied list feeds the key function and the item content, so index i
                // maps to the same post in both.
                itemsScope.items(list.size(), new GodProfileKt.PostKeyFn(list), new ComposableBlock(802480018, new GodProfileKt.SectionItemContent(list, (GodProfileScreen) this.param, (MutableState) this.extra), true));
                return Unit.INSTANCE;
            case 1:
                ListItemsScope itemsScope2 = (ListItemsScope) first;
                Intrinsics.checkNotNullParameter(itemsScope2, "$this$LazyColumn");
                HomePageExtra homePageExtra = (HomePageExtra) this.param;
                ExtraState extraState = (ExtraState) this.extra;
                ScreenContainer screenContainer = (ScreenContainer) this.source;
                // The column is given one million items, each rendered by one TopAppsItemRenderer
                // over the same container, extra data and state, all sharing the content type from
                // LazyItemSpec.
                itemsScope2.items(1000000, LazyItemSpec.contentType, new ComposableBlock(1692688188, new TopAppsItemRenderer(screenContainer, homePageExtra, extraState), true));
                return Unit.INSTANCE;
            case 2:
                // Observes the LiveData for the lifecycle and removes the observer on dispose.
                StateObserver observer = new StateObserver((MutableState) this.extra);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.param;
                LiveData liveData = (LiveData) this.source;
                liveData.observe(lifecycleOwner, observer);
                // The handle pairs the LiveData with this exact observer instance, which removal
                // needs; each invocation creates and registers a separate observer.
                return new ObserverHandle(liveData, observer);
            case 3: {
                List ids = (List) this.extra;
                SQLiteConnection connection = (SQLiteConnection) first;
                ((PostQueryHelper) this.source).getClass();
                // The SQL in param must contain exactly as many placeholders as there are ids,
                // because parameters are bound by position.
                SQLiteStatement statement = connection.prepare((String) this.param);
                ArrayList posts;
                try {
                    Iterator it = ids.iterator();
                    // SQLite parameters are 1-based. Example: ids ["a", null, "b"] bind "a" to 1,
                    // NULL to 2 and "b" to 3.
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (str == null) {
                            statement.bindNull(i);
                        } else {
                            statement.bindText(i, str);
                        }
                        i++;
                    }
                    // Column positions are looked up by name once, before stepping. A missing
                    // column throws before any row is read, so the query must select all sixteen
                    // of these columns.
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadState");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mtype");
                    int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
                    int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra");
                    int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra_en");
                    int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang");
                    int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "topics");
                    int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "premium_access");
                    int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "elite_access");
                    int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price");
                    int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                    int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                    int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cls");
                    // An empty result leaves this list empty rather than null.
                    posts = new ArrayList();
                    while (statement.step()) {
                        String id = statement.isNull(columnIndex) ? null : statement.getText(columnIndex);
                        String type = statement.isNull(columnIndex2) ? null : statement.getText(columnIndex2);
                        String data = statement.isNull(columnIndex3) ? null : statement.getText(columnIndex3);
                        // Numeric columns are read without NULL checks, so a NULL stored there
                        // reads as 0 under SQLite's conversion rules, and the long is narrowed to
                        // int by a plain cast.
                        int downloadState = (int) statement.getLong(columnIndex4);
                        int mtype = (int) statement.getLong(columnIndex5);
                        double score = statement.getDouble(columnIndex6);
                        String extra = statement.isNull(columnIndex7) ? null : statement.getText(columnIndex7);
                        String extraEn = statement.isNull(columnIndex8) ? null : statement.getText(columnIndex8);
                        String lang = statement.isNull(columnIndex9) ? null : statement.getText(columnIndex9);
                        // Topics are stored as one text value and turned into a list by
                        // ColorResolver.parseList, which receives null when the column is NULL.
                        List topics = ColorResolver.parseList(statement.isNull(columnIndex10) ? null : statement.getText(columnIndex10));
                        // Access flags are true for any nonzero value: 2 gives true and 0 gives
                        // false.
                        boolean premiumAccess = ((int) statement.getLong(columnIndex11)) != 0;
                        boolean eliteAccess = ((int) statement.getLong(columnIndex12)) != 0;
                        int price = (int) statement.getLong(columnIndex13);
                        double createdAt = statement.getDouble(columnIndex14);
                        double updatedAt = statement.getDouble(columnIndex15);
                        String cls = statement.isNull(columnIndex16) ? null : statement.getText(columnIndex16);
                        // Arguments follow Post's constructor order, which matches the column
                        // lookups above one for one.
                        posts.add(new Post(id, type, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
                    }
                } finally {
                    // The statement is closed in finally, so it is released after the last row and
                    // also when binding, lookup or mapping throws.
                    statement.close();
                }
                return posts;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) first;
                ((PostQueryHelper) this.source).getClass();
                // A fixed query against postV2 with two positional parameters: content type first
                // and language second.
                SQLiteStatement statement = connection.prepare("select * from postV2 where content_type=? and lang=?  ");
                String contentType = (String) this.param;
                Object post;
                try {
                    // The content type goes through bindText with no null branch, unlike the
                    // language below.
                    statement.bindText(1, contentType);
                    String language = (String) this.extra;
                    if (language == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, language);
                    }
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadState");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mtype");
                    int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
                    int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra");
                    int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra_en");
                    int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang");
                    int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "topics");
                    int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "premium_access");
                    int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "elite_access");
                    int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price");
                    int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                    int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                    int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cls");
                    // Only the first matching row is read. Any further rows are ignored, and no
                    // match yields null.
                    if (statement.step()) {
                        String id = statement.isNull(columnIndex) ? null : statement.getText(columnIndex);
                        String type = statement.isNull(columnIndex2) ? null : statement.getText(columnIndex2);
                        String data = statement.isNull(columnIndex3) ? null : statement.getText(columnIndex3);
                        int downloadState = (int) statement.getLong(columnIndex4);
                        int mtype = (int) statement.getLong(columnIndex5);
                        double score = statement.getDouble(columnIndex6);
                        String extra = statement.isNull(columnIndex7) ? null : statement.getText(columnIndex7);
                        String extraEn = statement.isNull(columnIndex8) ? null : statement.getText(columnIndex8);
                        String lang = statement.isNull(columnIndex9) ? null : statement.getText(columnIndex9);
                        List topics = ColorResolver.parseList(statement.isNull(columnIndex10) ? null : statement.getText(columnIndex10));
                        boolean premiumAccess = ((int) statement.getLong(columnIndex11)) != 0;
                        boolean eliteAccess = ((int) statement.getLong(columnIndex12)) != 0;
                        int price = (int) statement.getLong(columnIndex13);
                        double createdAt = statement.getDouble(columnIndex14);
                        double updatedAt = statement.getDouble(columnIndex15);
                        String cls = statement.isNull(columnIndex16) ? null : statement.getText(columnIndex16);
                        post = new Post(id, type, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                    } else {
                        post = null;
                    }
                } finally {
                    // Closed in finally, as in the list query, so an exception inside the try
                    // still releases the statement.
                    statement.close();
                }
                return post;
            }
        }
    }
}
