/*
 * Reads and writes versioned fields inside an Android Parcel, where each field is stored as a size
 * int, an id int and then its data. Writing starts each field with setOutputField, which leaves a
 * zero size placeholder, and closeField later patches that size once the data is written.
 * readField walks the size-prefixed records from offset towards end until it finds the requested
 * id. createSubParcel shares the parcel and the three caches with a child whose range starts at
 * the current position.
 */
package app.parcel;

import B4.g;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelableVersionedParcel extends VersionedParcelBase {

    /**
     * Maps a field id to the parcel position of its size placeholder, so closeField can go back
     * and write the size.
     */
    public final SparseIntArray positionLookup;

    public final Parcel parcel;

    public final int offset;

    /**
     * Exclusive bound for readField; no record header at or past it is read.
     */
    public final int end;

    public final String prefix;

    /**
     * Position of the next unread record header, advanced by each record's size.
     */
    public int nextRead;

    /**
     * Id of the record most recently read by readField, -1 before any read.
     */
    public int fieldId;

    /**
     * Id of the field being written, -1 until setOutputField is first called, so closeField does
     * nothing before that.
     */
    public int currentField;

    public ParcelableVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new Y0.a_2<String, Method>(),
                new Y0.a_2<String, Method>(), new Y0.a_2<String, Class>());
    }

    @Override
    public final ParcelableVersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int position = this.nextRead;
        // If no record has been read yet, nextRead still equals offset, so the child reads up to
        // this parcel's end; otherwise it stops at the next unread record.
        if (position == this.offset) {
            position = this.end;
        }
        // Each nesting level adds two spaces to the prefix.
        return new ParcelableVersionedParcel(parcel, dataPosition, position, g.t(new StringBuilder(), this.prefix, "  "), this.readMethodCache, this.writeMethodCache, this.classCache);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // A negative length is the null marker that writeByteArray writes as -1.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final boolean readField(int id) {
        int position;
        while (true) {
            position = this.nextRead;
            if (position >= this.end) {
                break;
            } else if (this.fieldId == id) {
                return true;
            } else {
                // Ids are compared as decimal strings, not as numbers: at id 3 a search for 2
                // stops, but at id 10 a search for 9 keeps reading, because "10" sorts before "9".
                if (String.valueOf(this.fieldId).compareTo(String.valueOf(id)) > 0) {
                    return false;
                }
                int readPosition = this.nextRead;
                Parcel parcel = this.parcel;
                // Seeks to the next record header first, because reading the previous field's data
                // may have left the position elsewhere.
                parcel.setDataPosition(readPosition);
                // Each field starts with its size followed by its id.
                int fieldSize = parcel.readInt();
                this.fieldId = parcel.readInt();
                // The stored size counts from the size int itself, so adding it lands nextRead on
                // the next header; a field holding one int has size 12.
                this.nextRead += fieldSize;
            }
        }
        // Reached once the walk hits end; the result is true only if the last record read has the
        // requested id.
        return this.fieldId == id;
    }

    @Override
    public final void setOutputField(int id) {
        // The previous field is closed first so its size is fixed before the new header is
        // written.
        closeField();
        this.currentField = id;
        this.positionLookup.put(id, this.parcel.dataPosition());
        // Zero placeholder that closeField later overwrites with the field's real size.
        writeInt(0);
        writeInt(id);
    }

    @Override
    public final void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // Parcelables are resolved with this class's class loader.
        return this.parcel.readParcelable(ParcelableVersionedParcel.class.getClassLoader());
    }

    public ParcelableVersionedParcel(Parcel parcel, int offset, int end, String prefix, Y0.a_2<String, Method> readMethodCache, Y0.a_2<String, Method> writeMethodCache, Y0.a_2<String, Class> classCache) {
        super(readMethodCache, writeMethodCache, classCache);
        this.positionLookup = new SparseIntArray();
        this.currentField = -1;
        this.fieldId = -1;
        this.parcel = parcel;
        this.offset = offset;
        this.end = end;
        this.nextRead = offset;
        this.prefix = prefix;
    }

    // Writes the size of the current field in front of its data.
    public final void closeField() {
        int field = this.currentField;
        if (field >= 0) {
            int fieldStart = this.positionLookup.get(field);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // The size runs from the placeholder to the current write position, so it includes the
            // 8 header bytes as well as the data.
            parcel.writeInt(dataPosition - fieldStart);
            // Restores the write position so that later writes append after the field.
            parcel.setDataPosition(dataPosition);
        }
    }
}
