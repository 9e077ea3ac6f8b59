// Stand-in for the ads SDK's interstitial load callback, written from the editor's listener:
// a(error) when the load fails, b(ad) when an ad is loaded. Both do nothing unless overridden.
package u3;

public abstract class b_2 {
    public void a(j3.m_2 error) {
    }

    public void b(a_2 ad) {
    }
}
