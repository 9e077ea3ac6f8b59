/*
 * Shows the editor's text-style popup on the held view and applies the choice to the editor. Three
 * entries call the editor's alignCenter, alignLeft or alignRight. The underline entry calls
 * toggleUnderline, which works on the editor's current text item.
 */
package editor.menu;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.R;

public class TextStyleMenuController {
    int alignmentIndex = 0;
    View view;

    public TextStyleMenuController(View view) {
        this.view = view;
    }

    public void showTextStyleMenu() {

        Activity3DNameEditor.getInstance().showPopupMenu(R.menu.text_style_menu, view, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_text_style_align_center:
                        Activity3DNameEditor.getInstance().alignCenter();
                        break;
                    case R.id.menu_text_style_align_left:
                        Activity3DNameEditor.getInstance().alignLeft();
                        break;
                    case R.id.menu_text_style_align_right:
                        Activity3DNameEditor.getInstance().alignRight();
                        break;
                    case R.id.menu_text_style_under_line:
                        // Underline is handled in this class rather than by an editor method, so
                        // it acts only on textItems[currentIndex].
                        toggleUnderline();
                        break;
                }
                // Returns true for every item, matched or not.
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {

            }
        });
    }

    /**
     * Flips underline on the item at currentIndex, which must be a valid index into textItems. The
     * flag is set before addUnderline and cleared after removeUnderline, so it reads true while
     * either call runs.
     */
    public void toggleUnderline() {
        // isUnderline picks the branch. For example, an item that reads true goes through
        // removeUnderline and then has its flag set to false. One that reads false gets its flag
        // set to true and then addUnderline, so each call flips the state once.
        if (Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex].isUnderline()) {
            // Each line calls getInstance() and reads currentIndex again, so these calls address
            // the same item only while currentIndex stays unchanged during this method.
            Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex].removeUnderline();
            Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex].setCurrentTextUnderline(false);
        } else {
            Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex].setCurrentTextUnderline(true);
            Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex].addUnderline();
        }
    }
}
