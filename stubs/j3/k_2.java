// Stand-in for the ads SDK's banner view, written from the album's loadBannerAd: it takes a unit
// id and a size, and b(request) loads nothing (no ad is ever served), so the view stays empty.
package j3;

import android.content.Context;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {
    String adUnitId;
    g_2 adSize;

    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void b(f_2 request) {
        // No fill: nothing is added to the view.
    }
}
