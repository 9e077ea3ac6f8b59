// Stand-in for an ads SDK internal listener type that LightweightAdsStub.R0 receives and ignores.
package com.google.android.gms.ads.internal.client;

public interface c2_2 {
}
