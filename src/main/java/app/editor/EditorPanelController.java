/*
 * Builds the editor's tool panel and wires it to Activity3DNameEditor. The constructor inflates
 * the layout, sets up four recycler strips (emoji grid, stickers, textures, text backgrounds) and
 * a font spinner, and starts loading an interstitial ad. The sticker, texture, background and font
 * handlers act on the activity: stickers go to its sticker view, and the others change the text
 * item at activity.currentIndex. selectText and deleteText set that index by matching a tag and an
 * item identifier. handleClick dispatches the toolbar buttons; on save it shows an interstitial ad
 * first and calls activity.shareCurrent once the ad is dismissed or fails to show.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.MainActivity;
import com.quabetec.name3Dtext.texteditor.R;
import com.quabetec.name3Dtext.texteditor.TouchControl.ImageViewTouch;
import com.quabetec.name3Dtext.texteditor.TouchControl.ItemTouchListener;

import app.adapter.EmojiAdapter;
import app.adapter.StickerAdapter;
import app.adapter.TextBgAdapter;
import app.adapter.TextureAdapter;
import app.font.FontAdapter;
import app.font.FontEntry;
import app.text3d.Category;
import app.text3d.FontLoader;
import app.text3d.ItemSpacing;

import editor.menu.BackgroundMenuController;
import editor.menu.StickersMenuController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Most state this class changes lives on the activity (textItems, itemTexts, currentIndex,
 * itemIds, savingToGallery); the controller keeps only views, adapters, font tables and ad and
 * dialog references.
 */
public class EditorPanelController {

    /**
     * Set to the tapped view before handleClick dispatches, so it holds the last button pressed.
     */
    public View currentView;
    public View rootView;
    public FrameLayout frameLayout;
    /**
     * Holds an ad only between a successful load and its first show; the load callback and the
     * show callbacks in handleClick reset it to null.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdLoadCallback interstitialListener;
    public RecyclerView emojiRecycler, stickerRecycler, textureRecycler, textBgRecycler;
    public StickerAdapter stickerAdapter;
    public TextureAdapter textureAdapter;
    public TextBgAdapter textBgAdapter;
    public int currentColor = Color.YELLOW;
    /**
     * Filled by initFontMap; fontNames lists the keys in insertion order, so spinner position i
     * maps to fontMap.get(fontNames.get(i)).
     */
    public Map<String, FontEntry> fontMap;
    public List<String> fontNames;
    public Spinner fontSpinner;
    Activity3DNameEditor activity;
    public ImageViewTouch imageView ;
    /**
     * Created by showSavingDialog, so dismissSavingDialog must not run before it.
     */
    public ProgressDialog savingDialog;

