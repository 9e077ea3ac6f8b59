/*
 * Works the editor's controls with real touches and menu picks: text colour and texture, text
 * background, alignment and underline, shadow and stroke, sticker sets and the gallery sticker,
 * the background sources with their permissions and cropping, slider rounding and crop errors. A
 * popup menu is found as the newest window the shadow window manager holds. Taps go to the decor
 * view at a fraction of a view's size. Permission and activity results are fed back through the
 * shadow activity. The crop screen is built from the editor's own request, and its result is
 * passed to onActivityResult directly.
 */
package com.quabetec.name3Dtext.texteditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.text3d.StickerSets;
import crop.CropActivity;
import crop.ImageCropper;
import sticker.StickerTextView;

public class EditorControlsTest extends EditorTestBase {

    /** Presses the button, then the item at that place of the popup menu it shows. */
    private void menu(int button, int item) {
        click(button);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(editor.getWindowManager())).getViews();
        // The popup is the last window added, and its ListView is found by a depth-first search.
        // item is passed as both the position and the id.
        ListView list = findList(windows.get(windows.size() - 1));
        list.performItemClick(list.getChildAt(item), item, item);
        idle(100);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // For a view that is not a group the loop condition fails at once, so a leaf that is not a
        // ListView returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A finger down and up at that fraction of the view's width and height. */
    private void tap(View view, float fx, float fy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the view's origin in the decor view's coordinates. For
        // example, a view at x 40 tapped with fx 0 gets x 40, its left edge.
        float x = at[0] + view.getWidth() * fx, y = at[1] + view.getHeight() * fy;
        // Down and up carry the same time, so the pair reads as a tap and not a long press.
        long t = SystemClock.uptimeMillis();
        View root = editor.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    private void tapItem(RecyclerView list, int position) {
        idle(500);
        tap(list.getChildAt(position), .5f, .5f);
    }

    /** The system's permission screen returns the same answer for each permission asked. */
    private void answer(int result) {
        // The editor's permission request arrives as an ACTION_REQUEST_PERMISSIONS intent, and
        // every name it asks for gets the same result.
        Intent request = started(PackageManager.ACTION_REQUEST_PERMISSIONS).intent;
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        // 0 is PERMISSION_GRANTED. The shadow application grants the permissions too, so later
        // permission checks agree with the answer.
        if (result == 0) shadowOf(editor.getApplication()).grantPermissions(asked);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle(100);
    }

    private IntentForResult started(String action) {
        IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        while (!Objects.equals(action, next.intent.getAction())) next = shadowOf(editor).getNextStartedActivityForResult();
        return next;
    }

    /** Runs the crop screen the editor started and hands its result back. */
    private Intent crop() {
        IntentForResult request = started(null);
        // The crop request is expected under code 69.
        assertEquals(69, request.requestCode);
        Activity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        Intent result = shadowOf(crop).getResultIntent();
        // The crop activity sets its result during setup, and that code and intent go straight to
        // the editor under 69.
        editor.onActivityResult(69, shadowOf(crop).getResultCode(), result);
        return result;
    }

    private Uri image(Uri where, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The PNG is written to where, which may be a cache file URI or the URI the editor
        // supplied as camera output.
        try (OutputStream out = editor.getContentResolver().openOutputStream(where)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return where;
    }

    private String text(int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void textColourAndTexture() {
        addText("Hi");
        StickerTextView item = editor.textItems[0];
        menu(R.id.btn_txt_color, 0);
        assertEquals(View.VISIBLE, editor.textColorLayout.getVisibility());
        // fx 0 taps the picker's left edge, where the test expects RED; getCurrentTextFill reports
        // it as hex without alpha.
        tap(editor.findViewById(R.id.text_color_picker), 0, .5f);
        assertEquals(Color.RED, item.textPaint.getColor());
        assertEquals("FF0000", item.getCurrentTextFill());
        menu(R.id.btn_txt_color, 1);
        // Menu item 1 opens the texture list. Tapping a texture must put a BitmapShader on the
        // text paint and hide the list.
        tapItem(editor.binding.textureRecycler, 1);
        assertTrue(item.textPaint.getShader() instanceof BitmapShader);
        assertEquals(View.GONE, editor.binding.textureRecycler.getVisibility());
    }

    @Test
    public void textBackground() {
        addText("Hi");
        StickerTextView item = editor.textItems[0];
        menu(R.id.btn_txt_back, 0);
        assertEquals(View.VISIBLE, editor.textBgColorLayout.getVisibility());
        tap(editor.findViewById(R.id.txt_bg_color_picker), .5f, .5f);
        assertTrue(item.bgColorEnabled);
        // The centre of the background picker must give a colour other than red, and bgPaint must
        // take that fillColor.
        assertNotEquals(Color.RED, item.fillColor);
        assertEquals(item.fillColor, item.bgPaint.getColor());
        tap(editor.findViewById(R.id.name3d_seekbar_txt_trans), .5f, .5f);
        int percent = Integer.parseInt(text(R.id.tv_trans_value));
        assertTrue(percent > 0);
        // The label shows transparency as a percent, and alpha is 255 − percent·255/100 in integer
        // arithmetic; for example, 40 gives 255 − 102 = 153.
        assertEquals(255 - percent * 255 / 100, item.bgPaint.getAlpha());
        tap(editor.findViewById(R.id.name3d_seekbar_txt_bg_corners), .5f, .5f);
        int radius = Integer.parseInt(text(R.id.tv_bg_corner_value));
        assertTrue(radius > 0);
        assertEquals(radius, item.bgRx, 0);
        menu(R.id.btn_txt_back, 1);
        tapItem(editor.binding.textBgRecycler, 0);
        // Choosing an image background must switch the colour background off and set bgBitmap.
        assertTrue(item.bgImageEnabled && !item.bgColorEnabled && item.bgBitmap != null);
    }

    @Test
    public void textStyle() {
        addText("One");
        addText("Hi");
        Paint paint = editor.textItems[1].textPaint;
        // Format menu items: 0 centres, 1 aligns left, 2 aligns right and 3 toggles underline.
        // Each applies only to the current item, here the second one added.
        menu(R.id.btn_txt_format, 1);
        assertEquals(Paint.Align.LEFT, paint.getTextAlign());
        menu(R.id.btn_txt_format, 0);
        assertEquals(Paint.Align.CENTER, paint.getTextAlign());
        menu(R.id.btn_txt_format, 2);
        assertEquals(Paint.Align.RIGHT, paint.getTextAlign());
        menu(R.id.btn_txt_format, 3);
        assertTrue(paint.isUnderlineText());
        assertFalse(editor.textItems[0].textPaint.isUnderlineText());
        menu(R.id.btn_txt_format, 3);
        assertFalse(paint.isUnderlineText());
        // circle mode draws the text along a circle
        editor.textItems[1].circleMode = true;
        // draw only shows that circle-mode drawing runs without throwing.
        draw();
    }

    @Test
    public void shadowAndStroke() {
        addText("Hi");
        StickerTextView item = editor.textItems[0];
        click(R.id.btn_txt_shadow);
        assertEquals(View.VISIBLE, editor.textShadowLayout.getVisibility());
        // The presses sum to one net right and one net down. Each offset is asserted as 2, which
        // fits a step of 2 per press.
        for (int arrow : new int[]{R.id.shadow_right, R.id.shadow_right, R.id.shadow_left, R.id.shadow_up, R.id.shadow_down, R.id.shadow_down}) {
            click(arrow);
        }
        assertEquals(2, item.textPaint.getShadowLayerDx(), 0);
        assertEquals(2, item.textPaint.getShadowLayerDy(), 0);
        tap(editor.findViewById(R.id.shadow_color_picker), .5f, .5f);
        assertNotEquals(Color.BLACK, editor.shadowColor);
        assertEquals(editor.shadowColor, item.textPaint.getShadowLayerColor());
        // The stroke picker is tapped at 0.2 of its height. The colour it gives must differ from
        // black, reach strokePaint, and switch the stroke on.
        tap(editor.findViewById(R.id.stroke_color_picker), .5f, .2f);
        assertNotEquals(Color.BLACK, editor.strokeColor);
        assertEquals(editor.strokeColor, item.strokePaint.getColor());
        assertTrue(item.strokeEnabled);
    }

    @Test
    public void stickerSetsAndGallerySticker() throws Exception {
        // Each set is opened by its menu index 0 to 5 and its item 1 is picked. The bank must grow
        // by one each time, and the new sticker's bitmap must equal that set's resource at index
        // 1.
        int[][] sets = {StickerSets.smileys, StickerSets.hearts, StickerSets.flowers, StickerSets.others, StickerSets.banners, StickerSets.borders};
        for (int i = 0; i < sets.length; i++) {
            menu(R.id.add_emojies, i);
            tapItem(editor.binding.stickerRecycler, 1);
            assertEquals(i + 1, editor.stickerView.getBank().size());
            assertTrue(editor.stickerView.currentSticker.bitmap.sameAs(BitmapFactory.decodeResource(editor.getResources(), sets[i][1])));
        }
        // Menu item 6 is the gallery; once permission is granted, it must start ACTION_PICK with
        // code 3.
        menu(R.id.add_emojies, 6);
        answer(0);
        assertEquals(3, started(Intent.ACTION_PICK).requestCode);
        Uri picked = image(Uri.fromFile(new File(editor.getCacheDir(), "p.png")), 200, 100, Color.BLUE);
        editor.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(picked));
        crop();
        Bitmap sticker = editor.stickerView.currentSticker.bitmap;
        assertEquals(7, editor.stickerView.getBank().size());
        // From the 200×100 blue picture, the crop is expected to hand back a 100×100 blue sticker.
        assertEquals(Arrays.asList(100, 100, Color.BLUE), Arrays.asList(sticker.getWidth(), sticker.getHeight(), sticker.getPixel(50, 50)));
    }

    @Test
    public void backgroundMenu() throws Exception {
        // Background menu items: 2 opens the built-in list, 1 the gallery (code 1) and 0 the
        // camera (code 2).
        menu(R.id.change_back, 2);
        assertEquals(View.VISIBLE, editor.binding.emojiRecycler.getVisibility());
        tapItem(editor.binding.emojiRecycler, 1);
        assertTrue(editor.mainBitmap.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_2)));
        assertEquals(View.GONE, editor.binding.emojiRecycler.getVisibility());

        menu(R.id.change_back, 1);
        // After a denial, the dialog's positive button must open this app's details page in
        // Settings as a package: URI.
        answer(-1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent settings = shadowOf(editor).getNextStartedActivity();
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) settings = shadowOf(editor).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + editor.getPackageName(), settings.getDataString());

