// Stand-in for the ads SDK's ad view that the album creates (new AdView(this)): a BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
