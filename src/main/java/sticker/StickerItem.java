package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.quabetec.name3Dtext.texteditor.R;
import com.quabetec.name3Dtext.texteditor.StickerViewUtil.StickerView;

/**
 * One image sticker on the StickerView. matrix places the bitmap in the view; rect (also bounds
 * and getBounds(), one rectangle) is the placed bitmap before rotation, and rotation turns it about
 * its centre. The delete and zoom handles are icon-sized rects centred on the rotated corners, in
 * view coordinates, so they can be hit-tested with a plain contains(). They are placed only while
 * the sticker is selected, where draw() shows their icons, and are empty otherwise. Nothing draws
 * a rotate or flip handle, so those stay empty.
 */
public class StickerItem {
    private static long lastId = 0;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public RectF rect = new RectF();
    public RectF bounds = rect;
    /**
     * Top-left corner.
     */
    public RectF deleteHandle = new RectF();
    /**
     * Bottom-right corner.
     */
    public RectF zoomHandle = new RectF();
    /**
     * Always empty.
     */
    public RectF rotateHandle = new RectF();
    /**
     * Always empty.
     */
    public RectF flipHandle = new RectF();
    public float rotation = 0;
    public boolean upright = true;
    public boolean firstTouch = true;
    public boolean selected;
    public boolean fillType;
    public long id;
    public Object payload;

    private Bitmap deleteIcon;
    private Bitmap zoomIcon;
    private Paint borderPaint = new Paint();

    public StickerItem(Context context) {
        id = ++lastId;
        deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_delete_stickers);
        zoomIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_rotate_stickers);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setAntiAlias(true);
    }

    /**
     * Scales the bitmap to half the view's width and centres it in the view. The payload kept in
     * StickerStore is the bitmap. isNoteBook and isIdCard change nothing: every caller passes
     * false.
     */
    public void setup(Bitmap bitmap, StickerView view, boolean isNoteBook, boolean isIdCard) {
        this.bitmap = bitmap;
        this.payload = bitmap;
        float scale = view.getWidth() / 2.0f / bitmap.getWidth();
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (view.getWidth() - width) / 2.0f;
        float top = (view.getHeight() - height) / 2.0f;
        rect.set(left, top, left + width, top + height);
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        placeHandles();
    }

    public RectF getBounds() {
        return rect;
    }

    public void move(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        rect.offset(dx, dy);
        placeHandles();
    }

    /**
     * Moves the sticker so that its rect's top-left corner is at (x, y).
     */
    public void moveTo(float x, float y) {
        move(x - rect.left, y - rect.top);
    }

    /**
     * Scales and turns the sticker about its centre as the zoom handle is dragged from (lastX,
     * lastY) by (dx, dy). The scale step is the ratio of the finger's distances from the centre,
     * and the turn is the angle between the two.
     */
    public void rotate(float lastX, float lastY, float dx, float dy) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float vX = lastX - cx;
        float vY = lastY - cy;
        float nX = vX + dx;
        float nY = vY + dy;
        float lengthV = (float) Math.hypot(vX, vY);
        float lengthN = (float) Math.hypot(nX, nY);
        if (lengthV == 0 || lengthN == 0) {
            return;
        }
        float scale = lengthN / lengthV;
        // atan2 of the cross and dot products gives the signed turn; with y pointing down a
        // positive angle is clockwise, the same sense as Matrix.postRotate.
        float angle = (float) Math.toDegrees(Math.atan2(vX * nY - vY * nX, vX * nX + vY * nY));
        matrix.postScale(scale, scale, cx, cy);
        matrix.postRotate(angle, cx, cy);
        GeometryUtils.scaleRect(rect, scale);
        rotation += angle;
        placeHandles();
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        placeHandles();
        if (!selected) {
            return;
        }
        canvas.save();
        canvas.rotate(rotation, rect.centerX(), rect.centerY());
        canvas.drawRect(rect, borderPaint);
        canvas.restore();
        canvas.drawBitmap(deleteIcon, null, deleteHandle, null);
        canvas.drawBitmap(zoomIcon, null, zoomHandle, null);
    }

    private void placeHandles() {
        if (!selected) {
            deleteHandle.setEmpty();
            zoomHandle.setEmpty();
            return;
        }
        placeHandle(deleteHandle, deleteIcon, rect.left, rect.top);
        placeHandle(zoomHandle, zoomIcon, rect.right, rect.bottom);
    }

    /**
     * Centres an icon-sized handle on the corner (x, y), then turns it with the sticker.
     */
    private void placeHandle(RectF handle, Bitmap icon, float x, float y) {
        float halfWidth = icon.getWidth() / 2.0f;
        float halfHeight = icon.getHeight() / 2.0f;
        handle.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        GeometryUtils.rotateRect(handle, rect.centerX(), rect.centerY(), rotation);
    }
}
