package com.dalvevan.beluga.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalvevan.beluga.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Reports ad clicks and the installs that follow them to the ad server. A click is kept in the
 * preferences until the clicked package is installed.
 */
public class ClickTracker {
	static final String TAG = ClickTracker.class.getSimpleName();
	private static final String PREFS_NAME = "beluga_clicks";
	private static final String URL_PREFIX = "url:";
	private static final List<String> TRACK_PARAMS = Arrays.asList("pkg", "adtype", "event", "app");

	/**
	 * Gets, on the main thread, where the ad server's answer leads (the Location of its
	 * redirect), or null when it gave none or could not be reached.
	 */
	public interface TrackCallback {
		void onTracked(String url);
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Saves the click on the package's ad; true when it was written.
	 */
	public static boolean saveClickEvent(Context context, String packageName, int adType) {
		return getPrefs(context).edit().putInt(packageName, adType).commit();
	}

	/**
	 * The click url with the event's parameters. The parameters of an earlier event are replaced,
	 * so a saved tracking url also serves as the click url of the install.
	 */
	public static String buildTrackUrl(Context context, String clickUrl, TrackEvent event) {
		Uri uri = Uri.parse(clickUrl);
		Uri.Builder builder = uri.buildUpon().clearQuery();
		for (String name : uri.getQueryParameterNames()) {
			if (!TRACK_PARAMS.contains(name)) {
				builder.appendQueryParameter(name, uri.getQueryParameter(name));
			}
		}
		builder.appendQueryParameter("pkg", event.packageName);
		builder.appendQueryParameter("adtype", String.valueOf(event.adType));
		builder.appendQueryParameter("event", String.valueOf(event.eventType));
		builder.appendQueryParameter("app", context.getPackageName());
		return builder.build().toString();
	}

	/**
	 * Sends the tracking url on a background thread and hands the answer to the callback on the
	 * main thread. The url is kept with the package's click, so the install is reported to the
	 * same tracker.
	 */
	public static void trackClick(Context context, final String trackUrl, String packageName, final int adType,
			final int eventType, final TrackCallback callback) {
		getPrefs(context).edit().putString(URL_PREFIX + packageName, trackUrl).commit();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String url = request(trackUrl);
				Logger.debug(TAG, "[trackClick] ad type : " + adType + " , event : " + eventType + " , answer : " + url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onTracked(url);
					}
				});
			}
		}).start();
	}

	/**
	 * Called when a package is installed: if its ad was clicked, the install is reported on a
	 * background thread and the click is cleared.
	 */
	public static void onPackageAdded(Context context, String packageName) {
		SharedPreferences prefs = getPrefs(context);
		if (!prefs.contains(packageName)) {
			return;
		}
		TrackEvent event = new TrackEvent(packageName, prefs.getInt(packageName, 0));
		event.eventType = 3;
		final String installUrl = buildTrackUrl(context, prefs.getString(URL_PREFIX + packageName, null), event);
		prefs.edit().remove(packageName).remove(URL_PREFIX + packageName).commit();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Logger.info(TAG, "[onPackageAdded] install of " + installUrl + " answered : " + request(installUrl));
			}
		}).start();
	}

	/**
	 * Requests the url without following redirects. Returns the redirect's Location, or null when
	 * there is none or the request failed.
	 */
	static String request(String trackUrl) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(trackUrl).openConnection();
			connection.setInstanceFollowRedirects(false);
			int code = connection.getResponseCode();
			String location = connection.getHeaderField("Location");
			Logger.debug(TAG, "[request] " + trackUrl + " : " + code);
			return location;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
