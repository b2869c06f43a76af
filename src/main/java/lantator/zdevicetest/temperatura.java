/*
 * Reports the device's temperature sensor: onCreate chooses the sensor type by API level and
 * writes each static property into its own text view, and while the screen is in the foreground
 * each reading is shown as text and passed, with the maximum range, to TemperaturaView. Every
 * property follows one pattern: the value when the getter succeeds, a red "----" when it throws or
 * returns its sentinel, and a yellow "***" when the API level is below the one the code requires
 * for that getter. The shared ad view is attached in onCreate and removed on Back and in
 * onDestroy.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class temperatura extends Activity implements SensorEventListener {

	private static final String TAG = "********* Temperatura";
	LinearLayout linearlayout_para_adview;	
	TextView textview;
	private SensorManager mSensorManager;
	private Sensor sensor;
	private List<Sensor> sensors;
	int version;
	int version_sdk;
	int mindelay;
	float maximumrange;
	String name;
	float power;
	String vendor;
	float resolution;
	TemperaturaView temperaturaview;
	String pattern = "0.0000";
	DecimalFormat my_formatter = new DecimalFormat(pattern);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			linearlayout_para_adview.removeView(utilidades.adview); 
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override   
    protected void onDestroy() {
        linearlayout_para_adview.removeView(utilidades.adview);
        super.onDestroy();
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Build.VERSION.SDK is a string, so it is parsed once here for the API-level checks that
    	// follow.
    	version_sdk = Integer.parseInt(Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.temperatura);
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview); 
		linearlayout_para_adview.addView(utilidades.adview);
		
		temperaturaview = (TemperaturaView) findViewById(R.id.temperatura_drawable);
		
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		if (version_sdk >= 14){
			sensors = mSensorManager.getSensorList(Sensor.TYPE_AMBIENT_TEMPERATURE);
			// getDefaultSensor returns null when the device has no sensor of that type; each
			// getter below then throws inside its try, so every property shows the red "----".
			sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
		} else {
			// En version_sdk 8 no es Sensor.TYPE_AMBIENT_TEMPERATURE pero si .TYPE_TEMPERATURE
			sensors = mSensorManager.getSensorList(Sensor.TYPE_TEMPERATURE);
			sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
		}
		
		textview = (TextView) findViewById(R.id.temperatura_mindelay);
		
		// getMinDelay is gated at API 9, the other getters at API 3.
		if (version_sdk >= 9) {
			// -1 marks a failed read, so a sensor that really reports -1 also shows "----"; a
			// result of 10000 is shown as "10000 µs".
			mindelay = -1;
			try { mindelay = sensor.getMinDelay(); } catch (Exception e) { Log.e("ERROR", "getMinDelay"); }
			if (mindelay != -1) {
				textview.setText(mindelay + " µs");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}	
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview = (TextView) findViewById(R.id.temperatura_maximum_range);
		if (version_sdk >= 3) {
			maximumrange = -1;
			try { maximumrange = sensor.getMaximumRange(); } catch (Exception e) { Log.e("ERROR", "getMaximumRange"); }
			if (maximumrange != -1) {
				// my_formatter keeps four decimals, so a range of 125 is shown as "125.0000°".
				textview.setText(my_formatter.format(maximumrange) + "°");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}	
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview = (TextView) findViewById(R.id.temperatura_name);
		if (version_sdk >= 3) {
			name = null;
			try { name = sensor.getName(); } catch (Exception e) { Log.e("ERROR", "getName"); 	}
			if (name != null) {
				textview.setText(name);
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}	
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		textview = (TextView) findViewById(R.id.temperatura_power);
		if (version_sdk >= 3) {
			power = -1;
			try { power = sensor.getPower(); } catch (Exception e) { Log.e("ERROR", "getPower"); }
			if (power != -1) {
				textview.setText(my_formatter.format(power) + " mA");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}	
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}	

		textview = (TextView) findViewById(R.id.temperatura_resolution);
		if (version_sdk >= 3) {
			resolution = -1;
			try { resolution = sensor.getResolution(); } catch (Exception e) { Log.e("ERROR", "getResolution"); }
			if (resolution != -1) {
				// With the same four decimals, a resolution of 0.1 is shown as "±0.1000°".
				textview.setText("±" + my_formatter.format(resolution) + "°");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}	
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview = (TextView) findViewById(R.id.temperatura_vendor);
		if (version_sdk >= 3) {
			vendor = null;
			try { vendor = sensor.getVendor(); } catch (Exception e) { Log.e("ERROR", "getVendor"); }
			if (vendor != null) {
				textview.setText(vendor);
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}	
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}	

		textview = (TextView) findViewById(R.id.temperatura_version);
		if (version_sdk >= 3) {
			version = -1;
			try { version = sensor.getVersion(); } catch (Exception e) { Log.e("ERROR", "getVersion"); }
			if (version != -1) {
				textview.setText(Integer.toString(version));
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}	
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
       textview = (TextView) findViewById(R.id.temperatura_valor);
       // Placeholder text until onSensorChanged delivers the first reading.
       textview.setText(getString(R.string.temperatura_esperando));
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// Registered on each resume and unregistered on each pause, so readings arrive only while
    	// the screen is in the foreground, at the fastest rate the sensor offers.
    	mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	mSensorManager.unregisterListener(this);
    }     

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }    

	/**
	 * Only the low, medium and high statuses change the text; any other value, such as
	 * SENSOR_STATUS_UNRELIABLE, leaves what was shown before.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		textview = (TextView) findViewById(R.id.temperatura_accuracy);
		switch (accuracy) { 
			case SensorManager.SENSOR_STATUS_ACCURACY_LOW : { textview.setText(getString(R.string.low)); } break;
			case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM : { textview.setText(getString(R.string.medium)); } break;
			case SensorManager.SENSOR_STATUS_ACCURACY_HIGH : { textview.setText(getString(R.string.high)); } break;
		}
	}

	public void onSensorChanged(SensorEvent event) {
		// Only events from the temperature sensor chosen in onCreate update the value and the drawing.
		if (event.sensor.getType() == sensor.getType()) {
			textview = (TextView) findViewById(R.id.temperatura_valor);
			// values[0] carries the temperature in degrees Celsius for both sensor types;
			// Float.toString shows 21.5 as "21.5°".
			float valor = event.values[0];			
			textview.setText(Float.toString(valor) + "°");
			
			// maximumrange was read once in onCreate, so the view gets -1 as its maximum when that
			// read failed.
			float max = maximumrange;
			temperaturaview.setTemperatura(valor, max);
		}
	}
}
