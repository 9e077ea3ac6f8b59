/*
 * Shows the editor's text-background popup on the held view. The color entry toggles the editor's
 * background color panel, and the image entry makes binding.textBgRecycler visible, both 50 ms
 * after the selection.
 */
package editor.menu;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.R;

public class TextBackgroundMenuController {
    /**
     * This field is public, unlike the anchor fields of the other menu controllers, so callers can
     * swap the anchor before calling showTextBackgroundMenu.
     */
    public View view;

    public TextBackgroundMenuController(View view) {
        this.view = view;
    }

    public void showTextBackgroundMenu() {
        Activity3DNameEditor.getInstance().showPopupMenu(R.menu.text_bg_menu, view, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.text_bg_color:
                        // The no-argument Handler uses the current thread's looper, so the panel
                        // toggle runs 50 ms later, after this callback returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Activity3DNameEditor.getInstance().toggleBgColorPanel();
                            }
                        }, 50);
                        break;
                    // This is the last case, so without a break it simply leaves the switch.
                    case R.id.text_bg_image:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This only shows the list; nothing here hides it.
                                Activity3DNameEditor.getInstance().binding.textBgRecycler.setVisibility(View.VISIBLE);
                            }
                        }, 50);
                }
                // Returns true for every item, matched or not.
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {

            }
        });
    }
}
