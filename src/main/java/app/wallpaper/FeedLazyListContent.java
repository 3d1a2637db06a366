/*
 * Packs several unrelated one-argument callbacks into one class, with kind choosing the branch and
 * first and second holding the captured values. Kinds 0, 2, 4, 5 and 6 fill a LazyRow or
 * LazyColumn scope with items, keys and content blocks built from a list. Kind 1 formats a text
 * edit as a log line, and kind 3 ranks posts against weighted tags. Kind 7 attaches a lifecycle
 * observer, kind 8 hands off an accumulated delta, and the default branch loads posts of one class
 * from SQLite. Every branch runs inside one try block whose catch rethrows the original throwable.
 */
package app.wallpaper;

import androidx.lifecycle.LifecycleOwner;

import app.camera.runnable.LifecycleCallbackObserver;

import app.checks.ClassRefs;
import app.checks.ParamChecks;

import app.collections.CollectionSizes;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.ListOps;
import app.collections.MapCapacity;

import app.core.Done;
import app.core.Pair2;

import app.data.dao.PostQueryHelper;

import app.functions.ComposeHelper;
import app.functions.CoroutineScopeKey;
import app.functions.StateHolder;

import app.gestures.DeltaAccumulator;

import app.lambda.Fn1;

import app.lazylist.LazyItemsScope;

import app.mantra.MantraPlayer;
import app.mantra.PostIndexClick;
import app.mantra.PostItemContent;
import app.mantra.SuggestedMantraScreen;
import app.mantra.WeightComparator;

import app.messaging.TaskDispatcher2;

import app.music.ui.MusicScreen;
import app.music.ui.PostItem;
import app.music.ui.ViewStateUpdater;

import app.profile.FeedBackScreen;
import app.profile.ItemKeyLambda;
import app.profile.ItemRenderLambda;
import app.profile.TicketItemContent;
import app.profile.TicketKeyLambda;
import app.profile.TransactionScreen;

import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

import app.status.ResumeDisposable;

import app.text.HashAndAppendUtil;

import app.textinput.BackspaceEdit;
import app.textinput.CommitTextEdit;
import app.textinput.DeleteAllEdit;
import app.textinput.DeleteSurroundingCodePointsEdit;
import app.textinput.DeleteSurroundingEdit;
import app.textinput.FinishComposingEdit;
import app.textinput.MoveCursorEdit;
import app.textinput.SetComposingRegionEdit;
import app.textinput.SetComposingTextEdit;
import app.textinput.SetSelectionEdit;
import app.textinput.TextEdit;
import app.textinput.TextEditProcessor;

import app.workers.tasks.ComposableBlock;

import com.dalriza.sanatan.data.LabelWeight;
import com.dalriza.sanatan.data.MantraExtra;
import com.dalriza.sanatan.data.MantraWeight;
import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.timing.ColorResolver;

