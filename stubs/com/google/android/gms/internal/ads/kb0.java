// Stand-in for an ads SDK internal listener type that LightweightAdsStub receives and ignores.
package com.google.android.gms.internal.ads;

public interface kb0 {
}
