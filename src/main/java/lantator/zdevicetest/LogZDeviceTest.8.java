package lantator.zdevicetest;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.widget.TextView;
import java.text.DecimalFormat;

public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer {
	/**
	 * Build.VERSION.SDK is a string, so a non-numeric value would throw here when the class is
	 * first loaded.
	 */
	private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	boolean cerradonmea = false;
	boolean cerradostatus = false;
	private Sensor sensor;
	private SensorManager sensorMgr;
	TextView textview;
	String temperaturamaximumrange;
	String temperaturaname;
	String temperaturapower;
	String temperaturaresolution;
	String temperaturavendor;
	String temperaturaversion;
	String presmaximumrange;
	String presname;
	String prespower;
	String presresolution;
	String presvendor;
	String presversion;
	LocationManager lm;
	
	public void obtenerDatosTemperatura() {
		// getDefaultSensor returns null when the device has no such sensor. The getters below then
		// throw, the empty catch swallows it, and each field falls back to "----". The "***" text
		// instead marks an SDK level below 3.
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);		

		// 1
		if (version_sdk >= 3) {
			temperaturamaximumrange = null;
			// Resetting to null first matters: if the call below throws, a value left from an
			// earlier call would otherwise be shown instead of "----".
			try {
				// The degree sign is appended as a char, which string concatenation turns into
				// text.
				temperaturamaximumrange = my_formatter.format(sensor.getMaximumRange()) + '\u00B0';
			} catch (Exception ex) {}
			if (temperaturamaximumrange == null) {
				temperaturamaximumrange = "----";
			}
		} else {
			temperaturamaximumrange = "***";
		}
		// The textview field is reused for every label, so it only ever refers to the view set
		// last.
		textview = (TextView) findViewById(R.id.temperatura_maximum_range);
		textview.setText(temperaturamaximumrange);

		// 2
		if (version_sdk >= 3) {
			temperaturaname = null;
			try {
				temperaturaname = sensor.getName();
			} catch (Exception ex) {}
			if (temperaturaname == null) {
				temperaturaname = "----";
			}		
		} else {
			temperaturaname = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_name);
		textview.setText(temperaturaname);

		// 3
		if (version_sdk >= 3) {
			temperaturapower = null;
			try {
				temperaturapower = my_formatter.format(sensor.getPower()) + " mA";
			} catch (Exception ex) {}
			if (temperaturapower == null) {
				temperaturapower = "----";
			}
		} else {
			temperaturapower = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_power);
		textview.setText(temperaturapower);

		// 4
		if (version_sdk >= 3) {
			temperaturaresolution = null;
			try {
				temperaturaresolution = my_formatter.format(sensor.getResolution()) + '\u00B0';
			} catch (Exception ex) {}
			if (temperaturaresolution == null) {
				temperaturaresolution = "----";
			}
		} else {
			temperaturaresolution = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_resolution);
		textview.setText(temperaturaresolution);

		// 5
		if (version_sdk >= 3) {
			temperaturavendor = null;
			try {
				temperaturavendor = sensor.getVendor();
			} catch (Exception ex) {}
			if (temperaturavendor == null) {
				temperaturavendor = "----";
			}
		} else {
			temperaturavendor = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_vendor);
		textview.setText(temperaturavendor);

		// 6
		if (version_sdk >= 3) {
			temperaturaversion = null;
			try {
				// The int version is turned into text so it can share the null check used for the
				// other fields.
				temperaturaversion = Integer.toString(sensor.getVersion());
			} catch (Exception ex) {}
			if (temperaturaversion == null) {
				temperaturaversion = "----";
			}
		} else {
			temperaturaversion = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_version);
		textview.setText(temperaturaversion);
	}
	
	public void obtenerDatosPresion() {
		// Overwrites the shared sensor field, so after both methods run it holds whichever sensor
		// was fetched last.
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PRESSURE);

		// 1
		if (version_sdk >= 3) {
			presmaximumrange = null;
			try {
				presmaximumrange = my_formatter.format(sensor.getMaximumRange()) + " mB";
			} catch (Exception ex) {}
			if (presmaximumrange == null) {
				presmaximumrange = "----";
			}
		} else {
			presmaximumrange = "***";
		}
		textview = (TextView) findViewById(R.id.presion_maximum_range);
		textview.setText(presmaximumrange);

		// 2
		if (version_sdk >= 3) {
			presname = null;
			try {
				presname = sensor.getName();
			} catch (Exception ex) {}
			if (presname == null) {
				presname = "----";
			}
		} else {
			presname = "***";
		}
		textview = (TextView) findViewById(R.id.presion_name);
		textview.setText(presname);

		// 3
		if (version_sdk >= 3) {
			prespower = null;
			try {
				prespower = my_formatter.format(sensor.getPower()) + " mA";
			} catch (Exception ex) {}
			if (prespower == null) {
				prespower = "----";
			}
		} else {
			prespower = "***";
		}
		textview = (TextView) findViewById(R.id.presion_power);
		textview.setText(prespower);

		// 4
		if (version_sdk >= 3) {
			presresolution = null;
			try {
				presresolution = my_formatter.format(sensor.getResolution()) + " mB";
			} catch (Exception ex) {}
			if (presresolution == null) {
				presresolution = "----";
			}
		} else {
			presresolution = "***";
		}
		textview = (TextView) findViewById(R.id.presion_resolution);
		textview.setText(presresolution);

		// 5
		if (version_sdk >= 3) {
			presvendor = null;
			try {
				presvendor = sensor.getVendor();
			} catch (Exception ex) {}
			if (presvendor == null) {
				presvendor = "----";
			}
		} else {
			presvendor = "***";
		}
		textview = (TextView) findViewById(R.id.presion_vendor);
		textview.setText(presvendor);

		// 6
		if (version_sdk >= 3) {
			presversion = null;
			try {
				presversion = Integer.toString(sensor.getVersion());
			} catch (Exception ex) {}
			if (presversion == null) {
				presversion = "----";
			}
		} else {
			presversion = "***";
		}
		textview = (TextView) findViewById(R.id.presion_version);
		textview.setText(presversion);
	}

	@Override
	public void onLocationChanged(Location location) {
		// The location fix itself is ignored. Updates are removed only once both flags are true;
		// until then this listener stays registered.
		if(cerradonmea&&cerradostatus){
			lm.removeUpdates(this);
		}
	}

}
