// Stand-in for the ads SDK's interstitial ad, written from its callers (the editor, MainActivity):
// b(...) loads one, but no ad is ever served, so every load reports a no-fill load error to the
// callback, posted on the main looper so that it arrives after b(...) has returned. e(activity)
// shows the ad and c(callback) sets its full-screen callback.
package u3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    static final int ERROR_CODE_NO_FILL = 3;
    static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    public static void b(Context context, String adUnitId, j3.f_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new j3.m_2(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN, null, null));
            }
        });
    }

    public abstract void e(Activity activity);

    public abstract void c(j3.l_2 callback);
}
