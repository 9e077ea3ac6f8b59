// Stand-in for the ads SDK's internal full-screen content callback, the base that
// ads.client.ListenerAdapter extends: K0(info) failed to show, b() clicked, c() impression,
// d() dismissed, e() shown.
package r3;

import ads.client.ResponseInfoParcel;

public abstract class g1_2 {
    public abstract void K0(ResponseInfoParcel responseInfo);

    public abstract void b();

    public abstract void c();

    public abstract void d();

    public abstract void e();
}
