/*
 * Robolectric tests of the editor, opened the way the app opens it: from the start screen with a
 * frame tapped, and built from the intent that start screen sends. They check the frame and crown
 * strips, the font dialog, the gallery pick, and a save that My Creation lists.
 */
package star.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import star.photoframe.New.MyCreationActivity;
import star.photoframe.extra.StartingActivity;
import star.photoframe.extra.StartingActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity editor;

    @Before
    public void openFromTheStartScreen() throws Exception {
        StartingActivity start = (StartingActivity) StartingActivityTest.launch();
        // FRAMES[2] differs from the default FRAMES[0], so the first frame assertion proves the
        // extra was read.
        start.onframeItemClick(Glob.FRAMES[2]);
        Intent intent = shadowOf(start).getNextStartedActivity();
        editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns 0 when the view has no drawable, otherwise the resource id Robolectric records for
     * the drawable.
     */
    static int shown(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * position is a child index, so it only reaches rows that are currently laid out.
     */
    static void tap(RecyclerView strip, int position) {
        strip.getChildAt(position).performClick();
    }

    @Test
    public void everyTapOnAFrameThumbPutsThatFrameOn() {
        assertEquals(Glob.FRAMES[2], shown(editor.ivFrame));
        RecyclerView rvFrame = (RecyclerView) editor.findViewById(R.id.rvFrame);
        tap(rvFrame, 0);
        assertEquals(Glob.FRAMES[0], shown(editor.ivFrame));
        // Clearing the frame first means the repeat tap must set it again, which proves a second
        // tap on the same thumb still reaches the editor.
        editor.ivFrame.setImageDrawable(null);
        tap(rvFrame, 0);
        assertEquals(Glob.FRAMES[0], shown(editor.ivFrame));
    }

    @Test
    public void aCrownTapShowsThatCrownARepeatFiresOnceAndANewEditorTakesItAgain() {
        RecyclerView rvCrown = (RecyclerView) editor.findViewById(R.id.rvCrown);
        tap(rvCrown, 2);
        assertEquals(MainActivity.CROWNS[2], shown(editor.ivCrown));
        editor.ivCrown.setImageDrawable(null);
        // A repeat tap on the crown just chosen sets nothing, so the view stays empty.
        tap(rvCrown, 2);
        assertNull(editor.ivCrown.getDrawable());
        tap(rvCrown, 0);
        assertEquals(MainActivity.CROWNS[0], shown(editor.ivCrown));

        // A new editor without extras builds its own crown strip, and that strip takes position 0
        // even though the previous editor's last tap was also 0.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap((RecyclerView) next.findViewById(R.id.rvCrown), 0);
        assertEquals(MainActivity.CROWNS[0], shown(next.ivCrown));
    }

    @Test
    public void theChosenFontIsSetOnTheTypedText() {
        ((EditText) editor.findViewById(R.id.etText)).setText("Happy day");
        editor.findViewById(R.id.btnFont).performClick();
        ListView fonts = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        // One row per entry of editor.typefaces.
        assertEquals(14, fonts.getCount());
        shadowOf(fonts).performItemClick(12);
        TextView tvText = editor.tvText;
        assertEquals("Happy day", tvText.getText().toString());
        // Row 12 maps to typefaces.get(12), because the dialog and the handler share that list.
        assertEquals(editor.typefaces.get(12), tvText.getTypeface());
    }

    @Test
    public void aPickedPhotoIsShown() throws Exception {
        editor.findViewById(R.id.btnGallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real PNG from the resources, given as a file Uri, so Glide has an image it can decode.
        Uri photo = Uri.fromFile(new File("src/main/res/drawable/crown1.png").getAbsoluteFile());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Glide answers on the main looper, so the test waits for the drawable.
        Waits.until(() -> editor.ivPhoto.getDrawable() != null);
    }

    @Test
    public void saveWritesAnImageThatMyCreationLists() {
        editor.findViewById(R.id.btnSave).performClick();
        File[] saved = Glob.creationDir(editor).listFiles();
        // Expects this save to be the only file in the folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        // Building My Creation fills Glob.IMAGEALLARY again from the folder.
        Robolectric.buildActivity(MyCreationActivity.class, next).setup();
        assertEquals(saved[0].getAbsolutePath(), Glob.IMAGEALLARY.get(0));
    }
}
