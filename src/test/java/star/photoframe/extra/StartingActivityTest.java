/*
 * Robolectric tests that start the app the way a launcher does and check the frame-picker start
 * screen. A frame tap, the creation button and back must each start the expected activity. A frame
 * tap starts the editor once, then is ignored until the screen is stopped and resumed or a new
 * start screen is built. launch and tapFrame hold the shared setup and tap steps.
 */
package star.photoframe.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import star.photoframe.Glob;
import star.photoframe.MainActivity;
import star.photoframe.New.MyCreationActivity;
import star.photoframe.R;
import star.photoframe.Waits;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    /**
     * The app as a launcher starts it: the activity that the manifest names as MAIN/LAUNCHER.
     */
    public static Activity launch() throws Exception {
        // The package manager resolves the MAIN/LAUNCHER entry from the manifest, so the test
        // follows the manifest rather than a hard-coded class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("star.photoframe");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is handed over so the activity sees what a launcher would send;
        // setup() runs create, start and resume.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void startsOnTheFramesAndOpensTheEditorMyCreationAndTheExitScreen() throws Exception {
        Activity start = launch();
        assertEquals(StartingActivity.class, start.getClass());
        RecyclerView rvFrame = start.findViewById(R.id.rvFrame);
        assertEquals(Glob.FRAMES.length, rvFrame.getAdapter().getItemCount());
        final ImageView second = rvFrame.getChildAt(1).findViewById(R.id.iv);
        Waits.until(() -> second.getDrawable() != null);

        second.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after this one.
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Glob.FRAMES[1], editor.getIntExtra(MainActivity.FRAME, 0));

        start.findViewById(R.id.btnCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.onBackPressed();
        Intent exit = shadowOf(start).getNextStartedActivity();
        assertNotNull(exit);
        assertEquals(CloseActivity.class.getName(), exit.getComponent().getClassName());
    }

    static Intent tapFrame(StartingActivity start, int position) {
        // Idling the main looper lets posted layout work run, so the RecyclerView has child cells
        // to click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) start.findViewById(R.id.rvFrame)).getChildAt(position).findViewById(R.id.iv).performClick();
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void aFrameOpensAgainAfterBackFromTheEditorAndOnANewStartScreen() {
        ActivityController<StartingActivity> start = Robolectric.buildActivity(StartingActivity.class).setup();
        assertNotNull(tapFrame(start.get(), 1));
        // Null means the repeat tap started nothing while the first editor start is still pending.
        assertNull(tapFrame(start.get(), 1));
        // Stopping and resuming stands for returning from the editor, after which a tap works
        // again.
        start.pause().stop().restart().start().resume();
        assertNotNull(tapFrame(start.get(), 1));

        // A new instance starts with taps enabled.
        StartingActivity again = Robolectric.buildActivity(StartingActivity.class).setup().get();
        assertEquals(Glob.FRAMES[1], tapFrame(again, 1).getIntExtra(MainActivity.FRAME, 0));
    }
}
