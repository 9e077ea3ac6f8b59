/*
 * Shows the editor's background popup menu, anchored on the given view, and routes the choice.
 * Camera goes to the editor's requestCamera. Gallery asks for the permission from
 * getStoragePermission and, once granted, starts an image pick whose result returns to the held
 * activity with request code 1. The pre-designed entry shows the editor overlay. All editor work
 * goes through the Activity3DNameEditor.getInstance() singleton.
 */
package editor.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import permission.PermissionCallback;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.R;

public class BackgroundMenuController {
    View view;
    Activity activity;

    public BackgroundMenuController(View view, Context context, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void showBackgroundMenu() {
        Activity3DNameEditor.getInstance().showPopupMenu(R.menu.background_menu, view, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.camera_menu:
                        Activity3DNameEditor.getInstance().requestCamera();
                        break;
                    case R.id.gallery_menu:
                        Activity3DNameEditor.getInstance().checkPermissions(new String[]{getStoragePermission()}, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                // Request code 1 is what the activity's onActivityResult receives
                                // for this pick; StickersMenuController uses 3 for its own image
                                // pick.
                                activity.startActivityForResult(intent, 1);
                            }

                            @Override
                            public void onDenied() {
                                // A plain denial only logs and nothing else happens.
                                Log.d("perm denied", "permissionDenied");
                            }

                            @Override
                            public void onPermanentlyDenied() {
                                Log.d("for ever denied", "permissionForeverDenied");
                                // Only a permanent denial brings up the editor's permission
                                // dialog.
                                Activity3DNameEditor.getInstance().showPermissionDialog();
                            }
                        });
                        break;
                    case R.id.pre_designed_menu:
                        Activity3DNameEditor.getInstance().showOverlay();
                        break;
                }
                // Returns true for every item, including ids not matched above.
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {

            }
        });
    }

    /**
     * TIRAMISU is API 33: on SDK 34 this returns READ_MEDIA_IMAGES, and on SDK 30 it returns
     * READ_EXTERNAL_STORAGE.
     */
    public String getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }
}
