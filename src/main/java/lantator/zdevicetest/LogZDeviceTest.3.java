package lantator.zdevicetest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.dsi.ant.AntInterface;
import java.text.DecimalFormat;
import java.util.Iterator;

/**
 * Test screen that fills TextViews by id from a GPS status listener, an NMEA listener, the ANT
 * service and the battery broadcast.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer {

	/**
	 * Parsed once per class load; every battery field below shows "***" when the level is under 5.
	 */
	private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);

	DecimalFormat my_formatter2 = new DecimalFormat(pattern2);
	
	float test_precision;														//precision del gps			
	LocationManager lm;
	Iterable<GpsSatellite> gpssatellite = null;
	Iterator<GpsSatellite> satelliteiterator;									//iterator para los datos de cada satelite					
	GpsSatellite satellite;														//Clase satellite
	float[] azimuth = new float[256];											//azimuth: direccion angular del satelite
	float[] elevation = new float[256];											//elevation: elevacion angular del satelite
	int[] prn = new int[256];													//prn: numeros de identificacion del satelite
	float[] snr = new float[256];												//snr: ratio de signal to noise
	boolean[] hasalmanac = new boolean[256];									//hasalmanac: tiene almanaque?
	boolean[] hasephemeris = new boolean[256];									//hasephemeris: tiene efemerides?
	boolean[] usedinfix = new boolean[256];										//usedinfix: se ha usado para el fijado?
	String maxsatellites;														//getMaxSatellites: attribute for the maximum number of satellites allowed in the GPS system
	String numsatellites;  														//numero de satelites 
	boolean cerradonmea = false;												//variable que indica si el listener ha sido cerrado
	boolean cerradostatus = false;												//variable que indica si el listener ha sido cerrado
	String strnmea;																//variable para almacenar el nmea
	String strtimetofirstfix;
	
	
	TextView textview;															//variable para meter el texto

	SharedPreferences app_preferences;

// -----------------------------------------------------------------------------------------------
// GPS test: nmea listener
	
    private final GpsStatus.NmeaListener onNmea = new GpsStatus.NmeaListener(){
    	public void onNmeaReceived(long timestamp, String nmea){ 		
    		strnmea = nmea;
    		textview = (TextView)findViewById(R.id.gps_nmea);
    		textview.setText(nmea);
	        // The listener removes itself after the first sentence, so only that one NMEA sentence
	        // is ever shown and kept in strnmea; cerradonmea records that it has been closed.
	        lm.removeNmeaListener(onNmea);
	        cerradonmea = true ; 
		}
	};
	
