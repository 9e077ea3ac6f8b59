// Stand-in for the ads SDK's proxy of the response-info interface: used by ResponseInfoParcel when
// the binder lives in another process; it holds the binder.
package r3;

import android.os.IBinder;

public class k2_2 implements m2_2 {
    private final IBinder remote;

    public k2_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
