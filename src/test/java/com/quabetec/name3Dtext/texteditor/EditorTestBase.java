package com.quabetec.name3Dtext.texteditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the editor as the app does (home screen first) and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {
    protected Activity3DNameEditor editor;

    @Before
    public void startEditor() throws Exception {
        resetFileProvider();
        Robolectric.buildActivity(MainActivity.class).setup();
        editor = Robolectric.buildActivity(Activity3DNameEditor.class).setup().get();
        draw();
    }

    /** FileProvider caches its roots statically, but each test gets new app folders. */
    public static void resetFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Draws the screen once, as a frame would: text items place their handles while drawing. */
    protected void draw() {
        View root = editor.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    protected void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void click(int id) {
        editor.findViewById(id).performClick();
        idle(100);
    }

    /** add_text, type the text, OK. */
    protected void addText(String text) {
        click(R.id.add_text);
        ((EditText) editor.findViewById(R.id.messageEditText)).setText(text);
        click(R.id.btn_ok);
        draw();
    }
}
