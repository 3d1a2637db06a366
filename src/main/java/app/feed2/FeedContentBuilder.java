/*
 * One Function1 whose invoke does one of three jobs, picked by kind, and uses the three stored
 * objects differently in each. Kind 0 fills a LazyRow scope with one item per category. Kind 1
 * turns an ItemList into toolbar chips on a ChipRowScope, covering action items,
 * text-classification entries and dividers. Any other kind, which the three-argument constructor
 * sets to 2, runs an SQL query on a Store and returns its rows as a list of Post. Every throwable
 * from any branch is rethrown unchanged.
 */
package app.feed2;

import app.compose.effects.ActionRunner;
import effects.ActionLabel;
import app.compose.effects.ParameterizedInvoker;
import app.functions.ComposeHelper;
import runtime.CursorHelper;
import app.core.DelegatingCallable;
import actions.ActionWrapper;
import app.data.dao.PostQueryHelper;
import app.workers.tasks.ComposableLambda;

import chips.ChipDefaults;
import chips.ChipRowScope;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import lang.Unit;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lazy.LazyItemKeys;
import lazy.LazyListScope;

import functions.Function1;

import storage.Statement;
import storage.Store;

import toolbar.ActionCallback;
import toolbar.ActionItem;
import toolbar.ClassifiedItem;
import toolbar.DividerItem;
import toolbar.Item;
import toolbar.ItemList;

import converters.TopicConverter;

import content.ActionContent;
import content.IconContent;
import content.ItemContent;

import checks.Intrinsics;

