/*
 * Rebuilds a LegacyParcel from the SafeParcel layout. It reads the object header to find the end
 * offset, then dispatches each field header by id until that offset. The two binders are told
 * apart only by their ids, 2 and 3. Any field that does not arrive keeps its default of false or
 * null.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * LegacyParcel's creator: reads the flag (field 1), the client binder (field 2) and the ad binder
 * (field 3) as writeToParcel writes them, skipping any field it does not know.
 */
@Deprecated
public final class LegacyParcelCreator implements Parcelable.Creator<LegacyParcel> {

    @Override
    public final LegacyParcel createFromParcel(Parcel parcel) {
        // Returns the absolute position just past this object's fields; the loop must not read
        // beyond it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder clientBinder = null;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    clientBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the last field ended exactly at that position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the constructor: flag, then the client binder, then the
        // other binder.
        return new LegacyParcel(enabled, clientBinder, binder);
    }

    @Override
    public final LegacyParcel[] newArray(int size) {
        return new LegacyParcel[size];
    }
}
