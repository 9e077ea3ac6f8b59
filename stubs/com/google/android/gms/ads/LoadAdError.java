// Stand-in for the ads SDK's load error, written from its callers (ResponseInfoParcel.toAdResponse,
// the interstitial load callback): an ad error that also carries the response info, if any.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }
}
