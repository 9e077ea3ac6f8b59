/*
 * Round-trips ResponseInfoParcel through an Android Parcel and checks its conversion to AdError
 * and LoadAdError. The parcel keeps the whole parent chain, while each conversion carries only one
 * level of cause. A binder survives the trip by identity, and when a local IResponseInfo is
 * attached to it, that same object is used as the response info.
 */
package ads.client;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.IResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseInfoParcelTest {

    /**
     * Writes, rewinds to position 0 and reads back; without setDataPosition the read would start
     * after the written data.
     */
    private static ResponseInfoParcel roundTrip(ResponseInfoParcel info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return ResponseInfoParcel.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void roundTripKeepsFieldsAndConvertsOneLevelOfParent() {
        Binder binder = new Binder();
        ResponseInfoParcel grand = new ResponseInfoParcel(9, "g", "G", null, null);
        ResponseInfoParcel read = roundTrip(new ResponseInfoParcel(3, "id", "AdMob",
                new ResponseInfoParcel(2, "pid", "Parent", grand, null), binder));
        assertEquals(3, read.responseCode);
        assertEquals("id", read.responseId);
        assertEquals("AdMob", read.adapterName);
        assertSame(binder, read.binder);
        assertEquals("pid", read.parent.responseId);
        // The grandparent survives the parcel, so the cut to one level of cause must come from the
        // conversion.
        assertEquals("g", read.parent.parent.responseId);

        AdError error = read.toAdError();
        assertEquals(3, error.code);
        assertEquals("AdMob", error.domain);
        assertEquals(2, error.cause.code);
        assertEquals("pid", error.cause.message);
        assertEquals("Parent", error.cause.domain);
        // Only the direct parent becomes a cause; grand is dropped.
        assertNull(error.cause.cause);

        LoadAdError response = read.toLoadAdError();
        // For the load error the message is the responseId, not the adapter name.
        assertEquals("id", response.message);
        assertEquals(2, response.cause.code);
        assertNull(response.cause.cause);
        // A binder with no local interface attached is still wrapped, and asBinder gives back the
        // same object.
        assertSame(binder, response.responseInfo.info.asBinder());
    }

    @Test
    public void nullParentAndBinderGiveNoCauseAndNoResponseInfo() {
        ResponseInfoParcel read = roundTrip(new ResponseInfoParcel(1, "id", "A", null, null));
        assertNull(read.parent);
        assertNull(read.binder);
        // With no parent there is no cause, and with no binder there is no responseInfo.
        assertNull(read.toAdError().cause);
        assertNull(read.toLoadAdError().cause);
        assertNull(read.toLoadAdError().responseInfo);
    }

    @Test
    public void localBinderGivesItsOwnResponseInfo() {
        Binder binder = new Binder();
        IResponseInfo local = () -> binder;
        // attachInterface makes queryLocalInterface return local for this descriptor, so the
        // conversion can hand back that exact object instead of a proxy.
        binder.attachInterface(local, "com.google.android.gms.ads.internal.client.IResponseInfo");
        assertSame(local, new ResponseInfoParcel(1, "id", "A", null, binder).toLoadAdError().responseInfo.info);
    }
}
