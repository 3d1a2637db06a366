/*
 * Rebuilds an ItemList by reading header-framed fields until the header's end, keeping field 1 as
 * an ItemParcel list and skipping the rest.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class ItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerEnd = ParcelReader.readHeader(parcel);
        ArrayList items = null;
        while (parcel.dataPosition() < headerEnd) {
            int fieldHeader = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, e.g. a header 0x00080001 yields
            // 1.
            if ((char) fieldHeader == 1) {
                items = ParcelReader.readTypedList(parcel, fieldHeader, ItemParcel.CREATOR);
            } else {
                ParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        // If field 1 was absent, items stays null and the ItemList holds null.
        ParcelReader.validateHeader(parcel, headerEnd);
        return new ItemList(items);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ItemList[size];
    }
}
