/*
 * Builds an edited copy of a bitmap on a background thread and hands it back on the main thread. A
 * subclass supplies drawOnCanvas, which receives a Canvas over a mutable ARGB_8888 copy of the
 * first argument plus the inverse of the editor image view's matrix. It also supplies
 * onResultReady, which onPostExecute calls with the drawn bitmap.
 */
package app.text3d;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;

public abstract class TransformTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public abstract void drawOnCanvas(Canvas canvas, Matrix matrix);

    private Activity3DNameEditor activity;

    public TransformTask(Activity3DNameEditor activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.isFinishing();
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {

        final Matrix viewMatrix = activity.binding.imageView.getImageViewMatrix();

        final Bitmap sourceBitmap = Bitmap.createBitmap(params[0]);

        // Canvas needs a mutable bitmap, so the drawing target is a mutable copy.
        Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        final Canvas canvas = new Canvas(bitmap);

        float[] values = new float[9];
        viewMatrix.getValues(values);

        // Matrix3.invert keeps only scale and translation. With scaleX 2 and transX 10 the result
        // has scaleX 0.5 and transX -10/2 = -5. A zero scale gives Infinity through float
        // division.
        float[] invertedValues = new Matrix3(values).invert().getValues();

        Matrix inverseMatrix = new Matrix();
        inverseMatrix.setValues(invertedValues);

        //process with canvas matrix

        drawOnCanvas(canvas, inverseMatrix);

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        onResultReady(bitmap);

    }

    public abstract void onResultReady(Bitmap bitmap);

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
    }
}
