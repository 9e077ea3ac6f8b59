// Stand-in for the ads SDK's ad request and its builder, written from the callers (the album's
// banner and the editor's interstitial): new f_2.a_2().c() builds an empty request.
package j3;

public class f_2 {

    f_2() {
    }

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