// -----------------------------------------------------------------------------------------------
// GPS test: gps status change listener
    private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
			
			// The precision is read again on each event; it is -1 when "precision_gps" was never
			// stored.
			test_precision = app_preferences.getFloat("precision_gps", -1);
			
			GpsStatus gpsstatus = null;		
			try {
				// Passing null makes the manager build a new GpsStatus each event; if it throws,
				// the status stays null and the whole event is skipped.
				gpsstatus = lm.getGpsStatus(null);
			} catch (Exception e) {}	
			if(gpsstatus != null) {
				
				// If getMaxSatellites throws, maxsatellites keeps its earlier value and the -1
				// here is never shown.
				int intmaxsatellites = -1;
				try {
					intmaxsatellites = gpsstatus.getMaxSatellites();
					maxsatellites = Integer.toString(intmaxsatellites);
				} catch (Exception e) {}		

				gpssatellite = null;
				try {
					gpssatellite = gpsstatus.getSatellites();
				} catch (Exception e) {}
				
				
				// Slots are refilled from index 0 on every event; only the first nsatellites
				// entries belong to this event.
				int nsatellites = 0;
				satelliteiterator = gpssatellite.iterator();
				while(satelliteiterator.hasNext()) { 																		
					satellite = satelliteiterator.next(); 
					
					// Each field is first set to -1 or false, so a getter that throws leaves that
					// marker instead of the value an earlier event stored in the same slot.
					azimuth[nsatellites] = -1;
					try {azimuth[nsatellites] = satellite.getAzimuth();} catch (Exception e) {}
					
					elevation[nsatellites] = -1;
					try {elevation[nsatellites] = satellite.getElevation();} catch (Exception e) {}
					
					prn[nsatellites] = -1;
					try {prn[nsatellites] = satellite.getPrn();} catch (Exception e) {}
					
					snr[nsatellites] = -1;
					try {snr[nsatellites] = satellite.getSnr();} catch (Exception e) {}
					
					hasalmanac[nsatellites] = false;
					try {hasalmanac[nsatellites] = satellite.hasAlmanac();} catch (Exception e) {}
					
					hasephemeris[nsatellites] = false;
					try {hasephemeris[nsatellites] = satellite.hasEphemeris();} catch (Exception e) {}
					
					usedinfix[nsatellites] = false;
					try {usedinfix[nsatellites] = satellite.usedInFix();} catch (Exception e) {}
						
					nsatellites = nsatellites+1; 
					// This is set only inside the loop, so with no satellites it keeps its earlier
					// value.
					numsatellites = Integer.toString(nsatellites);
				}		

				// Values are joined with single spaces and no leading space; azimuths 120.0 and
				// 45.5 give "120.0 45.5", and no satellites gives an empty string.
				String auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Float.toString(azimuth[i]);
					else auxstr = auxstr + " " + Float.toString(azimuth[i]);
				}
				textview = (TextView) findViewById(R.id.gps_azimuth);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Float.toString(elevation[i]);
					else auxstr = auxstr + " " + Float.toString(elevation[i]);
				}
				textview = (TextView) findViewById(R.id.gps_elevation);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Integer.toString(prn[i]);
					else auxstr = auxstr + " " + Integer.toString(prn[i]);
				}
				textview = (TextView) findViewById(R.id.gps_prn);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Float.toString(snr[i]);
					else auxstr = auxstr + " " + Float.toString(snr[i]);
				}
				textview = (TextView) findViewById(R.id.gps_snr);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Boolean.toString(hasalmanac[i]);
					else auxstr = auxstr + " " + Boolean.toString(hasalmanac[i]);
				}
				textview = (TextView) findViewById(R.id.gps_has_almanac);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Boolean.toString(hasephemeris[i]);
					else auxstr = auxstr + " " + Boolean.toString(hasephemeris[i]);
				}
				textview = (TextView) findViewById(R.id.gps_has_ephemeris);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Boolean.toString(usedinfix[i]);
					else auxstr = auxstr + " " + Boolean.toString(usedinfix[i]);
				}
				textview = (TextView) findViewById(R.id.gps_used_in_fix);
				textview.setText(auxstr);
				
				textview = (TextView) findViewById(R.id.gps_test_precision);
				textview.setText(my_formatter2.format(test_precision));
				
				textview = (TextView) findViewById(R.id.gps_max_satellites);
				textview.setText(maxsatellites);
				textview = (TextView) findViewById(R.id.gps_num_satellites);
				textview.setText(numsatellites);

				int timetofirstfix = -1;
				try {
					timetofirstfix = gpsstatus.getTimeToFirstFix();
				} catch (Exception e) {}
				// Milliseconds become seconds before formatting: 34500 gives 34.5. If the getter
				// throws, -1 gives -0.001.
				strtimetofirstfix = my_formatter2.format(timetofirstfix/1000f) + "s";
				textview = (TextView) findViewById(R.id.gps_time_to_first_fix);
				textview.setText(strtimetofirstfix);
				
				// The listener unregisters only after an event where getGpsStatus returned a
				// status, so the screen is filled once; if no status was returned, the listener
				// stays registered and the next event tries again.
				lm.removeGpsStatusListener(onGpsStatusChange);  
				cerradostatus = true;	
			}
		}
    };


// -----------------------------------------------------------------------------------------------
// ANTTEST Start
// -----------------------------------------------------------------------------------------------

	byte[] id = new byte[16];
    AntInterface antinterface;
    int i;    
    boolean serviceconnected;
    boolean claimedinterface;
    boolean antenabled;												//ant service on?	
    int antversioncode;
    String antversionname;
    
   
