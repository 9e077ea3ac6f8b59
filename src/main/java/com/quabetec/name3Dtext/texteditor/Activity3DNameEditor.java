/*
 * Runs the editing screen where a background bitmap is decorated with image stickers and
 * multi-line text items, then written to disk for the gallery or for sharing. onCreate builds the
 * EditorPanelController, shows a starting bitmap and wires the text controls in initViews; most of
 * those controls act on textItems[currentIndex]. Picked or captured images come back through
 * onActivityResult and go through ImageCropper with request code 69. handleCropResult then uses
 * the static currentMode to make the crop either the new background or a new sticker. Saving runs
 * as a chain: saveImage sets a path, StickerPosterTask draws the stickers onto the main bitmap,
 * TextPosterTask draws the text items when itemCount is above zero, and saveBitmapAndShare either
 * writes to the gallery or saves and shares, as the savingToGallery flag decides.
 */
package com.quabetec.name3Dtext.texteditor;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import background.BackgroundSelectListener;

import com.ak.android.widget.colorpickerseekbar.ColorPickerSeekBar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.github.veritas1.verticalslidecolorpicker.VerticalSlideColorPicker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.internal.NavigationMenu;
import com.quabetec.name3Dtext.texteditor.StickerViewUtil.StickerView;
import com.quabetec.name3Dtext.texteditor.TextArtUtill.ColorPickView;
import com.quabetec.name3Dtext.texteditor.TouchControl.TouchImageBase;

import crop.ImageCropper;

import store.StickerStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import editor.menu.ColorStylesMenuController;
import editor.menu.TextBackgroundMenuController;
import editor.menu.TextStyleMenuController;

import app.editor.EditorPanelController;

import permission.PermissionActivity;
import permission.PermissionCallback;

import seekbar.SeekbarValueListener;

import sticker.StickerItem;
import sticker.StickerTextView;

import text3d.Backgrounds;
import app.text3d.BitmapSaver;
import app.text3d.FontLoader;
import app.text3d.TransformTask;

import app.textedit.TextEditFragment;

