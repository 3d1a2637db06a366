/*
 * Builds an UploadRecord from a header-framed parcel by reading fields 2 to 12 by id in any order.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerEnd = ParcelReader.readHeader(parcel);
        String appInstanceId = null;
        String gmpAppId = null;
        ClientInfo clientInfo = null;
        String eventName = null;
        EventParcel eventParcel = null;
        EventParcel eventParcel2 = null;
        EventParcel eventParcel3 = null;
        // Fields missing from the parcel keep these defaults: null for objects, 0 for longs, false
        // for the flag.
        long gmsCoreVersionCode = 0;
        long dmaConsentUpdateTimestamp = 0;
        long adPersonalizationUpdateTimestamp = 0;
        boolean adPersonalizationSignalsEnabled = false;

        // If an id appears twice, the later read overwrites the earlier value.
        while (parcel.dataPosition() < headerEnd) {
            int fieldHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            switch ((char) fieldHeader) {
                case 2:
                    appInstanceId = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    gmpAppId = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 4:
                    clientInfo = ParcelReader.readParcelable(parcel, fieldHeader, ClientInfo.CREATOR);
                    break;
                case 5:
                    gmsCoreVersionCode = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 6:
                    adPersonalizationSignalsEnabled = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 7:
                    eventName = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 8:
                    eventParcel = ParcelReader.readParcelable(parcel, fieldHeader, EventParcel.CREATOR);
                    break;
                case 9:
                    dmaConsentUpdateTimestamp = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 10:
                    eventParcel2 = ParcelReader.readParcelable(parcel, fieldHeader, EventParcel.CREATOR);
                    break;
                case 11:
                    adPersonalizationUpdateTimestamp = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 12:
                    eventParcel3 = ParcelReader.readParcelable(parcel, fieldHeader, EventParcel.CREATOR);
                    break;
                // There is no case for id 1, so it is skipped like any unknown id and newer fields
                // are tolerated.
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }

        // Called once the loop reaches the header's end, after all fields are consumed.
        ParcelReader.validateHeader(parcel, headerEnd);
        // Arguments follow field-id order 2 through 12; reordering them would misassign values of
        // matching types, such as the three timestamps or three events.
        return new UploadRecord(appInstanceId, gmpAppId, clientInfo, gmsCoreVersionCode, adPersonalizationSignalsEnabled, eventName, eventParcel, dmaConsentUpdateTimestamp, eventParcel2, adPersonalizationUpdateTimestamp, eventParcel3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UploadRecord[size];
    }
}
