// Stand-in for the image-cropping library's entry point, written from the editor's calls:
// of(source, destination) and withAspectRatio(x, y) describe the crop, start(activity, code) runs
// crop.CropActivity for a result, and getOutput / getError read that result.
package crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ImageCropper {

    public static final String EXTRA_INPUT_URI = "crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "crop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "crop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "crop.AspectRatioY";
    public static final String EXTRA_ERROR = "crop.Error";
    /**
     * The result code of a failed crop.
     */
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private float aspectRatioX;
    private float aspectRatioY;

    private ImageCropper(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withAspectRatio(float x, float y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        intent.putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
