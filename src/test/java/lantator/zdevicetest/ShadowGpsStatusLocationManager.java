/*
 * Keeps its own GpsStatus and NMEA listener lists, plus the last GnssStatus and first-fix time.
 * Each simulate override first runs the parent's version, then passes the matching GpsStatus event
 * or NMEA message to a copy of its list. Whether the app counts as legacy is checked per call from
 * its target SDK. Non-legacy apps are handed to the parent or refused.
 */
package lantator.zdevicetest;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host shadow (listed in robolectric.properties): a device gives the GpsStatus API to apps that
 * target SDK 30 or lower, which Robolectric's SDK 35 shadow refuses. Listeners hear the GNSS
 * events and NMEA messages that a test or the runner simulates, and getGpsStatus answers from the
 * last status.
 */
@Implements(LocationManager.class)
public class ShadowGpsStatusLocationManager extends ShadowLocationManager {
	/**
	 * Kept in registration order; the add methods skip a listener that is already present.
	 */
	private final List<GpsStatus.Listener> listeners = new ArrayList<>();
	private final List<GpsStatus.NmeaListener> nmeaListeners = new ArrayList<>();
	private GnssStatus status;
	/**
	 * Stays 0 until simulateGnssStatusFirstFix is called.
	 */
	private int ttff;

	private static boolean legacyApp() {
		return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion <= 30;
	}

	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		// Non-legacy apps get the parent's answer, and the listener is not kept here.
		if (!legacyApp()) return super.addGpsStatusListener(listener);
		if (!listeners.contains(listener)) listeners.add(listener);
		return true;
	}

	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		if (!legacyApp()) super.removeGpsStatusListener(listener);
		// The local list is always cleaned as well; removing an absent listener changes nothing.
		listeners.remove(listener);
	}

	@Implementation
	protected boolean addNmeaListener(GpsStatus.NmeaListener listener) {
		// Non-legacy apps get false, and the listener is not kept.
		if (!legacyApp()) return false;
		if (!nmeaListeners.contains(listener)) nmeaListeners.add(listener);
		return true;
	}

	@Implementation
	protected void removeNmeaListener(GpsStatus.NmeaListener listener) {
		nmeaListeners.remove(listener);
	}

	@Implementation
	protected GpsStatus getGpsStatus(GpsStatus old) {
		if (!legacyApp()) throw new UnsupportedOperationException("GpsStatus APIs not supported");
		// The caller's object is reused when given; otherwise an empty GpsStatus is made through
		// its non-public static createEmpty.
		GpsStatus s = old != null ? old : ReflectionHelpers.callStaticMethod(GpsStatus.class, "createEmpty");
		if (status != null) {
			// The status is filled only once a GnssStatus has been simulated, using the last
			// status and time to first fix.
			ReflectionHelpers.callInstanceMethod(s, "setStatus", ClassParameter.from(GnssStatus.class, status), ClassParameter.from(int.class, ttff));
		}
		return s;
	}

	private void notifyListeners(int event) {
		// Iterating a copy lets a listener remove itself during its callback without a
		// ConcurrentModificationException.
		for (GpsStatus.Listener l : new ArrayList<>(listeners)) l.onGpsStatusChanged(event);
	}

	@Override
	public void simulateGnssStatusStarted() {
		super.simulateGnssStatusStarted();
		notifyListeners(GpsStatus.GPS_EVENT_STARTED);
	}

	@Override
	public void simulateGnssStatusFirstFix(int ttffMillis) {
		super.simulateGnssStatusFirstFix(ttffMillis);
		// The value is stored before the listeners are notified, so a listener calling
		// getGpsStatus sees the new time.
		ttff = ttffMillis;
		notifyListeners(GpsStatus.GPS_EVENT_FIRST_FIX);
	}

	@Override
	public void simulateGnssStatus(GnssStatus gnssStatus) {
		super.simulateGnssStatus(gnssStatus);
		// The value is stored before the listeners are notified, so getGpsStatus from a listener
		// returns this status.
		status = gnssStatus;
		notifyListeners(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}

	@Override
	public void simulateGnssStatusStopped() {
		super.simulateGnssStatusStopped();
		notifyListeners(GpsStatus.GPS_EVENT_STOPPED);
	}

	@Override
	public void simulateNmeaMessage(String message, long timestamp) {
		super.simulateNmeaMessage(message, timestamp);
		// The NMEA callback takes the timestamp first and the message second, the reverse of this
		// method's parameters.
		for (GpsStatus.NmeaListener l : new ArrayList<>(nmeaListeners)) l.onNmeaReceived(timestamp, message);
	}
}
