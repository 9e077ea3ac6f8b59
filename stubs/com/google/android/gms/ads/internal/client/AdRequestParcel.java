// Stand-in for the ads SDK's internal ad request that LightweightAdsStub's load calls receive.
package com.google.android.gms.ads.internal.client;

public class AdRequestParcel {
}
