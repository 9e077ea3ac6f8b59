/*
 * Wraps a public FullScreenContentCallback so that internal full-screen events reach it. Each of
 * the five overrides forwards to the matching method on the wrapped listener and does nothing when
 * that listener is null.
 */
package ads.client;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.client.InternalFullScreenContentCallback;

public final class ListenerAdapter extends InternalFullScreenContentCallback {
    /**
     * May be null, which is why every override checks it before forwarding.
     */
    private final FullScreenContentCallback listener;

    public ListenerAdapter(FullScreenContentCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(ResponseInfoParcel responseInfo) {
        FullScreenContentCallback callback = this.listener;
        if (callback != null) {
            // toAdError turns the parcel into an AdError and nests the parcel's parent, if there
            // is one, as the cause.
            callback.onAdFailedToShowFullScreenContent(responseInfo.toAdError());
        }
    }

    @Override
    public final void onAdClicked() {
        FullScreenContentCallback callback = this.listener;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onAdImpression() {
        FullScreenContentCallback callback = this.listener;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        FullScreenContentCallback callback = this.listener;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FullScreenContentCallback callback = this.listener;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
