/*
 * Carries a boolean flag and an optional binder in the SafeParcel format: field 1 holds the flag
 * and field 2 the binder. getAdInterface turns the binder into an iw interface through
 * hw.asInterface, and returns null when no binder is held.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.iw;

public final class BinderParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BinderParcel> CREATOR = new BinderParcelCreator();
    private final IBinder binder;
    private final boolean enabled;

    BinderParcel(boolean enabled, IBinder iBinder) {
        this.enabled = enabled;
        this.binder = iBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The field ids 1 and 2 identify each value in the parcel, so the reading side must use
        // the same numbers.
        SafeParcelWriter.writeBoolean(parcel, 1, this.getEnabled());
        // With false as the last argument, a null binder is left out of the parcel instead of
        // being written as an empty field.
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public final iw getAdInterface() {
        IBinder iBinder = this.binder;
        if (iBinder == null) {
            return null;
        }
        return hw.asInterface(iBinder);
    }
}
