/*
 * Checks, under Robolectric, that calling the stub's c5 and then w1 reports to the jb0 callback
 * only after both calls have returned, and on the main looper.
 */
package ads.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.internal.ads.jb0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightweightAdsStubTest {

    @Test
    public void bothLoadsReportFailureOnMainThreadAfterReturning() {
        final List<String> calls = new ArrayList<>();
        // Each entry records the code passed in and whether the callback ran on the main looper.
        jb0 callback = code -> calls.add("failed " + code + " " + (Looper.myLooper() == Looper.getMainLooper()));
        LightweightAdsStub stub = new LightweightAdsStub();
        stub.c5(new AdRequestParcel(), callback);
        stub.w1(new AdRequestParcel(), callback);
        // Marks the point where both calls have returned, so an entry before it would mean a
        // callback fired inside the call.
        calls.add("returned");
        // Runs the work posted to the main looper, so any queued callbacks fire here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[returned, failed 0 true, failed 0 true]", calls.toString());
    }
}