// -----------------------------------------------------------------------------------------------
// Bind and Receivers from AntInterface	
	
	private AntInterface.ServiceListener mAntServiceListener = new AntInterface.ServiceListener()
    {
        public void onServiceConnected()
        {
        	Log.d("********* LogZDeviceTest", "mAntServiceListener: onServiceConnected()");
        	// This is set before the claim attempt, so it stays true even if claiming throws.
        	serviceconnected = true;
        	try {	
        		// The interface is claimed only when it is not already held; claimedinterface
        		// keeps the result of whichever call ran, and an exception leaves its earlier
        		// value.
        		claimedinterface = antinterface.hasClaimedInterface();
	        	if(claimedinterface) {
	        		Log.d("********* LogZDeviceTest", "mAntServiceListener: claimedinterface " + claimedinterface);
	        	} else {
		        	claimedinterface = antinterface.claimInterface();
	        		Log.d("********* LogZDeviceTest", "mAntServiceListener: claimInterface " + claimedinterface);
	    		}
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        }

        public void onServiceDisconnected()
        {
        	Log.d("********* LogZDeviceTest", "mAntServiceListener: onServiceDisconnected()");
        	serviceconnected = false;
        	if(claimedinterface) {
        	}
        }        
    };  
    
// -----------------------------------------------------------------------------------------------
//Manejo de Broadcast Receivers para trazas de ANT
	private final BroadcastReceiver mAntStatusReceiver = new BroadcastReceiver()
	{
	    public void onReceive(Context context, Intent intent)
	    {
	        final String ANTAction = intent.getAction(); 
	        Log.d("********* LogZDeviceTest","enter onReceive: " + ANTAction);
	        if(ANTAction.equals("com.dsi.ant.intent.action.ANT_ENABLING")) {
	            Log.d("********* LogZDeviceTest", "onReceive: ANT ENABLING");
	
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_ENABLED")) {
	            Log.d("********* LogZDeviceTest", "onReceive: ANT ENABLED");
	            
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_DISABLING")) {	
	            Log.d("********* LogZDeviceTest", "onReceive: ANT DISABLING");
	                        
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_DISABLED")) {  
	        	Log.d("********* LogZDeviceTest", "onReceive: ANT DISABLED");
	        	Log.d("********* LogZDeviceTest", "Stopping service.");

	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_RESET")) {
	        	Log.d("********* LogZDeviceTest", "onReceive: ANT RESET");
  	        	Log.d("********* LogZDeviceTest", "Stopping service.");
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_INTERFACE_CLAIMED_ACTION")) {
	        	// ANT details are read only once the interface is claimed. Each value has its own
	        	// try, so one failing call does not stop the others. The other actions only log.
	        	Log.d("********* LogZDeviceTest", "onReceive: ANT INTERFACE CLAIMED");
	        	try {
	        		antenabled = antinterface.isEnabled();
	        		textview = (TextView) findViewById(R.id.ant_enabled);
	        		textview.setText(String.valueOf(antenabled));
				} catch (Exception e) {
		        	e.printStackTrace();
				}
	        	try {
	        		antversioncode = antinterface.getServiceLibraryVersionCode();
	        		textview = (TextView) findViewById(R.id.ant_version_code);
	        		textview.setText(String.valueOf(antversioncode));
				} catch (Exception e) {
		        	e.printStackTrace();
				}
	        	try {
	        		antversionname = antinterface.getServiceLibraryVersionName();
	        		textview = (TextView) findViewById(R.id.ant_version_name);
	        		textview.setText(antversionname);
				} catch (Exception e) {
		        	e.printStackTrace();
				}
	        } else if(ANTAction.equals("android.intent.action.AIRPLANE_MODE")) {
	        	Log.d("********* LogZDeviceTest", "onReceive: AIR_PLANE_MODE_CHANGED");
  	        	Log.d("********* LogZDeviceTest", "Stopping service.");
	        }
	    }
	};

// -----------------------------------------------------------------------------------------------
//BATTERY test: 
	
	String health;
	String scale;
	String  level;
	String plugged;
	String present;
	String status;
	String technology;
	String temperature;
	String voltage;
	float floataux;
	int intaux;
	boolean booleanaux;
	

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {

		
			textview = (TextView) findViewById(R.id.bateria_health);

			if (version_sdk >= 5) {
				// When the extra is missing, 0 is used; it matches no health constant and so shows
				// as unknown.
				int intaux = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
				switch (intaux) {
				case BatteryManager.BATTERY_HEALTH_UNKNOWN: health = "unknown";
				break;
				case BatteryManager.BATTERY_HEALTH_GOOD: health = "good";
				break;
				case BatteryManager.BATTERY_HEALTH_OVERHEAT: health = "overhear";
				break;
				case BatteryManager.BATTERY_HEALTH_DEAD: health = "dead";
				break;
				case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: health = "over voltage";
				break;
				case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: health = "unspecified failure";
				break;
				default: health = "unknown"; 
				break;
				}
			} else
				health = "***";

			textview = (TextView) findViewById(R.id.bateria_health);
			textview.setText(health);

			intaux = 100;
			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0); 
				// Scale is the top value of the level extra; both are shown with "%", and level is
				// a true percentage only when scale is 100.
				scale = Integer.toString(intaux) + "%";
			} else
				scale = "***";

			textview = (TextView) findViewById(R.id.bateria_scale);
			textview.setText(scale);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				level = Integer.toString(intaux) + "%";
			} else
				level = "***";

			textview = (TextView) findViewById(R.id.bateria_level);
			textview.setText(level);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				switch(intaux) {
					// The raw extra is matched directly: 1 and 2 are the AC and USB plug values,
					// and any other value shows as unknown.
					case 0: plugged = "not plugged";
					break;
					case 1: plugged = "AC";
					break;	
					case 2: plugged = "USB";
					break;
					default: plugged = "unknown";
					break;
					}
			} else
				plugged = "***";

			textview = (TextView) findViewById(R.id.bateria_plugged);
			textview.setText(plugged);

			if (version_sdk >= 5) {
				booleanaux = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
				present = Boolean.toString(booleanaux);
			} else
				present = "***";

			textview = (TextView) findViewById(R.id.bateria_present);	
			textview.setText(present);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				switch (intaux) {
				case BatteryManager.BATTERY_STATUS_UNKNOWN: status = "unknown";
				break;
				case BatteryManager.BATTERY_STATUS_CHARGING: status = "charging";
				break;
				case BatteryManager.BATTERY_STATUS_DISCHARGING: status = "discharging";
				break;
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING: status = "not charging";
				break;
				case BatteryManager.BATTERY_STATUS_FULL: status = "full";
				break;
				default: status = "unknown"; 
				break;
				}
			} else
				status = "***";

			textview = (TextView) findViewById(R.id.bateria_status);
			textview.setText(status);

			if (version_sdk >= 5) {
				technology =  intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			} else
				technology = "***";

			textview = (TextView) findViewById(R.id.bateria_technology);
			textview.setText(technology);

			if (version_sdk >= 5) {
				// The extra is in tenths of a degree Celsius: 315 becomes 31.5, then char 176 adds
				// the degree sign.
				Integer temperatureint = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
				floataux = temperatureint.floatValue();
				floataux = (float) floataux / 10;
				char tmp = 176;
				temperature = my_formatter2.format(floataux) + tmp;
			} else
				temperature = "***";

			textview = (TextView) findViewById(R.id.bateria_temperature);
			textview.setText(temperature);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
				// The extra is in millivolts: 4123 shows as "4123 mV".
				voltage = Integer.toString(intaux) + " mV";
			} else
				voltage = "***";

			textview = (TextView) findViewById(R.id.bateria_voltage);	            
			textview.setText(voltage);
			
		}
	};
	
	
}
