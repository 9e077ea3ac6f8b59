// Stand-in for the ads SDK's internal binder helper of iw: asInterface(binder) gives the local iw if the
// binder lives in this process, else a small proxy holding the binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class hw {

    public static iw asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(iw.DESCRIPTOR);
        return local instanceof iw ? (iw) local : new Proxy(binder);
    }

    static final class Proxy implements iw {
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
