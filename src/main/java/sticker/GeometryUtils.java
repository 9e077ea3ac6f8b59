package sticker;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Small geometry helpers for the text and image stickers. Angles are in degrees and turn the same
 * way as Canvas.rotate: with y pointing down, a positive angle is clockwise on screen.
 */
public class GeometryUtils {

    /**
     * Rotates the point in place about (cx, cy). The result is rounded back to whole pixels.
     */
    public static void rotatePoint(Point point, float cx, float cy, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = point.x - cx;
        double y = point.y - cy;
        point.set((int) Math.round(cx + x * cos - y * sin), (int) Math.round(cy + x * sin + y * cos));
    }

    /**
     * Moves the rect so that its centre is rotated about (cx, cy). Its size does not change.
     */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = rect.centerX() - cx;
        double y = rect.centerY() - cy;
        float newX = (float) (cx + x * cos - y * sin);
        float newY = (float) (cy + x * sin + y * cos);
        rect.offset(newX - rect.centerX(), newY - rect.centerY());
    }

    /**
     * Grows the text bounds by one more line below: the width becomes the wider of the two (the
     * line starting dx from the left edge) and the height grows by one line height.
     */
    public static void joinRect(Rect into, Rect line, int dx, int lineHeight) {
        into.right = into.left + Math.max(into.width(), dx + line.width());
        into.bottom += lineHeight;
    }

    /**
     * Scales the rect about its centre.
     */
    public static void scaleRect(RectF rect, float scale) {
        float halfWidth = rect.width() * scale / 2.0f;
        float halfHeight = rect.height() * scale / 2.0f;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }
}
