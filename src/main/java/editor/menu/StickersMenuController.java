/*
 * Shows the editor's stickers popup on the given view and fills the editor's sticker list from the
 * chosen set. Six entries each map to one StickerSets list (smileys, hearts, flowers, others,
 * banners, borders) and repeat the same steps. Each makes binding.stickerRecycler visible, builds
 * a new StickerAdapter for that list, stores it in binding.stickerAdapter, attaches it and
 * invalidates the list. The gallery entry instead asks for READ_EXTERNAL_STORAGE and, once
 * granted, starts an image pick from the editor activity with request code 3.
 */
package editor.menu;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import app.adapter.StickerAdapter;
import permission.PermissionCallback;
import app.text3d.StickerSets;

import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.R;

public class StickersMenuController {
    /**
     * Anchor view for the popup; it is only read when the menu is shown.
     */
    View view;

    public StickersMenuController(View view) {
        this.view = view;
    }
    public void showStickersMenu() {
        Activity3DNameEditor.getInstance().showPopupMenu(R.menu.stickers_menu, view, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.option_smilyes:
                        // Every selection builds a fresh adapter and replaces the one in
                        // binding.stickerAdapter rather than updating it, so picking the same set
                        // twice also makes a new adapter.
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setVisibility(View.VISIBLE);
                        Activity3DNameEditor.getInstance().binding.stickerAdapter = new StickerAdapter(Activity3DNameEditor.getInstance(), StickerSets.smileys);
                        // The stored field and the list's adapter are set to the same object, so
                        // binding.stickerAdapter always refers to the adapter last attached here.
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setAdapter(Activity3DNameEditor.getInstance().binding.stickerAdapter);
                        // Requests a redraw of the list after the adapter swap.
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.invalidate();
                        break;
                    case R.id.option_hearts:
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setVisibility(View.VISIBLE);
                        // Same steps as the smileys case, using StickerSets.hearts.
                        Activity3DNameEditor.getInstance().binding.stickerAdapter = new StickerAdapter(Activity3DNameEditor.getInstance(), StickerSets.hearts);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setAdapter(Activity3DNameEditor.getInstance().binding.stickerAdapter);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.invalidate();
                        break;
                    case R.id.option_flowers:
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setVisibility(View.VISIBLE);
                        // Same steps, using StickerSets.flowers.
                        Activity3DNameEditor.getInstance().binding.stickerAdapter = new StickerAdapter(Activity3DNameEditor.getInstance(), StickerSets.flowers);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setAdapter(Activity3DNameEditor.getInstance().binding.stickerAdapter);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.invalidate();
                        break;

                    case R.id.option_others:
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setVisibility(View.VISIBLE);
                        // Same steps, using StickerSets.others.
                        Activity3DNameEditor.getInstance().binding.stickerAdapter = new StickerAdapter(Activity3DNameEditor.getInstance(), StickerSets.others);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setAdapter(Activity3DNameEditor.getInstance().binding.stickerAdapter);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.invalidate();
                        break;
                    case R.id.option_banners:
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setVisibility(View.VISIBLE);
                        // Same steps, using StickerSets.banners.
                        Activity3DNameEditor.getInstance().binding.stickerAdapter = new StickerAdapter(Activity3DNameEditor.getInstance(), StickerSets.banners);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setAdapter(Activity3DNameEditor.getInstance().binding.stickerAdapter);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.invalidate();
                        break;
                    case R.id.option_border:
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setVisibility(View.VISIBLE);
                        // The option_border entry maps to StickerSets.borders.
                        Activity3DNameEditor.getInstance().binding.stickerAdapter = new StickerAdapter(Activity3DNameEditor.getInstance(), StickerSets.borders);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.setAdapter(Activity3DNameEditor.getInstance().binding.stickerAdapter);
                        Activity3DNameEditor.getInstance().binding.stickerRecycler.invalidate();
                        break;
                    case R.id.option_gallery:
                        // Asks for READ_EXTERNAL_STORAGE on every SDK level.
                        Activity3DNameEditor.getInstance().checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                // Started from the editor activity, so that activity's
                                // onActivityResult receives the picked image under request code 3,
                                // separate from the code 1 used by BackgroundMenuController.
                                Activity3DNameEditor.getInstance().startActivityForResult(intent, 3);
                            }

                            @Override
                            public void onDenied() {
                                // A plain denial only logs.
                                Log.d("perm denied", "permissionDenied");
                            }

                            @Override
                            public void onPermanentlyDenied() {
                                Log.d("for ever denied", "permissionForeverDenied");
                                // Only a permanent denial shows the editor's permission dialog.
                                Activity3DNameEditor.getInstance().showPermissionDialog();
                            }
                        });

                }
                // Returns true for every item; the gallery case is last, so it needs no break.
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {

            }
        });
    }
}
