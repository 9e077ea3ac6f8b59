// Stand-in for the ads SDK's internal ad interface that ads.client.LightweightAdsStub extends:
// the calls that LightweightAdsStub overrides.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.IResponseInfo;
import com.google.android.gms.ads.internal.client.c2_2;
import com.google.android.gms.ads.internal.client.f2_2;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class bb0 {
    public abstract void C1(kb0 listener);

    public abstract void E0(IObjectWrapper wrapper);

    public abstract void R0(c2_2 listener);

    public abstract Bundle b();

    public abstract String c();

    public abstract void c5(AdRequestParcel request, jb0 callback);

    public abstract IResponseInfo d();

    public abstract za0 f();

    public abstract void h1(f2_2 listener);

    public abstract void l3(IObjectWrapper wrapper, boolean enabled);

    public abstract boolean p();

    public abstract void q0(boolean enabled);

    public abstract void r2(fb0 listener);

    public abstract void v4(qb0 listener);

    public abstract void w1(AdRequestParcel request, jb0 callback);
}
