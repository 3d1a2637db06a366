/*
 * Holds a picture record: type, MIME type, description, width, height, colour depth, colour count
 * and raw bytes. It is built either directly or by read, which takes the fields from a reader in a
 * fixed order. Method b hands only the type and byte data to a sink. equals and hashCode compare
 * all eight fields, and toString shows only the MIME type and description.
 */
package app.picture;

import P3.G_2;
import P3.H_2;
import P3.I_2;
import P3.w_2;

import S3.C_2;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Picture2 implements H_2.a_2 {

    public Picture2(int type, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.type = type;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * Values come from the reader strictly in call order, so reordering any call shifts every
     * later field. The m() result taken before each string is passed to y together with that
     * string's charset, and the last m() result sizes the data array.
     */
    public static Picture2 read(C_2 reader) {
        int type = reader.m();

        // The MIME type is decoded as US-ASCII and then passed through I_2.l, while the
        // description is decoded as UTF-8.
        String mimeType = I_2.l(reader.y(reader.m(), StandardCharsets.US_ASCII));

        String description = reader.y(reader.m(), StandardCharsets.UTF_8);

        int width = reader.m();
        int height = reader.m();
        int colorDepth = reader.m();
        int colorCount = reader.m();
        // A negative value here makes the allocation throw NegativeArraySizeException.
        byte[] data = new byte[reader.m()];

        reader.k(data, 0, data.length);

        return new Picture2(type, mimeType, description, width, height, colorDepth, colorCount, data);
    }

    public final int type;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] data;

    @Override
    public w_2 a() {
        return null;
    }

    @Override
    public byte[] c() {
        return null;
    }

    @Override
    public void b(G_2.a_2 sink) {
        // Only type and data reach the sink; the other fields are not passed.
        sink.a(type, data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Picture2 picture = (Picture2) o;
        // Data is compared by content with Arrays.equals rather than by reference, so two pictures
        // built from identical bytes are equal.
        return type == picture.type && mimeType.equals(picture.mimeType) && description.equals(picture.description) && width == picture.width && height == picture.height && colorDepth == picture.colorDepth && colorCount == picture.colorCount && Arrays.equals(data, picture.data);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, seeded with 17 and multiplied by 31 at
        // each step, using Arrays.hashCode for the bytes. Equal pictures therefore hash equally.
        int result = 17;
        result = 31 * result + type;
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + colorDepth;
        result = 31 * result + colorCount;
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out the byte data and all numeric fields.
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
