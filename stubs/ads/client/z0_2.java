// Stand-in for the ads SDK's internal binder helper of a1_2: asInterface(binder) gives the local a1_2 if the
// binder lives in this process, else a small proxy holding the binder.
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

public final class z0_2 {

    public static a1_2 asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(a1_2.DESCRIPTOR);
        return local instanceof a1_2 ? (a1_2) local : new Proxy(binder);
    }

    static final class Proxy implements a1_2 {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
