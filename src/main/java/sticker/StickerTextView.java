/*
 * Draws a block of text as a movable, scalable and rotatable sticker, with an optional background
 * color or image, a stroke outline, a shadow, and a mode that wraps the text around a circle.
 * onDraw splits the text into lines and calls drawControls, which first has drawMultilineText
 * measure the lines and rebuild textBox, then moves the delete and rotate icon rects onto the
 * box's corners. onTouchEvent hit-tests those rects and the box on ACTION_DOWN to pick a
 * touchMode; ACTION_MOVE then either shifts centerX/centerY or calls scaleAndRotate. Hit tests use
 * the geometry left by the last draw, so a sticker must be drawn before it can be grabbed.
 * Selection and deletion are reported to the Activity3DNameEditor instance, and the keyboard is
 * hidden on every touch event.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.R;

import java.util.ArrayList;
import java.util.List;

public class StickerTextView extends View implements Cloneable {
    /**
     * Base size; init sets the text paint to three times this, 90 px.
     */
    public static float DEFAULT_TEXT_SIZE = 30.0f;
    public Paint strokePaint;
    /**
     * Live scale factor, multiplied by scaleAndRotate and reset to 1 by resetTransform; each draw
     * copies it into textScale.
     */
    public float scale;
    /**
     * Rotation in degrees about the textBox center, accumulated by scaleAndRotate and applied to
     * both the canvas and the icon rects.
     */
    public float rotateAngle;
    /**
     * When true, the text is drawn along a circle of circleRadius around the box center instead of
     * as lines, and the box grows by the radius plus 70 px on every side.
     */
    public Boolean circleMode = false;
    /**
     * One line's height, |top| + |bottom| of the font metrics, recomputed on each draw and used
     * both for measuring and as the baseline step.
     */
    public int lineHeight;
    /**
     * While true, the next press on the body or a handle stores a snapshot in the saved* fields
     * and sets this to false.
     */
    public boolean needsSaveState = true;
    /**
     * Where the lines are drawn; x is shifted right for center and right alignment.
     */
    public int drawX;
    public int drawY;
    /**
     * Baseline of the line being drawn; after drawing it sits one line below the last one.
     */
    public int textY;

    public boolean selected;
    private Paint highlightPaint = new Paint();
    private Paint borderPaint = new Paint();
    /**
     * The sticker box before rotation: text bounds plus padding, then scaled about its own center.
     * Touch points are rotated into this frame for hit tests.
     */
    private RectF textBox = new RectF();
    private Rect deleteSrcRect = new Rect();
    private Rect rotateSrcRect = new Rect();
    /**
     * Where the icons are drawn and hit-tested. They are sized to the bitmaps in init and moved to
     * the box corners on each draw.
     */
    private RectF deleteBounds = new RectF();
    private RectF rotateBounds = new RectF();

    /**
     * Unscaled background rect, allocated again on each non-circle draw.
     */
    public Rect bgRect;
    public boolean bgColorEnabled = false;
    public int checkeredBgResId = R.drawable.ambilwarna_alphacheckered_tiled;
    public int fillColor = Color.RED;
    /**
     * Space between the text bounds and the box edge; drawMultilineText, getTextRect and the
     * alignment offsets all read it.
     */
    public int horizontalPadding = 10;
    public int verticalPadding = 20;
    public int bgColorRadius = 0;
    public int alpha = 255;
    private float bgRadius = 0;
    private float bgTransparency = 0;

    private float spacingX = 0;
    private float spacingY = 0;
    public Paint bgPaint = new Paint();
    public Bitmap bgBitmap = null;
    public boolean bgImageEnabled = false;
    private Bitmap deleteBitmap;
    private Bitmap rotateBitmap;

    /**
     * Id passed to the editor's selectText and deleteText; -1 until setItemIdentifier is called.
     */
    int itemIdentifier = -1;

    /**
     * Raw text; newline characters split it into lines, and empty text draws nothing.
     */
    public String text = "";
    private String fontPath;
    private float size;
    private float leftValue;
    private float topValue;
    private int textAlign;
    private int style;
    public boolean measuredOnce;
    /**
     * The scale used by the last draw. getScale returns this rather than scale, so it trails a
     * gesture by one frame.
     */
    public float textScale = 1.0f;
    /**
     * Snapshot of angle and text rect, taken on a first press and refreshed on release after a
     * drag or rotate when any value changed.
     */
    public float savedRotate;
    public float savedTextLeft;
    public float savedTextTop;
    public float savedTextWidth;
    public float savedTextHeight;
    public Boolean strokeEnabled = false;
    private String fill;
    private String fillType;
    public Activity3DNameEditor activity;

    /**
     * Offsets passed to drawTextOnPath in circle mode.
     */
    public float pathVOffset;
    public float pathHOffset;
    private String bgFillValue;
    private String bgContent;
    public int textYCopy;

    private Path.Direction direction = Path.Direction.CW;
    private long pressDuration;
    private long touchDownTime;
    private float shadowRadius = 0;
    private float shadowDx = 0;
    private float shadowDy = 0;
    private boolean shadowEnabled = false;
    private boolean bgColorState = false;
    private boolean bgImageState = false;
    public Typeface typeface;
    public Context context;
    private EditText editText;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean alignLeft = false;
    private boolean alignRight = false;
    private boolean alignCenter = false;
    /**
     * 2 is idle, 3 dragging the body, 4 turning the rotate handle, 5 a press on the delete icon of
     * a selected sticker.
     */
    private int touchMode = 2;
    /**
     * Background corner radii, both set by setBgColor; bgRx is also the radius argument of
     * roundCorners for the image background.
     */
    public float bgRx;
    public float bgRy;
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    public float lastX;
    public float lastY;
    public TextPaint textPaint = new TextPaint();
    public Rect textBounds = new Rect();
    /**
     * Origin handed to drawMultilineText, which offsets textBounds by it; dragging moves it by the
     * finger delta.
     */
    public int centerX = 0;
    public int centerY = 0;
    public float circleRadius;
    private boolean firstMeasure = true;
    float canvasWidth;
    private boolean autoNewline = false;
    private List<String> lines = new ArrayList<>(2);
    private Path path = new Path();
    /**
     * Reused by isInsideText so hit tests allocate nothing; its int fields truncate the touch
     * point.
     */
    private Point tempPoint = new Point(0, 0);

    /**
     * Time of the previous ACTION_DOWN, compared with the double-tap timeout.
     */
    private long lastTapTime = 0;
    private boolean longPressed = false;
    private long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    private long longPressTimeout = ViewConfiguration.getLongPressTimeout();

    /**
     * The context has to be an Activity3DNameEditor, because init casts it.
     */
    public StickerTextView(Context context) {
        super(context);
        this.scale = 1.0f;
        rotateAngle = 0.0f;

        scale = 1.0F;
        this.selected = true;
        this.bgColorEnabled = false;
        this.bgImageEnabled = false;
        init(context);
        this.context = context;
    }

    /**
     * The drawing is rotated about the box center, so the touch point is turned back by
     * -rotateAngle about that center and then tested against the axis-aligned textBox.
     */
    private boolean isInsideText(final float x, final float y) {
        tempPoint.set((int) x, (int) y);
        GeometryUtils.rotatePoint(tempPoint, textBox.centerX(), textBox.centerY(), -rotateAngle);
        return textBox.contains(tempPoint.x, tempPoint.y);
    }

    /**
     * Text goes first because drawMultilineText rebuilds textBox, which the icon rects are placed
     * on. The rects are moved even when the sticker is not selected, which keeps hit tests
     * current; only the border and icons depend on selection.
     */
    private void drawControls(Canvas canvas) {
        drawText(canvas);
        // Half the delete icon's width, used for both icons so each is centred on its corner; a 48
        // px wide icon would shift by 24 px.
        int offset = (int) deleteBounds.width() >> 1;
        deleteBounds.offsetTo(textBox.left - offset, textBox.top - offset);

        rotateBounds.offsetTo(textBox.right - offset, textBox.bottom - offset);
        // The icon rects are rotated as rects about the box center, so the icons follow the
        // rotated corners while the bitmaps stay upright.
        GeometryUtils.rotateRect(deleteBounds, textBox.centerX(), textBox.centerY(), rotateAngle);
        GeometryUtils.rotateRect(rotateBounds, textBox.centerX(), textBox.centerY(), rotateAngle);
        if (!selected) {
            return;
        }
        canvas.save();
        canvas.rotate(rotateAngle, textBox.centerX(), textBox.centerY());
        // With a background color or image, the background itself outlines the text, so the border
        // is left out.
        if (!bgColorEnabled && !bgImageEnabled) {
            canvas.drawRect(textBox, borderPaint);
        }
        canvas.restore();
        // Drawn after restore, in view coordinates, because deleteBounds and rotateBounds already
        // hold rotated positions.
        canvas.drawBitmap(deleteBitmap, deleteSrcRect, deleteBounds, null);
        canvas.drawBitmap(rotateBitmap, rotateSrcRect, rotateBounds, null);
    }


    private void drawText(Canvas canvas) {
        drawMultilineText(canvas, centerX, centerY, scale, rotateAngle);
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the input with rounded corners: a filled round
     * rect is painted, then SRC_IN keeps the source bitmap only where that shape was painted. The
     * corner radius is radius × 1.5 rounded, so radius 10 gives 15 px. A new bitmap is made on
     * every call.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = Math.round(radius * 1.5);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Loads the two icon bitmaps, sizes their source and destination rects to match, and sets up
     * the text and border paints. The text paint ends up left-aligned at 90 px, and the three
     * alignment flags are set to match.
     */
    private void init(Context context) {

        strokePaint = new Paint();
        strokePaint.setTextAlign(Paint.Align.LEFT);
        activity = (Activity3DNameEditor) context;
        this.highlightPaint.setColor(Color.parseColor("#66ff0000"));
        this.deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_delete_stickers);
        this.rotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_rotate_stickers);
        this.deleteSrcRect.set(0, 0, this.deleteBitmap.getWidth(), this.deleteBitmap.getHeight());
        this.rotateSrcRect.set(0, 0, this.rotateBitmap.getWidth(), this.rotateBitmap.getHeight());
        this.deleteBounds = new RectF(0.0F, 0.0F, this.deleteBitmap.getWidth(), this.deleteBitmap.getHeight());
        this.rotateBounds = new RectF(0.0F, 0.0F, this.rotateBitmap.getWidth(), this.rotateBitmap.getHeight());

        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The CENTER alignment set just above is replaced by LEFT two lines later.
        textPaint.setTextSize(DEFAULT_TEXT_SIZE * 3.0f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setAntiAlias(true);
        setCurrentTextAlignLeft(true);
        setCurrentTextAlignRight(false);
        setCurrentTextAlignCenter(false);
    }

    /**
     * x, y is the finger's movement measured from the handle. v runs from the box center to the
     * handle and n from the center to the moved handle. Scale is multiplied by |n|/|v|, and the
     * angle between them is added. With the center at (0,0), the handle at (100,0) and a delta of
     * (0,100), n is (100,100), the scale grows about 1.414, and the cross product 10000 > 0 gives
     * +45°.
     */
    public void scaleAndRotate(final float x, final float y) {
        float oX = textBox.centerX();
        float oY = textBox.centerY();
        float pX = rotateBounds.centerX();
        float pY = rotateBounds.centerY();
        float vX = pX - oX;
        float vY = pY - oY;
        float nX = x + pX - oX;
        float nY = y + pY - oY;
        float pV = (float) Math.sqrt(vX * vX + vY * vY);
        float pN = (float) Math.sqrt(nX * nX + nY * nY);
        float s = pN / pV;
        scale *= s;
        // undo the scale step if the box would get narrower than 70 px (textBox was last drawn
        // at textScale, so its unscaled width is textBox.width() / textScale)
        if (textBox.width() / textScale * scale < 70.0f) {
            scale /= s;
            return;
        }

        // Float rounding can push the cosine just outside [-1, 1], which would make acos return
        // NaN. The rotation is then skipped, but the scale change stays.
        double cosB = (vX * nX + vY * nY) / (pV * pN);
        if (cosB > 1.0) {
            return;
        }
        if (cosB < -1.0) {
            return;
        }
        // The sign of the 2D cross product v × n decides whether the handle moved clockwise or
        // counter-clockwise.
        float dir = vX * nY - nX * vY > 0.0f ? 1 : -1;
        float angle = (float) (dir * Math.toDegrees(Math.acos(cosB)));
        rotateAngle += angle;

    }

    /**
     * Object.clone makes a shallow copy, so the copy shares its paints, rects, path, bitmaps and
     * lines list with the original.
     */
    @Override
    public StickerTextView clone() throws CloneNotSupportedException {
        StickerTextView copy = (StickerTextView) super.clone();
        return copy;
    }

    public float getCanvasWidth() {
        return this.canvasWidth;
    }

    public Paint getCurrentStrokePaint() {
        return this.strokePaint;
    }

    /**
     * Maps the paint alignment to 1 for left, 3 for right and 2 for center, and also stores the
     * code in textAlign.
     */
    public int getCurrentTextAlign() {
        if (this.textPaint.getTextAlign() == Paint.Align.LEFT) {
            this.textAlign = 1;
        } else if (this.textPaint.getTextAlign() == Paint.Align.RIGHT) {
            this.textAlign = 3;
        } else if (this.textPaint.getTextAlign() == Paint.Align.CENTER) {
            this.textAlign = 2;
        }
        return this.textAlign;
    }

    public float getCurrentTextAngleRotation() {
        return this.rotateAngle;
    }

    public int getCurrentTextBgColoRaduis() {
        return this.bgColorRadius;
    }

    public String getCurrentTextBgContent() {
        return this.bgContent;
    }

    public String getCurrentTextBgFillValue() {
        return this.bgFillValue;
    }

    public float getCurrentTextBgRad() {
        return this.bgRadius;
    }

    public float getCurrentTextBgTransparency() {
        return this.bgTransparency;
    }

    public String getCurrentTextFill() {
        return this.fill;
    }

    public String getCurrentTextFillType() {
        return this.fillType;
    }

    public Typeface getCurrentTextFont() {
        return this.typeface;
    }

    public String getCurrentTextFontPath() {
        return this.fontPath;
    }

    /**
     * Reads the box from the last draw, which is already scaled, and moves in by the horizontal
     * padding.
     */
    public float getCurrentTextLeftValue() {
        this.leftValue = this.textBox.left + this.horizontalPadding;
        return this.leftValue;
    }

    public Paint getCurrentTextPaint() {
        return this.textPaint;
    }

    public float getCurrentTextScale() {
        return this.textScale;
    }

    /**
     * Text size as a percentage of the view height: 90 px in a 900 px tall view gives 10. Before
     * layout the height is 0, and the float division gives Infinity.
     */
    public float getCurrentTextSize() {
        this.size = this.textPaint.getTextSize() * 100.0f / (float) getHeight();
        return this.size;
    }

    /**
     * Packs the three flags into 0–7: 0 none, 1 bold, 2 italic, 3 underline, 4 bold+italic, 5
     * bold+underline, 6 italic+underline, 7 all three. Each of the eight combinations has its own
     * branch.
     */
    public int getCurrentTextStyle() {

        if (!isBold() && !isItalic() && !isUnderline()) {
            this.style = 0;
        } else if (isBold() && !isItalic() && !isUnderline()) {
            this.style = 1;
        } else if (!isBold() && isItalic() && !isUnderline()) {
            this.style = 2;
        } else if (!isBold() && !isItalic() && isUnderline()) {
            this.style = 3;
        } else if (isBold() && isItalic() && !isUnderline()) {
            this.style = 4;
        } else if (isBold() && !isItalic() && isUnderline()) {
            this.style = 5;
        } else if (!isBold() && isItalic() && isUnderline()) {
            this.style = 6;
        } else if (isBold() && isItalic() && isUnderline()) {
            this.style = 7;
        }
        return this.style;
    }

    public float getCurrentTextTopValue() {
        this.topValue = this.textBox.top + this.verticalPadding;
        return this.topValue;
    }

    public int getItemIdentifier() {
        return this.itemIdentifier;
    }

    public float getRotateAngle() {
        return this.rotateAngle;
    }

    /**
     * Returns the scale captured at the last draw, not the live scale field.
     */
    public float getScale() {
        return this.textScale;
    }

    public float getShadowDx() {
        return this.shadowDx;
    }

    public float getShadowDy() {
        return this.shadowDy;
    }

    public float getShadowRadius() {
        return this.shadowRadius;
    }

    public String getText() {
        return this.text;
    }

    /**
     * 获取最终文字的box
     */
    public RectF getTextRect() {
        // Inset by the padding, with 10 px more off the bottom: a box of (0,0,200,100) with
        // paddings 10 and 20 gives (10,20,190,70).
        return new RectF(this.textBox.left + this.horizontalPadding, this.textBox.top + this.verticalPadding, this.textBox
                .right - this.horizontalPadding, this.textBox.bottom - this.verticalPadding - 10);
    }

    /**
     * Measures every line into textBounds, builds textBox from it (padded, or enlarged for the
     * circle), picks the x origin from the alignment, then scales and rotates the canvas about the
     * box center and draws. Only textBox is scaled in place, so it matches the screen for hit
     * tests; textBounds and bgRect stay unscaled because the canvas scale covers them.
     */
    public void drawMultilineText(Canvas canvas, int x, int y, final float scale, final float angle) {
        // With no lines, nothing is drawn and textBox keeps its previous value.
        if (ListUtils.isEmpty(this.lines)) {
            return;
        }
        this.drawX = x;
        this.drawY = y;
        this.textBounds.set(0, 0, 0, 0);

        Rect textRect = new Rect();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        this.lineHeight = Math.abs(fm.top) + Math.abs(fm.bottom);
        this.textPaint.setTypeface(getCurrentTextFont());
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            // Bounds come from the paint's current size, typeface and flags, so font and size
            // setters change the box on the next draw.
            textPaint.getTextBounds(line, 0, line.length(), textRect);
            // an empty line still takes one line height
            if (textRect.height() <= 0) {
                textRect.set(0, 0, 0, lineHeight);
            }
            // Each line's rect goes into textBounds through GeometryUtils.joinRect, along with the
            // line height.
            GeometryUtils.joinRect(this.textBounds, textRect, 0, lineHeight);
        }

        this.textBounds.offset(drawX, drawY);

        if (this.circleMode) {
            // The box extends circleRadius + 70 beyond the text bounds on every side. Bounds of
            // 100×40 at (0,0) with a radius of 50 give (-120,-120) to (220,160).
            this.textBox.set(this.textBounds.left - this.circleRadius - 70.0f, this.textBounds.top - 70 - this.circleRadius, this.textBounds.left - this.circleRadius - 70.0f + this.circleRadius + this.textBounds.width() + 70 + 70 + this.circleRadius, this.textBounds.top - 70 - this.circleRadius + this.circleRadius + this.textBounds.height() + 70 + 70 + this.circleRadius);
        } else {
            this.textBox.set(this.textBounds.left - this.horizontalPadding, this.textBounds.top - this.verticalPadding, this.textBounds.right + this.horizontalPadding, this.textBounds.bottom + this.verticalPadding);
        }
        boolean notLeftAligned = this.textPaint.getTextAlign() != Paint.Align.LEFT;

        if (!notLeftAligned) {
            drawX = x;
            drawY = y;
        } else if (this.textPaint.getTextAlign() == Paint.Align.CENTER) {
            // A CENTER paint draws around x, so x moves to the middle of the text: a 220 px box
            // with 10 px padding gives x + 100. For RIGHT, x moves to the text's right edge, x +
            // 200 in the same case.
            drawX = x + Math.round(this.textBox.width() / 2.0f) - this.horizontalPadding;
            drawY = y;
        } else if (this.textPaint.getTextAlign() == Paint.Align.RIGHT) {
            drawX = x + Math.round(this.textBox.width()) - (this.horizontalPadding * 2);
            drawY = y;
        }
        // Records the scale applied in this pass; the textBox scale below uses the same value.
        this.textScale = scale;
        GeometryUtils.scaleRect(this.textBox, scale);
        canvas.save();
        canvas.scale(scale, scale, textBox.centerX(), textBox.centerY());
        canvas.rotate(angle, textBox.centerX(), textBox.centerY());
        textYCopy = textY = (int) (drawY + (lineHeight >> 1) + this.textBounds.height() * 0.15 / lines.size());
        if (this.circleMode) {
            this.path.reset();
            this.path.addCircle(this.textBox.centerX(), this.textBox.centerY(), this.circleRadius, this.direction);
            // In circle mode, the whole text string is drawn along the path rather than the split
            // lines.
            canvas.drawTextOnPath(this.text, this.path, this.pathHOffset, this.pathVOffset, this.textPaint);
            if (this.strokeEnabled) {
                canvas.drawTextOnPath(this.text, this.path, this.pathHOffset, this.pathVOffset, this.strokePaint);
            }
        } else {
            this.bgRect = new Rect();
            // These extents equal the unscaled padded box: left/top minus padding, right/bottom
            // plus padding.
            this.bgRect.set(this.textBounds.left - this.horizontalPadding, this.textBounds.top - this.verticalPadding, (this.horizontalPadding + this.textBounds.width() + this.textBounds.left - this.horizontalPadding) + this.horizontalPadding, ((this.textBounds.top - this.verticalPadding) + this.textBounds.height() + this.verticalPadding) + this.verticalPadding);
            if (this.bgColorEnabled) {
                canvas.drawRoundRect(new RectF(this.bgRect), this.bgRx, this.bgRy, this.bgPaint);
            } else if (this.bgImageEnabled) {
                // The rounded bitmap is rebuilt on every draw. bgBitmap has to be set through
                // setBgBitmapRes before the image background is turned on.
                canvas.drawBitmap(roundCorners(this.bgBitmap, Math.round(this.bgRx)), null, this.bgRect, null);
            }
            int i = 0;

            while (i < this.lines.size()) {
                canvas.drawText(this.lines.get(i), this.drawX, this.textY, this.textPaint);
                if (this.strokeEnabled) {
                    // The outline is drawn after the fill at the same position, so it lies on top
                    // of the glyphs.
                    canvas.drawText(this.lines.get(i), this.drawX, this.textY, this.strokePaint);
                }
                // Each following line moves down by one line height.
                this.textY = this.lineHeight + this.textY;
                i++;
            }
        }
        canvas.restore();
    }

    public void clearInput() {
        if (this.editText != null) {
            this.editText.setText(null);
        }
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public boolean isUnderline() {
        return this.underline;
    }

    /**
     * Stores the canvas width, then rebuilds the lines from text on every frame before drawing.
     * Empty text draws nothing at all, icons included.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasWidth = canvas.getWidth();
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        splitLines();
        drawControls(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only on the first measure, and only when measuredOnce is false. The sticker then
        // starts horizontally centred and one third down, based on the measured size.
        if (this.firstMeasure) {
            this.firstMeasure = false;
            if (!this.measuredOnce) {
                resetTransform();
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base View result is what gets returned whenever a branch does not claim the gesture.
        boolean handled = super.onTouchEvent(event);
        // Multi-touch pointer events carry index bits and fall to default.
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();


        // The editor keyboard is hidden on every touch event, moves included.
        Activity3DNameEditor.getInstance().binding.hideKeyboard();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                long millis = System.currentTimeMillis();
                this.touchDownTime = millis;
                // A second press within the double-tap timeout sets longPressed.
                if (millis - this.lastTapTime <= this.doubleTapTimeout) {
                    this.longPressed = true;
                } else {
                    this.longPressed = false;
                }
                this.lastTapTime = millis;

                // The first press on the delete icon only selects. A press on an already selected
                // sticker stores the snapshot and sets mode 5, and the check below turns mode 5
                // into deletion.
                if (this.deleteBounds.contains(x, y)) {
                    if (this.selected) {
                        if (this.needsSaveState) {
                            this.needsSaveState = false;
                            this.savedRotate = this.rotateAngle;
                            this.savedTextLeft = this.getTextRect().left;
                            this.savedTextTop = this.getTextRect().top;
                            this.savedTextWidth = this.getTextRect().width();
                            this.savedTextHeight = this.getTextRect().height();
                        }
                        this.touchMode = 5;
                    } else {
                        this.selected = true;
                    }

                } else if (this.rotateBounds.contains(x, y)) {
                    if (!this.selected) {
                        this.selected = true;
                    } else {
                        this.touchMode = 4;
                        this.lastTouchX = this.rotateBounds.centerX();
                        this.lastTouchY = this.rotateBounds.centerY();
                        if (this.needsSaveState) {
                            this.needsSaveState = false;
                            this.savedRotate = this.rotateAngle;
                            this.savedTextLeft = this.getTextRect().left;
                            this.savedTextTop = this.getTextRect().top;
                            this.savedTextWidth = this.getTextRect().width();
                            this.savedTextHeight = this.getTextRect().height();
                        }
                        // Returning true keeps the following moves and the release coming to this
                        // view.
                        return true;
                    }

                } else if (!isInsideText(x, y)) {

                    this.selected = false;
                    invalidate();

                } else {
                    // A press on the body selects the sticker, starts dragging, reports the text
                    // and id to the editor, shows its tools and brings this view to the front of
                    // its siblings.
                    this.selected = true;
                    this.touchMode = 3;

                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    Activity3DNameEditor.getInstance().colorIndex = 5;
                    Activity3DNameEditor.getInstance().binding.selectText(this.text, this.getItemIdentifier());
                    if (Activity3DNameEditor.getInstance().toolsLayout.getVisibility() != View.INVISIBLE) {
                        Activity3DNameEditor.getInstance().toolsLayout.getVisibility();
                    }
                    Activity3DNameEditor.getInstance().showToolsLayout();
                    this.bringToFront();
                    if (this.needsSaveState) {
                        this.needsSaveState = false;
                        this.savedRotate = this.rotateAngle;
                        this.savedTextLeft = this.getTextRect().left;
                        this.savedTextTop = this.getTextRect().top;
                        this.savedTextWidth = this.getTextRect().width();
                        this.savedTextHeight = this.getTextRect().height();
                    }
                    invalidate();
                    return true;
                }
                // a tap on the delete icon of a selected sticker removes it
                if (this.touchMode == 5) {
                    this.touchMode = 2;
                    Activity3DNameEditor.getInstance().binding.deleteText(this.text, this.itemIdentifier);
                    invalidate();
                    // The deleting touch goes no further, to an item beneath.
                    return true;
                }
                return handled;
            // On release or cancel, the snapshot is refreshed after a drag or rotate that changed
            // anything, and the mode returns to idle.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.touchMode == 3 || this.touchMode == 4) {
                    if (this.savedRotate != this.rotateAngle || this.savedTextLeft != this.getTextRect().left || this.savedTextTop != this.getTextRect().top || this.savedTextWidth != this.getTextRect().width() || this.savedTextHeight != this.getTextRect().height()) {
                        this.savedRotate = this.rotateAngle;
                        this.savedTextLeft = this.getTextRect().left;
                        this.savedTextTop = this.getTextRect().top;
                        this.savedTextWidth = this.getTextRect().width();
                        this.savedTextHeight = this.getTextRect().height();
                    }
                }
                invalidate();
                this.touchMode = 2;
                // A press held past the long-press timeout sets longPressed right away. A shorter
                // one sets it through a message sent after the double-tap timeout.
                if (!this.longPressed) {
                    this.pressDuration = System.currentTimeMillis() - this.touchDownTime;
                    if (this.pressDuration > this.longPressTimeout) {
                        this.longPressed = true;
                    } else {
                        new Handler() {
                            @Override
                            public void handleMessage(Message message) {
                                if (!StickerTextView.this.longPressed) {
                                    StickerTextView.this.longPressed = true;
                                }
                            }
                        }.sendMessageDelayed(new Message(), this.doubleTapTimeout);
                    }
                }
                return false;
            // Each move applies the delta since the previous event, because lastTouch is updated
            // after every step. Only modes 3 and 4 redraw.
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 3) {
                    float dx = x - this.lastTouchX;
                    float dy = y - this.lastTouchY;
                    // The int cast drops fractions of a pixel on each move, so slow drags can lag
                    // the finger slightly.
                    this.centerX = (int) (this.centerX + dx);
                    this.centerY = (int) (this.centerY + dy);
                    this.lastX = x;
                    this.lastY = y;
                } else if (this.touchMode == 4) {
                    scaleAndRotate(x - this.lastTouchX, y - this.lastTouchY);
                } else {
                    return handled;
                }
                invalidate();
                this.lastTouchX = x;
                this.lastTouchY = y;
                return handled;
            default:
                return handled;
        }
    }

    public boolean isShadowEnabled() {
        return this.shadowEnabled;
    }

    /**
     * Empty text leaves the previous lines untouched. String.split drops trailing empty strings:
     * "a\n\n" gives one line, while "a\n\nb" gives three.
     */
    protected void splitLines() {
        if (!TextUtils.isEmpty(this.text)) {
            this.lines.clear();
            for (String line : this.text.split("\n")) {
                this.lines.add(line);
            }
        }
    }

    public void removeUnderline() {
        // clears Paint.UNDERLINE_TEXT_FLAG on both paints
        this.textPaint.setFlags(this.textPaint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        this.strokePaint.setFlags(this.strokePaint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        invalidate();
    }

    /**
     * Places the sticker at half the measured width and a third of the height with no rotation or
     * scale. The lines are cleared, and the next onDraw rebuilds them from text.
     */
    public void resetTransform() {
        this.centerX = getMeasuredWidth() / 2;
        this.centerY = getMeasuredHeight() / 3;
        this.rotateAngle = 0.0f;
        this.scale = 1.0f;
        this.lines.clear();
    }

    /**
     * Redraws only when the value actually changes; postInvalidate can be called from any thread.
     */
    public void setAutoNewline(boolean autoNewline) {

        if (this.autoNewline != autoNewline) {
            this.autoNewline = autoNewline;
            postInvalidate();
        }
    }

    public void setBgColorState(boolean bgColorState) {
        this.bgColorState = bgColorState;
    }

    public void setBgImageState(boolean bgImageState) {
        this.bgImageState = bgImageState;
    }

    public void setCurrentTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public void setCurrentTextAlignCenter(boolean alignCenter) {
        this.alignCenter = alignCenter;
    }

    public void setCurrentTextAlignLeft(boolean alignedLeft) {
        this.alignLeft = alignedLeft;
    }

    public void setCurrentTextAlignRight(boolean alignedRight) {
        this.alignRight = alignedRight;
    }

    public void setCurrentTextBgContent(String content) {
        this.bgContent = content;
    }

    public void setCurrentTextBgFillValue(String value) {
        this.bgFillValue = value;
    }

    public void setCurrentTextBgRad(float rad) {
        this.bgRadius = rad;
    }

    public void setCurrentTextBold(boolean bold) {
        this.bold = bold;
    }

    public void setCurrentTextFill(String fill) {
        this.fill = fill;
    }

    public void setCurrentTextFillType(String fillType) {
        this.fillType = fillType;
    }

    public void setCurrentTextFont(Typeface typeface) {
        if (this.textPaint != null) {
            this.typeface = typeface;
            this.textPaint.setTypeface(typeface);
            this.strokePaint.setTypeface(this.typeface);
            invalidate();
        }
    }

    public void setCurrentTextFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setCurrentTextItalic(boolean italic) {
        this.italic = italic;
    }

    public void setCurrentTextLeftValue(float left) {
        this.leftValue = left;
    }

    public void setCurrentTextStyle(int style) {
        this.style = style;
    }

    public void setCurrentTextTopValue(float top) {
        this.topValue = top;
    }

    public void setCurrentTextUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setItemIdentifier(int itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }

    public void setShadowDx(float dx) {
        this.shadowDx = dx;
    }

    public void setShadowDy(float dy) {
        this.shadowDy = dy;
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Keeps the three alignment flags in step, with exactly one true for each enum value, and sets
     * both paints so the fill and outline line up.
     */
    public void setTextAlignment(Paint.Align textAlignment) {
        if (textAlignment == Paint.Align.LEFT) {
            setCurrentTextAlignLeft(true);
            setCurrentTextAlignRight(false);
            setCurrentTextAlignCenter(false);
        } else if (textAlignment == Paint.Align.RIGHT) {
            setCurrentTextAlignLeft(false);
            setCurrentTextAlignRight(true);
            setCurrentTextAlignCenter(false);
        } else if (textAlignment == Paint.Align.CENTER) {
            setCurrentTextAlignLeft(false);
            setCurrentTextAlignRight(false);
            setCurrentTextAlignCenter(true);
        }
        this.strokePaint.setTextAlign(textAlignment);
        this.textPaint.setTextAlign(textAlignment);
        invalidate();
    }

    /**
     * Color and image backgrounds exclude each other; turning one on or off also clears the image
     * flag.
     */
    public void setTextBgColorStatus(boolean bgColorEnabled) {
        this.bgColorEnabled = bgColorEnabled;
        this.bgImageEnabled = false;
    }

    public void setTextBgImageStatus(boolean bgImageEnabled) {
        this.bgImageEnabled = bgImageEnabled;
        this.bgColorEnabled = false;
        invalidate();
    }

    public void setTextBgTransparency(float transparency) {
        this.bgTransparency = transparency;
    }

    public void setTextColor(int color) {
        if (this.textPaint != null) {
            this.textPaint.setColor(color);
            invalidate();
        }
    }

    public void setTextShadow(boolean shadow) {
        this.shadowEnabled = shadow;
    }

    public void setTextSize(float size) {
        this.textPaint.setTextSize(size);
        this.strokePaint.setTextSize(size);
        invalidate();
    }

    public void setTextTexture(Shader shader) {
        if (this.textPaint != null) {
            this.textPaint.setShader(shader);
            invalidate();
        }
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    /**
     * Decodes the resource into bgBitmap, which is used as the background when bgImageEnabled is
     * true.
     */
    public void setBgBitmapRes(int resId, int alpha) {
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setAlpha(alpha);
        this.bgBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * Copies the current text size so the outline matches the fill, then makes the stroke paint a
     * 2 px anti-aliased outline.
     */
    public void setStrokeColor(int color, boolean strokeEnabled) {
        this.strokeEnabled = strokeEnabled;
        this.strokePaint.setColor(color);
        this.strokePaint.setTextSize(this.textPaint.getTextSize());
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f);
        invalidate();
    }

    public void addUnderline() {
        this.textPaint.setFlags(this.textPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.strokePaint.setFlags(this.textPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        invalidate();
    }

    /**
     * Uses the same radius for both corner axes of the background round rect.
     */
    public void setBgColor(int fillColor, float radius, int alpha) {
        Log.i("txt Bg color", String.valueOf(fillColor));
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setColor(fillColor);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setAlpha(alpha);
        this.bgRy = radius;
        this.bgRx = radius;
        invalidate();
    }

    /**
     * Offsets must lie strictly between -30 and 30: dx of 30 leaves the paint's shadow unchanged,
     * but shadowEnabled still takes the new state. Disabling zeroes the radius and clears the
     * shadow layer.
     */
    public void setShadow(float shadowRadius, float shadowDx, float shadowDy, int shadowColor, boolean state) {
        this.shadowEnabled = state;
        if (state) {
            if (-30.0f < shadowDx && shadowDx < 30.0f && -30.0f < shadowDy && shadowDy < 30.0f) {
                this.textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                this.shadowRadius = shadowRadius;
                this.shadowDx = shadowDx;
                this.shadowDy = shadowDy;
                setShadowRadius(shadowRadius);
                setShadowDx(shadowDx);
                setShadowDy(shadowDy);
            }
        } else {
            this.shadowRadius = 0;
            this.textPaint.setShadowLayer(0, 0, 0, shadowColor);
        }
        invalidate();
    }

    /**
     * Empties the box, both icon source rects and both icon destination rects.
     */
    public void clearBounds() {
        this.textBox.set(0, 0, 0, 0);
        this.deleteSrcRect.set(0, 0, 0, 0);
        this.rotateSrcRect.set(0, 0, 0, 0);
        this.deleteBounds.set(0, 0, 0, 0);
        this.rotateBounds.set(0, 0, 0, 0);
    }
}
