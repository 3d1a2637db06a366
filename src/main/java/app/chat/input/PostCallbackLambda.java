/*
 * Single-argument callback whose branch is chosen by kind, with first and second holding the
 * values that each branch casts to its own types. Kinds 0 to 5 serve UI code: accepting text edits
 * up to 30000 characters, filling a lazy row or column from a list, starting crop loading for a
 * cropped image, and registering second with an owner. Any other kind queries postv2 for one Post
 * by id. Every throwable raised in a branch goes out unchanged through rethrow.
 */
package app.chat.input;

import Ca.E_2;
import Ca.U_2;

import D1.Q1_2;
import D1.X_2;
import D1.c1_2;
import D1.y0_2;

import I2.I_2;

import app.mantra.MantraScreenComponent;
import app.mantra.MantraOverviewKey;
import app.mantra.MantraRelatedItem;
import app.mantra.RingtoneScreen;
import app.mantra.IndexedItemLookup;
import app.mantra.PostWithScoreItem;

import app.music.ui.MusicScreen;
import app.music.ui.SwitchCallback;
import app.music.ui.ScoredPostItem;

import app.camera.CropLoadCoroutine;

import app.convert.ListConverters;

import app.crop.CropResultHandler;

import app.data.dao.PostQueryHelper;

import android.net.Uri;

import ca.D_2;

import com.dalriza.sanatan.data.Post;

import java.util.List;

import l1.A_2;

import n1.b0_2;

import qa.l_2;

