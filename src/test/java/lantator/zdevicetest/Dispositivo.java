package lantator.zdevicetest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.IConsumerIrService;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ImageView;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;

/** The host's part shared by the runner and the tests: a plain phone, and activities followed as the system starts them. */
final class Dispositivo {
	private Dispositivo() {}

	/** Its Android id, Play services installed, a touch screen, an IR service without emitter, external storage mounted with sizes, Bluetooth and GPS on. */
	static void telefono() {
		Context c = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9c2a7b5d1e8604");
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(c.getPackageManager()).installPackage(gms);
		FeatureInfo tactil = new FeatureInfo();
		tactil.name = PackageManager.FEATURE_TOUCHSCREEN;
		shadowOf(c.getPackageManager()).addSystemAvailableFeature(tactil);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 1024, 1024);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 8192, 2048, 2048);
		ShadowStatFs.registerStats(c.getFilesDir(), 8192, 2048, 2048);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLocationEnabled(true);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		infrarrojos();
	}

	/** The device's IR service (a phone has it even without an emitter): an emitter with these carrier ranges (min, max pairs), none when empty. */
	static void infrarrojos(final int... rangos) {
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IConsumerIrService() {
			public boolean hasIrEmitter() { return rangos.length > 0; }
			public void transmit(String paquete, int frecuencia, int[] patron) {}
			public int[] getCarrierFrequencies() { return rangos.length > 0 ? rangos : null; }
			public IBinder asBinder() { return null; }
		});
	}

	/** The intro as the launcher starts it, followed into main until main's rows all show their state. */
	static main arranca() {
		main m = (main) sigue(lanza(zdevicetest.class, new Intent()), 10000);
		long end = System.currentTimeMillis() + 10000;
		while (!filasListas(m) && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		return m;
	}

	/** The step counter's row is the last that main's detection thread fills. */
	private static boolean filasListas(Activity m) {
		return ((ImageView) m.findViewById(R.id.icono_contador_pasos_estado)).getDrawable() != null;
	}

	/** Lets the app run for ms of real time, idling the main looper (the app's threads sleep in real time). */
	static void espera(long ms) {
		long end = System.currentTimeMillis() + ms;
		do ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); while (System.currentTimeMillis() < end);
	}

	/** Waits (idling the main looper) until {@code from} starts an activity of the app, starts it and returns it; null when none came. */
	static Activity sigue(Activity from, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		do {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Intent i = shadowOf(from).getNextStartedActivity();
			if (i != null) {
				ActivityController<?> c = controladores.get(from);
				if (c != null) c.pause();
				Activity a = inicia(i);
				if (c != null && a != null) {
					c.stop();
					if (from.isFinishing()) c.destroy();
				}
				return a;
			}
		} while (System.currentTimeMillis() < end);
		return null;
	}

	static final Map<Activity, ActivityController<?>> controladores = new WeakHashMap<>();

	/** Creates, starts and resumes an activity as the system does, keeping its controller to pause it when it starts another. */
	static Activity lanza(Class<? extends Activity> cls, Intent i) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
		controladores.put(c.get(), c);
		ShadowLooper.idleMainLooper();
		return c.get();
	}

	/** Starts the activity of an explicit intent of the app; null for any other intent. */
	@SuppressWarnings("unchecked")
	static Activity inicia(Intent i) {
		if (i.getComponent() == null) return null;
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			return lanza(cls, i);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
