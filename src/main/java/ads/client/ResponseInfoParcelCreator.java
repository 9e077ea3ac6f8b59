/*
 * Rebuilds a ResponseInfoParcel from a parcel in the SafeParcel layout. The object header gives
 * the offset where this object's data ends. Field headers are then read one by one and dispatched
 * on their id until that offset is reached. Any field the parcel lacks keeps its default of 0 or
 * null, so a writer that sends fewer fields still yields an object. The nested parent at field 4
 * is read through ResponseInfoParcel.CREATOR.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * ResponseInfoParcel's creator: reads fields 1 to 5 as ResponseInfoParcel.writeToParcel writes
 * them, skipping any field it does not know.
 */
public final class ResponseInfoParcelCreator implements Parcelable.Creator<ResponseInfoParcel> {

    @Override
    public final ResponseInfoParcel createFromParcel(Parcel parcel) {
        // Checks the object header and returns the absolute position just past this object's
        // fields; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int responseCode = 0;
        String responseId = null;
        String adapterName = null;
        ResponseInfoParcel parent = null;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            // Each header packs a field id with the field's size, and the readers below use that
            // size to consume exactly one field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    responseCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    responseId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    adapterName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    parent = SafeParcelReader.createParcelable(parcel, header, ResponseInfoParcel.CREATOR);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the fields did not end exactly at the declared end, so a bad length in a field
        // header is not silently accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the values in field-id order, 1 to 5.
        return new ResponseInfoParcel(responseCode, responseId, adapterName, parent, binder);
    }

    @Override
    public final ResponseInfoParcel[] newArray(int size) {
        return new ResponseInfoParcel[size];
    }
}
