// Stand-in for an ads SDK internal listener type that LightweightAdsStub.h1 receives and ignores.
package com.google.android.gms.ads.internal.client;

public interface f2_2 {
}
