package com.quabetec.name3Dtext.texteditor.TouchControl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's background image view (imageView12 in last_activity).
 */
public class ImageViewTouch extends TouchImageBase {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
