package text3d;

import com.quabetec.name3Dtext.texteditor.R;

public class Backgrounds {
    /**
     * The pre-designed backgrounds, indexed by the background grid position and the editor's
     * "background_position" extra.
     */
    public static int[] backgroundIds = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};

    /**
     * Hook the editor calls after a gallery save has been written and handed to the media
     * scanner. Nothing else has to happen then, so it does nothing.
     */
    public static void onImageSaved() {
    }
}
