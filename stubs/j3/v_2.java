// Stand-in for the ads SDK's response info, written from its one caller (ResponseInfoParcel):
// d(...) wraps the internal response-info interface, and gives null for null.
package j3;

public class v_2 {
    public final r3.m2_2 info;

    private v_2(r3.m2_2 info) {
        this.info = info;
    }

    public static v_2 d(r3.m2_2 info) {
        return info == null ? null : new v_2(info);
    }
}
