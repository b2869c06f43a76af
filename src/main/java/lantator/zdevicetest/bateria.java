/*
 * Displays battery health, scale, level, charger, presence, status, technology, temperature and
 * voltage from the ACTION_BATTERY_CHANGED broadcast. It also passes the level percent, plugged
 * state and status text to the BateriaView drawing. The receiver is registered in onCreate and
 * onResume and unregistered in onPause; the broadcast is sticky, so registering delivers the
 * current values at once. On SDK versions below 5 each label shows a yellow "***" instead.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class bateria extends Activity {

	private static final String TAG = "********* Bateria";
	LinearLayout linearlayout_para_adview;
	/**
	 * Parsed from Build.VERSION.SDK in onCreate before the receiver is registered; the receiver
	 * reads it to choose between data and "***".
	 */
	int version_sdk;
	String pattern="0.00000000";
    DecimalFormat my_formatter = new DecimalFormat(pattern);
	/**
	 * Two decimal places, used for the temperature label.
	 */
	String pattern2="0.00";
    DecimalFormat my_formatter2 = new DecimalFormat(pattern2);
    BateriaView bateriaview;
    String strtmp;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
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
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		version_sdk=Integer.parseInt(Build.VERSION.SDK);
		
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // quita la barra de título
		
		setContentView(R.layout.bateria);
        
        linearlayout_para_adview=(LinearLayout)findViewById(R.id.linearlayout_para_adview);
        linearlayout_para_adview.addView(utilidades.adview);
        
		// The receiver pushes the level, plugged flag and status into this view, so those calls
		// need it present in R.layout.bateria.
		bateriaview=(BateriaView)findViewById(R.id.bateria_drawable);

		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent intent) {
        	// Defaults for when the SDK branches are skipped; scale is overwritten from the intent
        	// before level is read, so the percentage uses the reported scale.
        	int level = 0;
        	int scale = 100;

        	TextView textview;

        	textview=(TextView) findViewById(R.id.bateria_health);
        	if(version_sdk>=5) {
        		int health=intent.getIntExtra("health", 0);
        		strtmp="";
				// Any health code other than these six constants falls to the default "unknown".
				switch(health) {
				case BatteryManager.BATTERY_HEALTH_UNKNOWN:
					strtmp="unknown";
					break;
			    case BatteryManager.BATTERY_HEALTH_GOOD:
			    	strtmp="good";
			    	break;
			    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			    	strtmp="overheat";
			    	break;
			    case BatteryManager.BATTERY_HEALTH_DEAD:
			    	strtmp="dead";
			    	break;
			    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			    	strtmp="over voltage";
			    	break;
			    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			    	strtmp="unspecified failure";
			    	break;
			    default:
			    	strtmp="unknown";
				}
        		textview.setText(strtmp);
        	}
        	else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}

        	textview=(TextView) findViewById(R.id.bateria_scale);
        	if(version_sdk>=5) {
        		// A missing scale extra reads as 0: the label shows 0%, and the guard before
        		// setLevel skips updating the view.
        		scale=intent.getIntExtra("scale", 0);
        		textview.setText(Integer.toString(scale)+"%");
        	}
        	else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}

        	textview=(TextView) findViewById(R.id.bateria_level);
        	if(version_sdk>=5) {
        		level=intent.getIntExtra("level", 0);
        		textview.setText(Integer.toString(level)+"%");
        		// Multiplying before dividing avoids integer truncation to zero. For example,
        		// level 45 and scale 100 give 4500/100 = 45, and level 50 and scale 200 give 25.
        		if(scale>0) bateriaview.setLevel(level*100/scale);
        	} 
        	else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}

        	textview=(TextView) findViewById(R.id.bateria_plugged);
        	if(version_sdk>=5) {
        		int plugged=intent.getIntExtra("plugged", 0);
        		strtmp="";
				// 0 means no charger, while AC and USB mark the view as plugged. Any other code
				// shows "unknown" and leaves the view's plugged flag as the previous broadcast set
				// it.
				switch(plugged) {
				case 0:
					strtmp="not plugged";
					bateriaview.setPlugged(false);
					break;
			    case BatteryManager.BATTERY_PLUGGED_AC:
			    	strtmp="AC";
			    	bateriaview.setPlugged(true);
			    	break;
			    case BatteryManager.BATTERY_PLUGGED_USB:
			    	bateriaview.setPlugged(true);
			    	strtmp="USB";
			    	break;
			    default:
			    	strtmp="unknown";
				}
        		textview.setText(strtmp);
        	} else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}

        	textview=(TextView) findViewById(R.id.bateria_present);
        	if(version_sdk>=5) {
        		// False when the extra is absent.
        		boolean present=intent.getBooleanExtra("present", false);
        		textview.setText(Boolean.toString(present));
        	} 
        	else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}

        	
        	textview=(TextView) findViewById(R.id.bateria_status);
        	if(version_sdk>=5) {
        		int status=intent.getIntExtra("status", 0);
        		strtmp="";
				// The label text is also what BateriaView.setStatus receives, so renaming a label
				// changes the input of the view.
				switch(status) {
				case BatteryManager.BATTERY_STATUS_UNKNOWN:
					strtmp="unknown";
					break;
    			case BatteryManager.BATTERY_STATUS_CHARGING:
			    	strtmp="charging";
			    	break;
		        case BatteryManager.BATTERY_STATUS_DISCHARGING:
			    	strtmp="discharging";
			    	break;
		        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			    	strtmp="not charging";
			    	break;
			    case BatteryManager.BATTERY_STATUS_FULL:
			    	strtmp="full";
			    	break;
			    default:
			    	strtmp="unknown";
				}
        		
        		textview.setText(strtmp);
        		bateriaview.setStatus(strtmp);
        	} else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}

        	textview=(TextView) findViewById(R.id.bateria_technology);
        	if(version_sdk>=5) {
        		String technology=intent.getStringExtra("technology");
        		textview.setText(technology);
        	} else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}

        	textview=(TextView) findViewById(R.id.bateria_temperature);
        	if(version_sdk>=5) {
        		// The reading is divided by 10: 315 becomes 31.5 and shows as "31.50" through
        		// my_formatter2, followed by the character in tmp.
        		Integer temperatureint=intent.getIntExtra("temperature", 0);
        		Float temperature=temperatureint.floatValue();
        		temperature=temperature/10;
               	char tmp=0x00b0;
        		textview.setText(my_formatter2.format(temperature)+tmp);
        	} else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}
        	
        	textview=(TextView) findViewById(R.id.bateria_voltage);
        	if(version_sdk>=5) {
        		// Shown as reported with an mV suffix; a missing extra shows 0 mV.
        		int voltage=intent.getIntExtra("voltage", 0);
        		textview.setText(Integer.toString(voltage)+" mV");
        	} 
        	else {
        		textview.setTextColor(Color.YELLOW);
        		textview.setText("***");
        	}
        }
   };

	@Override
	protected void onPause() 
	{
		super.onPause();
		// Pairs with the registration in onResume; after this no broadcasts reach the labels until
		// the next resume.
		unregisterReceiver(mBatInfoReceiver);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}

}
