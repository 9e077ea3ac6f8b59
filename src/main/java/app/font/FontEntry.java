package app.font;

import android.graphics.Typeface;

/**
 * A font of the spinner: its typeface and the asset file it was loaded from.
 */
public class FontEntry {
    private final Typeface typeface;
    private final String path;

    public FontEntry(Typeface typeface, String path) {
        this.typeface = typeface;
        this.path = path;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getPath() {
        return path;
    }
}
