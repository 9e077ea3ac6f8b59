// Stand-in for the ads SDK's ad error, written from its callers (ResponseInfoParcel builds it, the
// full-screen callbacks receive it): a code, a message, a domain and an optional cause.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;
    public final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
