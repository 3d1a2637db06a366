/*
 * Groups four one-argument callbacks selected by kind. The first records a read and optionally
 * adds it to a read set. The second subtracts a float delta from a shared FloatRef and reports the
 * new total. The third stores a measured node's size, converted to a dp value, in state. The
 * default loads a single Post row by id from a Store. All paths run inside one try block, so any
 * throwable, including checked ones, is passed on through rethrow.
 */
package app.functions;

import com.dalriza.sanatan.data.Post;
import fn.Function1;
import lang.Unit;
import measure.MeasuredNode;
import runtime.FloatRef;
import scatter.MutableHashSlotSet;
import storage.Preferences;
import storage.Store;
import units.DensityScale;
import units.DpValue;
import util.timing.ColorResolver;

import java.util.List;

public final class SwitchFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchFunction1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (this.kind) {
                case 0:
                    ((UsageRecorder) this.first).record(value);
                    MutableHashSlotSet reads = (MutableHashSlotSet) this.second;
                    // The read set is optional; with a null second, the value is only recorded.
                    if (reads != null) {
                        reads.add(value);
                    }
                    return Unit.INSTANCE;
                case 1:
                    float delta = (Float) value;
                    FloatRef floatRef = (FloatRef) this.first;
                    // The FloatRef persists across calls, so the total accumulates. For example,
                    // element 10 with delta 3 reports 7, and a following delta of 2 reports 5.
                    floatRef.element -= delta;
                    ((Function1) this.second).invoke(Float.valueOf(floatRef.element));
                    return Unit.INSTANCE;
                case 2:
                    MeasuredNode node = (MeasuredNode) value;
                    // Takes the upper 32 bits of the packed size as an int before converting
                    // through DensityScale.toDp.
                    DpValue dpValue = new DpValue(((DensityScale) this.first).toDp((int) (node.size() >> 32)));
                    ((MutableState) this.second).setValue(dpValue);
                    return Unit.INSTANCE;
                default:
                    Store db = (Store) value;
                    String id = (String) this.second;
                    // In the default kind, value is the Store and second holds the post id to bind
                    // at position 1.
                    Preferences _stmt = db.open("select * from postV2 where _id=?");
                    try {
                        // A null id clears parameter 1 through remove instead of binding a string.
                        if (id == null) {
                            _stmt.remove(1);
                        } else {
                            _stmt.putString(1, id);
                        }
                        // Column positions are looked up by name once, before any row value is
                        // read, and every reader below uses these indices.
                        int idColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "_id");
                        int contentTypeColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "content_type");
                        int dataColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "data");
                        int downloadStateColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "downloadState");
                        int mtypeColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "mtype");
                        int scoreColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "score");
                        int extraColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "extra");
                        int extraEnColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "extra_en");
                        int langColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "lang");
                        int topicsColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "topics");
                        int premiumAccessColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "premium_access");
                        int eliteAccessColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "elite_access");
                        int priceColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "price");
                        int createdAtColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "created_at");
                        int updatedAtColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "updated_at");
                        int clsColumn = ComposeHelper.getColumnIndexOrThrow(_stmt, "cls");
                        Post data = null;
                        // A Post is built only when isEmpty returns true; otherwise data stays
                        // null and null is returned.
                        if (_stmt.isEmpty()) {
                            // Text columns yield null when the stored value is null.
                            String postId = _stmt.isNull(idColumn) ? null : _stmt.getText(idColumn);
                            String contentType = _stmt.isNull(contentTypeColumn) ? null : _stmt.getText(contentTypeColumn);
                            String dataValue = _stmt.isNull(dataColumn) ? null : _stmt.getText(dataColumn);
                            // Integer columns are read as long and narrowed to int; numeric
                            // columns are read without a null check.
                            int downloadState = (int) _stmt.getLong(downloadStateColumn);
                            int mtype = (int) _stmt.getLong(mtypeColumn);
                            double score = _stmt.getDouble(scoreColumn);
                            String extra = _stmt.isNull(extraColumn) ? null : _stmt.getText(extraColumn);
                            String extraEn = _stmt.isNull(extraEnColumn) ? null : _stmt.getText(extraEnColumn);
                            String lang = _stmt.isNull(langColumn) ? null : _stmt.getText(langColumn);
                            String topicsData = _stmt.isNull(topicsColumn) ? null : _stmt.getText(topicsColumn);
                            // The topics text, possibly null, is turned into a list by
                            // ColorResolver.parseList.
                            List topics = ColorResolver.parseList(topicsData);
                            // Access flags are true for any nonzero stored number, so 2 gives true
                            // and 0 gives false.
                            boolean premiumAccess = ((int) _stmt.getLong(premiumAccessColumn)) != 0;
                            boolean eliteAccess = ((int) _stmt.getLong(eliteAccessColumn)) != 0;
                            int price = (int) _stmt.getLong(priceColumn);
                            double createdAt = _stmt.getDouble(createdAtColumn);
                            double updatedAt = _stmt.getDouble(updatedAtColumn);
                            String cls = null;
                            if (!_stmt.isNull(clsColumn)) {
                                cls = _stmt.getText(clsColumn);
                            }
                            data = new Post(postId, contentType, dataValue, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                        }
                        return data;
                    } finally {
                        // Runs on every exit, including exceptions from binding or reading, so the
                        // statement is closed on each path.
                        _stmt.close();
                    }
            }
        } catch (Throwable thrown) {
            // Passes the throwable through the generic helper, so its original type reaches the
            // caller without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement API without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the throwable leaves
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
