/*
 * Runs HotAppsActivity under Robolectric against a local StandInServer that records the requests
 * it receives, so tracking calls made from real background threads can be checked. Each test gets
 * a fresh server on a free port, and ad() points every click url at it with the ad id and the
 * encoded market target. Tests tap rows, then idle the main looper until a page is started or the
 * server has seen enough requests, and read the beluga_clicks preferences that ClickTracker
 * writes.
 */
package com.dalvevan.beluga.hotapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dalvevan.beluga.tracker.TrackerReceiver;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.server.StandInServer;

/** The hot apps list as the app starts it (type 2 and the ads JSON), its taps, and the install broadcast that follows a click. */
@RunWith(RobolectricTestRunner.class)
public class HotAppsActivityTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take a free port, read back through server.port() when the click
		// urls are built.
		server = StandInServer.start(0, Files.createTempDirectory("uploads").toFile());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The target is URL-encoded so the market url's own ? and = stay inside a single query value.
	 */
	private String ad(String id, String pkg, String title) throws Exception {
		String target = "market://details?id=" + pkg;
		return "{\"id\":\"" + id + "\",\"package\":\"" + pkg + "\",\"title\":\"" + title + "\",\"description\":\"" + title + " app\","
				+ "\"target_url\":\"" + target + "\",\"click_url\":\"http://127.0.0.1:" + server.port() + "/click?ad=" + id
				+ "&target=" + URLEncoder.encode(target, "UTF-8") + "\"}";
	}

	private HotAppsActivity start(String json) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), HotAppsActivity.class).putExtra("type", 2);
		// A null json leaves the ha_adinfo extra out entirely, which covers the missing list.
		if (json != null) i.putExtra("ha_adinfo", json);
		return Robolectric.buildActivity(HotAppsActivity.class, i).setup().get();
	}

	private HotAppsActivity startThreeAds(boolean directLink) throws Exception {
		return start("{\"direct_link\":" + directLink + ",\"ads\":[" + ad("101", "com.example.uno", "Uno") + ","
				+ ad("102", "com.example.dos", "Dos") + "," + ad("103", "com.example.tres", "Tres") + "]}");
	}

	private static ListView list(HotAppsActivity a) {
		// Relies on the content root being a LinearLayout whose second child is the list.
		LinearLayout root = (LinearLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		return (ListView) root.getChildAt(1);
	}

	private static void tap(ListView list, int position) {
		// The row view and its position as id stand in for a touch; the id agrees with the
		// adapter's getItemId.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Idles the main looper until the condition holds (background threads run for real). */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// After 5 seconds the assertion below fails the test instead of looping forever.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each 20 ms idle runs posted main-thread work, such as the handler post that delivers
			// the tracker's answer.
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
	}

	private static SharedPreferences clicks() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("beluga_clicks", Context.MODE_PRIVATE);
	}

	@Test
	public void showsOneRowPerAd() throws Exception {
		ListView list = list(startThreeAds(false));
		assertEquals(3, list.getChildCount());
		String[] titles = {"Uno", "Dos", "Tres"};
		for (int p = 0; p < 3; p++) {
			TextView title = (TextView) ((ViewGroup) list.getChildAt(p)).getChildAt(0);
			assertEquals(titles[p], title.getText().toString());
		}
	}

	@Test
	public void tapSavesTheClickTracksItAndOpensTheAnsweredPage() throws Exception {
		final HotAppsActivity a = startThreeAds(false);
		tap(list(a), 1);
		// The click is saved before the tap returns, while tracking waits on the background
		// request.
		assertTrue(clicks().contains("com.example.dos"));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		StandInServer.Request click = server.requests().get(0);
		assertTrue(click.path, click.path.startsWith("/click?ad=102&"));
		// event 2 is a click, as TrackEvent numbers them, and app carries the host's package name.
		assertTrue(click.path, click.path.contains("&pkg=com.example.dos&adtype=4&event=2&app=lantator.zdevicetest"));
		// the stand-in answers with a redirect to the ad's target, which the activity opens
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The page opened is the server's Location answer, not the tracking url itself.
		assertEquals("market://details?id=com.example.dos", view.getDataString());
	}

	@Test
	public void directLinkOpensTheTargetWithoutTracking() throws Exception {
		HotAppsActivity a = startThreeAds(true);
		tap(list(a), 0);
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.example.uno", view.getDataString());
		// With direct_link true the target opens at once, without saving the click or sending any
		// request.
		assertFalse(clicks().contains("com.example.uno"));
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void emptyOrMissingListOrUrlFinishes() {
		// An ads array that is present but empty finishes the activity just as a missing extra
		// does.
		assertTrue(start("{\"ads\":[]}").isFinishing());
		assertTrue(start(null).isFinishing());
		// url mode has no url: it finishes without a page
		HotAppsActivity a = Robolectric.buildActivity(HotAppsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HotAppsActivity.class).putExtra("type", 1)).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(0, ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
	}

	@Test
	public void installOfTheClickedPackageIsReportedAndTheClickCleared() throws Exception {
		HotAppsActivity a = startThreeAds(false);
		tap(list(a), 2);
		// Waiting for the click request makes the install request the second one recorded.
		waitFor(() -> server.requests().size() == 1);
		Context app = RuntimeEnvironment.getApplication();

		// The system hands PACKAGE_ADDED to the receiver. Robolectric registers the manifest's receiver without the
		// filter's data scheme, so sendBroadcast of a "package:" intent would not reach it: it is called as the system does.
		// Another package: nothing is sent and the click stays.
		new TrackerReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.otra")));
		// The fixed sleep gives a request, if one were sent for the other package, time to reach
		// the server before counting.
		Thread.sleep(200);
		assertEquals(1, server.requests().size());
		assertTrue(clicks().contains("com.example.tres"));

		new TrackerReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tres")));
		waitFor(() -> server.requests().size() == 2);
		String install = server.requests().get(1).path;
		// The install reuses the saved tracking url: buildTrackUrl drops its old pkg, adtype,
		// event and app, keeps ad=103 and target, and appends them again with event 3.
		assertTrue(install, install.startsWith("/click?ad=103&"));
		assertTrue(install, install.contains("&pkg=com.example.tres&adtype=4&event=3&app=lantator.zdevicetest"));
		assertFalse(clicks().contains("com.example.tres"));
		// Both the click key and its url: key are removed, so a second install reports nothing.
		assertNull(clicks().getString("url:com.example.tres", null));
	}
}
