// Stand-in for the ANT radio service's client (com.dsi.ant.AntInterface, not served by Maven Central): a plain
// device service. Support comes from the device's system shared library com.dsi.ant.antradio_library; the
// service connects at once, the radio starts disabled and its state changes and claims are broadcast as the service does.
package com.dsi.ant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AntInterface {
	public static final String ANT_LIBRARY_NAME = "com.dsi.ant.antradio_library";
	public static final String ACTION_ANT_DISABLED = "com.dsi.ant.intent.action.ANT_DISABLED";
	public static final String ACTION_ANT_INTERFACE_CLAIMED = "com.dsi.ant.intent.action.ANT_INTERFACE_CLAIMED_ACTION";

	public interface ServiceListener {
		void onServiceConnected();
		void onServiceDisconnected();
	}

	private Context context;
	private boolean connected;
	private boolean claimed;
	private boolean enabled;

	public static boolean hasAntSupport(Context context) {
		String[] libraries = context.getPackageManager().getSystemSharedLibraryNames();
		if (libraries == null) return false;
		for (String library : libraries) {
			if (ANT_LIBRARY_NAME.equals(library)) return true;
		}
		return false;
	}

	/** Opens the store page of the ANT radio service. */
	public static void goToMarket(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dsi.ant.service.socket"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Binds the service: false when the device has no ANT support; else the listener hears of the connection. */
	public boolean initService(Context context, final ServiceListener listener) {
		if (!hasAntSupport(context)) return false;
		this.context = context;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				connected = true;
				if (listener != null) listener.onServiceConnected();
			}
		});
		return true;
	}

	/** Unbinds the service; initService binds it again. */
	public void releaseService() {
		connected = false;
		claimed = false;
	}

	public boolean isServiceConnected() {
		return connected;
	}

	public boolean hasClaimedInterface() {
		return claimed;
	}

	/** Claims the radio for this app; as the service does, a claim is broadcast. */
	public boolean claimInterface() {
		claimed = connected;
		if (claimed) context.sendBroadcast(new Intent(ACTION_ANT_INTERFACE_CLAIMED));
		return claimed;
	}

	public void releaseInterface() {
		claimed = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void disable() {
		enabled = false;
		if (context != null) context.sendBroadcast(new Intent(ACTION_ANT_DISABLED));
	}

	public int getServiceLibraryVersionCode() {
		return 1;
	}

	public String getServiceLibraryVersionName() {
		return "1.0-standin";
	}
}
