/*
 * Drives the 3D name editor through its views: opening on a chosen background, adding and editing
 * text, choosing a font, moving text items and stickers by touch, saving, sharing and handling
 * back presses. save() clicks save_image, waits for the progress dialog to close and decodes the
 * one PNG in the app's pictures folder. adFailingToShow() gives an interstitial whose show does
 * nothing and which reports failure as soon as a callback is set. The editor field and the touch
 * and looper helpers (click, drag, touch, box, idle, draw, waitFor) come from EditorTouchBase.
 */
package com.quabetec.name3Dtext.texteditor;

import static android.view.MotionEvent.ACTION_DOWN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.editor.EditorPanelController;
import sticker.StickerItem;
import sticker.StickerTextView;

public class Activity3DNameEditorTest extends EditorTouchBase {

    private Bitmap decode(int id) {
        return BitmapFactory.decodeResource(editor.getResources(), id);
    }

    /** save_image, then the PNG it wrote once the saving dialog has gone. */
    private Bitmap save() throws Exception {
        editor.findViewById(R.id.save_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog must already be showing right after the click, so the save finishes
        // later and the test has to wait for the dialog to go.
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        File[] files = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected, because each test starts with an empty pictures folder; a
        // second save in the same test makes two.
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    /** An interstitial ad that fails to show. */
    private static InterstitialAd adFailingToShow() {
        // show does nothing, and the failure is reported the moment a callback is registered, so
        // code that sets the callback before calling show has already had its failure call by
        // then.
        return new InterstitialAd() {
            public void show(android.app.Activity activity) {
            }

            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "ads"));
            }
        };
    }

    @Test
    public void opensOnTheChosenBackground() {
        // A background_position of 2 is expected to open on bg_3.
        editor = Robolectric.buildActivity(Activity3DNameEditor.class, new Intent().putExtra("background_position", 2)).setup().get();
        assertTrue(editor.mainBitmap.sameAs(decode(R.drawable.bg_3)));
        // assertSame requires the image view to show the very bitmap held in mainBitmap, not an
        // equal one.
        assertSame(editor.mainBitmap, ((BitmapDrawable) editor.binding.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void addTextRejectsEmptyAndCancelCloses() {
        click(R.id.add_text);
        // OK on an empty field must show the name_empty_fieled toast and leave itemCount at 0.
        click(R.id.btn_ok);
        assertEquals(editor.getString(R.string.name_empty_fieled), ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.itemCount);
        click(R.id.btn_cancel);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.frame));

        addText("Hi");
        EditorPanelController b = editor.binding;
        // The expected font is whatever the spinner has selected, so the check holds for any
        // default font.
        String font = b.fontNames.get(b.fontSpinner.getSelectedItemPosition());
        assertEquals(1, editor.itemCount);
        assertEquals("Hi", editor.textItems[0].getText());
        // Both the font file's path and the loaded Typeface instance are checked against the same
        // fontMap entry.
        assertEquals(b.fontMap.get(font).getPath(), editor.textItems[0].getCurrentTextFontPath());
        assertSame(b.fontMap.get(font).getTypeface(), editor.textItems[0].getCurrentTextFont());
        assertEquals(View.VISIBLE, editor.toolsLayout.getVisibility());
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    @Test
    public void editTextChangesTheCurrentItem() {
        addText("Hi");
        click(R.id.btn_txt_edit);
        EditText field = editor.findViewById(R.id.messageEditText);
        assertEquals("Hi", field.getText().toString());
        field.setText("Yo");
        // With an ad that fails to show, confirming must still close the panel and update both the
        // item and its entry in itemTexts without adding an item.
        editor.binding.interstitialAd = adFailingToShow();
        click(R.id.btn_ok);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.frame));
        assertEquals("Yo", editor.textItems[0].getText());
        assertEquals("Yo", editor.itemTexts.get(0));
        assertEquals(1, editor.itemCount);
    }

    @Test
    public void fontSpinnerSetsFontAndPath() {
        addText("Hi");
        editor.binding.fontSpinner.setSelection(3);
        // The idle lets the spinner's selection callback run before the font is checked.
        idle(100);
        EditorPanelController b = editor.binding;
        assertEquals(b.fontMap.get(b.fontNames.get(3)).getPath(), editor.textItems[0].getCurrentTextFontPath());
        assertSame(b.fontMap.get(b.fontNames.get(3)).getTypeface(), editor.textItems[0].getCurrentTextFont());
    }

    @Test
    public void textItemsFollowTouch() {
        addText("Hi");
        addText("Yo");
        addText("Go");
        // c was added last, so it lies above the other two.
        StickerTextView a = editor.textItems[0], b = editor.textItems[1], c = editor.textItems[2];
        // the delete handle of the upper item, over the one beneath: only the upper one goes
        touch(c, ACTION_DOWN, box(c).left, box(c).top);
        // A deleted item keeps its place in textItems with its text cleared, so c reads "" while a
        // and b keep theirs.
        assertEquals(Arrays.asList("Hi", "Yo", ""), Arrays.asList(a.getText(), b.getText(), c.getText()));
        RectF r = box(b);
        // Dragging b's centre 120 px down must move its box centre by the same amount, within 1
        // px, and select b alone.
        drag(b, r.centerX(), r.centerY(), r.centerX(), r.centerY() + 120);
        assertEquals(r.centerY() + 120, box(b).centerY(), 1);
        assertTrue(b.selected && !a.selected);

        r = box(a);
        // A drag that does not move still counts as a touch: it selects a and sets currentIndex to
        // 0.
        drag(a, r.centerX(), r.centerY(), r.centerX(), r.centerY());
        assertTrue(a.selected && !b.selected);
        assertEquals(0, editor.currentIndex);

        // the corner handle dragged a quarter turn round, to 0.8 of its distance
        float cx = r.centerX(), cy = r.centerY();
        // The corner sits at offset (dx, dy) = (r.right − cx, r.bottom − cy) from the centre. The
        // target (cx − dy·0.8, cy + dx·0.8) is that offset turned by 90° and shortened to 0.8, so
        // scale should become 0.8 and rotateAngle 90.
        drag(a, r.right, r.bottom, cx - (r.bottom - cy) * 0.8f, cy + (r.right - cx) * 0.8f);
        assertEquals(0.8f, a.scale, 0.01f);
        assertEquals(90, a.rotateAngle, 0.5f);

        // the delete handle has turned with the top-left corner
        r = box(a);
        // box(a) gives the unturned rectangle. Its top-left offset from the centre, (−w/2, −h/2),
        // turned 90° lands at (+h/2, −w/2), which is where the delete handle now is.
        touch(a, ACTION_DOWN, cx + r.height() / 2, cy - r.width() / 2);
        assertEquals("", a.getText());
        assertEquals("Yo", b.getText());
        // With the selected item deleted, the tools layout goes INVISIBLE.
        assertEquals(View.INVISIBLE, editor.toolsLayout.getVisibility());
    }

    @Test
    public void stickersFollowTouch() {
        // two stickers from the list, on the same spot
        for (int i = 0; i < 2; i++) {
            // The recycler is made visible again before each pick, because a pick hides it (GONE
            // is asserted below).
            editor.binding.stickerRecycler.setVisibility(View.VISIBLE);
            // past the double-tap time, so the second one is a tap too
            idle(500);
            draw();
            // Tapping child 1 both times adds the same sticker twice.
            drag(editor.binding.stickerRecycler.getChildAt(1), 10, 10, 10, 10);
        }
        StickerItem s = editor.stickerView.currentSticker;
        assertTrue(s.selected);
        assertEquals(View.GONE, editor.binding.stickerRecycler.getVisibility());

        View view = editor.stickerView;
        // the upper one's delete handle, over the lower one: the upper one goes and stays gone
        drag(view, s.deleteHandle.centerX() + 4, s.deleteHandle.centerY() + 4, s.deleteHandle.centerX() + 4, s.deleteHandle.centerY() + 4);
        // Only key 1 is left in the bank, so the sticker added first is the one that remains.
        assertEquals(Collections.singleton(1), editor.stickerView.getBank().keySet());
        s = editor.stickerView.getBank().get(1);

        RectF r = new RectF(s.rect);
        // A drag of (−30, +20) must move the rect by the same amount, within 0.5 px.
        drag(view, r.centerX(), r.centerY(), r.centerX() - 30, r.centerY() + 20);
        assertEquals(r.left - 30, s.rect.left, 0.5f);
        assertEquals(r.top + 20, s.rect.top, 0.5f);
        // unselected (a touch beside it), it has no handles: a drag from just inside its corner moves it
        touch(view, ACTION_DOWN, 2, 2);
        draw();
        // The drag starts 8 px inside the corner and goes 10 px right, moving left from r.left −
        // 30 to r.left − 20.
        drag(view, s.rect.left + 8, s.rect.top + 8, s.rect.left + 18, s.rect.top + 8);
        assertEquals(r.left - 20, s.rect.left, 0.5f);

        float cx = s.rect.centerX(), cy = s.rect.centerY();
        // This is the same quarter turn at 0.8 used for text, applied to the zoom handle. The
        // sticker's rect itself is resized, so its width becomes 0.8 of r's width.
        drag(view, s.zoomHandle.centerX(), s.zoomHandle.centerY(), cx - (s.rect.bottom - cy) * 0.8f, cy + (s.rect.right - cx) * 0.8f);
        assertEquals(r.width() * 0.8f, s.rect.width(), 0.5f);
        assertEquals(90, s.rotation, 0.5f);

        touch(view, ACTION_DOWN, s.deleteHandle.centerX(), s.deleteHandle.centerY());
        assertTrue(editor.stickerView.getBank().isEmpty());
    }

    @Test
    public void saveWritesThePictureAndClosesTheDialog() throws Exception {
        // With nothing added, the saved PNG must equal mainBitmap pixel for pixel.
        assertTrue(save().sameAs(editor.mainBitmap));
    }

    @Test
    public void saveStillRunsWhenTheAdFailsToShow() throws Exception {
        editor.binding.interstitialAd = adFailingToShow();
        assertNotNull(save());
        // The first save went through editor.binding's ad and this one goes through
        // MainActivity's. Both fail to show, and both saves still write a file, giving two.
        MainActivity.getInstance().interstitialAd = adFailingToShow();
        click(R.id.save_image);
        waitFor(() -> editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length == 2);
        assertEquals(2, editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
    }

    @Test
    public void saveMapsStickersAndTextThroughTheInverseOfTheImageMatrix() throws Exception {
        // On a plain white 100×100 background, any pixel not covered by the sticker or the text
        // reads exactly WHITE.
        Bitmap white = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        editor.setMainBitmap(white, false);
        editor.stickerView.addSticker(decode(R.drawable.sticker_2), false, false);
        StickerItem s = editor.stickerView.currentSticker;
        s.moveTo(20, 0);
        addText("Hi");
        editor.textItems[0].setTextBgColorStatus(true);
        editor.textItems[0].setBgColor(Color.GREEN, 0, 255);
        draw();
        RectF t = box(editor.textItems[0]);

        Bitmap out = save();
        Matrix inverse = new Matrix();
        // Overlay positions are in view coordinates. The inverse of the image view's matrix maps
        // them to pixels of the saved picture.
        editor.binding.imageView.getImageViewMatrix().invert(inverse);
        // The probe points are the sticker's centre, a point 5 px below the sticker (which must be
        // background), and a point 5 px right and 10 px down from the text box's top-left, inside
        // its green background.
        float[] p = {s.rect.centerX(), s.rect.centerY(), s.rect.centerX(), s.rect.bottom + 5, t.left + 5, t.top + 10};
        inverse.mapPoints(p);
        assertEquals(s.bitmap.getPixel(48, 48), out.getPixel((int) p[0], (int) p[1]));
        assertEquals(Color.WHITE, out.getPixel((int) p[2], (int) p[3]));
        assertEquals(Color.GREEN, out.getPixel((int) p[4], (int) p[5]));
    }

    @Test
    public void shareOpensAChooserWithAContentUri() throws Exception {
        // SDK_INT is set to 28 so the share code runs as on that API level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        click(R.id.share_image);
        // The share file is written later. The wait ends once sharePath is set and the file has
        // bytes, and the idle then lets the chooser start.
        waitFor(() -> editor.sharePath != null && new File(editor.sharePath).length() > 0);
        idle(200);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream extra must be a content URI from the app's file provider for
        // shared/temp_share_image.png, not a file path.
        assertEquals(Uri.parse("content://com.quabetec.name3Dtext.texteditor.fileprovider/files/shared/temp_share_image.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(BitmapFactory.decodeFile(editor.sharePath).sameAs(editor.mainBitmap));
    }

    @Test
    public void backClosesAnOpenPanelFirstThenFinishes() {
        click(R.id.add_text);
        // Back closes things in order: the open fragment, then the overlay (emojiRecycler), then
        // the text colour panel, and only then the activity.
        editor.onBackPressed();
        idle(100);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.frame));
        editor.showOverlay();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.emojiRecycler.getVisibility());
        editor.toggleTextColorPanel();
        editor.onBackPressed();
        // idle(600) gives the colour panel time to reach GONE.
        idle(600);
        assertEquals(View.GONE, editor.textColorLayout.getVisibility());
        assertFalse(editor.isFinishing());
        // Finishing goes through the ad held by MainActivity.getInstance(); on the second editor,
        // set up again below, it goes through editor.binding's ad. With either ad failing to show,
        // back still finishes.
        MainActivity.getInstance().interstitialAd = adFailingToShow();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        editor = Robolectric.buildActivity(Activity3DNameEditor.class).setup().get();
        editor.binding.interstitialAd = adFailingToShow();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