public final class PostCallbackLambda implements l_2 {
    /**
     * Selects the branch in c; any value other than 0 to 5 runs the database query.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public PostCallbackLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object c(Object obj) {
        try {
            Object second = this.second;
            Object first = this.first;
            switch (this.kind) {
                case 0: {
                    I_2 newValue = (I_2) obj;
                    ra.l_2.f(newValue, "newTextFieldValue");
                    D2.c_2 text = newValue.a;
                    // Edits longer than 30000 characters are dropped: neither the field state nor
                    // the text callback is updated, so a paste giving 30001 characters leaves the
                    // field as it was, while exactly 30000 is accepted.
                    if (text.x.length() <= 30000) {
                        ((y0_2) first).setValue(newValue);
                        ((c1_2) second).c(text.x);
                    }
                    return D_2.a;
                }
                case 1: {
                    A_2 scope = (A_2) obj;
                    ra.l_2.f(scope, "$this$LazyRow");
                    List items = (List) first;
                    int size = items.size();
                    // The count, the key and the item content all come from the same list, so keys
                    // stay aligned with the items they label.
                    MantraOverviewKey key = new MantraOverviewKey(items);
                    MantraScreenComponent component = (MantraScreenComponent) second;
                    MantraRelatedItem itemContent = new MantraRelatedItem(items, component, items);
                    // The item content is wrapped in L1.f_2 with a fixed number and true before
                    // being passed to scope.b together with the count and key.
                    scope.b(size, key, new L1.f_2(802480018, itemContent, true));
                    return D_2.a;
                }
                case 2: {
                    A_2 scope = (A_2) obj;
                    ra.l_2.f(scope, "$this$LazyColumn");
                    // The list is read from the state holder each time this runs, so every call
                    // sees the current value rather than a copy taken when the callback was built.
                    List items = (List) ((y0_2) first).getValue();
                    int size = items.size();
                    IndexedItemLookup key = new IndexedItemLookup(items);
                    RingtoneScreen screen = (RingtoneScreen) second;
                    PostWithScoreItem itemContent = new PostWithScoreItem(items, screen);
                    scope.b(size, key, new L1.f_2(802480018, itemContent, true));
                    return D_2.a;
                }
                case 3: {
                    A_2 scope = (A_2) obj;
                    ra.l_2.f(scope, "$this$LazyRow");
                    // Same pattern as kind 2 but for a LazyRow, with the music screen supplying
                    // the item content.
                    List items = (List) ((y0_2) first).getValue();
                    int size = items.size();
                    SwitchCallback key = new SwitchCallback(items);
                    MusicScreen screen = (MusicScreen) second;
                    ScoredPostItem itemContent = new ScoredPostItem(items, screen);
                    scope.b(size, key, new L1.f_2(802480018, itemContent, true));
                    return D_2.a;
                }
                case 4: {
                    Uri uri = (Uri) obj;
                    ra.l_2.f(uri, "croppedUri");
                    Ja.c_2 dispatcher = U_2.a;
                    Ha.c_2 scope = E_2.a(Ja.b_2.y);
                    CropResultHandler handler = (CropResultHandler) second;
                    CropScreenState state = (CropScreenState) first;
                    // A new scope is built for each cropped image, and CropLoadCoroutine gets the
                    // screen state, the uri and the handler; the callback returns unit right after
                    // handing it to C.d_2.v.
                    C.d_2.v(scope, null, new CropLoadCoroutine(state, uri, handler, null), 3);
                    return D_2.a;
                }
                case 5: {
                    X_2 effectScope = (X_2) obj;
                    b0_2 owner = (b0_2) first;
                    // second is passed to owner.y.i, and the returned H.x_2 holds both the owner
                    // and second.
                    owner.y.i(second);
                    return new H.x_2(1, owner, second);
                }
                default: {
                    y5.a_2 connection = (y5.a_2) obj;
                    ((PostQueryHelper) first).getClass();
                    // One query per call with a single positional parameter; a null id takes the k
                    // branch instead of binding a string.
                    y5.c_2 statement = connection.W0("select * from postv2 where _id=?");
                    String id = (String) second;
                    Post post;
                    try {
                        if (id == null) {
                            statement.k(1);
                        } else {
                            statement.M(1, id);
                        }
                        // Column indexes are looked up by name once before stepping, so the reads
                        // below do not depend on the column order in the table.
                        int idIndex = Q1_2.q(statement, "_id");
                        int contentTypeIndex = Q1_2.q(statement, "content_type");
                        int dataIndex = Q1_2.q(statement, "data");
                        int downloadStateIndex = Q1_2.q(statement, "downloadState");
                        int mediaTypeIndex = Q1_2.q(statement, "mtype");
                        int scoreIndex = Q1_2.q(statement, "score");
                        int extraIndex = Q1_2.q(statement, "extra");
                        int extraEnIndex = Q1_2.q(statement, "extra_en");
                        int langIndex = Q1_2.q(statement, "lang");
                        int topicsIndex = Q1_2.q(statement, "topics");
                        int premiumAccessIndex = Q1_2.q(statement, "premium_access");
                        int eliteAccessIndex = Q1_2.q(statement, "elite_access");
                        int priceIndex = Q1_2.q(statement, "price");
                        int createdAtIndex = Q1_2.q(statement, "created_at");
                        int updatedAtIndex = Q1_2.q(statement, "updated_at");
                        int clsIndex = Q1_2.q(statement, "cls");
                        // Only one row is read; when T0 returns false there is no match and the
                        // result is null.
                        if (statement.T0()) {
                            // Text columns are checked with Y first so that a SQL NULL becomes a
                            // Java null; numeric columns are read directly with K or E0.
                            String postId = statement.Y(idIndex) ? null : statement.s0(idIndex);
                            String contentType = statement.Y(contentTypeIndex) ? null : statement.s0(contentTypeIndex);
                            String data = statement.Y(dataIndex) ? null : statement.s0(dataIndex);
                            int downloadState = (int) statement.K(downloadStateIndex);
                            int mediaType = (int) statement.K(mediaTypeIndex);
                            double score = statement.E0(scoreIndex);
                            String extra = statement.Y(extraIndex) ? null : statement.s0(extraIndex);
                            String extraEn = statement.Y(extraEnIndex) ? null : statement.s0(extraEnIndex);
                            String lang = statement.Y(langIndex) ? null : statement.s0(langIndex);
                            // topics is stored as a single string and turned into a list by
                            // ListConverters.toStringList, which receives null when the column is
                            // null.
                            List topics = ListConverters.toStringList(statement.Y(topicsIndex) ? null : statement.s0(topicsIndex));
                            // The access flags are stored as integers, and any nonzero value
                            // counts as true, so 2 reads as true as well.
                            boolean premiumAccess = (int) statement.K(premiumAccessIndex) != 0;
                            boolean eliteAccess = (int) statement.K(eliteAccessIndex) != 0;
                            int price = (int) statement.K(priceIndex);
                            double createdAt = statement.E0(createdAtIndex);
                            double updatedAt = statement.E0(updatedAtIndex);
                            String cls = statement.Y(clsIndex) ? null : statement.s0(clsIndex);
                            post = new Post(postId, contentType, data, downloadState, mediaType, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                        } else {
                            post = null;
                        }
                    } finally {
                        // The statement is closed in finally, even when a column read throws,
                        // before post is returned.
                        statement.close();
                    }
                    return post;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked throwables leave c, which declares none, without wrapping them, so
            // callers see the original exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
