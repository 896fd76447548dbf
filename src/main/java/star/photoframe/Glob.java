package star.photoframe;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * State shared by the screens: the frames, the saved images and the folder they are saved in.
 */
public class Glob {

    /**
     * Paths of the saved images, as My Creation last read them from the creations folder.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    /**
     * Order matters: the start grid and the editor's frame strip list frames in this order, and
     * the editor starts on the first one.
     */
    public static final int[] FRAMES = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};

    /**
     * Save and My Creation both use this folder.
     */
    public static File creationDir(Context context) {
        return context.getExternalFilesDir("My Creation");
    }
}
