/*
 * Bundles a kind selector with three captured objects and runs one of four branches when c is
 * called with an argument. Kind 0 wires reading-time tracking into a lifecycle and returns a
 * wrapper observer. Kind 1 fills a lazy-list scope with a suggestion header and one item per post.
 * Kind 2 hands a bitmap to a save job. Any other kind runs a SQL query on the given connection and
 * maps each result row to a Post paired with an optional DbPostScore. The casts in each branch
 * must match the objects passed to the constructor for that kind.
 */
package app.book.ui;

import app.camera.SaveBitmapJob;
import app.mantra.PostAtIndex;
import app.mantra.PostItem;
import app.mantra.SuggestedMantraScreen;
import app.mantra.SuggestionContent;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

public final class BranchedCallback implements qa.l_2 {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public BranchedCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object c(Object obj) {
        String id;
        switch (this.kind) {
            case 0:
                // A single startTime holder goes to both the lifecycle observer and the returned
                // wrapper, so a time written by the observer is the one the wrapper sees.
                ra.w_2 startTime = new ra.w_2();
                PlaybackLifecycleObserver playbackLifecycleObserver = new PlaybackLifecycleObserver(startTime, (BookReaderComponent) this.second, (Post) this.third);
                androidx.lifecycle.r_2 lifecycleOwner = (androidx.lifecycle.r_2) this.first;
                // The observer is registered through the owner's b() before the wrapper is built,
                // so it receives lifecycle events from this point on.
                lifecycleOwner.b().a(playbackLifecycleObserver);
                return new BookReaderKt.ReaderLifecycleObserver(lifecycleOwner, playbackLifecycleObserver, startTime, (BookReaderComponent) this.second, (Post) this.third);
            case 1:
                l1.A_2 scope = (l1.A_2) obj;
                // Adds one item built from SuggestionContent first, so it sits ahead of the post
                // items.
                scope.a(new L1.f_2(2056005950, new SuggestionContent((SuggestedMantraScreen) this.first, (D1.y0_2) this.second), true));
                List list = (List) ((D1.y0_2) this.third).getValue();
                // The list is read from the state once, so the item count, PostAtIndex and
                // PostItem all work from the same snapshot.
                int size = list.size();
                PostAtIndex postAtIndex = new PostAtIndex(list);
                PostItem postItem = new PostItem(list, (SuggestedMantraScreen) this.first, (D1.y0_2) this.third);
                scope.b(size, postAtIndex, new L1.f_2(802480018, postItem, true));
                return ca.D_2.a;
            case 2:
                Bitmap bitmap = (Bitmap) obj;
                Ja.c_2 defaultScheduler = Ca.U_2.a;
                Ja.b_2 ioScheduler = Ja.b_2.y;
                // Passes the scope from first, Ja.b_2.y, and a SaveBitmapJob carrying the context,
                // the bitmap and the callback from third to C.d_2.v.
                C.d_2.v((Ca.D_2) this.first, ioScheduler, new SaveBitmapJob((Context) this.second, bitmap, (qa.l_2) this.third, null), 2);
                return ca.D_2.a;
            default:
                // Any other kind treats second as the SQL text and third as its bind values, in
                // order.
                List<String> list2 = (List<String>) this.third;
                y5.a_2 connection = (y5.a_2) obj;
                y5.c_2 statement = connection.W0((String) this.second);
                try {
                    // Bind indexes start at 1, and null entries are bound through k instead of M.
                    // For example, ["a", null] binds "a" at 1 and null at 2.
                    int i = 1;
                    for (String str2 : list2) {
                        if (str2 == null) {
                            statement.k(i);
                        } else {
                            statement.M(i, str2);
                        }
                        i++;
                    }
                    // Column positions are looked up by name once, before the row loop, and reused
                    // for every row.
                    int idColumn = D1.Q1_2.q(statement, "_id");
                    int contentTypeColumn = D1.Q1_2.q(statement, "content_type");
                    int dataColumn = D1.Q1_2.q(statement, "data");
                    int downloadStateColumn = D1.Q1_2.q(statement, "downloadState");
                    int mtypeColumn = D1.Q1_2.q(statement, "mtype");
                    int scoreColumn = D1.Q1_2.q(statement, "score");
                    int extraColumn = D1.Q1_2.q(statement, "extra");
                    int extraEnColumn = D1.Q1_2.q(statement, "extra_en");
                    int langColumn = D1.Q1_2.q(statement, "lang");
                    int topicsColumn = D1.Q1_2.q(statement, "topics");
                    int premiumAccessColumn = D1.Q1_2.q(statement, "premium_access");
                    int eliteAccessColumn = D1.Q1_2.q(statement, "elite_access");
                    int priceColumn = D1.Q1_2.q(statement, "price");
                    int createdAtColumn = D1.Q1_2.q(statement, "created_at");
                    int updatedAtColumn = D1.Q1_2.q(statement, "updated_at");
                    int clsColumn = D1.Q1_2.q(statement, "cls");
                    int viewsColumn = D1.Q1_2.q(statement, "views");
                    int seenColumn = D1.Q1_2.q(statement, "seen");
                    int likesColumn = D1.Q1_2.q(statement, "likes");
                    int sharesColumn = D1.Q1_2.q(statement, "shares");
                    int extrasColumn = D1.Q1_2.q(statement, "extras");
                    int postScoreColumn = D1.Q1_2.q(statement, "postScore");
                    ArrayList arrayList = new ArrayList();
                    // Each step of T0 moves to the next row, and each row adds one PostWithScore,
                    // so the list keeps the query's row order and is empty when no row matches.
                    while (statement.T0()) {
                        if (statement.Y(idColumn)) {
                            id = null;
                        } else {
                            id = statement.s0(idColumn);
                        }
                        ArrayList arrayList2 = arrayList;
                        String contentType = statement.Y(contentTypeColumn) ? null : statement.s0(contentTypeColumn);
                        String data = statement.Y(dataColumn) ? null : statement.s0(dataColumn);
                        // Integer columns are read as long through K and narrowed to int.
                        int downloadState = (int) statement.K(downloadStateColumn);
                        int mtype = (int) statement.K(mtypeColumn);
                        double score = statement.E0(scoreColumn);
                        String extra = statement.Y(extraColumn) ? null : statement.s0(extraColumn);
                        String extraEn = statement.Y(extraEnColumn) ? null : statement.s0(extraEnColumn);
                        String lang = statement.Y(langColumn) ? null : statement.s0(langColumn);
                        // The topics text, or null when the column is null, is turned into a list
                        // by Aa.d_2.t.
                        List topics = Aa.d_2.t(statement.Y(topicsColumn) ? null : statement.s0(topicsColumn));
                        // Zero maps to false and any other value to true, so a stored 2 also reads
                        // as true.
                        boolean premiumAccess = ((int) statement.K(premiumAccessColumn)) != 0;
                        boolean eliteAccess = ((int) statement.K(eliteAccessColumn)) != 0;
                        int price = (int) statement.K(priceColumn);
                        double createdAt = statement.E0(createdAtColumn);
                        double updatedAt = statement.E0(updatedAtColumn);
                        String cls = statement.Y(clsColumn) ? null : statement.s0(clsColumn);
                        // The score stays null only when every score column is null.
                        DbPostScore dbPostScore = null;
                        if (!statement.Y(viewsColumn) || !statement.Y(seenColumn) || !statement.Y(likesColumn) || !statement.Y(sharesColumn) || !statement.Y(extrasColumn) || !statement.Y(postScoreColumn)) {
                            // When at least one score column is present, all six are read together
                            // into one DbPostScore.
                            dbPostScore = new DbPostScore(statement.K(viewsColumn), statement.K(seenColumn), statement.K(likesColumn), statement.K(sharesColumn), statement.K(extrasColumn), statement.E0(postScoreColumn));
                        }
                        arrayList2.add(new PostWithScore(new Post(id, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls), dbPostScore));
                        arrayList = arrayList2;
                    }
                    ArrayList arrayList3 = arrayList;
                    // The statement is closed on the normal path here and in the catch block,
                    // which then rethrows, so the caller sees the original error.
                    statement.close();
                    return arrayList3;
                } catch (Throwable th) {
                    statement.close();
                    throw th;
                }
        }
    }
}
