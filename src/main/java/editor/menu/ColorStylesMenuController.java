/*
 * Shows the editor's color-styles popup on the given view. The text-color entry toggles the
 * editor's text color panel, and the texture entry makes the texture list visible, each after a 50
 * ms delay.
 */
package editor.menu;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.R;

public class ColorStylesMenuController {
    View view;

    public ColorStylesMenuController(View view) {
        this.view = view;
    }

    public void showColorStylesMenu() {
        Activity3DNameEditor.getInstance().showPopupMenu(R.menu.color_styles, view, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.addcolor_text:
                        // A no-argument Handler posts to the looper of the thread running this
                        // callback, so the toggle runs 50 ms later, after this selection handler
                        // has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Activity3DNameEditor.getInstance().toggleTextColorPanel();
                            }
                        }, 50);
                        break;
                    // This is the last case, so the missing break only drops out of the switch.
                    case R.id.addtexture_text:
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // This only shows the list; nothing in this class hides it again.
                                Activity3DNameEditor.getInstance().binding.textureRecycler.setVisibility(View.VISIBLE);
                            }
                        }, 50);
                }
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {

            }
        });
    }
}
