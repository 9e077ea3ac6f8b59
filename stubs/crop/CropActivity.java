// Stand-in for the image-cropping library's crop screen, written from the editor's calls: it shows
// no UI. It reads the source image, cuts its centre to the aspect ratio when one is set, writes it
// as a PNG to the destination and finishes with RESULT_OK and the output URI, or with
// ImageCropper.RESULT_ERROR and the error.
package crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(ImageCropper.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(ImageCropper.EXTRA_OUTPUT_URI);
        float aspectRatioX = intent.getFloatExtra(ImageCropper.EXTRA_ASPECT_RATIO_X, 0f);
        float aspectRatioY = intent.getFloatExtra(ImageCropper.EXTRA_ASPECT_RATIO_Y, 0f);
        try {
            Bitmap bitmap = decode(source);
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                bitmap = cropToRatio(bitmap, aspectRatioX / aspectRatioY);
            }
            write(bitmap, destination);
            setResult(RESULT_OK, new Intent().putExtra(ImageCropper.EXTRA_OUTPUT_URI, destination));
        } catch (Exception | OutOfMemoryError e) {
            setResult(ImageCropper.RESULT_ERROR, new Intent().putExtra(ImageCropper.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri source) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + source);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * The largest centred part of the bitmap whose width / height is the given ratio.
     */
    static Bitmap cropToRatio(Bitmap bitmap, float ratio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private void write(Bitmap bitmap, Uri destination) throws IOException {
        OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath())
                : getContentResolver().openOutputStream(destination);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
