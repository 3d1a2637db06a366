/*
 * Parcelable wrapper around a list of items, written as a single header-framed field with id 1 and
 * read back by ItemListCreator.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.feature.ParcelWriter;
import app.parcel.ParcelableBase;

import java.util.ArrayList;

public final class ItemList extends ParcelableBase {
    public static final Parcelable.Creator<ItemList> CREATOR = new ItemListCreator();
    public final ArrayList items;

    public ItemList(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here is handed to finishHeader, so the two calls bracket the field
        // writes.
        int start = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeTypedList(out, 1, this.items);
        ParcelWriter.finishHeader(out, start);
    }
}
