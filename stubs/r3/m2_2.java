// Stand-in for the ads SDK's internal response-info interface (an IInterface), which
// ResponseInfoParcel gets from its binder and j3.v_2.d wraps.
package r3;

import android.os.IInterface;

public interface m2_2 extends IInterface {
}
