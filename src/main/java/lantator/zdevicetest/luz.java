/*
 * Shows the fixed properties of the device's default light sensor, then its live readings.
 * onCreate fills one text row per property. A row turns yellow "***" when the API level is too low
 * for the call, and red "----" when the call throws or leaves its sentinel. onResume registers
 * this activity for light events at the fastest rate, and onPause and onStop unregister it. Each
 * event updates the lux text, the VolumenView gauge and the LuzView bulb, scaled by the maximum
 * range read in onCreate, so onCreate must run first. onStop also gives screen brightness back to
 * the system.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class luz extends Activity implements SensorEventListener {
    private static final String TAG = "********* Luz";

	/**
	 * Set in onCreate; onResume, onPause and onStop use it to register and unregister this
	 * listener.
	 */
	private SensorManager mSensorManager;

    private List<Sensor> sensors;
	/**
	 * Default light sensor, null when the device has none; then every getter below throws, the
	 * catch logs it and the row shows red "----".
	 */
	private Sensor sensor;
	/**
	 * One field reused for every row; it is reassigned before each use, so it only points at the
	 * last row looked up.
	 */
	TextView textview;
	VolumenView luzview;
	LuzView bombillaview;
	
    String pattern = "0.0000";
    /**
     * Always four decimals with the default locale's separator, e.g. 10240 becomes "10240.0000"
     * and 0.5 becomes "0.5000".
     */
    DecimalFormat my_formatter = new DecimalFormat(pattern);	

	/**
	 * Read once in onCreate and reused by onSensorChanged as the top of the gauge and bulb scale;
	 * it stays -1 if the read failed.
	 */
	float maximumrange;
	String name;
	float power;
	int mindelay;
	float resolution;
	String vendor;
	int version;

	/**
	 * API level parsed from Build.VERSION.SDK; getMinDelay needs 9 and the other getters need 3.
	 */
	int version_sdk;       
		
	//para los ad
	LinearLayout linearlayout_para_adview;

	//al pulsar back se quita el anuncio
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 

		// The shared utilidades.adview can have only one parent, so it is detached before the
		// activity finishes and another screen adds it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			linearlayout_para_adview.removeView(utilidades.adview);
    	}

	    return super.onKeyDown(keyCode, event); 
	} 

	@Override
	protected void onDestroy() {
		// Detaching again here covers exits that do not go through the back key.
		linearlayout_para_adview.removeView(utilidades.adview);
	    super.onDestroy();
	}   

	//funciones específicas de la aplicacion
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		version_sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
		super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.luz);	

		//para los ad
		linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);
		// addView fails if the view is still attached elsewhere, which is why both exit paths
		// remove it.
		linearlayout_para_adview.addView(utilidades.adview);
		
		bombillaview = (LuzView)findViewById(R.id.luz_drawable_bombilla);
		
        //get an instance to the sensor service.
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        //get a lightsensor list.
        sensors = mSensorManager.getSensorList(Sensor.TYPE_LIGHT);
        //get the default sensor in the list
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        
		textview = (TextView)findViewById(R.id.luz_mindelay);
		// Each row follows one pattern: preset a sentinel, call the getter inside try, then show
		// the value, red "----" if the sentinel survived, or yellow "***" if the API level is too
		// low. A real result equal to the sentinel also shows "----".
		if(version_sdk >= 9) {
				mindelay = -1;
				try {mindelay = sensor.getMinDelay();} catch (Exception e) {Log.e("ERROR", "getMinDelay");}
				if(mindelay != -1) {textview.setText(mindelay + " \u00B5s");}
				else {textview.setTextColor(Color.RED); textview.setText("----");}
		}
		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}

		textview = (TextView)findViewById(R.id.luz_maximum_range);
		if(version_sdk >= 3) {
				maximumrange = -1;
				try {maximumrange = sensor.getMaximumRange();} catch (Exception e) {Log.e("ERROR", "getMaximumRange");}
		        // A range of 10240 shows as "10240.0000 lx".
		        if(maximumrange != -1) {textview.setText(my_formatter.format(maximumrange) + " lx");}
				else {textview.setTextColor(Color.RED); textview.setText("----");}
		}
		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}

		textview = (TextView)findViewById(R.id.luz_name);
		if(version_sdk >= 3) {
				name = null;
				try {name = sensor.getName();} catch (Exception e) {Log.e("ERROR", "getName");}
		        if(name != null) {textview.setText(name);}
				else {textview.setTextColor(Color.RED); textview.setText("----");}
		}
		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}

		textview = (TextView)findViewById(R.id.luz_power);
		if(version_sdk >= 3) {
			power = -1;
			try {power = sensor.getPower();} catch (Exception e) {Log.e("ERROR", "getPower");}
	        if(power != -1) {textview.setText(my_formatter.format(power) + " mA");}
			else {textview.setTextColor(Color.RED); textview.setText("----");}
		}
		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}

		textview = (TextView)findViewById(R.id.luz_resolution);
		if(version_sdk >= 3) {
			resolution = -1;
			try {resolution = sensor.getResolution();} catch (Exception e) {Log.e("ERROR", "getResolution");}
	        // The char plus the String concatenates, so a resolution of 1.0 shows "±1.0000 lx".
	        if(resolution != -1) {textview.setText('\u00B1' + my_formatter.format(resolution) + " lx");}
	        else {textview.setTextColor(Color.RED); textview.setText("----");}
		}
		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}

		textview = (TextView)findViewById(R.id.luz_vendor);
		if(version_sdk >= 3) {
			vendor = null;
			try {vendor = sensor.getVendor();} catch (Exception e) {Log.e("ERROR", "getVendor");}
	        if(vendor != null) {textview.setText(vendor);}
	        else {textview.setTextColor(Color.RED); textview.setText("----");}
		}
		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}

		textview = (TextView)findViewById(R.id.luz_version);
		if(version_sdk >= 3) {
			version = -1;
			try {version = sensor.getVersion();} catch (Exception e) {Log.e("ERROR", "getVersion");}
	        if(version != -1) {textview.setText(Integer.toString(version));}
	        else {textview.setTextColor(Color.RED); textview.setText("----");}
		}
		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}
			
		textview = (TextView)findViewById(R.id.luz_intensidad);
        // Placeholder until the first light event arrives.
        textview.setText("----");
	}		

    @Override
    protected void onResume() {
            super.onResume();

    		Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // Registration lasts until onPause, so events flow only while the activity is in the
            // foreground.
            mSensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_FASTEST);
    }
	
    @Override
    protected void onPause() {
            super.onPause();
            mSensorManager.unregisterListener(this);
    }
	
    @Override
    protected void onStop() {
            super.onStop();
            //cancel the receiver of sensor
            mSensorManager.unregisterListener(this);
            //return the brightness to the old state
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE makes the window follow the system brightness setting
            // again.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(lp);
    }
	
	//**********interfaz sensorEventListener*******
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    		// Accuracy values other than the three handled, such as unreliable, leave the text as
    		// it was.
    		textview = (TextView)findViewById(R.id.luz_accuracy);
            switch(accuracy) {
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

    //the data from sensor
    @Override
    public void onSensorChanged(SensorEvent event) {          

            //We wish the bigger brightenss to be activated by a smaller visual value, 
            //So we deduct the value from 1.0
    		
            //We need to check whether the data we need is send from alight sensor 
            //especially when there're more than one sensors 
            //working simultaneously
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            	
            	textview = (TextView)findViewById(R.id.luz_intensidad);
                    
                    //lighting strength, in lux
                    Float valor = event.values[0];
                    
            		// values[0] of a light event is the illuminance in lux; a reading of 320.5
            		// shows "320.5 luxes".
            		textview.setText(valor + " luxes");
                    // A reading of 256 lx gives 1 - 256/1024 = 0.75; readings above 1024 make it
                    // negative.
                    Float f = (1 - valor * (1.0f) / 1024);
                    
                    //keep the default window brightness
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // The window goes back to system brightness on every event.
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    getWindow().setAttributes(lp);
                   
            		luzview = (VolumenView)findViewById(R.id.luz_drawable);
            		
            		Float max = maximumrange;
            		// The gauge gets 0 to the truncated maximum range and the truncated reading;
            		// range 10240.0 and reading 320.5 give setData(0, 10240, 320, "%"). If
            		// maximumrange stayed -1, the upper bound is -1.
            		luzview.setData(0, max.intValue(), valor.intValue(), "%");
            		
            		// The bulb gets the unrounded float reading and range.
            		bombillaview.setLuminosidad(valor, max);
            }
    }
}
