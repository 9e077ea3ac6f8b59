// Stand-in for the ads SDK's load error, written from its callers (ResponseInfoParcel.toAdResponse,
// the interstitial load callback): an ad error that also carries the response info, if any.
package j3;

public class m_2 extends a_2 {
    public final v_2 responseInfo;

    public m_2(int code, String message, String domain, a_2 cause, v_2 responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }
}
