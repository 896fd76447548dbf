/*
 * Robolectric tests of the exit screen, CloseActivity, run against an in-process HttpServer that
 * serves the files under stubs/moreapps. Before each test, Apis.Host is pointed at the server's
 * port and the static app and banner lists are emptied, so entries from an earlier test do not
 * carry over. The tests cover the app grid and its links, the banner rotation and its timer, the
 * screen with the server down, and the exit dialog with its thanks dialog.
 */
package star.photoframe.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import star.photoframe.R;
import star.photoframe.Waits;
import star.photoframe.moreapps.Apis;
import star.photoframe.moreapps.MoreHolder;

@RunWith(RobolectricTestRunner.class)
public class CloseActivityTest {

    HttpServer server;

    /**
     * The more-apps server as stubs/moreapps serves it: the files under that folder, by path.
     */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which the test reads back for Apis.Host.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is appended to the folder, so a request for /a/b.json reads
            // stubs/moreapps/a/b.json.
            File file = new File("stubs/moreapps" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets a 404; -1 means an empty body, and it also applies to an
            // existing file with no bytes.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Apis.Host = "http://localhost:" + server.getAddress().getPort() + "/";
        Apis.apps_list.clear();
        Apis.bannerrandom.clear();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /**
     * The exit screen as the start screen's back opens it.
     */
    static CloseActivity open() throws Exception {
        // The start screen's back starts the exit screen, which is then built from that intent.
        Activity start = StartingActivityTest.launch();
        start.onBackPressed();
        Intent exit = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(CloseActivity.class, exit).setup().get();
    }

    static RecyclerView loadedApps(CloseActivity exit) throws Exception {
        final RecyclerView rvSC = (RecyclerView) exit.findViewById(R.id.rvSC);
        // The list arrives over HTTP on another thread, so the test waits for the adapter and at
        // least one laid-out row.
        Waits.until(() -> rvSC.getAdapter() != null && rvSC.getChildCount() > 0);
        return rvSC;
    }

    @Test
    public void theAppListFillsAFourColumnGridAndATapOpensTheAppsLink() throws Exception {
        CloseActivity exit = open();
        RecyclerView rvSC = loadedApps(exit);
        // The stub serves 12 apps, shown in 4 columns.
        assertEquals(12, rvSC.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) rvSC.getLayoutManager()).getSpanCount());
        assertEquals("Face Changer", ((TextView) rvSC.getChildAt(1).findViewById(R.id.tvTitle)).getText());

        rvSC.getChildAt(1).performClick();
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A tap opens the app's market link with ACTION_VIEW.
        assertEquals(Uri.parse("market://details?id=star.sample.facechanger"), view.getData());
    }

    @Test
    public void theBannerMovesToTheNextAppEachTickWrapsAfterTheLastAndATapOpensIt() throws Exception {
        // With the server down, the banner can only rotate over the two entries added here.
        server.stop(0);
        Apis.bannerrandom.add(new MoreHolder("First", "market://details?id=first", "first.png", "first_banner.png"));
        Apis.bannerrandom.add(new MoreHolder("Second", "market://details?id=second", "second.png", "second_banner.png"));
        CloseActivity exit = open();
        final TextView tvname = (TextView) exit.findViewById(R.id.tvname);
        // The banner shows First, then Second on the next tick.
        Waits.until(() -> tvname.getText().toString().equals("First"));
        assertEquals(View.VISIBLE, exit.findViewById(R.id.card).getVisibility());
        Waits.until(() -> tvname.getText().toString().equals("Second"));

        // A tap on the banner opens the app it is showing now, Second, and the following tick
        // wraps back to First.
        exit.findViewById(R.id.llmain).performClick();
        assertEquals(Uri.parse("market://details?id=second"), shadowOf(exit).getNextStartedActivity().getData());
        Waits.until(() -> tvname.getText().toString().equals("First"));
    }

    /**
     * Counts live threads named Timer-…, the default name of a java.util.Timer thread.
     */
    static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void leavingTheScreenStopsItsBannerTimer() throws Exception {
        final long before = timers();
        ActivityController<CloseActivity> exit = Robolectric.buildActivity(CloseActivity.class).setup();
        // Opening the screen adds exactly one timer thread.
        assertEquals(before + 1, timers());
        exit.pause().stop().destroy();
        // After destroy the timer thread ends, but not at once, so the test waits.
        Waits.until(() -> timers() == before);
    }

    @Test
    public void withTheServerDownTheScreenStaysUpWithTheCardHidden() throws Exception {
        server.stop(0);
        CloseActivity exit = open();
        // In the failure case there is no condition to wait for, so the test sleeps a fixed time
        // and then runs what has been posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, exit.findViewById(R.id.card).getVisibility());
        assertEquals(0, Apis.apps_list.size());
        assertFalse(exit.isFinishing());
        // tvdown still shows one of the Apis.download labels without a server.
        assertTrue(Arrays.asList(Apis.download).contains(((TextView) exit.findViewById(R.id.tvdown)).getText().toString()));
    }

    @Test
    public void backShowsTheExitDialogWithAtMostNineAppsAndItsButtonsWork() throws Exception {
        CloseActivity exit = open();
        loadedApps(exit);
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog grid holds 9 apps, although 12 were loaded.
        assertEquals(9, ((RecyclerView) dialog.findViewById(R.id.moreAppsRec)).getAdapter().getItemCount());

        // No restarts the start screen in a cleared task.
        dialog.findViewById(R.id.btnNo).performClick();
        Intent start = shadowOf(exit).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());

        // Yes opens the thanks dialog; with activity checks on and no store installed, rate shows
        // a toast.
        dialog.findViewById(R.id.btnYes).performClick();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        thanks.findViewById(R.id.rate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // Registers an activity that handles market links, so the second rate tap opens this app's
        // store page.
        ComponentName store = new ComponentName("star.store", "star.store.Details");
        shadowOf(exit.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(exit.getPackageManager()).addIntentFilterForActivity(store, filter);
        thanks.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=star.photoframe"), shadowOf(exit).getNextStartedActivity().getData());
    }
}
