// Stand-in for the ads SDK's internal client interface (an IInterface) that LegacyParcel holds;
// z0_2.asInterface makes one from a binder.
package ads.client;

import android.os.IInterface;

public interface a1_2 extends IInterface {
    String DESCRIPTOR = "ads.client.a1_2";
}
