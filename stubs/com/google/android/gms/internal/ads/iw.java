// Stand-in for the ads SDK's internal ad interface (an IInterface) that app.parcel's
// getAdInterface() gives through hw.asInterface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface iw extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.internal.ads.iw";
}
