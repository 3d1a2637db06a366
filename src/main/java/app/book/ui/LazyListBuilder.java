/*
 * Single-argument callback whose kind selects one of ten behaviours. Kinds 0, 1, 3, 4, 5 and 6
 * fill the list scope passed as arg. Each one calls scope.b with an item count, a key source and
 * the item content wrapped in an L1.f_2. Kind 2 updates an entry of a cache while holding a lock.
 * Kind 7 ignores arg and builds a b1.o0_2. Kind 8 pushes arg into an optional holder and an
 * optional callback. Any other kind inserts an array of posts through PostDaoImpl's insert
 * adapter.
 */
package app.book.ui;

import app.db.PostDaoImpl;

import app.feed2.DatePickerKt;
import app.feed2.DatePickerState;

import app.music.ui.TrackGridComponent;
import app.music.ui.TrackGridKt;
import app.music.ui.TrackItem;
import app.music.ui.TrackKey;
import app.music.ui.TrackListComponent;

import app.profile.SupportListKt;
import app.profile.SupportScreen;

import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;

import D1.y0_2;

import com.dalriza.sanatan.data.Post;

import java.util.List;

public final class LazyListBuilder implements qa.l_2 {
    public final int kind;
    /**
     * first and second have no fixed type; each branch casts them to what it needs, for example a
     * List and a BookReaderComponent for kind 0.
     */
    public final Object first;
    public final Object second;

    public LazyListBuilder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object c(Object arg) {
        switch (kind) {
            case 0:
                {
                    l1.A_2 scope = (l1.A_2) arg;
                    ra.l_2.f(scope, "$this$LazyColumn");
                    List list = (List) this.first;
                    int size = list.size();
                    // The keys and the items are built from the same list object, so the key and
                    // the content for an index refer to the same entry, and size sets how many
                    // entries scope.b registers.
                    BookReaderKt.ChapterKey keys = new BookReaderKt.ChapterKey(list);
                    BookReaderKt.ChapterItem items = new BookReaderKt.ChapterItem(list, (BookReaderComponent) this.second);
                    scope.b(size, keys, new L1.f_2(802480018, items, true));
                    return ca.D_2.a;
                }
            case 1:
                {
                    l1.A_2 scope = (l1.A_2) arg;
                    ra.l_2.f(scope, "$this$LazyRow");
                    List list = (List) this.first;
                    int size = list.size();
                    GodProfileKt.SectionItem items = new GodProfileKt.SectionItem(list, (GodProfileScreen) this.second);
                    // This row passes the shared l1.z_2.w value to scope.b instead of a key source
                    // built from the list.
                    L1.f_2 content = new L1.f_2(-1812193625, items, true);
                    scope.b(size, l1.z_2.w, content);
                    return ca.D_2.a;
                }
            case 2:
                {
                    H2.K_2 cache = (H2.K_2) this.first;
                    H2.J_2 key = (H2.J_2) this.second;
                    H2.L_2 value = (H2.L_2) arg;
                    // The lock is the object in cache.x, so this update runs one at a time with
                    // other code that locks the same object. When value.c() is true, key and value
                    // go to d on cache.y; otherwise only the key goes to e.
                    synchronized ((P8.b_2) cache.x) {
                        if (value.c()) {
                            ((Y0.w_2) cache.y).d(key, value);
                        } else {
                            ((Y0.w_2) cache.y).e(key);
                        }
                    }
                    return ca.D_2.a;
                }
            case 3:
                {
                    l1.A_2 scope = (l1.A_2) arg;
                    ra.l_2.f(scope, "$this$LazyRow");
                    // The list is read from the y0_2 state when this builder runs, so size, keys
                    // and items all use that same snapshot.
                    List value = (List) ((y0_2) this.first).getValue();
                    int size = value.size();
                    TrackKey keys = new TrackKey(value);
                    TrackItem items = new TrackItem(value, (TrackListComponent) this.second);
                    scope.b(size, keys, new L1.f_2(802480018, items, true));
                    return ca.D_2.a;
                }
            case 4:
                {
                    l1.A_2 scope = (l1.A_2) arg;
                    ra.l_2.f(scope, "$this$LazyColumn");
                    y0_2 state = (y0_2) this.first;
                    // two entries per row, rounded up
                    int rows = (((List) state.getValue()).size() + 1) / 2;
                    // With 5 entries the count is (5 + 1) / 2 = 3 rows, with 4 it is 2, and an
                    // empty list gives 0. GridRow receives the state itself, not the list read
                    // above.
                    TrackGridKt.GridRow row = new TrackGridKt.GridRow((TrackGridComponent) this.second, state);
                    L1.f_2 content = new L1.f_2(-2084461895, row, true);
                    scope.b(rows, l1.z_2.w, content);
                    return ca.D_2.a;
                }
            case 5:
                {
                    l1.A_2 scope = (l1.A_2) arg;
                    ra.l_2.f(scope, "$this$LazyColumn");
                    SupportScreen screen = (SupportScreen) this.first;
                    List defaults = screen.settings.getDefaults();
                    // A null defaults list is replaced by da.u_2.w before its size is read and
                    // before the keys and items are built from it.
                    if (defaults == null) {
                        defaults = da.u_2.w;
                    }
                    int size = defaults.size();
                    SupportListKt.DefaultKey keys = new SupportListKt.DefaultKey(defaults);
                    SupportListKt.DefaultItem items = new SupportListKt.DefaultItem(defaults, screen, (qa.l_2) this.second);
                    scope.b(size, keys, new L1.f_2(802480018, items, true));
                    return ca.D_2.a;
                }
            case 6:
                {
                    l1.A_2 scope = (l1.A_2) arg;
                    ra.l_2.f(scope, "$this$LazyColumn");
                    List list = (List) this.first;
                    int size = list.size();
                    DatePickerKt.DateKey keys = new DatePickerKt.DateKey(list);
                    DatePickerKt.DateItem items = new DatePickerKt.DateItem(list, (DatePickerState) this.second);
                    scope.b(size, keys, new L1.f_2(802480018, items, true));
                    return ca.D_2.a;
                }
            case 7:
                {
                    // This is the only branch that returns something other than ca.D_2.a from a
                    // scope or value step: a new b1.o0_2 built from first and second.
                    return new b1.o0_2(0, (b1.k0_2) this.first, (b1.k0_2.a_2) this.second);
                }
            case 8:
                {
                    D2.a0_2 value = (D2.a0_2) arg;
                    r1.N0_2 holder = (r1.N0_2) this.first;
                    // Both the holder and the callback may be null and each is checked on its own,
                    // so the callback still gets the value when the holder is missing.
                    if (holder != null) {
                        holder.a.setValue(value);
                    }
                    qa.l_2 callback = (qa.l_2) this.second;
                    if (callback != null) {
                        callback.c(value);
                    }
                    return ca.D_2.a;
                }
            default:
                {
                    // Here arg is a y5.a_2 connection that goes with the Post array to the insert
                    // adapter, and this branch returns null.
                    y5.a_2 connection = (y5.a_2) arg;
                    ((PostDaoImpl) this.first).insertAdapter.L(connection, (Post[]) this.second);
                    return null;
                }
        }
    }
}
