/*
 * Answers every bb0 operation locally. The listener and wrapper setters store nothing, and the
 * getters return an empty Bundle, an empty string, null or false. The two request methods, c5 and
 * w1, both go through notifyPlayServicesUnavailable. That helper logs a fixed message through
 * kf0.d and posts a LoadFailureTask holding the caller's jb0 callback to df0.b, so a request never
 * starts any ad work here.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.IResponseInfo;
import com.google.android.gms.ads.internal.client.LoadFailureTask;
import com.google.android.gms.ads.internal.client.c2_2;
import com.google.android.gms.ads.internal.client.f2_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.bb0;
import com.google.android.gms.internal.ads.df0;
import com.google.android.gms.internal.ads.fb0;
import com.google.android.gms.internal.ads.jb0;
import com.google.android.gms.internal.ads.kb0;
import com.google.android.gms.internal.ads.kf0;
import com.google.android.gms.internal.ads.qb0;
import com.google.android.gms.internal.ads.za0;

// Stand-in used when Google Play services is unavailable: load requests are reported back on the main thread.
public final class LightweightAdsStub extends bb0 {

    /**
     * The callback is not called here; it is handed to a LoadFailureTask that is posted rather
     * than run inline.
     */
    private static void notifyPlayServicesUnavailable(jb0 callback) {
        kf0.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        df0.b.post(new LoadFailureTask(callback));
    }

    /**
     * Like the other void setters here, the argument is dropped, so nothing passed this way is
     * ever called back.
     */
    @Override
    public final void C1(kb0 listener) {

    }

    @Override
    public final void E0(IObjectWrapper wrapper) {

    }

    @Override
    public final void R0(c2_2 listener) {

    }

    @Override
    public final Bundle b() {
        // A new empty Bundle on each call, never null.
        return new Bundle();
    }

    @Override
    public final String c() {
        return "";
    }

    /**
     * The request parcel is ignored and only the callback is used, the same as in w1.
     */
    @Override
    public final void c5(AdRequestParcel request, jb0 callback) {
        notifyPlayServicesUnavailable(callback);
    }

    @Override
    public final IResponseInfo d() {
        // Callers get null here and from f, so they must handle a missing result.
        return null;
    }

    @Override
    public final za0 f() {
        return null;
    }

    @Override
    public final void h1(f2_2 listener) {

    }

    @Override
    public final void l3(IObjectWrapper wrapper, boolean enabled) {

    }

    @Override
    public final boolean p() {
        return false;
    }

    @Override
    public final void q0(boolean enabled) {

    }

    @Override
    public final void r2(fb0 listener) {

    }

    @Override
    public final void v4(qb0 listener) {

    }

    @Override
    public final void w1(AdRequestParcel request, jb0 callback) {
        notifyPlayServicesUnavailable(callback);
    }
}
