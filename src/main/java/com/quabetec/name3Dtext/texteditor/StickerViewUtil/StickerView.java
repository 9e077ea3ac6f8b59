/*
 * Draws a stack of bitmap stickers and lets touches select, drag, rotate or delete them. Stickers
 * sit in an insertion-ordered map keyed by an increasing int id, and onDraw walks that map in
 * order, so later entries are painted over earlier ones. A touch down hit-tests every sticker's
 * handles and body to choose a mode and the current sticker; a move then drags it or turns it
 * through its zoom handle; an up stores its geometry and, after a short delay, puts it back at the
 * end of the map so it draws on top. The view's context must be an Activity3DNameEditor, as init
 * casts it.
 */
package com.quabetec.name3Dtext.texteditor.StickerViewUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import store.StickerStore;

import sticker.GeometryUtils;
import sticker.StickerItem;

public class StickerView extends View implements Cloneable {
    /**
     * Touch modes; mode holds one of these from a down until the matching up or cancel resets it
     * to MODE_NONE.
     */
    public static int MODE_NONE = 0;
    private static int MODE_DRAG = 1;
    private static int MODE_DELETE = 2;
    private static int MODE_ZOOM = 3;
    private static int MODE_ROTATE = 4;
    private static int MODE_FLIP = 5;
    public int mode;
    /**
     * Id of the sticker whose delete handle the last down hit, or -1 when none was hit.
     */
    public int deleteId;
    public StickerItem currentSticker;
    public Activity3DNameEditor editor;
    public Integer currentId;
    public LinkedHashMap<Integer, StickerItem> stickers = new LinkedHashMap<Integer, StickerItem>();
    /**
     * Removed stickers keyed by the sticker's own id, not its key in stickers; the up handler
     * checks this map so that a deleted sticker is not put back.
     */
    public HashMap<Long, StickerItem> deletedStickers = new HashMap<Long, StickerItem>();
    /**
     * Snapshot of the current sticker's rotation and rect, taken on a sticker's first touch or a
     * delete-handle hit and refreshed on up when the geometry has changed.
     */
    public float savedRotation = 0f;
    public float savedLeft;
    public float savedTop;
    public float savedWidth;
    public float savedHeight;
    /**
     * Last id handed out; addSticker increments it before use, so keys start at 1 and -1 never
     * names a sticker.
     */
    public int topId;
    public StickerItem pendingSticker;
    Bitmap bitmap = null;
    private float lastX;
    private float lastY;
    private Paint paint = new Paint();
    private Context context;
    private Point tmpPoint = new Point(0, 0);


    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Rotates the touch point by the negative of the sticker's rotation about its bounds centre,
     * so it can be tested against the unrotated bounds; for a sticker turned 90 degrees, a touch
     * is turned back 90 degrees first. Coordinates are truncated to ints.
     */
    private boolean containsTouch(StickerItem item, float x, float y) {
        tmpPoint.set((int) x, (int) y);
        GeometryUtils.rotatePoint(tmpPoint, item.bounds.centerX(), item.bounds.centerY(), -item.rotation);
        return item.bounds.contains(tmpPoint.x, tmpPoint.y);
    }

    /**
     * The cast throws ClassCastException for any context that is not an Activity3DNameEditor. The
     * red paint at alpha 100 is set up here.
     */
    private void init(Context context) {
        editor = (Activity3DNameEditor) context;
        this.context = context;
        mode = MODE_NONE;
        paint.setColor(Color.RED);
        paint.setAlpha(100);
    }

    /**
     * Gives the new sticker the next id, makes it the only selected sticker, and records its
     * payload in StickerStore.stickerMap under the sticker's own id before redrawing.
     */
    public void addSticker(Bitmap bitmap, boolean isNoteBook, boolean isIdCard) {
        Log.i("BitmapLogo", "addBit adding.......");
        this.bitmap = bitmap;
        StickerItem stickerItem = new StickerItem(getContext());
        stickerItem.setup(bitmap, this, isNoteBook, isIdCard);
        currentSticker = stickerItem;
        topId++;
        currentId = topId;
        stickers.put(topId, stickerItem);
        // Clears the selection on every sticker and then selects only the one just added.
        Iterator<Integer> i = stickers.keySet().iterator();

        while (i.hasNext()) {
            Integer id = i.next();
            StickerItem item = stickers.get(id);
            item.selected = false;

            if (currentSticker == item)
                currentSticker.selected = true;
        }

        StickerStore helper = Activity3DNameEditor.getInstance().stickerStore;

        StickerStore.stickerMap.put(currentSticker.id, currentSticker.payload);
        invalidate();
        Log.i("BitmapLogo", "addBit added.......");
    }