    public EditorPanelController(Activity3DNameEditor activity){
        this.activity = activity;
        // Inflated with no parent, so rootView stays detached until something adds it to a view
        // hierarchy.
        rootView = View.inflate(activity, R.layout.last_activity, null);
        // The ad request starts here at construction, so an ad may already be loaded by the time
        // save is tapped.
        initInterstitialAd();
        frameLayout = rootView.findViewById(R.id.framely);
        fontSpinner = rootView.findViewById(R.id.spinner);
        imageView = rootView.findViewById(R.id.imageView12);

        // Emojies
        emojiRecycler =  rootView.findViewById(R.id.recycler_view);
        // Tells RecyclerView that adapter changes do not resize the list itself, so it can skip a
        // full relayout. The same applies to the other three strips.
        emojiRecycler.setHasFixedSize(true);
        // A vertical grid with two spans, so emojis fill two columns and scroll downwards.
        GridLayoutManager layoutManager = new GridLayoutManager(emojiRecycler.getContext(),2,GridLayoutManager.VERTICAL,false);
        EmojiAdapter emojiAdapter = new EmojiAdapter(activity,Category.emojiImages,activity);
        emojiRecycler.setLayoutManager(layoutManager);
        emojiRecycler.setAdapter(emojiAdapter);
        emojiRecycler.setItemAnimator(new DefaultItemAnimator());
        emojiRecycler.addItemDecoration(new ItemSpacing(50,8,50,8));

        //stickers
        stickerRecycler = rootView.findViewById(R.id.recycler_view_stickers);
        stickerRecycler.setHasFixedSize(true);
        LinearLayoutManager sManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        stickerAdapter = new StickerAdapter(activity, Category.stickerImages);
        stickerRecycler.setLayoutManager(sManager);
        stickerRecycler.setAdapter(stickerAdapter);
        // A tap hides the sticker strip and then adds the tapped image to the activity's sticker
        // view as a new sticker.
        stickerRecycler.addOnItemTouchListener(new ItemTouchListener(activity, new ItemTouchListener.OnItemClick(){

            @Override
            public void onItemClick(View view, int position) {
                stickerRecycler.setVisibility(View.GONE);
                try{
                    // decodeResource loads the full image into memory. An OutOfMemoryError is
                    // caught below and shown as a toast, so the app does not crash and no sticker
                    // is added.
                    Bitmap stickerBitmap = BitmapFactory.decodeResource(Activity3DNameEditor.getInstance().getResources(), stickerAdapter.getItemResource(position));
                    Activity3DNameEditor.getInstance().stickerView.addSticker(stickerBitmap,false,false);
                    Activity3DNameEditor.getInstance().stickerView.currentSticker.moveTo(Activity3DNameEditor.getInstance().stickerView.currentSticker.getBounds().left,Activity3DNameEditor.getInstance().stickerView.currentSticker.getBounds().top);
                    Activity3DNameEditor.getInstance().stickerView.invalidate();

                }catch (OutOfMemoryError error){
                    Toast.makeText(activity, "Image overloaded ",Toast.LENGTH_LONG).show();
                }
            }
        }));

        //textures
        textureRecycler = rootView.findViewById(R.id.recycler_view_textures);
        textureRecycler.setHasFixedSize(true);
        LinearLayoutManager tManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
        textureAdapter = new TextureAdapter(activity,Category.textureImages);
        textureRecycler.setLayoutManager(tManager);
        textureRecycler.setAdapter(textureAdapter);
        // A tap hides the texture strip and paints the current text item with the tapped image.
        textureRecycler.addOnItemTouchListener(new ItemTouchListener(activity, new ItemTouchListener.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                textureRecycler.setVisibility(View.GONE);

                try{
                    Bitmap textureBitmap = BitmapFactory.decodeResource(Activity3DNameEditor.getInstance().getResources(), textureAdapter.getItemResource(position));

                    // CLAMP on both axes stretches the edge pixels past the bitmap's bounds
                    // instead of tiling it across larger text.
                    Shader textureShader = new BitmapShader(textureBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    // Requires a text item at activity.currentIndex; this handler does not check
                    // for one.
                    activity.textItems[activity.currentIndex].setTextTexture(textureShader);
                }catch(OutOfMemoryError error){
                    Toast.makeText(activity, "Unknown Error While Adding Texture...!!! ",Toast.LENGTH_LONG).show();

                }
            }
        }));