public final class FeedContentBuilder implements Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 pick the UI cases, and every other value picks the
     * query case.
     */
    public final int kind;
    /**
     * Meaning depends on kind. For 0, input is the category list, owner the selected FilterOption
     * and argument the Function1 callback. For 1, input is the ItemList, owner a Context that may
     * be null and argument the ActionCallback. For the query case, input holds the bind values and
     * argument the SQL text.
     */
    public final Object input;
    public final Object owner;
    public final Object argument;

    public FeedContentBuilder(Object input, Object owner, Object argument, int kind) {
        this.kind = kind;
        this.input = input;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            switch (kind) {
                case 0:
                    {
                        // Category row: one lazy item per category
                        LazyListScope scope = (LazyListScope) p1;
                        Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
                        List categories = (List) input;
                        int size = categories.size();
                        // One CategoryRow holding the full list, filter and callback is wrapped
                        // once and reused for all size items.
                        SearchScreenKt.CategoryRow row = new SearchScreenKt.CategoryRow(categories, (FilterOption) owner, (Function1) argument);
                        ComposableLambda lambda = new ComposableLambda(-1025860883, row, true);
                        // Registers size items, so an empty category list adds nothing to the row.
                        scope.items(size, LazyItemKeys.INSTANCE, lambda);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        // Toolbar chips built from the item list
                        ChipRowScope scope = (ChipRowScope) p1;
                        // Entries are read by index and the loop bound is fixed before iterating,
                        // so the list must not change while chips are being added.
                        Object entries = ((ItemList) input).items;
                        int size = ((Collection) entries).size();
                        for (int i = 0; i < size; i++) {
                            // Only ActionItem, ClassifiedItem and DividerItem are handled, and any
                            // other item type adds nothing.
                            Item item = (Item) ((List) entries).get(i);
                            ComposableLambda icon = null;
                            // Action items always produce a chip, but the icon slot stays null
                            // when icon is 0, so the chip is drawn without one.
                            if (item instanceof ActionItem) {
                                ActionItem actionItem = (ActionItem) item;
                                ActionLabel label = new ActionLabel(actionItem);
                                if (actionItem.icon != 0) {
                                    ItemContent itemContent = new ItemContent(actionItem);
                                    icon = new ComposableLambda(-1930700965, itemContent, true);
                                }
                                // Clicking runs a ParameterizedInvoker that is handed both the
                                // item and the callback taken from argument.
                                ChipRowScope.item(scope, label, icon, new ParameterizedInvoker(4, actionItem, (ActionCallback) argument), 6);
                            } else if (item instanceof ClassifiedItem) {
                                // Classified items are skipped entirely below API 28, where
                                // TextClassification.getActions is not available, and also when
                                // owner holds no Context.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    ClassifiedItem classified = (ClassifiedItem) item;
                                    Context context = (Context) owner;
                                    if (context != null) {
                                        int actionIndex = classified.actionIndex;
                                        TextClassification classification = classified.classification;
                                        // A negative actionIndex makes one chip for the
                                        // classification itself, with its icon when present and a
                                        // DelegatingCallable over the context as the click
                                        // handler; otherwise the index points into getActions().
                                        if (actionIndex < 0) {
                                            ComposeHelper label = new ComposeHelper(4, classification);
                                            Drawable drawable = classification.getIcon();
                                            if (drawable != null) {
                                                IconContent iconContent = new IconContent(drawable);
                                                icon = new ComposableLambda(-1123224187, iconContent, true);
                                            }
                                            ChipRowScope.item(scope, label, icon, new DelegatingCallable(8, context, classification), 6);
                                        } else {
                                            // actionIndex must lie within getActions(); an
                                            // out-of-range value throws here, and the error
                                            // reaches the caller through the catch below.
                                            RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
                                            boolean isFirst = actionIndex == 0;
                                            ActionWrapper label = new ActionWrapper(9, action);
                                            // The first action always gets an icon and later ones
                                            // only when shouldShowIcon() is true, so index 2 with
                                            // shouldShowIcon false yields a text-only chip.
                                            if (isFirst || action.shouldShowIcon()) {
                                                ActionContent actionContent = new ActionContent(action);
                                                icon = new ComposableLambda(-1261173016, actionContent, true);
                                            }
                                            ChipRowScope.item(scope, label, icon, new ActionRunner(17, action), 6);
                                        }
                                    }
                                }
                            } else if (item instanceof DividerItem) {
                                // Dividers bypass ChipRowScope.item and append the shared
                                // ChipDefaults.divider straight to the scope's items, keeping the
                                // input order.
                                ComposableLambda divider = ChipDefaults.divider;
                                scope.items.add(divider);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        // Runs the post query with the bound arguments and maps each row to a Post
                        List bindArgs = (List) input;
                        Store store = (Store) p1;
                        // The statement is prepared before the try, so a failure here leaves
                        // nothing to close; once prepared, it is closed in the finally block
                        // whether reading succeeds or throws.
                        Statement statement = store.prepare((String) argument);
                        ArrayList list;
                        try {
                            Iterator iterator = bindArgs.iterator();
                            // Bind positions start at 1 and follow the list order, and a null
                            // element is bound as SQL NULL rather than as text.
                            int index = 1;
                            while (iterator.hasNext()) {
                                String value = (String) iterator.next();
                                if (value == null) {
                                    statement.bindNull(index);
                                } else {
                                    statement.bindText(index, value);
                                }
                                index++;
                            }
                            // Each column index is looked up by name once before stepping, so the
                            // per-row reads below use only the stored indices.
                            int idColumn = CursorHelper.getColumnIndexOrThrow(statement, "_id");
                            int contentTypeColumn = CursorHelper.getColumnIndexOrThrow(statement, "content_type");
                            int dataColumn = CursorHelper.getColumnIndexOrThrow(statement, "data");
                            int downloadStateColumn = CursorHelper.getColumnIndexOrThrow(statement, "downloadState");
                            int mtypeColumn = CursorHelper.getColumnIndexOrThrow(statement, "mtype");
                            int scoreColumn = CursorHelper.getColumnIndexOrThrow(statement, "score");
                            int extraColumn = CursorHelper.getColumnIndexOrThrow(statement, "extra");
                            int extraEnColumn = CursorHelper.getColumnIndexOrThrow(statement, "extra_en");
                            int langColumn = CursorHelper.getColumnIndexOrThrow(statement, "lang");
                            int topicsColumn = CursorHelper.getColumnIndexOrThrow(statement, "topics");
                            int premiumAccessColumn = CursorHelper.getColumnIndexOrThrow(statement, "premium_access");
                            int eliteAccessColumn = CursorHelper.getColumnIndexOrThrow(statement, "elite_access");
                            int priceColumn = CursorHelper.getColumnIndexOrThrow(statement, "price");
                            int createdAtColumn = CursorHelper.getColumnIndexOrThrow(statement, "created_at");
                            int updatedAtColumn = CursorHelper.getColumnIndexOrThrow(statement, "updated_at");
                            int clsColumn = CursorHelper.getColumnIndexOrThrow(statement, "cls");
                            list = new ArrayList<>();
                            // Each step yields one Post, so with no matching rows the returned
                            // list is empty rather than null.
                            while (statement.step()) {
                                String cls = null;
                                // Text columns are null-checked and stay null when the row holds
                                // NULL, while numeric columns are read without such a check.
                                String id = statement.isNull(idColumn) ? null : statement.getText(idColumn);
                                String contentType = statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn);
                                String data = statement.isNull(dataColumn) ? null : statement.getText(dataColumn);
                                // Integer columns are read as long and narrowed with an int cast,
                                // which keeps only the low 32 bits if a stored value is larger.
                                int downloadState = (int) statement.getLong(downloadStateColumn);
                                int mtype = (int) statement.getLong(mtypeColumn);
                                double score = statement.getDouble(scoreColumn);
                                String extra = statement.isNull(extraColumn) ? null : statement.getText(extraColumn);
                                String extraEn = statement.isNull(extraEnColumn) ? null : statement.getText(extraEnColumn);
                                String lang = statement.isNull(langColumn) ? null : statement.getText(langColumn);
                                // Topics are stored as one text value and turned into a List by
                                // TopicConverter, and a NULL column passes null to the converter.
                                List topics = TopicConverter.toList(statement.isNull(topicsColumn) ? null : statement.getText(topicsColumn));
                                // Flags are stored as integers: any nonzero value, such as 1 or 2,
                                // becomes true, and 0 becomes false.
                                boolean premiumAccess = (int) statement.getLong(premiumAccessColumn) != 0;
                                boolean eliteAccess = (int) statement.getLong(eliteAccessColumn) != 0;
                                int price = (int) statement.getLong(priceColumn);
                                double createdAt = statement.getDouble(createdAtColumn);
                                double updatedAt = statement.getDouble(updatedAtColumn);
                                if (!statement.isNull(clsColumn)) {
                                    cls = statement.getText(clsColumn);
                                }
                                list.add(new Post(id, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Throwing its result lets the compiler see that invoke
            // cannot fall through, while the original throwable, checked or not, propagates
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Query-case constructor: kind is fixed at 2 so invoke takes the default branch, with argument
     * as the SQL text and input as its bind values.
     */
    public FeedContentBuilder(PostQueryHelper owner, String argument, List input) {
        this.kind = 2;
        this.owner = owner;
        this.argument = argument;
        this.input = input;
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so there is no ClassCastException or wrapping,
        // and checked exceptions escape without a throws clause.
        throw (T) thrown;
    }
}
