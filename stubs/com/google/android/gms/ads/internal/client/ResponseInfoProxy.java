// Stand-in for the ads SDK's proxy of the response-info interface: used by ResponseInfoParcel when
// the binder lives in another process; it holds the binder.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public class ResponseInfoProxy implements IResponseInfo {
    private final IBinder remote;

    public ResponseInfoProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
