/*
 * Carries an error code and two strings across a parcel, together with an optional parent entry of
 * the same type and an optional binder; toAdError passes the two strings to AdError as its message
 * and domain. writeToParcel serializes the five fields under SafeParcel ids 1 to 5. toAdError and
 * toLoadAdError turn the data back into public SDK error objects, and toLoadAdError also resolves
 * the binder into a ResponseInfo.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.client.IResponseInfo;
import com.google.android.gms.ads.internal.client.ResponseInfoProxy;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResponseInfoParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ResponseInfoParcelCreator();
    public final int responseCode;
    public final String responseId;
    public final String adapterName;
    /**
     * Only one level of parent is read: both converters take its code and two strings, so the
     * parent's own parent and binder are dropped.
     */
    public ResponseInfoParcel parent;
    /**
     * Only toLoadAdError reads the binder.
     */
    public IBinder binder;

    public ResponseInfoParcel(int responseCode, String responseId, String adapterName, ResponseInfoParcel parent, IBinder binder) {
        this.responseCode = responseCode;
        this.responseId = responseId;
        this.adapterName = adapterName;
        this.parent = parent;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The offset returned here must be passed to finishObjectHeader after the last field,
        // which then records the object's total size.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.responseCode);
        // The false flag means a null value is left out of the parcel rather than written as a
        // null marker; the same holds for the parent and binder below.
        SafeParcelWriter.writeString(out, 2, this.responseId, false);
        SafeParcelWriter.writeString(out, 3, this.adapterName, false);
        SafeParcelWriter.writeParcelable(out, 4, this.parent, flags, false);
        SafeParcelWriter.writeIBinder(out, 5, this.binder, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    public final AdError toAdError() {
        AdError adError = null;
        ResponseInfoParcel responseInfoParcel = this.parent;
        if (responseInfoParcel != null) {
            // Example: a parent with code 3 becomes AdError(3, ...) and is nested as the cause of
            // the outer error built from this object's own fields.
            adError = new AdError(responseInfoParcel.responseCode, responseInfoParcel.responseId, responseInfoParcel.adapterName);
        }
        return new AdError(this.responseCode, this.responseId, this.adapterName, adError);
    }

    public final LoadAdError toLoadAdError() {
        AdError adError = null;
        ResponseInfoParcel responseInfoParcel = this.parent;
        if (responseInfoParcel != null) {
            adError = new AdError(responseInfoParcel.responseCode, responseInfoParcel.responseId, responseInfoParcel.adapterName);
        }
        IResponseInfo responseInfo;
        IBinder iBinder = this.binder;
        if (iBinder == null) {
            responseInfo = null;
        } else {
            // Within the same process, queryLocalInterface returns the IResponseInfo object
            // itself; otherwise the binder is wrapped in a ResponseInfoProxy that calls through
            // it.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            responseInfo = localInterface instanceof IResponseInfo ?
                    (IResponseInfo) localInterface : new ResponseInfoProxy(iBinder);
        }
        return new LoadAdError(this.responseCode, this.responseId, this.adapterName, adError, ResponseInfo.wrap(responseInfo));
    }
}
