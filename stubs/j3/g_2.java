// Stand-in for the ads SDK's ad size, written from the album's createAdSize: a(context, width)
// gives a size of the given width in dp.
package j3;

import android.content.Context;

public class g_2 {
    final int width;

    private g_2(int width) {
        this.width = width;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