        menu(R.id.change_back, 1);
        answer(0);
        assertEquals(1, started(Intent.ACTION_PICK).requestCode);
        Uri picked = image(Uri.fromFile(new File(editor.getCacheDir(), "p.png")), 200, 100, Color.BLUE);
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        crop();
        // The gallery background keeps the picked picture's width of 200 after cropping.
        assertEquals(200, editor.mainBitmap.getWidth());

        ComponentName camera = new ComponentName("cam", "cam.Camera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An activity that answers IMAGE_CAPTURE in the default category is registered so the
        // camera intent has a target.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(camera, filter);
        // the manifest lets the editor see camera apps (package visibility, API 30 on)
        assertTrue(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml"))).matches("(?s).*<queries>\\s*<intent>\\s*<action android:name=\"android.media.action.IMAGE_CAPTURE\" />.*"));
        menu(R.id.change_back, 0);
        answer(0);
        IntentForResult take = started(MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(2, take.requestCode);
        // The picture is written to the URI the editor put in EXTRA_OUTPUT, and the result intent
        // is null because the output was supplied.
        image(take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 120, 80, Color.MAGENTA);
        editor.onActivityResult(2, Activity.RESULT_OK, null);
        crop();
        // (60, 40) is the centre of the 120×80 picture.
        assertEquals(Color.MAGENTA, editor.mainBitmap.getPixel(60, 40));
    }

