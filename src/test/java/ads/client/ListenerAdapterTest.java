package ads.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ListenerAdapterTest {

    @Test
    public void forwardsEachCallToItsMappedCallback() {
        final List<String> calls = new ArrayList<>();
        ListenerAdapter adapter = new ListenerAdapter(new j3.l_2() {
            public void a() { calls.add("clicked"); }
            public void b() { calls.add("dismissed"); }
            public void c(j3.a_2 error) { calls.add("failed " + error.code + " " + error.cause.code); }
            public void d() { calls.add("impression"); }
            public void e() { calls.add("shown"); }
        });
        adapter.b();
        adapter.c();
        adapter.d();
        adapter.e();
        adapter.K0(new ResponseInfoParcel(4, "m", "d", new ResponseInfoParcel(5, "p", "d", null, null), null));
        assertEquals("[clicked, impression, dismissed, shown, failed 4 5]", calls.toString());
    }

    @Test
    public void nullListenerIgnoresEveryCall() {
        ListenerAdapter adapter = new ListenerAdapter(null);
        adapter.b();
        adapter.c();
        adapter.d();
        adapter.e();
        adapter.K0(null);
    }
}