        //text background
        textBgRecycler = rootView.findViewById(R.id.recycler_view_text_bg);
        textBgRecycler.setHasFixedSize(true);
        LinearLayoutManager bgManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
        // Built from the same Category.textureImages list as the texture strip, so both strips
        // offer the same images.
        textBgAdapter = new TextBgAdapter(activity,Category.textureImages);
        textBgRecycler.setLayoutManager(bgManager);
        textBgRecycler.setAdapter(textBgAdapter);
        textBgRecycler.addOnItemTouchListener(new ItemTouchListener(activity, new ItemTouchListener.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                textBgRecycler.setVisibility(View.GONE);
                try{
                    // The colour background is switched off and the image state switched on before
                    // the bitmap is set. The item's current alpha is passed along, so the new
                    // image keeps the existing transparency.
                    activity.textItems[activity.currentIndex].setBgColorState(false);
                    activity.textItems[activity.currentIndex].setBgImageState(true);
                    activity.textItems[activity.currentIndex].setBgBitmapRes(textBgAdapter.getItemResource(position),activity.textItems[activity.currentIndex].alpha);

                    activity.textItems[activity.currentIndex].setTextBgImageStatus(true);
                }catch(OutOfMemoryError error){
                    Toast.makeText(activity, "Unknown Error While Adding Text Background Image...!!! ",Toast.LENGTH_LONG).show();
                }

            }
        }));

        //font
        initFontMap();
        FontAdapter fontAdapter;
        fontAdapter = new FontAdapter(activity,fontMap,fontNames);
        fontSpinner.setAdapter(fontAdapter);
        // Selection sets both the typeface and its file path on the current text item. For
        // example, position 2 gives fontNames.get(2) = "bold box 3d", so the item gets the
        // loadBoldBox typeface and the path "bold_box3d.ttf". Position 0, the "Text Style/Font"
        // label, applies the abeezreg font.
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {

                    // With no text item at the current index, the selection is ignored.
                    if(Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex] == null){
                        return;
                    }
                    Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex].setCurrentTextFont(fontMap.get(fontNames.get(position)).getTypeface());
                    Activity3DNameEditor.getInstance().textItems[Activity3DNameEditor.getInstance().currentIndex].setCurrentTextFontPath(fontMap.get(fontNames.get(position)).getPath());
                }
                catch (OutOfMemoryError error){
                    Toast.makeText(Activity3DNameEditor.getInstance(),Activity3DNameEditor.getInstance().getResources().getString(R.string.error_unknown_fail),Toast.LENGTH_LONG).show();
                    Log.d(Activity3DNameEditor.class.getSimpleName(),"exception OOM font" + error.getMessage());

                }
                catch(IndexOutOfBoundsException error){
                    Toast.makeText(Activity3DNameEditor.getInstance(),Activity3DNameEditor.getInstance().getResources().getString(R.string.error_unknown_fail),Toast.LENGTH_LONG).show();
                    Log.d(Activity3DNameEditor.class.getSimpleName(),"exception IOB font" + error.getMessage());

                }
                catch (NullPointerException error){
                    Toast.makeText(Activity3DNameEditor.getInstance(),Activity3DNameEditor.getInstance().getResources().getString(R.string.error_unknown_fail),Toast.LENGTH_LONG).show();
                    Log.d(Activity3DNameEditor.class.getSimpleName(),"exception NP font" + error.getMessage());

                }
                catch (Exception error){
                    Toast.makeText(Activity3DNameEditor.getInstance(),Activity3DNameEditor.getInstance().getResources().getString(R.string.error_unknown_fail),Toast.LENGTH_LONG).show();
                    Log.d(Activity3DNameEditor.class.getSimpleName(),"exception E font" + error.getMessage());

                }
            }
            // Leaves the current font unchanged when the selection is cleared.
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

    }

    /**
     * The ad unit id comes from string resources. The result arrives later through
     * interstitialListener, so that field must be set before this runs.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(activity, activity.getResources().getString(R.string.amIntersitialWithFb),
                new AdRequest.Builder().build(), interstitialListener );
    }

    /**
     * Dispatches panel taps by view id; ids with no case are ignored.
     */
    public void handleClick(View v){

        currentView = v;
        switch (v.getId()){
            case R.id.change_back:
                // While the emoji grid is open, a tap here only closes it; the background menu
                // opens on the next tap.
                if(emojiRecycler.getVisibility() == View.VISIBLE) {
                    emojiRecycler.setVisibility(View.GONE);
                    return;
                }
                new BackgroundMenuController(v,activity,activity).showBackgroundMenu();
                break;

            case R.id.add_text:
                activity.openTextEditor(v,true);
                break;

            case R.id.add_emojies:
                // Closes the sticker strip before the stickers menu is shown.
                stickerRecycler.setVisibility(View.GONE);
                new StickersMenuController(v).showStickersMenu();
                break;

            case R.id.share_image:
                // Share and save both end in shareCurrent; only the savingToGallery value set just
                // before differs.
                activity.savingToGallery = false;
                activity.shareCurrent();
                break;

            case R.id.save_image:
                activity.savingToGallery = true;

                // Ad choice on save: this controller's own ad first, otherwise MainActivity's
                // shared ad. With neither, saving runs at once and MainActivity starts loading
                // another ad.
                if(interstitialAd != null){
                    interstitialAd.show(activity);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Saving runs from onAdDismissedFullScreenContent, after which the ad reference is
                            // dropped so it is not shown twice.
                            activity.shareCurrent();
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // The ad failed to show: saving still runs, and the reference is
                            // dropped.
                            activity.shareCurrent();
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                }
                else if(MainActivity.getInstance().interstitialAd == null){
                    activity.shareCurrent();
                    // Saving does not wait for this load; the new ad is stored on MainActivity and
                    // used by a later save.
                    MainActivity.getInstance().loadInterstitial();
                }
                else{
                    MainActivity.getInstance().interstitialAd.show(activity);
                    MainActivity.getInstance().interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            activity.shareCurrent();
                            // Clearing MainActivity's reference means the next save without a
                            // local ad takes the load branch above.
                            MainActivity.getInstance().interstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            activity.shareCurrent();
                            MainActivity.getInstance().interstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Loads every typeface eagerly and registers it under its display label with its file name.
     * LinkedHashMap keeps insertion order, and the spinner positions depend on that order.
     * Re-putting an existing label would replace its entry but keep its original position.
     */
    public void initFontMap(){

        fontMap = new LinkedHashMap<String, FontEntry>(5);
        // Registered first, so this label is the spinner's initial item.
        fontMap.put("Text Style/Font", new FontEntry(FontLoader.loadAbeezreg(activity), "abeezreg.otf"));
        fontMap.put("cartoonic 3d", new FontEntry(FontLoader.loadCartoon(activity), "cartoon_3d_font.ttf"));
        fontMap.put("bold box 3d", new FontEntry(FontLoader.loadBoldBox(activity), "bold_box3d.ttf"));
        fontMap.put("action font 3d", new FontEntry(FontLoader.loadFont3dAction(activity), "font3d_action.ttf"));
        fontMap.put("regular fat 3d", new FontEntry(FontLoader.loadRegularFat(activity), "regular_fat_3d.ttf"));
        fontMap.put("stretch font 3d", new FontEntry(FontLoader.loadStretch(activity), "stretch_3d_title.ttf"));
        fontMap.put("doted 3d", new FontEntry(FontLoader.loadDoted(activity), "doted_3d.ttf"));
        fontMap.put("frame outline 3d", new FontEntry(FontLoader.loadFrameOutline(activity), "frame_outline_3d.otf"));
        fontMap.put("angles 3d", new FontEntry(FontLoader.loadAngles(activity), "angles_3d.ttf"));
        fontMap.put("blocks 3d", new FontEntry(FontLoader.loadBlocks(activity), "blocks_3d.ttf"));
        // File names are stored exactly as written, including upper-case extensions, and passed
        // unchanged to setCurrentTextFontPath.
        fontMap.put("cap bold 3d", new FontEntry(FontLoader.loadCapBold(activity), "cap_bold_3d.TTF"));
        fontMap.put("chromo 3d font", new FontEntry(FontLoader.loadChromo(activity), "chromo_3d.ttf"));
        fontMap.put("tin cup 3d", new FontEntry(FontLoader.loadTinCup(activity), "tin_cup_3d.ttf"));
        fontMap.put("cube 3d text", new FontEntry(FontLoader.loadCubeAlphabet(activity), "cube_alphabet_3d.ttf"));
        fontMap.put("shadow stretch 3d", new FontEntry(FontLoader.loadShadowStretch(activity), "shadow_stretch_3d.ttf"));
        fontMap.put("flip right 3d", new FontEntry(FontLoader.loadFlipRight(activity), "flip_right_3d.ttf"));
        fontMap.put("disco 3d shape", new FontEntry(FontLoader.loadDisco(activity), "disco_3d.ttf"));
        fontMap.put("sketch shadow 3d", new FontEntry(FontLoader.loadDreamSketch(activity), "dream_sketch.ttf"));
        fontMap.put("aparow 3d", new FontEntry(FontLoader.loadAparowShades(activity), "aparow_shades_3d.ttf"));
        fontMap.put("rogue 3d", new FontEntry(FontLoader.loadRogue(activity), "rogue_3d.otf"));
        fontMap.put("neuro 3d", new FontEntry(FontLoader.loadNeuro(activity), "neuro_3d.ttf"));
        fontMap.put("capcon bold 3d", new FontEntry(FontLoader.loadCapcon(activity), "capcon_bold3d.ttf"));
        fontMap.put("strip up 3d", new FontEntry(FontLoader.loadStripUp(activity), "strip_up_3d.TTF"));
        fontMap.put("saltie shadow 3d", new FontEntry(FontLoader.loadSaltie(activity), "saltie_shadow_3d.ttf"));
        fontMap.put("sketche shadow 3d", new FontEntry(FontLoader.loadSketcheShadow(activity), "sketche_shadow_3d.ttf"));
        fontMap.put("lock shadow 3d", new FontEntry(FontLoader.loadLockShadow(activity), "lock_shadow_3d.ttf"));
        fontMap.put("billy shades 3d", new FontEntry(FontLoader.loadBillyShades(activity), "billy_shades_3d.TTF"));
        fontMap.put("silly stroke 3d", new FontEntry(FontLoader.loadSillyStroke(activity), "silly_stroke_3d.ttf"));
        fontMap.put("perfect 3d", new FontEntry(FontLoader.loadPerfect(activity), "perfect_3d.ttf"));
        fontMap.put("shaded 3d", new FontEntry(FontLoader.loadShaded(activity), "shaded_3d.ttf"));
        fontMap.put("dusty font 3d", new FontEntry(FontLoader.loadDustyFont(activity), "dusty_font_3d.ttf"));
        fontMap.put("roll font 3d", new FontEntry(FontLoader.loadRollFont(activity), "roll_font_3d.TTF"));
        fontMap.put("extreme flatie 3d", new FontEntry(FontLoader.loadExtremeFlatie(activity), "extreme_flatie_3d.ttf"));
        fontMap.put("bold shade 3d", new FontEntry(FontLoader.loadBoldShade(activity), "bold_shade_3d.TTF"));
        fontMap.put("xoxo wrap 3d", new FontEntry(FontLoader.loadXoxoWrap(activity), "xoxo_wrap_3d.TTF"));
        fontMap.put("Style18",new FontEntry(FontLoader.loadStyle18(activity),"style18.ttf"));
        fontMap.put("pad written 3d", new FontEntry(FontLoader.loadPadWritten(activity), "pad_written_3d.otf"));

        // fontNames follows the order of the put calls, so the "Text Style/Font" label comes first.
        fontNames = new ArrayList<String>(fontMap.keySet().size());
        fontNames.addAll(fontMap.keySet());
    }

    /**
     * Clears the text item whose tag and identifier match and returns whether one matched. Assumes
     * textItems has at least as many slots as itemTexts.
     */
    public boolean deleteText(String tag, int itemIdentifier){
        boolean found = false;
        // The loop does not break, so when several items match, the last one becomes current. With
        // no match, found stays false, currentIndex keeps its earlier value, and that item is
        // still cleared below.
        for (int i = 0; i < activity.itemTexts.size(); i++) {
            if (activity.itemTexts.get(i).equals(tag) && (activity.textItems[i].getItemIdentifier() == itemIdentifier)) {
                activity.currentIndex = i;
                Log.d(Activity3DNameEditor.class.getSimpleName(),activity.currentIndex + "deleteCurrentText");
                found = true;
            }
        }
        // The text, its bounds and the pending input are cleared before the index is recorded and
        // the transform reset.
        activity.textItems[activity.currentIndex].text = "";
        activity.textItems[activity.currentIndex].clearBounds();
        activity.textItems[activity.currentIndex].clearInput();
        // Each call adds the cleared index to activity.itemIds, even when no item matched.
        activity.itemIds.add(activity.currentIndex);

        activity.textItems[activity.currentIndex].resetTransform();
        activity.hideToolsLayout();
        return found;

    }

    /**
     * Asks to hide the soft keyboard only when some view has focus, because the request needs that
     * view's window token.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * onAdFailedToLoad clears interstitialAd, and onAdLoaded stores the loaded ad.
     */
    public void initInterstitialAd(){
        interstitialListener = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(final InterstitialAd ad) {
                interstitialAd = ad;
            }
        };
        // The callback is assigned first because loadInterstitialAd passes the field to
        // InterstitialAd.load.
        loadInterstitialAd();
    }

    /**
     * Makes the first item matching tag and identifier current, marks only that item as selected,
     * and clears fillType on every sticker. For example, with three items and a match at index 1,
     * item 1 becomes selected, items 0 and 2 are deselected, and all three are redrawn. With no
     * match, the previous current index stays selected.
     */
    public void selectText(String tag, int itemIdentifier){
        for (int i = 0; i < activity.itemTexts.size(); i++) {
            if (activity.itemTexts.get(i).equals(tag) && (activity.textItems[i].getItemIdentifier() == itemIdentifier)) {
                activity.currentIndex = i;
                break;
            }
        }
        // Runs over itemTexts.size(), so textItems slots beyond that count are left untouched.
        for (int i = 0; i < activity.itemTexts.size(); i++) {
            if (i == activity.currentIndex) {
                activity.textItems[i].selected = true;
                activity.textItems[i].invalidate();
            } else {
                activity.textItems[i].selected = false;
                activity.textItems[i].invalidate();
            }
        }
        // Every sticker's fillType is cleared, and the single invalidate below redraws them all at
        // once.
        for (Integer id : Activity3DNameEditor.getInstance().stickerView.stickers.keySet()) {
            Activity3DNameEditor.getInstance().stickerView.stickers.get(id).fillType = false;
        }
        Activity3DNameEditor.getInstance().stickerView.invalidate();

    }

    /**
     * Closes the dialog made by the latest showSavingDialog call.
     */
    public void dismissSavingDialog(){
        savingDialog.dismiss();
        Log.i("PDialog", "dismiss");
    }

    /**
     * Each call creates a new dialog and replaces the stored reference.
     */
    public void showSavingDialog(){
        savingDialog = new ProgressDialog(activity);
        savingDialog.setTitle(activity.getString(R.string.text_saving_title));
        savingDialog.setMessage(activity.getString(R.string.text_saving));
        savingDialog.show();
        // Taps outside the dialog cannot cancel it, but setCancelable(true) still lets the back
        // key dismiss it.
        savingDialog.setCanceledOnTouchOutside(false);
        savingDialog.setCancelable(true);
        Log.i("PDialog", "running");
    }
}
