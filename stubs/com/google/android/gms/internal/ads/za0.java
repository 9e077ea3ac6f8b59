// Stand-in for the ads SDK's internal item that LightweightAdsStub.f() answers (always null).
package com.google.android.gms.internal.ads;

public interface za0 {
}