    @Test
    public void sliderArithmetic() {
        addText("Hi");
        StickerTextView item = editor.textItems[0];
        CrystalSeekbar transparency = editor.findViewById(R.id.name3d_seekbar_txt_trans);
        // With no colour background the alpha is kept but not applied.
        transparency.setMinStartValue(39.6f).apply();
        assertEquals(153, item.alpha);
        assertEquals(255, item.bgPaint.getAlpha());
        ((CrystalSeekbar) editor.findViewById(R.id.name3d_seekbar_txt_bg_corners)).setMinStartValue(24.5f).apply();
        // The radius is applied late: bgColorRadius stays 0 until the looper runs, then 24.5
        // becomes 25 in the field, in bgRx and on the label.
        assertEquals(0, item.bgColorRadius);
        idle(10);
        assertEquals(Arrays.asList(25, 25f, "25"), Arrays.asList(item.bgColorRadius, item.bgRx, text(R.id.tv_bg_corner_value)));
    }

    @Test
    public void cropErrorAndMissingOutput() {
        Bitmap before = editor.mainBitmap;
        // Pointing the crop at a file that does not exist makes it fail.
        editor.startCrop(Uri.fromFile(new File(editor.getCacheDir(), "missing.png")));
        Intent failed = crop();
        // A failed crop comes back with code 96: the editor shows its error and keeps the picture.
        assertSame(before, editor.mainBitmap);
        assertEquals(ImageCropper.getError(failed).getMessage(), ShadowToast.getTextOfLatestToast());
        String fail = editor.getString(R.string.error_load_image_fail);
        // handleCropError with no error in the intent, and handleCropResult with no output, both
        // fall back to the error_load_image_fail toast.
        editor.handleCropError(new Intent());
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        editor.handleCropResult(new Intent());
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        // mainBitmap must still be the same object, so none of these failures replaces the
        // picture.
        assertSame(before, editor.mainBitmap);
    }
}
