/*
 * Tests ExitActivity against a local app-list server (AppListServer serving stubs/server/data on
 * server_url's port) and against a stored "exit_json" response. Connectivity is set through the
 * ConnectivityManager shadow, and tiles are counted through the GridView's adapter. The server
 * starts once per JVM and keeps running, while setUp resets the static Globals before each test.
 */
package fenralin.updateaadharcardonline.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import appserver.AppListServer;
import fenralin.updateaadharcardonline.R;
import fenralin.updateaadharcardonline.global.Globals;
import fenralin.updateaadharcardonline.parser.AppListJSONParser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Relative to the working directory; the same folder is served over HTTP and read directly for
     * the stored response.
     */
    private static final String DATA = "stubs/server/data";
    /**
     * Static because the server keeps its port bound for the whole JVM, and a second start would
     * fail to bind it.
     */
    private static boolean serverStarted;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh list and null links, so each test sees only what its own response sets.
        Globals.exitAppList = new ArrayList<>();
        Globals.privacyPolicy = null;
        Globals.accountLink = null;
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Globals.CheckNet report offline; the CONNECTED Wi-Fi info
        // makes it report online.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void storeServerResponse() throws Exception {
        // Seeds the stored response as an earlier online visit would have; that file lists three
        // apps, per the tile counts below.
        Globals.setPrefString(app, "exit_json", new String(Files.readAllBytes(Paths.get(DATA, "app_link/link_aadharcard_to_mobile_exit")), "UTF-8"));
    }

    private void startServer() throws Exception {
        if (!serverStarted) {
            // The port is taken from server_url so the app and the server agree; the arguments are
            // the port, then the data folder.
            AppListServer.main(new String[]{String.valueOf(Uri.parse(app.getString(R.string.server_url)).getPort()), DATA});
            serverStarted = true;
        }
    }

    private static int tiles(ExitActivity exit) {
        GridView grid = exit.findViewById(R.id.gvAppList);
        // A grid with no adapter yet counts as zero tiles.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    private static void awaitTiles(ExitActivity exit, int count) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so the
        // parser's posted callback can reach the activity.
        for (int i = 0; i < 100 && tiles(exit) != count; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(count, tiles(exit));
    }

    private ExitActivity openOffline() {
        setOnline(false);
        // Built while offline, so only a stored response can fill the grid at creation.
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void noStartsTheStartScreenAndBackDoesNothing() {
        ExitActivity exit = openOffline();
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btnNo).performClick();
        // No starts the start screen again rather than only closing, then finishes this screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void onlineFillsGridFromServerKeepsTheListAndStoresTheResponse() throws Exception {
        startServer();
        // setOnline is not called, so Robolectric's default network, which reports connected, lets
        // the screen ask the server.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        awaitTiles(exit, 3);
        assertEquals(3, Globals.exitAppList.size());
        assertEquals("http://localhost:8089/privacy.html", Globals.privacyPolicy);
        assertTrue(Globals.getPrefString(app, "exit_json").contains("PAN Card Guide"));

        // Built with create() only and no waiting: the list kept from the earlier response already
        // fills its grid.
        ExitActivity nextVisit = Robolectric.buildActivity(ExitActivity.class).create().get();
        assertEquals(3, tiles(nextVisit));
    }

    @Test
    public void failedRequestEmptiesTheGridAndKeepsTheStoredResponse() throws Exception {
        startServer();
        storeServerResponse();
        ExitActivity exit = openOffline();
        awaitTiles(exit, 3);
        // The server has no such path, so it answers 404; the listener gets null, the grid
        // empties, and the stored response stays.
        new AppListJSONParser().SelectAllApps(exit, "app_link/unknown", true);
        awaitTiles(exit, 0);
        assertTrue(Globals.getPrefString(app, "exit_json").contains("PAN Card Guide"));
    }

    @Test
    public void offlineFillsGridFromStoredResponse() throws Exception {
        storeServerResponse();
        ExitActivity exit = openOffline();
        assertEquals(3, tiles(exit));
        // Even offline, the stored response sets both global links.
        assertEquals("market://search?q=pub:Fenralin", Globals.accountLink);
        assertEquals("http://localhost:8089/privacy.html", Globals.privacyPolicy);
    }

    @Test
    public void tileOpensItsStoreAddressOrShowsToast() throws Exception {
        storeServerResponse();
        ExitActivity exit = openOffline();
        GridView grid = exit.findViewById(R.id.gvAppList);
        // Position 1 is the second app of the stored list; its store address opens with
        // ACTION_VIEW.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=fenralin.voteridstatus", view.getDataString());

        // With this on, startActivity throws when no activity can handle the intent, and the exit
        // screen turns that into a toast.
        shadowOf(app).checkActivities(true);
        grid.performItemClick(null, 1, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLinkNeedsConnectionAndKnownLink() {
        ExitActivity exit = openOffline();
        // Set by hand, since offline with nothing stored no response sets it.
        Globals.privacyPolicy = "http://localhost:8089/privacy.html";
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());

        // Online with a known link, the click starts WebActivity, which loads exactly that link.
        setOnline(true);
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent started = shadowOf(exit).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals(Globals.privacyPolicy, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        Globals.privacyPolicy = null;
        // Online but with no link known, the same toast appears; reset clears the earlier one so
        // the check must see a new toast.
        ShadowToast.reset();
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectivityChangeRefreshesTheGrid() throws Exception {
        ExitActivity exit = openOffline();
        assertEquals(0, tiles(exit));
        storeServerResponse();
        // The registered receiver runs on idle, and the refresh now finds the stored response and
        // shows its three tiles.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals(3, tiles(exit));
    }
}
