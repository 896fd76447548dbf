/*
 * Static helpers, each of which builds a new Typeface from one fixed file in the app's font/
 * assets folder. Nothing is cached, so each call reads the file again; callers that reuse a face
 * should keep the returned object. Asset names are matched exactly, so the mixed .ttf and .TTF
 * extensions must match the real file names. A missing file makes createFromAsset throw rather
 * than return null.
 */
package star.photoframe.TextDemo;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {

    //load a typeface from the app's font assets
    public static Typeface loadFont1(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font1.ttf");
    }

    public static Typeface loadFont2(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font2.ttf");
    }

    public static Typeface loadFont3(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font3.ttf");
    }

    public static Typeface loadFont4(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/font4.TTF");
    }

    public static Typeface loadFont5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font5.ttf");
    }

    public static Typeface loadFont6(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font6.TTF");
    }

    public static Typeface loadFont7(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font7.ttf");
    }
    public static Typeface loadFont8(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font8.ttf");
    }

    public static Typeface loadFont9(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font9.ttf");
    }

    public static Typeface loadFont10(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font10.TTF");
    }

    public static Typeface loadFont11(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font11.ttf");
    }

    public static Typeface loadFont12(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font12.ttf");
    }

    /**
     * The method numbers follow the asset file names rather than a sequence: there are no loaders
     * for 13 or 15, and 16 comes before 14.
     */
    public static Typeface loadFont16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font16.TTF");
    }
    public static Typeface loadFont14(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font14.TTF");
    }

}
