/*
 * Round-trips BinderParcel and LegacyParcel through a Parcel using their CREATORs. It checks that
 * the enabled flag and binder identities survive, that a client binder with an attached local
 * interface comes back as that interface, and that null binders read back as null interfaces.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    /**
     * Generic over the creator's type so each test gets its typed object back; the position reset
     * before reading is required.
     */
    private static <T> T roundTrip(Parcelable item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void roundTripsKeepFlagAndBinders() {
        Binder ad = new Binder();
        BinderParcel binderParcel = roundTrip(new BinderParcel(true, ad), BinderParcel.CREATOR);
        assertTrue(binderParcel.getEnabled());
        assertSame(ad, binderParcel.getAdInterface().asBinder());

        Binder clientBinder = new Binder();
        ads.client.a1_2 client = () -> clientBinder;
        // Attaching client under a1_2.DESCRIPTOR lets the reading side find the local object, so
        // getClient must return client itself.
        clientBinder.attachInterface(client, ads.client.a1_2.DESCRIPTOR);
        LegacyParcel legacy = roundTrip(new LegacyParcel(true, clientBinder, ad), LegacyParcel.CREATOR);
        assertTrue(legacy.getEnabled());
        assertSame(client, legacy.getClient());
        // The ad binder has no attached interface, yet asBinder still returns that same Binder.
        assertSame(ad, legacy.getAdInterface().asBinder());
    }

    @Test
    public void noBinderGivesNoInterface() {
        BinderParcel binderParcel = roundTrip(new BinderParcel(false, null), BinderParcel.CREATOR);
        assertFalse(binderParcel.getEnabled());
        // A null binder written gives a null interface, not a wrapper around nothing.
        assertNull(binderParcel.getAdInterface());

        LegacyParcel legacy = roundTrip(new LegacyParcel(false, null, null), LegacyParcel.CREATOR);
        assertFalse(legacy.getEnabled());
        assertNull(legacy.getClient());
        assertNull(legacy.getAdInterface());
    }
}
