// Stand-in for the ads SDK's internal load callback that LightweightAdsStub's load calls receive:
// a(errorCode) tells it the load failed.
package com.google.android.gms.internal.ads;

public interface jb0 {
    void a(int errorCode);
}
