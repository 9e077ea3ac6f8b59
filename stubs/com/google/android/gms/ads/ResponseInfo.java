// Stand-in for the ads SDK's response info, written from its one caller (ResponseInfoParcel):
// wrap(...) wraps the internal response-info interface, and gives null for null.
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.IResponseInfo;

public class ResponseInfo {
    public final IResponseInfo info;

    private ResponseInfo(IResponseInfo info) {
        this.info = info;
    }

    public static ResponseInfo wrap(IResponseInfo info) {
        return info == null ? null : new ResponseInfo(info);
    }
}
