/*
 * Deprecated parcel carrying a flag, a client interface and a binder in SafeParcel fields 1, 2 and
 * 3. The constructor turns the client binder into an a1_2 through z0_2.asInterface, and
 * writeToParcel turns it back into a binder with asBinder. getAdInterface wraps the third binder
 * through hw.asInterface on each call, returning null when that binder is absent.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.iw;

import ads.client.a1_2;
import ads.client.z0_2;

@Deprecated
public final class LegacyParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LegacyParcel> CREATOR = new LegacyParcelCreator();
    private final IBinder binder;
    private final a1_2 client;
    private final boolean enabled;

    LegacyParcel(boolean enabled, IBinder clientBinder, IBinder binder) {
        this.enabled = enabled;
        // A null client binder stays null here, so field 2 is left out when the object is written
        // again.
        this.client = clientBinder != null ? z0_2.asInterface(clientBinder) : null;
        this.binder = binder;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.getEnabled());
        IInterface iInterface = this.client;
        // The client is written as its underlying binder, because a binder is what the parcel can
        // carry. With false as the last argument, a null binder leaves the field out.
        SafeParcelWriter.writeIBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public final a1_2 getClient() {
        return this.client;
    }

    /**
     * Returns a new wrapper on each call instead of caching one; the raw binder is the only state
     * kept.
     */
    public final iw getAdInterface() {
        IBinder iBinder = this.binder;
        if (iBinder == null) {
            return null;
        }
        return hw.asInterface(iBinder);
    }
}