    @Override
    public StickerView clone() throws CloneNotSupportedException {
        return (StickerView) super.clone();
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return stickers;
    }

    public int getTopid() {
        return topId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Map order is draw order, so re-inserting a sticker at the end raises it to the top.
        Iterator<Integer> i = stickers.keySet().iterator();
        StickerItem item;

        while (i.hasNext()) {
            Integer id = i.next();
            item = stickers.get(id);

            item.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Only the low byte of the action is used in the switch, so ACTION_POINTER_DOWN is matched
        // without its pointer index.
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        StickerItem item = null;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                // The delete handle is checked first, then zoom, rotate and flip, and finally the
                // sticker body; rotate and flip handles only react while the sticker is upright.
                deleteId = -1;
                Iterator<Integer> i = stickers.keySet().iterator();
                // Every sticker is checked; a later (upper) sticker that is hit takes over.
                while (i.hasNext()) {
                    Integer id = i.next();
                    item = stickers.get(id);

                    // A delete hit sets the mode and snapshot but removes nothing yet; removal
                    // happens after the loop, so the map is not changed while it is being
                    // iterated.
                    if (item.deleteHandle.contains(x, y)) {
                        deleteId = id;
                        pendingSticker = item;
                        currentSticker = item;
                        currentId = id;

                        Log.d("undoredo", "action down delete");

                        savedRotation = currentSticker.rotation;
                        savedLeft = currentSticker.rect.left;
                        savedTop = currentSticker.rect.top;
                        savedWidth = currentSticker.rect.width();
                        savedHeight = currentSticker.rect.height();

                        mode = MODE_DELETE;
                        invalidate();
                        Log.d("Touch", "Delete");
                        continue;
                    } else if (item.zoomHandle.contains(x, y)) {
                        if (currentSticker != null)
                            currentSticker.selected = false;

                        mode = MODE_ZOOM;
                        Log.d("Touch", "Rotate");
                        currentSticker = item;
                        currentId = id;
                        item.selected = true;
                        lastX = x;
                        lastY = y;
                        // The snapshot is taken only on a sticker's first touch, so later touches
                        // compare against the geometry from that first touch or from the last up
                        // that changed it.
                        if (item.firstTouch) {
                            item.firstTouch = false;

                            Log.d("undoredo", "first action down");

                            savedRotation = currentSticker.rotation;
                            savedLeft = currentSticker.rect.left;
                            savedTop = currentSticker.rect.top;
                            savedWidth = currentSticker.rect.width();
                            savedHeight = currentSticker.rect.height();
                        }
                        handled = true;
                    } else if (item.rotateHandle.contains(x, y) && item.upright) {
                        if (currentSticker != null)
                            currentSticker.selected = false;

                        Log.d("Touch", "Rotate");
                        currentSticker = item;
                        currentId = id;
                        item.selected = true;
                        mode = MODE_ROTATE;
                        lastX = x;
                        lastY = y;

                        if (item.firstTouch) {
                            item.firstTouch = false;

                            savedRotation = item.rotation;
                            savedLeft = currentSticker.rect.left;
                            savedTop = currentSticker.rect.top;
                            savedWidth = currentSticker.rect.width();
                            savedHeight = currentSticker.rect.height();
                        }
                        handled = true;
                    } else if (item.flipHandle.contains(x, y) && item.upright) {
                        if (currentSticker != null)
                            currentSticker.selected = false;

                        currentSticker = item;
                        currentId = id;
                        item.selected = true;
                        mode = MODE_FLIP;
                        lastX = x;
                        lastY = y;

                        if (item.firstTouch) {
                            item.firstTouch = false;

                            savedRotation = item.rotation;
                            savedLeft = item.rect.left;
                            savedTop = item.rect.top;
                            savedWidth = item.rect.width();
                            savedHeight = item.rect.height();
                        }

                        handled = true;
                    } else if (containsTouch(item, x, y)) {
                        if (currentSticker != null)
                            currentSticker.selected = false;

                        currentSticker = item;
                        currentId = id;
                        item.selected = true;
                        mode = MODE_DRAG;
                        lastX = x;
                        lastY = y;
                        Log.d("Touch", "InItem");

                        invalidate();
                        handled = true;

                        if (currentSticker.firstTouch) {
                            currentSticker.firstTouch = false;

                            savedRotation = currentSticker.rotation;
                            savedLeft = currentSticker.rect.left;
                            savedTop = currentSticker.rect.top;
                            savedWidth = currentSticker.rect.width();
                            savedHeight = currentSticker.rect.height();
                        }
                    } else {
                        // A sticker that was not hit is deselected even if an earlier one in the
                        // loop was.
                        item.selected = false;
                        invalidate();
                    }
                }

                // A down that hit nothing clears the current selection.
                if (!handled && currentSticker != null && mode == MODE_NONE) {
                    currentSticker.selected = false;
                    currentSticker = null;
                    invalidate();
                }

                // deleteId > 0 means a delete handle was hit, since keys start at 1; the sticker
                // is moved to deletedStickers and the mode is reset.
                if (deleteId > 0 && mode == MODE_DELETE) {
                    item = stickers.get(deleteId);
                    deletedStickers.put(item.id, item);
                    stickers.remove(deleteId);
                    mode = MODE_NONE;
                    invalidate();
                }

            }
            // ACTION_DOWN has no break, so it falls through to here, and this case only breaks.
            case MotionEvent.ACTION_POINTER_DOWN: {

                break;

            }
            case MotionEvent.ACTION_MOVE: {
                // Drag moves the sticker by the change since the last event, e.g. from (100, 200)
                // to (110, 195) moves it by (10, -5).
                if (mode == MODE_DRAG) {
                    float dx = x - lastX;
                    float dy = y - lastY;

                    if (currentSticker != null) {
                        currentSticker.move(dx, dy);
                        invalidate();
                    }
                } else if (mode == MODE_ZOOM) {
                    float newX = event.getX();
                    float newY = event.getY();

                    float dx2 = newX - lastX;
                    float dy2 = newY - lastY;

                    if (currentSticker != null) {
                        // The zoom handle turns the sticker through rotate, from the last point by
                        // the finger's change.
                        currentSticker.rotate(lastX, lastY, dx2, dy2);
                        // Upright means the truncated rotation is a multiple of 360: 360.4 gives
                        // 360 and counts, 359.6 gives 359 and does not, and -0.5 truncates to 0
                        // and counts.
                        if ((int) currentSticker.rotation % 360 == 0) {
                            currentSticker.upright = true;
                        } else {
                            currentSticker.upright = false;
                        }
                        invalidate();
                    }
                } else {
                    // In rotate, flip, delete or no mode a move changes nothing, and lastX and
                    // lastY keep their old values.
                    return true;
                }
                lastX = x;
                lastY = y;
                handled = true;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // After a drag or handle gesture the snapshot is updated only if rotation,
                // position or size differ from it.
                if (mode == MODE_DRAG || mode == MODE_ZOOM || mode == MODE_ROTATE || mode == MODE_FLIP) {
                    if (savedRotation != currentSticker.rotation || savedLeft != currentSticker.rect.left
                            || savedTop != currentSticker.rect.top || savedWidth != currentSticker.rect.width() || savedHeight != currentSticker.rect.height()) {

                        savedRotation = currentSticker.rotation;
                        savedLeft = currentSticker.rect.left;
                        savedTop = currentSticker.rect.top;
                        savedWidth = currentSticker.rect.width();
                        savedHeight = currentSticker.rect.height();
                    }
                }

                mode = MODE_NONE;

                // Re-adding moves the sticker to the end of the map so it is drawn on top.
                stickers.remove(currentId);
                // Up and cancel always return false from here.
                handled = false;
                // A sticker deleted on the down is not put back.
                if (deletedStickers.containsValue(currentSticker)) break;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // currentId and currentSticker are read when this runs 5 ms later, not at
                        // the moment of the up.
                        stickers.put(currentId, currentSticker);
                        invalidate();
                    }
                }, 5);
                invalidate();
                break;
            }
        }

        return handled;
    }
}
