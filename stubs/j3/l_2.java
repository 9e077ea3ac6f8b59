// Stand-in for the ads SDK's full-screen content callback, written from its callers (the editor,
// the text fragment, ListenerAdapter): a() clicked, b() dismissed, c(error) failed to show,
// d() impression, e() shown. Every method does nothing unless overridden.
package j3;

public abstract class l_2 {
    public void a() {
    }

    public void b() {
    }

    public void c(a_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