public final class FeedLazyListContent implements Fn1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller must give first and second the types the chosen branch casts them to; a mismatch
     * throws ClassCastException when invoke runs.
     */
    public FeedLazyListContent(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // app.lambda.Fn1
    public final Object invoke(Object p1) {
        try {
            switch (this.kind) {
                case 0:
                    LazyItemsScope LazyRow = (LazyItemsScope) p1;
                    ParamChecks.checkNotNull(LazyRow, "$this$LazyRow");
                    final List list = (List) this.first;
                    // The item count is read once from the captured list. SectionKeyFn supplies
                    // keys, and the content block wraps StatusItemContent built from that same
                    // list and the captured GodProfileScreen.
                    LazyRow.items(list.size(), new SectionKeyFn(list), new ComposableBlock(802480018, new StatusItemContent((List) this.first, (GodProfileScreen) this.second), true));
                    return Done.INSTANCE;
                case 1:
                    TextEdit edit = (TextEdit) p1;
                    // An edit that is the same object as the captured one gets the " > " prefix
                    // and any other gets three spaces of the same width, so the lines align and
                    // that one edit stands out.
                    StringBuilder line = TaskDispatcher2.newBuilder(((TextEdit) this.first) == edit ? " > " : "   ");
                    ((TextEditProcessor) this.second).getClass();
                    String description;
                    if (edit instanceof CommitTextEdit) {
                        // Commit and composing-text edits log only the text length and the cursor
                        // position, never the text itself, so a 5-character commit shows
                        // text.length=5.
                        StringBuilder sb = new StringBuilder("CommitTextCommand(text.length=");
                        CommitTextEdit commitEdit = (CommitTextEdit) edit;
                        sb.append(commitEdit.text.string.length());
                        sb.append(", newCursorPosition=");
                        return line.append(HashAndAppendUtil.appendAndBuild(sb, commitEdit.newCursorPosition, ')')).toString();
                    }
                    if (edit instanceof SetComposingTextEdit) {
                        StringBuilder sb2 = new StringBuilder("SetComposingTextCommand(text.length=");
                        SetComposingTextEdit composingEdit = (SetComposingTextEdit) edit;
                        sb2.append(composingEdit.text.string.length());
                        sb2.append(", newCursorPosition=");
                        return line.append(HashAndAppendUtil.appendAndBuild(sb2, composingEdit.newCursorPosition, ')')).toString();
                    }
                    if (edit instanceof SetComposingRegionEdit) {
                        description = ((SetComposingRegionEdit) edit).toString();
                    } else if (edit instanceof DeleteSurroundingEdit) {
                        description = ((DeleteSurroundingEdit) edit).toString();
                    } else if (edit instanceof DeleteSurroundingCodePointsEdit) {
                        description = ((DeleteSurroundingCodePointsEdit) edit).toString();
                    } else if (edit instanceof SetSelectionEdit) {
                        description = ((SetSelectionEdit) edit).toString();
                    } else if (edit instanceof FinishComposingEdit) {
                        ((FinishComposingEdit) edit).getClass();
                        description = "FinishComposingTextCommand()";
                    } else if (edit instanceof BackspaceEdit) {
                        ((BackspaceEdit) edit).getClass();
                        description = "BackspaceCommand()";
                    } else if (edit instanceof MoveCursorEdit) {
                        ((MoveCursorEdit) edit).getClass();
                        description = "MoveCursorCommand(amount=0)";
                    } else if (edit instanceof DeleteAllEdit) {
                        ((DeleteAllEdit) edit).getClass();
                        description = "DeleteAllCommand()";
                    } else {
                        // Edit types not matched above fall back to their simple class name, or to
                        // the placeholder when simpleName() returns null.
                        String simpleName = ClassRefs.of(edit.getClass()).simpleName();
                        if (simpleName == null) {
                            simpleName = "{anonymous EditCommand}";
                        }
                        description = "Unknown EditCommand: ".concat(simpleName);
                    }
                    line.append(description);
                    return line.toString();
                case 2:
                    LazyItemsScope LazyColumn = (LazyItemsScope) p1;
                    ParamChecks.checkNotNull(LazyColumn, "$this$LazyColumn");
                    final List list2 = (List) this.first;
                    // Rows are keyed by PostIndexClick over the captured list, and PostItemContent
                    // receives that list and the captured MantraPlayer.
                    LazyColumn.items(list2.size(), new PostIndexClick((List) this.first), new ComposableBlock(802480018, new PostItemContent((List) this.first, (MantraPlayer) this.second, list2), true));
                    return Done.INSTANCE;
                case 3:
                    List posts = (List) p1;
                    ParamChecks.checkNotNull(posts, "posts");
                    MantraWeight mantraWeight = (MantraWeight) ((StateHolder) this.second).getValue();
                    SuggestedMantraScreen suggestedMantraScreen = (SuggestedMantraScreen) this.first;
                    Iterable tags;
                    // A missing weight state or a null tag list counts as no tags, so every post
                    // then scores 0.
                    if (mantraWeight == null || (tags = mantraWeight.getTags()) == null) {
                        tags = EmptyLists.INSTANCE;
                    }
                    suggestedMantraScreen.getClass();
                    // The map is sized by MapCapacity from the tag count, with a floor of 16.
                    int capacity = MapCapacity.forSize(CollectionSizes.sizeOrDefault(tags, 10));
                    Map weightsByLabel = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    // If two tags share a label, put keeps the later weight.
                    for (LabelWeight labelWeight : (Iterable<LabelWeight>) tags) {
                        weightsByLabel.put(labelWeight.getLabel(), labelWeight.getWeight());
                    }
                    ArrayList scoredPosts = new ArrayList(CollectionSizes.sizeOrDefault(posts, 10));
                    Iterator it = posts.iterator();
                    while (it.hasNext()) {
                        Post post = (Post) it.next();
                        MantraExtra mantraExtra = post.mantraExtra();
                        Map tagsWeight;
                        // Posts without extra data or tag weights get an empty map and therefore a
                        // score of 0.
                        if (mantraExtra == null || (tagsWeight = mantraExtra.getTagsWeight()) == null) {
                            tagsWeight = EmptyMaps.INSTANCE;
                        }
                        // A post's score sums, over its own tags, the user weight for that label
                        // times the tag's weight, and labels with no user weight add 0. With user
                        // weights devotion 2.0 and peace 0.5 and post weights devotion 0.3 and
                        // focus 1.0, the score is 2.0 * 0.3 + 0 * 1.0 = 0.6.
                        double score = 0.0d;
                        for (Map.Entry entry : (Set<Map.Entry>) tagsWeight.entrySet()) {
                            String label = (String) entry.getKey();
                            // Post tag weights may be any Number and are widened to double, but
                            // the user map values must be Double or the cast on get throws.
                            double tagWeight = ((Number) entry.getValue()).doubleValue();
                            Double labelScore = (Double) weightsByLabel.get(label);
                            score += (labelScore != null ? labelScore.doubleValue() : 0.0d) * tagWeight;
                        }
                        Double scoreValue = Double.valueOf(score);
                        scoredPosts.add(new Pair2(post, scoreValue));
                    }
                    // The order comes from WeightComparator over the (post, score) pairs. Only the
                    // first five after sorting are kept, and the scores are dropped before
                    // returning.
                    Iterable topScored = ListOps.take(5, ListOps.sortedWith(scoredPosts, new WeightComparator<>()));
                    ArrayList topPosts = new ArrayList(CollectionSizes.sizeOrDefault(topScored, 10));
                    Iterator it2 = topScored.iterator();
                    while (it2.hasNext()) {
                        topPosts.add((Post) ((Pair2) it2.next()).first);
                    }
                    return topPosts;
                case 4:
                    LazyItemsScope LazyRow2 = (LazyItemsScope) p1;
                    ParamChecks.checkNotNull(LazyRow2, "$this$LazyRow");
                    // The list is read from the StateHolder each time this lambda runs, so the row
                    // reflects the state's value at that moment; ViewStateUpdater with kind 0
                    // supplies the keys.
                    final List list3 = (List) ((StateHolder) this.first).getValue();
                    LazyRow2.items(list3.size(), new ViewStateUpdater(0, list3), new ComposableBlock(802480018, new PostItem(list3, (MusicScreen) this.second), true));
                    return Done.INSTANCE;
                case 5:
                    LazyItemsScope LazyColumn2 = (LazyItemsScope) p1;
                    ParamChecks.checkNotNull(LazyColumn2, "$this$LazyColumn");
                    final List list4 = (List) ((StateHolder) this.first).getValue();
                    // Same pattern in a column: tickets keyed by TicketKeyLambda and drawn by
                    // TicketItemContent with the captured FeedBackScreen.
                    LazyColumn2.items(list4.size(), new TicketKeyLambda(list4), new ComposableBlock(802480018, new TicketItemContent(list4, (FeedBackScreen) this.second), true));
                    return Done.INSTANCE;
                case 6:
                    LazyItemsScope LazyColumn3 = (LazyItemsScope) p1;
                    ParamChecks.checkNotNull(LazyColumn3, "$this$LazyColumn");
                    final List list5 = (List) ((StateHolder) this.first).getValue();
                    // Same pattern again, with ItemKeyLambda keys and ItemRenderLambda content
                    // bound to the TransactionScreen.
                    LazyColumn3.items(list5.size(), new ItemKeyLambda(list5), new ComposableBlock(802480018, new ItemRenderLambda(list5, (TransactionScreen) this.second), true));
                    return Done.INSTANCE;
                case 7:
                    ParamChecks.checkNotNull((CoroutineScopeKey) p1, "$this$DisposableEffect");
                    // The observer wraps the captured callback and is registered on the owner's
                    // lifecycle. Only then is the ResumeDisposable built from the same owner and
                    // observer returned as the effect's result.
                    LifecycleCallbackObserver observer = new LifecycleCallbackObserver(1, (Fn1) this.second);
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                    lifecycleOwner.getLifecycle().addObserver(observer);
                    return new ResumeDisposable(lifecycleOwner, observer);
                case 8:
                    ((Long) p1).getClass();
                    // The Long argument is only null-checked. The pending delta is read and zeroed
                    // before the callback runs, so anything added to pendingDelta during the
                    // callback is kept for the next call. For example, a pending 12.5 is passed as
                    // 12.5 and leaves 0 behind.
                    DeltaAccumulator accumulator = (DeltaAccumulator) this.first;
                    Float delta = Float.valueOf(accumulator.pendingDelta);
                    accumulator.pendingDelta = 0.0f;
                    ((Fn1) this.second).invoke(delta);
                    return Done.INSTANCE;
                default:
                    SqlConnection connection = (SqlConnection) p1;
                    ((PostQueryHelper) this.first).getClass();
                    SqlStatement statement = connection.prepare("select * from postV2 where cls=? order by score desc");
                    String cls = (String) this.second;
                    // The finally below closes the statement even when binding or row mapping
                    // throws.
                    try {
                        // Binding NULL makes cls=? unknown under SQL comparison rules, so a null
                        // class yields an empty list.
                        if (cls == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, cls);
                        }
                        // Column positions are resolved by name once, before stepping, so the row
                        // loop reads only by index.
                        int idIndex = ComposeHelper.columnIndex(statement, "_id");
                        int contentTypeIndex = ComposeHelper.columnIndex(statement, "content_type");
                        int dataIndex = ComposeHelper.columnIndex(statement, "data");
                        int downloadStateIndex = ComposeHelper.columnIndex(statement, "downloadState");
                        int mtypeIndex = ComposeHelper.columnIndex(statement, "mtype");
                        int scoreIndex = ComposeHelper.columnIndex(statement, "score");
                        int extraIndex = ComposeHelper.columnIndex(statement, "extra");
                        int extraEnIndex = ComposeHelper.columnIndex(statement, "extra_en");
                        int langIndex = ComposeHelper.columnIndex(statement, "lang");
                        int topicsIndex = ComposeHelper.columnIndex(statement, "topics");
                        int premiumAccessIndex = ComposeHelper.columnIndex(statement, "premium_access");
                        int eliteAccessIndex = ComposeHelper.columnIndex(statement, "elite_access");
                        int priceIndex = ComposeHelper.columnIndex(statement, "price");
                        int createdAtIndex = ComposeHelper.columnIndex(statement, "created_at");
                        int updatedAtIndex = ComposeHelper.columnIndex(statement, "updated_at");
                        int clsIndex = ComposeHelper.columnIndex(statement, "cls");
                        ArrayList rows = new ArrayList();
                        while (statement.step()) {
                            // Nullable text columns become null on SQL NULL, and integer columns
                            // are read as long and narrowed to int. premium_access and
                            // elite_access are true for any nonzero value, and the topics text is
                            // turned into a list by ColorResolver.toStringList. Rows keep the
                            // score-descending order of the query.
                            rows.add(new Post(statement.isNull(idIndex) ? null : statement.getText(idIndex), statement.isNull(contentTypeIndex) ? null : statement.getText(contentTypeIndex), statement.isNull(dataIndex) ? null : statement.getText(dataIndex), (int) statement.getLong(downloadStateIndex), (int) statement.getLong(mtypeIndex), statement.getDouble(scoreIndex), statement.isNull(extraIndex) ? null : statement.getText(extraIndex), statement.isNull(extraEnIndex) ? null : statement.getText(extraEnIndex), statement.isNull(langIndex) ? null : statement.getText(langIndex), ColorResolver.toStringList(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex)), ((int) statement.getLong(premiumAccessIndex)) != 0, ((int) statement.getLong(eliteAccessIndex)) != 0, (int) statement.getLong(priceIndex), statement.getDouble(createdAtIndex), statement.getDouble(updatedAtIndex), statement.isNull(clsIndex) ? null : statement.getText(clsIndex)));
                        }
                        return rows;
                    } finally {
                        statement.close();
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached at runtime; it
            // only tells the compiler that the path ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it never fails, and the original
        // throwable is thrown as the same object.
        throw (T) thrown;
    }
}
