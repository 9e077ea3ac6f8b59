// Stand-in for the ads SDK's ad view subclass that the album creates (new i_2(this)): a k_2.
package j3;

import android.content.Context;

public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
