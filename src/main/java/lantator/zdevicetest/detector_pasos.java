/*
 * Lists the properties of the default step-detector sensor and reacts to each detected step.
 * onCreate fetches the sensor a single time, stores its minimum delay, range, name, power,
 * resolution, vendor and version in fields, and puts each in a TextView, using marker text when
 * the platform is too old or a query throws. The listener is registered in onResume alongside
 * attaching the shared ad view, and both are undone in onPause. Each event updates the step field,
 * and the event rate is refreshed roughly every second.
 */
package lantator.zdevicetest;

import android.graphics.Color;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public  class  detector_pasos     extends android.app.Activity
   implements android.hardware.SensorEventListener  {
	
/**
 * The four-decimal pattern applies to range, power, resolution and rate alike; 2 is printed as
 * 2.0000.
 */
String pattern = "0.0000"; DecimalFormat my_formatter = new DecimalFormat(pattern);
	
private Sensor sensor; Context context; private static final String TAG = "********* Detector de pasos";
android.widget.TextView textview; private WindowManager mWindowManager; private Display mDisplay;
private SensorManager mSensorManager; private List<Sensor> sensors; int numframes,mindelay;
String vendor; int version; float power, resolution, maximunrange; String name;
/**
 * milis_ini and samples form the current measuring window for the event rate; they are always
 * reset as a pair in onSensorChanged.
 */
Date time_ini, time_fin; long milis_ini, milis_fin; int samples; float muestreo;

/**
 * The API level comes from parsing Build.VERSION.SDK and decides which queries run. Being static,
 * the layout reference is common to all instances and is set to null on pause.
 */
int version_sdk; static LinearLayout linearlayout_para_adview;

@Override
protected void onCreate(Bundle savedInstanceState) { version_sdk = Integer.parseInt(Build.VERSION.SDK);
// The title bar must be removed before the layout is attached, since window features cannot be
// requested after setContentView.
super.onCreate(savedInstanceState); requestWindowFeature(Window.FEATURE_NO_TITLE);
setContentView(R.layout.detector_pasos); context = this;
mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
mDisplay = mWindowManager.getDefaultDisplay();
mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
sensors = mSensorManager.getSensorList(Sensor.TYPE_STEP_DETECTOR);
sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
samples = 0; muestreo = 0;
time_ini = new Date(); milis_ini = time_ini.getTime();

textview = (android.widget.TextView)findViewById(R.id.detector_pasos_mindelay);
// Minimum delay can be queried only on API 9 or later, otherwise the field shows yellow asterisks.
// The -1 preset survives when the call throws, such as when the device has no step detector and
// sensor is null, and it produces red dashes.
if (version_sdk >= 9) {
mindelay = -1;
try { mindelay = sensor.getMinDelay(); } catch (Exception e) { Log.e("ERROR","getMinDelay"); }
if (mindelay != -1) textview.setText(mindelay+" \u00B5s");
else { textview.setTextColor(Color.RED); textview.setText("----"); } }
else { textview.setTextColor(Color.YELLOW); textview.setText("***"); }

textview = (android.widget.TextView)findViewById(R.id.detector_pasos_maximum_range);
// Every following block repeats this scheme from API 3: preset a -1 or null marker, replace it
// only if the getter returns normally, then test the marker.
if (version_sdk >= 3) {
maximunrange = -1;
try { maximunrange = sensor.getMaximumRange(); } catch (Exception e) { Log.e("ERROR","getMaximumRange"); }
if (maximunrange != -1) textview.setText(my_formatter.format(maximunrange));
else { textview.setTextColor(Color.RED); textview.setText("----"); } }
else { textview.setTextColor(Color.YELLOW); textview.setText("***"); }

textview = (android.widget.TextView)findViewById(R.id.detector_pasos_name);
if (version_sdk >= 3) { name = null;
try { name = sensor.getName(); } catch (Exception e) { Log.e("ERROR","getName"); }
if (name != null) textview.setText(name);
else { textview.setTextColor(Color.RED); textview.setText("----"); } }
else { textview.setTextColor(Color.YELLOW); textview.setText("***"); }

textview = (android.widget.TextView)findViewById(R.id.detector_pasos_power);
if (version_sdk >= 3) {
power = -1;
try { power = sensor.getPower(); } catch (Exception e) { Log.e("ERROR","getPower"); }
if (power != -1) textview.setText(my_formatter.format(power)+" mA");
else { textview.setTextColor(Color.RED); textview.setText("----"); } }
else { textview.setTextColor(Color.YELLOW); textview.setText("***"); }

textview = (android.widget.TextView)findViewById(R.id.detector_pasos_resolution);
if (version_sdk >= 3) {
resolution = -1;
try { resolution = sensor.getResolution(); } catch (Exception e) { Log.e("ERROR","getResolution"); }
if (resolution != -1) textview.setText("\u00B1"+my_formatter.format(resolution));
else { textview.setTextColor(Color.RED); textview.setText("----"); } }
else { textview.setTextColor(Color.YELLOW); textview.setText("***"); }

textview = (android.widget.TextView)findViewById(R.id.detector_pasos_vendor);
if (version_sdk >= 3) { vendor = null;
try { vendor = sensor.getVendor(); } catch (Exception e) { Log.e("ERROR","getVendor"); }
if (vendor != null) textview.setText(vendor);
else { textview.setTextColor(Color.RED); textview.setText("----"); } }
else { textview.setTextColor(Color.YELLOW); textview.setText("***"); }

textview = (android.widget.TextView)findViewById(R.id.detector_pasos_version);
if (version_sdk >= 3) {
version = -1;
try { version = sensor.getVersion(); } catch (Exception e) { Log.e("ERROR","getVersion"); }
if (version != -1) textview.setText(Integer.toString(version));
else { textview.setTextColor(Color.RED); textview.setText("----"); } }
else { textview.setTextColor(Color.YELLOW); textview.setText("***"); }
}

@Override
protected void onResume() { super.onResume();
linearlayout_para_adview = (android.widget.LinearLayout)findViewById(R.id.linearlayout_para_adview);
// Because the single shared ad view may hang under only one parent, it is attached here and
// detached in onPause so other screens can reuse it.
linearlayout_para_adview.addView(utilidades.adview);
Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
// SENSOR_DELAY_GAME requests quick delivery; from here on, events arrive in onSensorChanged and
// accuracy changes in onAccuracyChanged.
mSensorManager.registerListener(this,sensor,SensorManager.SENSOR_DELAY_GAME);
}

@Override
protected void onPause() { super.onPause();
linearlayout_para_adview.removeView(utilidades.adview);
linearlayout_para_adview = null;
// Sensor delivery stops once the activity leaves the foreground; onStop unregisters a second time.
mSensorManager.unregisterListener(this);
}

@Override
protected void onStop() { mSensorManager.unregisterListener(this); super.onStop(); }

@Override
public void onAccuracyChanged(Sensor sensor, int accuracy) {
textview = (android.widget.TextView)findViewById(R.id.detector_pasos_accuracy);
switch (accuracy) {
// Unreliable readings and unknown codes skip the update, so the earlier accuracy label remains.
case SensorManager.SENSOR_STATUS_UNRELIABLE: break;
case SensorManager.SENSOR_STATUS_ACCURACY_HIGH: textview.setText(getString(R.string.high)); break;
case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM: textview.setText(getString(R.string.medium)); break;
case SensorManager.SENSOR_STATUS_ACCURACY_LOW: textview.setText(getString(R.string.low)); break;
}
}

@Override
public void onSensorChanged(SensorEvent event) {
if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
textview = (android.widget.TextView)findViewById(R.id.detector_pasos_paso);
// The event's first value is cast to int for display; for the step detector the platform reports
// 1.0 per detected step, so this shows 1.
textview.setText(""+(int)event.values[0]);
samples++;
time_fin = new Date(); milis_fin = time_fin.getTime();
// A new rate appears only when the window exceeds 1000 ms. For example, 5 steps within 2500 ms
// yield 5 / 2500 * 1000 = 2.0, displayed as 2.0000 Hz. Then the window start moves to now and the
// counter returns to zero, so each rate reflects only the latest interval.
if ((milis_fin - milis_ini) > 1000) {
muestreo = (float)samples / (float)(milis_fin - milis_ini) * 1000;
textview = (android.widget.TextView)findViewById(R.id.detector_pasos_muestreo);
textview.setText(my_formatter.format(muestreo)+" Hz");
milis_ini = milis_fin; samples = 0;
} } }

                        }
