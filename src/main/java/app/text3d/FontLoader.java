/*
 * Loads bundled font files into Android Typeface objects, one static method per font, plus a
 * file-deleting helper and three shared static fields. Every loader takes the same two steps: it
 * gets the AssetManager from the passed Context, then calls Typeface.createFromAsset with a fixed
 * asset path and returns the result. No loader keeps its Typeface in a field, so a caller that
 * draws with the same font repeatedly should hold on to the returned object. Context must be
 * non-null, since getAssets is called on it before anything else.
 */
package app.text3d;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.File;

public class FontLoader {

    /**
     * A process-wide static slot; nothing in this class assigns or reads it, so when it is set and
     * cleared is decided entirely by its callers.
     */
    public static Bitmap cachedBitmap;
    /**
     * Key strings for other classes to share; this class never reads them itself.
     */
    public static String IMAGE_PATH_KEY = "image_path";
    public static String IMAGE_POSITION_KEY = "image_position";

    /**
     * The path has no folder prefix, so the font file must sit directly in the assets root for
     * this lookup to find it.
     */
    public static Typeface loadDisco(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "disco_3d.ttf");

        return tf;
    }

    public static Typeface loadAparowShades(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "aparow_shades_3d.ttf");

        return tf;
    }


    public static Typeface loadNeuro(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "neuro_3d.ttf");

        return tf;
    }

    public static Typeface loadStripUp(Context context) {
        AssetManager assets = context.getAssets();
        // The upper-case TTF extension is part of the path string as written. If the bundled
        // file's name or extension case changes, this literal must change with it.
        Typeface tf = Typeface.createFromAsset(assets, "strip_up_3d.TTF");

        return tf;
    }

    /**
     * Deletion goes straight through File.delete, and its boolean result is not returned, so the
     * caller cannot tell whether the file was removed. The Context takes no part in the deletion
     * itself.
     */
    public static void deleteFile(Context context,File file){
        context.getContentResolver();
        file.delete();
    }

    public static Typeface loadSketcheShadow(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "sketche_shadow_3d.ttf");

        return tf;
    }

    public static Typeface loadBillyShades(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "billy_shades_3d.TTF");

        return tf;
    }

    public static Typeface loadXoxoWrap(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "xoxo_wrap_3d.TTF");

        return tf;
    }

    public static Typeface loadExtremeFlatie(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "extreme_flatie_3d.ttf");

        return tf;
    }

    public static Typeface loadPerfect(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "perfect_3d.ttf");

        return tf;
    }

    public static Typeface loadDustyFont(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "dusty_font_3d.ttf");

        return tf;
    }

    public static Typeface loadBoldBox(Context context) {
        AssetManager assets = context.getAssets();
        // This path has no underscore between box and 3d, unlike most neighbours. It has to match
        // the bundled file name character for character.
        Typeface tf = Typeface.createFromAsset(assets, "bold_box3d.ttf");

        return tf;
    }

    public static Typeface loadAbeezreg(Context context) {
        AssetManager assets = context.getAssets();
        // An OpenType file goes through the same createFromAsset call as the TrueType ones; only
        // the path string differs.
        Typeface tf = Typeface.createFromAsset(assets, "abeezreg.otf");

        return tf;
    }


    public static Typeface loadCartoon(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "cartoon_3d_font.ttf");

        return tf;
    }

    public static Typeface loadRogue(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "rogue_3d.otf");

        return tf;
    }


    public static Typeface loadCapcon(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "capcon_bold3d.ttf");

        return tf;
    }

    public static Typeface loadSaltie(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "saltie_shadow_3d.ttf");

        return tf;
    }


    public static Typeface loadLockShadow(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "lock_shadow_3d.ttf");

        return tf;
    }


    public static Typeface loadSillyStroke(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "silly_stroke_3d.ttf");

        return tf;
    }

    public static Typeface loadShaded(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "shaded_3d.ttf");

        return tf;
    }

    public static Typeface loadRollFont(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "roll_font_3d.TTF");

        return tf;
    }

    public static Typeface loadBoldShade(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "bold_shade_3d.TTF");

        return tf;
    }

    public static Typeface loadStyle18(Context context) {
        AssetManager assets = context.getAssets();
        // The path carries no 3d suffix, but the loading steps are the same as in every other
        // method here.
        Typeface tf = Typeface.createFromAsset(assets, "style18.ttf");

        return tf;
    }

    public static Typeface loadFont3dAction(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "font3d_action.ttf");

        return tf;
    }

    public static Typeface loadStretch(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "stretch_3d_title.ttf");

        return tf;
    }

    public static Typeface loadFrameOutline(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "frame_outline_3d.otf");

        return tf;
    }

    public static Typeface loadBlocks(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "blocks_3d.ttf");

        return tf;
    }

    public static Typeface loadChromo(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "chromo_3d.ttf");

        return tf;
    }

    public static Typeface loadCubeAlphabet(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "cube_alphabet_3d.ttf");

        return tf;
    }

    public static Typeface loadFlipRight(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "flip_right_3d.ttf");

        return tf;
    }

    public static Typeface loadDreamSketch(Context context) {
        AssetManager assets = context.getAssets();
        // Apart from the asset path, this body is identical to the other loaders. Adding a font
        // means copying this shape with a new path.
        Typeface tf = Typeface.createFromAsset(assets, "dream_sketch.ttf");

        return tf;
    }

    public static Typeface loadRegularFat(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "regular_fat_3d.ttf");

        return tf;
    }

    public static Typeface loadPadWritten(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "pad_written_3d.otf");

        return tf;
    }

    public static Typeface loadDoted(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "doted_3d.ttf");

        return tf;
    }

    public static Typeface loadAngles(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "angles_3d.ttf");

        return tf;
    }


    public static Typeface loadCapBold(Context context) {
        AssetManager assets = context.getAssets();
        // This is another upper-case TTF path, kept exactly as bundled.
        Typeface tf = Typeface.createFromAsset(assets, "cap_bold_3d.TTF");

        return tf;
    }


    public static Typeface loadTinCup(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "tin_cup_3d.ttf");

        return tf;
    }


    /**
     * Each call repeats the getAssets lookup, because no AssetManager is cached in a field.
     */
    public static Typeface loadShadowStretch(Context context) {
        AssetManager assets = context.getAssets();
        Typeface tf = Typeface.createFromAsset(assets, "shadow_stretch_3d.ttf");

        return tf;
    }
}