public class Activity3DNameEditor  extends PermissionActivity implements
        BackgroundSelectListener {

    public static int toolMode;
    /**
     * Set from the request code before a crop starts (MODE_BACKGROUND for codes 1 and 2,
     * MODE_STICKER for 3). startCrop reads it to pick the aspect ratio and handleCropResult reads
     * it to place the result; as a static field its value outlives the activity instance.
     */
    public static int currentMode;
    /**
     * Set in onCreate before initViews, because slideUp, slideDown, addTextItem and shareCurrent
     * reach the activity through getInstance(); each newly created instance replaces the previous
     * one.
     */
    static Activity3DNameEditor instance;
    public static int MODE_BACKGROUND = 1;
    public static int MODE_STICKER = 2;
    /**
     * Holds the last decoded crop result in a static field; handleCropResult assigns it whatever
     * the mode is.
     */
    public static Bitmap cropBitmap;

    //Sticker
    public StickerView stickerView;
    public StickerStore stickerStore;
    //Text
    public int colorIndex = 0;
    /**
     * Shared by all text items: the last colour picked on the shadow picker, which the four shadow
     * nudge buttons reuse.
     */
    public int shadowColor = Color.BLACK;
    /**
     * Last colour picked on the stroke picker, shared by all text items.
     */
    public int strokeColor = Color.BLACK;
    /**
     * Entry i holds the text for textItems[i]; addTextItem inserts an empty string at index
     * itemCount, which stays a valid insert position while the list grows in step with itemCount.
     */
    public List<String> itemTexts = new ArrayList<>();
    public List<Integer> itemIds = new ArrayList<>();
    /**
     * Has 25 fixed slots that addTextItem fills in order; slots at or above itemCount stay null,
     * and the save pass draws only slots 0 to itemCount - 1.
     */
    public StickerTextView[] textItems = new StickerTextView[25];
    /**
     * The slot that the colour, background, shadow and alignment controls act on; addTextItem
     * points it at the newly created item.
     */
    public int currentIndex = 0;
    /**
     * Counts the used slots in textItems and gives the next slot addTextItem fills; when it is 0
     * the save chain skips the text pass.
     */
    public int itemCount = 0;
    /**
     * Read by saveImage and saveBitmapAndShare to choose between a gallery save and a share;
     * saveBitmapAndShare resets it to false, so each gallery save needs it set again.
     */
    public boolean savingToGallery = false;

    //Tools
    public StickerPosterTask stickerPosterTask;
    public TextPosterTask textPosterTask;
    public SaveToGalleryTask saveTask;
    /**
     * savePath names a new timestamped file for each gallery save, while sharePath always points
     * at the same temp_share_image.png, which each share overwrites.
     */
    public String savePath, sharePath;
    public LinearLayout toolsLayout, textColorLayout, textBgColorLayout;
    public RelativeLayout textShadowLayout;
    public Button textColorButton, textFormatButton, textEditButton, textShadowButton, textBackButton;
    public TextView transValueText, cornerValueText;

    //Saving Bitmap
    public Bitmap mainBitmap;
    public EditorPanelController binding;
    /**
     * File URI of the last temporary camera file. Request code 2 reads it back through getCropUri
     * because the capture is written to that file rather than returned in the result intent's
     * data.
     */
    public Uri tempCameraUri;
    /**
     * Incremented by markBitmapChanged, which also clears bitmapDirty; setMainBitmap calls it only
     * when needUpdateUI is true.
     */
    public int bitmapChangeCount = 0;
    public boolean bitmapDirty = false;
    /**
     * View position and size captured in setMainBitmap; during onCreate, before the first layout
     * pass, the width and height read 0.
     */
    public int mainX = 0, mainY = 0, mainWidth = 0, mainHeight = 0;

    /**
     * Creates a uniquely named temporary PNG in the app's external files directory and keeps its
     * file URI in tempCameraUri for request code 2. The camera itself receives a FileProvider URI
     * for the same file.
     */
    private File createCameraImageFile() throws IOException {
        File tempImageFile = File.createTempFile("temp_cam_image", ".png", this.getExternalFilesDir(null));
        tempCameraUri = Uri.fromFile(tempImageFile);
        return tempImageFile;
    }

    /**
     * Returns the latest instance set in onCreate, or null before any instance has been created.
     */
    public static Activity3DNameEditor getInstance() {
        return instance;
    }

    /**
     * Sends the file at sharePath through a chooser, so saveBitmapAndShare must have written that
     * file before this runs.
     */
    private void shareImage() {
        Uri uri;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 on, the file is shared as a FileProvider content URI with a read
            // grant. The authority string must match the one used for the camera file and the
            // provider the app declares.
            uri = FileProvider.getUriForFile(this, "com.quabetec.name3Dtext.texteditor.fileprovider", new File(sharePath));
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below Android 7, a plain file URI is sent and no URI permission is granted.
            uri = Uri.parse("file://" + new File(sharePath).getAbsolutePath());
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));
    }

    /**
     * Looks up the text panels and binds every text-editing control. Each listener reads
     * currentIndex only when it fires, so the controls follow whichever item is current at that
     * moment.
     */
    private void initViews() {
        stickerView = findViewById(R.id.image_sticker_view);
        stickerStore = new StickerStore();

        //Texts
        toolMode = 0;
        toolsLayout = findViewById(R.id.txt_btn_tools_layout);
        textColorLayout = findViewById(R.id.text_color_layout);
        textBgColorLayout = findViewById(R.id.text_bg_color_layout);
        transValueText = findViewById(R.id.tv_trans_value);
        cornerValueText = findViewById(R.id.tv_bg_corner_value);
        textShadowLayout = findViewById(R.id.text_shadow_layout);
        stickerView = findViewById(R.id.image_sticker_view);

        textColorButton = findViewById(R.id.btn_txt_color);
        // Click handlers run on the UI thread, so runOnUiThread runs hidePanels at once. The
        // colour-styles menu is built 50 ms later from a new Handler, with the clicked view passed
        // in; the next three buttons follow the same pattern.
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidePanels();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ColorStylesMenuController colorStylesMenuController = new ColorStylesMenuController(v);
                        colorStylesMenuController.showColorStylesMenu();
                    }
                }, 50);
            }
        });

        textBackButton = findViewById(R.id.btn_txt_back);
        textBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidePanels();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextBackgroundMenuController textBackgroundMenuController = new TextBackgroundMenuController(v);
                        textBackgroundMenuController.showTextBackgroundMenu();
                    }
                }, 50);
            }
        });

        textFormatButton = findViewById(R.id.btn_txt_format);
        textFormatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidePanels();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextStyleMenuController textStyleMenuController = new TextStyleMenuController(v);
                        textStyleMenuController.showTextStyleMenu();
                    }
                }, 50);
            }
        });

        textEditButton = findViewById(R.id.btn_txt_edit);
        textEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidePanels();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openTextEditor(v, false);
                    }
                }, 50);
            }
        });

        textShadowButton = findViewById(R.id.btn_txt_shadow);
        textShadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the current item's shadow on before the shadow panel slides up.
                textItems[currentIndex].setTextShadow(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidePanels();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideUp(textShadowLayout);
                    }
                }, 50);
            }
        });

        ColorPickView textColorPicker = findViewById(R.id.text_color_picker);
        textColorPicker.setBarListener(new ColorPickView.BarListener() {
            @Override
            public void onColorPicked(int color) {
                // Clearing the paint's shader removes any shader-based fill, so the flat colour
                // set next is what shows.
                textItems[currentIndex].textPaint.setShader(null);
                textItems[currentIndex].setTextColor(color);
                textItems[currentIndex].setCurrentTextFillType("c");
                // Stores the fill as six hex digits with the alpha dropped, so 0xFF3366CC becomes
                // "3366CC". Fill type "c" marks a plain colour, in the same form as the "000000"
                // default set in addTextItem.
                textItems[currentIndex].setCurrentTextFill(String.format("%06X", (0xffffff & color)));
            }
        });

        ColorPickerSeekBar textBgColorPicker = findViewById(R.id.txt_bg_color_picker);
        textBgColorPicker.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                try {
                    // Stores the colour on the item and redraws its background with the item's
                    // current corner radius and alpha. Any failure is logged and reported in a
                    // toast, and the drag goes on.
                    textItems[currentIndex].fillColor = color;
                    textItems[currentIndex].setBgColor(textItems[currentIndex].fillColor, textItems[currentIndex].bgColorRadius, textItems[currentIndex].alpha);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Activity3DNameEditor.this, getResources().getString(R.string.txt_warning_color_failed), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar turns on the colour background for the current item before any
                // colour arrives.
                textItems[currentIndex].setTextBgColorStatus(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        CrystalSeekbar textBgTransparencySeekBar = findViewById(R.id.name3d_seekbar_txt_trans);
        textBgTransparencySeekBar.setMinStartValue(0).apply();
        textBgTransparencySeekBar.setMinValue(0.0F);
        textBgTransparencySeekBar.setMaxValue(100.0F);
        textBgTransparencySeekBar.setOnSeekbarChangeListener(new SeekbarValueListener() {
            @Override
            public void onValueChanged(Number value) {
                if (textItems[currentIndex] == null) {
                    return;
                }
                // Maps 0–100 transparency to an alpha of 255–0, rounding first and then using
                // integer division: 40 gives 255 - 10200 / 100 = 153, and 100 gives 0. The value
                // is cast to Float, so the seek bar must deliver Float values.
                textItems[currentIndex].alpha = 255 - Math.round((float) value) * 255 / 100 ;
                textItems[currentIndex].setTextBgTransparency((Float) value);
                // The new alpha reaches the drawn background only when the colour background is
                // on; otherwise it is kept on the item for later setBgColor calls.
                if (textItems[currentIndex].bgColorEnabled) {
                    textItems[currentIndex].setBgColor(textItems[currentIndex].fillColor, textItems[currentIndex].bgColorRadius, textItems[currentIndex].alpha);
                } else if (textItems[currentIndex].bgImageEnabled) {
                }
                transValueText.setText(String.valueOf(Math.round((float) value)));
            }
        });

        CrystalSeekbar textBgCornerRadiusSeekBar = findViewById(R.id.name3d_seekbar_txt_bg_corners);
        textBgCornerRadiusSeekBar.setMinStartValue(0).apply();
        textBgCornerRadiusSeekBar.setMinValue(0.0F);
        textBgCornerRadiusSeekBar.setMaxValue(100.0F);
        textBgCornerRadiusSeekBar.setOnSeekbarChangeListener(new SeekbarValueListener() {
            @Override
            public void onValueChanged(Number value) {
                if (textItems[currentIndex] == null){
                    return;
                }
                // The update runs 10 ms after the callback and reads currentIndex only then,
                // rounding the value to a whole radius, so 37.6 becomes 38.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textItems[currentIndex].bgColorRadius = Math.round((float) value);
                        textItems[currentIndex].setBgColor(textItems[currentIndex].fillColor, textItems[currentIndex].bgColorRadius, textItems[currentIndex].alpha);
                        textItems[currentIndex].setCurrentTextBgRad((Float) value);
                        cornerValueText.setText(String.valueOf(Math.round((float) value)));
                    }
                }, 10);
            }
        });

        ImageView shadowOk = findViewById(R.id.shadow_ok);
        shadowOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shadow panel; during slideDown's 500 ms animation the panel still
                // reports VISIBLE, so a click in that window slides it down again.
                if (textShadowLayout.getVisibility() == View.GONE) {
                    slideUp(textShadowLayout);
                } else {
                    slideDown(textShadowLayout);
                }
            }
        });

        ImageView shadowRight = findViewById(R.id.shadow_right);
        shadowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each nudge shifts the shadow by 2: right adds 2 to dx, left subtracts 2, up
                // subtracts 2 from dy and down adds 2. The calls keep the item's current enabled
                // state and shadowColor, and the first argument stays 4 for every call.
                textItems[currentIndex].setShadow(4, textItems[currentIndex].getShadowDx() + 2, textItems[currentIndex].getShadowDy(), shadowColor, textItems[currentIndex].isShadowEnabled());
            }
        });

        ImageView shadowLeft = findViewById(R.id.shadow_left);
        shadowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textItems[currentIndex].setShadow(4, textItems[currentIndex].getShadowDx() - 2, textItems[currentIndex].getShadowDy(), shadowColor, textItems[currentIndex].isShadowEnabled());
            }
        });

        ImageView shadowUp = findViewById(R.id.shadow_up);
        shadowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textItems[currentIndex].setShadow(4, textItems[currentIndex].getShadowDx(), textItems[currentIndex].getShadowDy() - 2, shadowColor, textItems[currentIndex].isShadowEnabled());
            }
        });

        ImageView shadowDown = findViewById(R.id.shadow_down);
        shadowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textItems[currentIndex].setShadow(4, textItems[currentIndex].getShadowDx(), textItems[currentIndex].getShadowDy() + 2, shadowColor, textItems[currentIndex].isShadowEnabled());
            }
        });

        VerticalSlideColorPicker shadowColorPicker = findViewById(R.id.shadow_color_picker);
        shadowColorPicker.setOnColorChangeListener(new VerticalSlideColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // The colour is stored even when no item exists. The update then forces the shadow
                // on, and any exception, such as one from an empty slot, is ignored.
                shadowColor = color;
                try {
                    textItems[currentIndex].setShadow(4, textItems[currentIndex].getShadowDx(), textItems[currentIndex].getShadowDy(), shadowColor, true);
                } catch (Exception ignored) {

                }
            }
        });

        VerticalSlideColorPicker strokeColorPicker = findViewById(R.id.stroke_color_picker);
        strokeColorPicker.setOnColorChangeListener(new VerticalSlideColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // The colour is stored even when no item exists. The stroke is then switched on
                // with it, and any exception is ignored.
                strokeColor = color;
                try {
                    textItems[currentIndex].setStrokeColor(strokeColor, true);
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Shows the emoji list; hidePanels, onBackPressed and onBackgroundSelected hide it again.
     */
    public void showOverlay() {
        binding.emojiRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Opening the text colour panel slides down the background and shadow panels, so only one of
     * the three is opened at a time; calling again while it shows slides it down.
     */
    public void toggleTextColorPanel() {
        if (textColorLayout.getVisibility() == View.GONE) {
            slideUp(textColorLayout);
            if (textBgColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(textBgColorLayout);
            }
            if (textShadowLayout.getVisibility() == View.VISIBLE) {
                slideDown(textShadowLayout);
            }
        } else {
            slideDown(textColorLayout);
        }
    }

    /**
     * Same scheme as the text colour panel: opening the background panel slides down the other
     * two, and calling again closes it.
     */
    public void toggleBgColorPanel() {
        if (textBgColorLayout.getVisibility() == View.GONE) {
            slideUp(textBgColorLayout);
            if (textColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(textColorLayout);
            }
            if (textShadowLayout.getVisibility() == View.VISIBLE) {
                slideDown(textShadowLayout);
            }
        } else {
            slideDown(textBgColorLayout);
        }
    }

    public void showToolsLayout() {
        toolsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The crop output always goes to sample_crop.png in the cache directory, so each crop replaces
     * the previous file. Sticker crops are locked to a 1:1 ratio, and request code 69 brings the
     * result to handleCropResult.
     */
    public void startCrop(Uri source) {
        String destinationFileName = "sample_crop" + ".png";

        ImageCropper uCrop = ImageCropper.of(source, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        if (Activity3DNameEditor.currentMode == MODE_STICKER) {
            uCrop.withAspectRatio(1, 1);
        }
        uCrop.start(Activity3DNameEditor.this, 69);
    }

    /**
     * Puts TextEditFragment into R.id.frame on the back stack, with isNewText in its arguments,
     * and slides down any open text panel; onBackPressed pops this entry before closing anything
     * else.
     */
    public void openTextEditor(View view, boolean isNewText) {
        Bundle textUpdateData = new Bundle();
        textUpdateData.putBoolean("isNewText", isNewText);
        Fragment textEditorDialogFragment = new TextEditFragment();
        // Show the text editor fragment
        String dialogFragmentTag = TextEditFragment.class.getName();
        textEditorDialogFragment.setArguments(textUpdateData);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, textEditorDialogFragment);
        fragmentTransaction.addToBackStack(dialogFragmentTag);
        fragmentTransaction.commit();
        if (textColorLayout.getVisibility() == View.VISIBLE) {
            slideDown(textColorLayout);
        }
        if (textShadowLayout.getVisibility() == View.VISIBLE) {
            slideDown(textShadowLayout);
        }
        if (textBgColorLayout.getVisibility() == View.VISIBLE) {
            slideDown(textBgColorLayout);
        }
    }

    public void shareCurrent() {

        // Starts the save chain; savingToGallery at this moment decides whether the result is
        // stored in the gallery or shared.
        saveImage(getInstance());
    }

    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity3DNameEditor.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_permissions);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPermissionSettings(Activity3DNameEditor.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Cancels any running sticker pass, then starts a new one on the current main bitmap; that
     * pass's onResultReady carries the chain on.
     */
    public void startSaveTask() {
        if (stickerPosterTask != null)
            stickerPosterTask.cancel(true);

        stickerPosterTask = new StickerPosterTask(Activity3DNameEditor.this);
        // Get the main bitmap and warp the stickers onto it
        stickerPosterTask.execute(getMainBitmap());
    }

    /**
     * Replaces textItems with the given array and runs the text pass on workBitmap. A null bitmap
     * is only logged, so the chain ends there and nothing is saved or shared.
     */
    public void startTextPoster(Activity3DNameEditor context, StickerTextView[] stickerTextViews, Bitmap workBitmap) {
        if (textPosterTask != null)
            textPosterTask.cancel(true);

        textPosterTask = new TextPosterTask(context);
        textItems = stickerTextViews;
        if (workBitmap == null) {
            Log.e("OnTextSaveBitmap: ", "null");
        } else {
            Log.e("OnTextSaveBitmap: ", "found");
            textPosterTask.execute(workBitmap);
        }
    }

    public void finalclick(View v) {
        try {
            // Passes the click to the controller; an IllegalStateException becomes a retry toast
            // instead of ending the activity.
            binding.handleClick(v);
        } catch (IllegalStateException illegalStateException) {
            Toast.makeText(this, "Click failed please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null bitmap is logged and ignored, and the previous image stays in place. Otherwise the
     * image view shows the bitmap fitted to the screen, and the view's current position and size
     * are recorded.
     */
    public void setMainBitmap(final Bitmap newBitmap, final boolean needUpdateUI) {
        if (newBitmap == null) {
            Log.i("changeMainBitmap", "null");
        } else {
            if (needUpdateUI) {
                markBitmapChanged();
            }
            mainBitmap = newBitmap;
            binding.imageView.setImageBitmap(mainBitmap);
            binding.imageView.setDisplayType(TouchImageBase.DisplayType.FIT_TO_SCREEN);
            mainX = (int) binding.imageView.getX();
            mainY = (int) binding.imageView.getY();
            mainWidth = binding.imageView.getWidth();
            mainHeight = binding.imageView.getHeight();
        }
    }

    public void showPopupMenu(int menuRes, View view, MenuBuilder.Callback listener) {
        Context context = view.getContext();
        // NavigationMenu is a MenuBuilder, so the inflated menu can go straight to
        // MenuPopupHelper, which shows it at view with icons forced on; listener receives the
        // selections.
        MenuBuilder menu = new NavigationMenu(context);
        menu.setCallback(listener);
        new SupportMenuInflater(context).inflate(menuRes, menu);
        MenuPopupHelper menuHelper = new MenuPopupHelper(context, menu, view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    /**
     * Creates a text view in slot itemCount and adds it to the frame layout at wrap-content size.
     * It receives that slot number as its identifier and the abeezreg.otf asset font, then becomes
     * current, and itemCount goes up. With two items already, the new one goes to slot 2,
     * currentIndex becomes 2 and itemCount 3.
     */
    public void addTextItem() {
        textItems[itemCount] = new StickerTextView(getInstance());
        textItems[itemCount].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        binding.frameLayout.addView(textItems[itemCount]);
        textItems[itemCount].setItemIdentifier(itemCount);
        //Set the font to default
        textItems[itemCount].setCurrentTextFont(Typeface.createFromAsset(getInstance().getAssets(), "abeezreg.otf"));
        textItems[itemCount].setCurrentTextFontPath("abeezreg.otf");
        // Keeps the list index equal to the slot index, so itemTexts.get(i) belongs to
        // textItems[i].
        itemTexts.add(itemCount, "");
        currentIndex = itemCount;
        itemCount++;
        // The default fill is plain black, in the same type and hex form that the colour picker
        // writes.
        textItems[currentIndex].setCurrentTextFillType("c");
        textItems[currentIndex].setCurrentTextFill("000000");
    }

    public void alignCenter() {
        textItems[currentIndex].setTextAlignment(Paint.Align.CENTER);
    }

    public void alignLeft() {
        textItems[currentIndex].setTextAlignment(Paint.Align.LEFT);
    }

    @Override
    public void onBackgroundSelected(int position) {
        // Decodes the built-in background at this position in Backgrounds.backgroundIds, replaces
        // the main bitmap without counting a change, and closes the list.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), Backgrounds.backgroundIds[position]);
        setMainBitmap(bitmap, false);
        binding.emojiRecycler.setVisibility(View.GONE);
    }

    public void alignRight() {
        textItems[currentIndex].setTextAlignment(Paint.Align.RIGHT);
    }

    /**
     * Last step of the save chain, and a running gallery task is cancelled first. In gallery mode
     * the flag is reset and the bitmap is written on a background task. In share mode it is
     * written to sharePath on the calling thread, and the share sheet opens 150 ms later.
     */
    public void saveBitmapAndShare(Bitmap bitmap) {
        if (saveTask != null)
            saveTask.cancel(true);

        if (savingToGallery) {
            savingToGallery = false;
            saveTask = new SaveToGalleryTask();
            saveTask.execute(bitmap);
        } else {
            BitmapSaver.save(bitmap, sharePath);
            new Handler().postDelayed(() -> shareImage(), 150);
        }
    }

    public Uri getCropUri() {
        return tempCameraUri;
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // A failed crop (result code 96) goes to handleCropError. Any result other than RESULT_OK
        // then returns here without reaching the superclass call.
        if (resultCode == ImageCropper.RESULT_ERROR) handleCropError(data);
        if (resultCode != RESULT_OK) return;

        Uri selectedUri;
        // Request codes 1 and 3 carry a gallery image in data, and 2 is the camera capture stored
        // at tempCameraUri. Codes 1 to 3 set currentMode before cropping, 69 is a finished crop
        // and 96 a crop error.
        switch (requestCode) {
            case 1:
                currentMode = Activity3DNameEditor.MODE_BACKGROUND;
                selectedUri = data.getData();
                startCrop(selectedUri);
                break;
            case 2:
                currentMode = Activity3DNameEditor.MODE_BACKGROUND;
                selectedUri = getCropUri();
                startCrop(selectedUri);
                break;
            case 3:
                currentMode = Activity3DNameEditor.MODE_STICKER;
                selectedUri = data.getData();
                startCrop(selectedUri);
                break;
            case 69:
                handleCropResult(data);
                break;
            case 96:
                handleCropError(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Each back press closes at most one open panel, checked in the order shown: first the
        // text field on the back stack. The screen is left only when none is open.
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return;
            }
            if (binding.emojiRecycler.getVisibility() == View.VISIBLE) {
                binding.emojiRecycler.setVisibility(View.GONE);
                return;
            }
            if (textColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(textColorLayout);
                return;
            }
            if (textShadowLayout.getVisibility() == View.VISIBLE) {
                slideDown(textShadowLayout);
                return;
            }
            if (textBgColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(textBgColorLayout);
                return;
            }
        } catch (NullPointerException e) {
            // A NullPointerException while checking panels finishes the activity, and the code
            // still goes on to the ad step below.
            e.printStackTrace();
            finish();
        }
        try {
            // An ad held by MainActivity goes first; its callbacks clear it and finish this
            // activity once it is dismissed or fails. With no ad at all the activity finishes at
            // once, while the controller's own ad leads to the default back handling once it
            // closes.
            if (MainActivity.getInstance().interstitialAd != null) {
                MainActivity.getInstance().interstitialAd.show(this);
                MainActivity.getInstance().interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        MainActivity.getInstance().interstitialAd = null;
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // If the ad fails to show, the reference is cleared and this screen
                        // finishes all the same.
                        MainActivity.getInstance().interstitialAd = null;
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            } else {
                if (binding.interstitialAd == null) {
                    finish();
                    return;
                }
                binding.interstitialAd.show(this);
                binding.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        binding.interstitialAd = null;
                        Activity3DNameEditor.super.onBackPressed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        binding.interstitialAd = null;
                        Activity3DNameEditor.super.onBackPressed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller must exist before setMainBitmap, which uses its image view; instance is
        // set before initViews because the shadow button and slide helpers reach the activity
        // through getInstance().
        binding = new EditorPanelController(this);
        setContentView(binding.rootView);
        instance = this;
        // A bitmap left in FontLoader.cachedBitmap is used once and then cleared. Later launches
        // fall back to the background given by the background_position extra, which defaults to 0.
        if (FontLoader.cachedBitmap != null) {
            setMainBitmap(FontLoader.cachedBitmap, false);
            FontLoader.cachedBitmap = null;
        } else {
            int position = getIntent().getIntExtra("background_position", 0);
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), Backgrounds.backgroundIds[position]);
            setMainBitmap(bitmap, false);
        }
        initViews();
    }

    public Bitmap getMainBitmap() {
        return mainBitmap;
    }

    public void handleCropError(Intent result) {
        // Shows the crop error's message when ImageCropper supplies one, otherwise a generic
        // load-failure toast.
        final Throwable cropError = ImageCropper.getError(result);
        if (cropError != null) {
            Log.e("handleCropError", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Log.i("handleCropError", "null Error");
            Toast.makeText(this, R.string.error_load_image_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void handleCropResult(Intent result) {
        // Decodes the cropped file from the output URI's path. Background mode replaces the main
        // bitmap and sticker mode adds the bitmap as a new sticker. Any other mode value,
        // including the initial 0, also replaces the main bitmap.
        final Uri cropUri = ImageCropper.getOutput(result);
        if (cropUri != null) {
            final String path = new File(cropUri.getPath()).getPath();
            Bitmap resultBitmap = BitmapFactory.decodeFile(path);
            cropBitmap = resultBitmap;

            if (currentMode == Activity3DNameEditor.MODE_BACKGROUND) {
                Log.i("handleCropResult", "Before Bg");
                setMainBitmap(cropBitmap, false);
                Log.i("handleCropResult", "After Bg");
            } else if (currentMode == Activity3DNameEditor.MODE_STICKER) {
                stickerView.addSticker(resultBitmap, false, false);
                // Moves the new sticker to the left and top of its own bounds, then redraws the
                // sticker view.
                stickerView.currentSticker.moveTo(stickerView.currentSticker.getBounds().left, stickerView.currentSticker.getBounds().top);
                stickerView.invalidate();

            } else {
                setMainBitmap(resultBitmap, false);
            }
        } else {
            Log.i("handleCropResult", "null uri result");
            Toast.makeText(this, R.string.error_load_image_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the slide-down animation and hides the view 500 ms later. Until then getVisibility()
     * still returns VISIBLE, so the toggles, hidePanels and onBackPressed still treat the panel as
     * open.
     */
    public void slideDown(final View view) {
        view.startAnimation(AnimationUtils.loadAnimation(Activity3DNameEditor.getInstance(), R.anim.slide_down));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 500);
    }

    public void slideUp(final View view) {
        // The view is made visible before animating, since a GONE view is not drawn and the
        // slide-up would not show.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(Activity3DNameEditor.getInstance(), R.anim.slide_up));
    }

    /**
     * Slides down any open text panel, and hides the sticker, texture, text background and emoji
     * lists at once without animation.
     */
    public void hidePanels() {
        if (textColorLayout.getVisibility() == View.VISIBLE) {
            slideDown(textColorLayout);
        }
        if (textBgColorLayout.getVisibility() == View.VISIBLE) {
            slideDown(textBgColorLayout);
        }
        if (textShadowLayout.getVisibility() == View.VISIBLE) {
            slideDown(textShadowLayout);
        }
        if (binding.stickerRecycler.getVisibility() == View.VISIBLE) {
            binding.stickerRecycler.setVisibility(View.GONE);
        }
        if (binding.textureRecycler.getVisibility() == View.VISIBLE) {
            binding.textureRecycler.setVisibility(View.GONE);
        }
        if (binding.textBgRecycler.getVisibility() == View.VISIBLE) {
            binding.textBgRecycler.setVisibility(View.GONE);
        }
        if (binding.emojiRecycler.getVisibility() == View.VISIBLE) {
            binding.emojiRecycler.setVisibility(View.GONE);
        }
    }

    public void hideToolsLayout() {
        toolsLayout.setVisibility(View.INVISIBLE);
    }

    public void markBitmapChanged() {
        // Counts a change and clears bitmapDirty; within this screen only setMainBitmap with
        // needUpdateUI set calls it.
        bitmapChangeCount++;
        bitmapDirty = false;
    }

    /**
     * Asks for Permissions Before Starting Camera
     *
     */
    public void requestCamera() {
        // Asks for this API level's image-reading permission together with the camera, and starts
        // a capture only when both are granted. A permanent denial shows the dialog that opens app
        // settings, while a plain denial is only logged.
        checkPermissions(new String[]{
                getStoragePermission(), Manifest.permission.CAMERA
        }, new PermissionCallback() {
            @Override
            public void onGranted() {

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = Activity3DNameEditor.this.createCameraImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera writes to the FileProvider URI of the temporary file, and its
                        // result returns with request code 2. If the file could not be created, no
                        // capture starts.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(Activity3DNameEditor.this,
                                        "com.quabetec.name3Dtext.texteditor.fileprovider",
                                        photoFile));
                        startActivityForResult(takePictureIntent, 2);
                    }
                }
            }

            @Override
            public void onDenied() {
                Log.d("perm denied", "permissionDenied");
            }

            @Override
            public void onPermanentlyDenied() {
                Log.d("for ever denied", "permissionForeverDenied");
                showPermissionDialog();
            }
        });
    }

    public String getStoragePermission() {
        // From API 33 on, reading images needs READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }else{
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }

    /**
     * In gallery mode the name is app_name, then System.currentTimeMillis(), then .png, in the
     * Pictures folder under the app's external files, and the saving dialog is shown. In share
     * mode temp_share_image.png under "shared" is reused. Parent directories are created when the
     * file is absent, and then the chain starts.
     */
    public void saveImage(Context ctx) {
        if (savingToGallery) {
            String filename = getResources().getString(R.string.app_name) + System.currentTimeMillis() + ".png";
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), File.separator + filename);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            savePath = file.getAbsolutePath();
            binding.showSavingDialog();
        } else {
            File file = new File(getExternalFilesDir("shared"), "temp_share_image" + ".png");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            sharePath = file.getAbsolutePath();
        }
        startSaveTask();
    }

    /**
     * Writes the bitmap to savePath off the UI thread, and returns false without writing when
     * savePath is empty or null.
     */
    private final class SaveToGalleryTask extends AsyncTask<Bitmap, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Bitmap... params) {
            if (TextUtils.isEmpty(savePath)) {
                return false;
            }
            return BitmapSaver.save(params[0], savePath);
        }

        @Override
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);

            // A save cancelled by a newer one in saveBitmapAndShare still closes the saving
            // dialog.
            if (binding.savingDialog != null && binding.savingDialog.isShowing()) {
                binding.dismissSavingDialog();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Dismisses the saving dialog and asks the media scanner to index savePath so gallery
            // apps can list the image, then notifies Backgrounds; all of this runs whatever the
            // save result was.
            if (binding.savingDialog != null && binding.savingDialog.isShowing()) {
                binding.dismissSavingDialog();
            }
            MediaScannerConnection.OnScanCompletedListener onScanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {

                    Log.i("ExternalStorage", "Scanned " + path + ":");

                    Log.i("ExternalStorage", "-> uri=" + uri);

                }

            };

            MediaScannerConnection.scanFile(
                    Activity3DNameEditor.this, new String[]{savePath}, null, onScanCompletedListener);

            Backgrounds.onImageSaved();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * First pass of the save chain: draws every sticker from the sticker view onto the main
     * bitmap.
     */
    private final class StickerPosterTask extends TransformTask {

        public StickerPosterTask(Activity3DNameEditor context) {
            super(context);
        }

        @Override
        public void drawOnCanvas(Canvas canvas, Matrix matrix) {
            LinkedHashMap<Integer, StickerItem> bank = stickerView.getBank();
            // Stickers are drawn in the bank's insertion order, so later ones land on top.
            for (Integer id : bank.keySet()) {
                StickerItem sticker = bank.get(id);
                float[] savedValues = new float[9];
                sticker.matrix.getValues(savedValues);
                // The given matrix is added to the sticker's own matrix only for this draw; the
                // nine saved values are put back afterwards, or the sticker would keep the extra
                // transform and shift on screen.
                sticker.matrix.postConcat(matrix);
                canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
                sticker.matrix.setValues(savedValues);
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result skips the superclass step.
            if (bitmap != null)
                super.onPostExecute(bitmap);
        }

        @Override
        public void onResultReady(Bitmap bitmap) {
            Activity3DNameEditor.this.stickerView.invalidate();
            // When text items exist, the sticker result goes to the text pass; otherwise it is
            // saved or shared directly.
            if(Activity3DNameEditor.this.itemCount > 0)
                Activity3DNameEditor.this.startTextPoster(Activity3DNameEditor.this, textItems, bitmap);
            else {
                saveBitmapAndShare(bitmap);
                Log.d("saving", "stk_2");
            }
        }
    }

    /**
     * Second pass of the save chain: draws each text item onto the sticker result, then hands the
     * bitmap to saveBitmapAndShare.
     */
    private final class TextPosterTask extends TransformTask {

        public TextPosterTask(Activity3DNameEditor context) {
            super(context);
        }

        @Override
        public void drawOnCanvas(Canvas canvas, Matrix matrix) {
            for (int i = 0; i < itemCount; i++) {
                float[] values = new float[9];
                matrix.getValues(values);

                // Only translation and scale are read from the matrix, so any skew or rotation in
                // it is ignored, and the translation is truncated to whole pixels. With scale 2
                // and translation (10, 20), a text centre at (100, 50) lands at (210, 120).
                int translateX = (int) values[Matrix.MTRANS_X];
                int translateY = (int) values[Matrix.MTRANS_Y];
                float scaleX = values[Matrix.MSCALE_X];
                float scaleY = values[Matrix.MSCALE_Y];

                // Saving and restoring around each item stops translations and scales from
                // stacking from one item to the next.
                canvas.save();

                canvas.translate(translateX, translateY);
                canvas.scale(scaleX, scaleY);

                // Each item draws itself at its own centre, scale and rotation inside the
                // transformed canvas.
                textItems[i].drawMultilineText(canvas, textItems[i].centerX, textItems[i].centerY, textItems[i].scale, textItems[i].rotateAngle);

                canvas.restore();
            }
        }

        @Override
        public void onResultReady(Bitmap bitmap) {
            Log.d("saving", "txt____poster");
            saveBitmapAndShare(bitmap);
        }
    }
}
