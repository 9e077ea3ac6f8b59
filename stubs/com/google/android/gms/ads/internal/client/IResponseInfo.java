// Stand-in for the ads SDK's internal response-info interface (an IInterface), which
// ResponseInfoParcel gets from its binder and ResponseInfo.wrap wraps.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface IResponseInfo extends IInterface {
}
