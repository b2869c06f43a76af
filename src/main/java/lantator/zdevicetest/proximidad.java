/*
 * Shows the device's default proximity sensor: onCreate fills a text field for each static
 * property once, and while the activity is in the foreground each reading updates the distance
 * text and a gauge view. The listener is registered in onResume and removed in onPause, so
 * readings arrive only between those calls. The shared ad view from utilidades is attached to this
 * screen's layout on creation and detached on back press and destruction, since an Android view
 * can have only one parent at a time.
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

public class proximidad extends Activity implements SensorEventListener {

	private static final String TAG = "********* Proximidad";
    private SensorManager mSensorManager;
	private Sensor sensor;
	private List<Sensor> sensors;
	String name, vendor;
	float power, resolution, maximumrange;
	int version, mindelay;
	int version_sdk;
	TextView textview;
    String pattern = "0.0000";
    DecimalFormat my_formatter = new DecimalFormat(pattern);
    /**
     * Looked up again on every sensor event rather than once in onCreate.
     */
    VolumenView proximidadview;
    LinearLayout linearlayout_para_adview;
    
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
		{
        switch ( keyCode )
        	{
            case KeyEvent.KEYCODE_BACK:
        		// Detaches the shared ad view before the activity finishes so the next screen can
        		// add it to its own layout; the key still goes to the default handling afterwards.
        		linearlayout_para_adview.removeView(utilidades.adview);
        		break;
        	}
        
         return super.onKeyDown(keyCode, event);
		}
	
	
	@Override
	protected void onDestroy() {
	    linearlayout_para_adview.removeView(utilidades.adview);
	    super.onDestroy();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Parsed from the SDK string, this level decides which property getters may be called:
		// level 9 or higher for the minimum delay, 3 or higher for the others.
		version_sdk=Integer.parseInt(Build.VERSION.SDK);
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.proximidad);


        // Add the adView to it
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);
		
	    // Iniciamos los servicios
	    mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensors = mSensorManager.getSensorList(Sensor.TYPE_PROXIMITY);
		// Used only for the property readout below; if the default sensor is null, each getter
		// throws, is caught and logged, and its field shows red "----".
		sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		
		textview = (TextView) findViewById(R.id.proximidad_mindelay);
		// Each block follows one pattern: preset a sentinel (-1 or null), try the getter, then
		// show the value, red "----" if the sentinel survived, or yellow "***" if the SDK is too
		// old to ask.
		if (version_sdk>=9)
		{
			mindelay = -1;
			try {
		    mindelay = sensor.getMinDelay();	
			} catch (Exception e) {Log.e("ERROR","getMinDelay");}
			if (mindelay!=-1) textview.setText(mindelay+" \u00B5s");
			else
			{
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else
		{
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		textview = (TextView) findViewById(R.id.proximidad_maximum_range);
		if (version_sdk>=3)
		{
			// Kept in the field because onSensorChanged reuses it as the gauge's upper bound; if
			// the read failed it stays -1.
			maximumrange = -1;
			try {
				maximumrange = sensor.getMaximumRange();	
			} catch (Exception e) {Log.e("ERROR","getMaximumRange");}
			if (maximumrange!=-1) textview.setText(my_formatter.format(maximumrange)+" cm");
			else
			{
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else
		{
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		textview = (TextView) findViewById(R.id.proximidad_name);
		if (version_sdk>=3)
		{
			name = null;
			try {
				name = sensor.getName();	
			} catch (Exception e) {Log.e("ERROR","getName");}
			if (name!=null) textview.setText(name);
			else
			{
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else
		{
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		textview = (TextView) findViewById(R.id.proximidad_power);
		if (version_sdk>=3)
		{
			power = -1;
			try {
				power = sensor.getPower();	
			} catch (Exception e) {Log.e("ERROR","getPower");}
			if (power!=-1) textview.setText(my_formatter.format(power)+" mA");
			else
			{
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else
		{
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		textview = (TextView) findViewById(R.id.proximidad_resolution);
		if (version_sdk>=3)
		{
			resolution = -1;
			try {
				resolution = sensor.getResolution();	
			} catch (Exception e) {Log.e("ERROR","getResolution");}
			if (resolution!=-1) textview.setText("\u00B1"+my_formatter.format(resolution)+ " cm");
			else
			{
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else
		{
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		textview = (TextView) findViewById(R.id.proximidad_vendor);
		if (version_sdk>=3)
		{
			vendor = null;
			try {
				vendor = sensor.getVendor();	
			} catch (Exception e) {Log.e("ERROR","getVendor");}
			if (vendor!=null) textview.setText(vendor);
			else
			{
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else
		{
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		textview = (TextView) findViewById(R.id.proximidad_version);
		if (version_sdk>=3)
		{
			version = -1;
			try {
				version = sensor.getVersion();	
			} catch (Exception e) {Log.e("ERROR","getVersion");}
			if (version!=-1) textview.setText(Integer.toString(version));
			else
			{
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else
		{
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}		
	}

	@Override
	protected void onResume() 
		{
        super.onResume();
        
        Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Looks the sensor up again rather than reusing the field, and asks for the fastest
        // delivery rate.
        mSensorManager.registerListener(this, gsensor,
        								SensorManager.SENSOR_DELAY_FASTEST);
		}

	@Override
	protected void onPause()
		{
        super.onPause();
        // Stops readings while the screen is not in the foreground; onResume registers again.
        mSensorManager.unregisterListener(this);
		}

	@Override
    protected void onStop() {
        super.onStop();
        // Unregister from SensorManager.
        mSensorManager.unregisterListener(this);
    }

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
		textview = (TextView) findViewById(R.id.proximidad_accuracy);
		// Any other accuracy status leaves the previous text in place.
		switch(accuracy) 
		{
        case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
        	textview.setText(getString(R.string.low));
        	break;
        case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
        	textview.setText(getString(R.string.medium));
        	break;
        case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
        	textview.setText(getString(R.string.high));
        	break;
		}
	}
	
	
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
	 // Filters by type so that only proximity readings update the screen.
	 if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
		 textview = (TextView) findViewById(R.id.proximidad_distancia);

		 // Boxed as Float so the reading can be formatted for the label and then truncated with
		 // intValue for the gauge.
		 Float valor = event.values[0];
		 textview.setText(my_formatter.format(valor)+" cm");

		 proximidadview = (VolumenView) findViewById(R.id.proximidad_drawable);
		 Float max = maximumrange;
		 // Both bounds and the value are truncated to ints: with a maximum range of 5.0 and a
		 // reading of 3.0 the call is setData(0, 5, 3, "%"), while a reading of 0.8 is passed as
		 // 0.
		 proximidadview.setData(0, max.intValue(), valor.intValue(),"%");
	 }
	}
	
	
	


}
