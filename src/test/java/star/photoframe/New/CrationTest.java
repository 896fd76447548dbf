/*
 * Robolectric tests of My Creation and its detail screen, cration. Each test starts with two PNGs
 * and one text file in the creations folder. open() builds My Creation, taps a cell's icon, and
 * builds cration from the intent that tap starts. The tests cover which image opens, setting the
 * wallpaper, deleting behind a confirm dialog, sharing to three named apps or through a chooser,
 * and the home and back exits.
 */
package star.photoframe.New;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import star.photoframe.Glob;
import star.photoframe.R;
import star.photoframe.Waits;
import star.photoframe.extra.StartingActivity;

@RunWith(RobolectricTestRunner.class)
public class CrationTest {

    File first, second;

    @Before
    public void saveTwoImages() throws Exception {
        // The application serves as Context because no activity exists yet.
        File dir = Glob.creationDir(RuntimeEnvironment.getApplication());
        first = new File(dir, "a.png");
        second = new File(dir, "b.png");
        Files.copy(new File("src/main/res/drawable/frame1.png").toPath(), first.toPath());
        Files.copy(new File("src/main/res/drawable/crown1.png").toPath(), second.toPath());
        // My Creation matches only png, jpg and jpeg names, so notes.txt must not become a cell.
        Files.write(new File(dir, "notes.txt").toPath(), "not an image".getBytes());
    }

    /**
     * My Creation as the app opens it, then a tap on one cell: the detail screen it starts.
     */
    static cration open(int cell) {
        MyCreationActivity myCreation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        GridView grid = (GridView) myCreation.findViewById(R.id.gvCreation);
        // My Creation sorts the files, so cell 0 is a.png and cell 1 is b.png.
        assertEquals(2, grid.getChildCount());
        // The tap goes to imgIcon inside the cell, not to the cell itself.
        grid.getChildAt(cell).findViewById(R.id.imgIcon).performClick();
        Intent detail = shadowOf(myCreation).getNextStartedActivity();
        return Robolectric.buildActivity(cration.class, detail).setup().get();
    }

    @Test
    public void twoImagesGiveTwoCellsAndATapOpensTheOneTapped() throws Exception {
        final cration detail = open(1);
        // CreationAdapter.pos holds the tapped index, and entry 1 is b.png, the second file.
        assertEquals(second.getAbsolutePath(), Glob.IMAGEALLARY.get(CreationAdapter.pos));
        // The detail image loads asynchronously, so the test waits for its drawable.
        Waits.until(() -> detail.videoView.getDrawable() != null);
    }

    @Test
    public void setWallpaperSetsWhatTheImageShows() throws Exception {
        final cration detail = open(0);
        // The test waits until the image has a drawable before setwall is pressed, because the
        // wallpaper is taken from what the image shows.
        Waits.until(() -> detail.videoView.getDrawable() != null);
        detail.findViewById(R.id.setwall).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheFileOnlyAfterOk() {
        cration detail = open(0);
        detail.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        detail.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MyCreationActivity.class, next).setup();
        assertEquals(1, Glob.IMAGEALLARY.size());
    }

    @Test
    public void eachShareButtonSendsTheImageToItsAppOrSaysItIsMissing() throws Exception {
        cration detail = open(1);
        // With this on, startActivity throws ActivityNotFoundException when no activity matches,
        // so each button takes its app-missing path first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        String[] names = {"WhatsApp", "Facebook", "Instagram"};
        for (int i = 0; i < buttons.length; i++) {
            detail.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());

            // Registers an activity in the app's package that accepts ACTION_SEND of images, so
            // the second click can resolve.
            ComponentName app = new ComponentName(packages[i], packages[i] + ".Share");
            shadowOf(detail.getPackageManager()).addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("image/*");
            shadowOf(detail.getPackageManager()).addIntentFilterForActivity(app, filter);
            detail.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(detail).getNextStartedActivity();
            // The send is aimed at that app by package.
            assertEquals(packages[i], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream Uri carries a read grant and resolves to the bytes of b.png, the file
            // opened.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (InputStream image = detail.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(Files.readAllBytes(second.toPath()), image.readAllBytes());
            }
        }

        // Switched off so the chooser starts without a matching activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        detail.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share More starts exactly one activity, the chooser.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void homeStartsTheStartScreenInACleanTaskAndBackOpensMyCreation() {
        cration detail = open(0);
        // Back leads to My Creation, not to the previous screen in the stack.
        detail.onBackPressed();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.home).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), home.getComponent().getClassName());
        // Home clears the task, so the start screen is the only screen left, and the detail screen
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(detail.isFinishing());
    }
}
