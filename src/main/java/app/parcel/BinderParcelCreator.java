/*
 * Rebuilds a BinderParcel from the SafeParcel layout. It reads the object header to learn where
 * the data ends, then loops over the field headers and dispatches each one by id until that offset
 * is reached. A flag missing from the parcel stays false, and a missing binder stays null.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * BinderParcel's creator: reads the flag (field 1) and the binder (field 2) as writeToParcel
 * writes them, skipping any field it does not know.
 */
public final class BinderParcelCreator implements Parcelable.Creator<BinderParcel> {

    @Override
    public final BinderParcel createFromParcel(Parcel parcel) {
        // Returns the absolute position just past this object's fields.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ended anywhere but that position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BinderParcel(enabled, binder);
    }

    @Override
    public final BinderParcel[] newArray(int size) {
        return new BinderParcel[size];
    }
}
