// Stand-in for the ads SDK's ad error, written from its callers (ResponseInfoParcel builds it, the
// full-screen callbacks receive it): a code, a message, a domain and an optional cause.
package j3;

public class a_2 {
    public final int code;
    public final String message;
    public final String domain;
    public final a_2 cause;

    public a_2(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public a_2(int code, String message, String domain, a_2 cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
