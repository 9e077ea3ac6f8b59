// Stand-in for the ads SDK's ad request and its builder, written from the callers (the album's
// banner and the editor's interstitial): new AdRequest.Builder().build() builds an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
