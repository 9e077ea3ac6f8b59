/*
 * Checks that ListenerAdapter forwards each ad event to the matching FullScreenContentCallback
 * method, and that a null listener turns every call into a no-op, including a failure with a null
 * error.
 */
package ads.client;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ListenerAdapterTest {

    @Test
    public void forwardsEachCallToItsMappedCallback() {
        final List<String> calls = new ArrayList<>();
        ListenerAdapter adapter = new ListenerAdapter(new FullScreenContentCallback() {
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdDismissedFullScreenContent() { calls.add("dismissed"); }
            // Records both the error's code and its cause's code, so the expected "failed 4 5"
            // proves the nested parcel became the cause.
            public void onAdFailedToShowFullScreenContent(AdError error) { calls.add("failed " + error.code + " " + error.cause.code); }
            public void onAdImpression() { calls.add("impression"); }
            public void onAdShowedFullScreenContent() { calls.add("shown"); }
        });
        adapter.onAdClicked();
        adapter.onAdImpression();
        adapter.onAdDismissedFullScreenContent();
        adapter.onAdShowedFullScreenContent();
        // The outer parcel has code 4 and its parent code 5, and the adapter is expected to turn
        // them into an AdError whose cause carries the 5.
        adapter.onAdFailedToShowFullScreenContent(new ResponseInfoParcel(4, "m", "d", new ResponseInfoParcel(5, "p", "d", null, null), null));
        assertEquals("[clicked, impression, dismissed, shown, failed 4 5]", calls.toString());
    }

    @Test
    public void nullListenerIgnoresEveryCall() {
        // There is no assertion, so the test passes as long as none of these calls throws.
        ListenerAdapter adapter = new ListenerAdapter(null);
        adapter.onAdClicked();
        adapter.onAdImpression();
        adapter.onAdDismissedFullScreenContent();
        adapter.onAdShowedFullScreenContent();
        // A null error is passed here as well as a null listener.
        adapter.onAdFailedToShowFullScreenContent(null);
    }
}
