/*
 * Shows the local Bluetooth adapter's address, name, scan mode and state, its bonded devices, and
 * the devices found by repeated discovery. onCreate fills the text views once, registers mReceiver
 * for device-found, discovery-finished and state-changed broadcasts, starts discovery if the
 * adapter is on, and otherwise asks the user to enable Bluetooth. The receiver gathers found
 * devices into strdescubiertos, counted by descubiertos, and on each discovery end or switch to on
 * it shows that text, clears it and starts discovery again. ImprimeDeviceBluetooth formats one
 * device with ImprimeClaseMayor and ImprimeClase. The receiver is unregistered in onStop and
 * registered again in onRestart.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothClass.Device;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

public class bluetooth extends Activity {

	/**
	 * Tag used by every log call in this class, including the messages logged when an adapter or
	 * device getter throws.
	 */
	private static final String TAG = "********* Bluetooth";
	
	TextView textview;
	BluetoothAdapter bluetoothadapter;
	/**
	 * Filled in onCreate; every adapter and device getter below runs only when this is at least 5,
	 * otherwise its value stays null or -1.
	 */
	int version_sdk;
	
	/**
	 * Number of devices found in the current discovery cycle; 0 tells the receiver to start
	 * strdescubiertos fresh instead of appending, and it is reset to 0 each time the list is
	 * shown.
	 */
	int descubiertos;
	/**
	 * Newline-separated descriptions of the devices found in the current cycle, built by the
	 * receiver and cleared after it is copied into the detected-devices view.
	 */
	String strdescubiertos;
	LinearLayout linearlayout_para_adview;

    /**
     * Request code passed with the enable-Bluetooth prompt.
     */
    private static final int REQUEST_ENABLE_BT = 2;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		// Build.VERSION.SDK is a string, so it is parsed to compare it with API levels below.
		version_sdk = Integer.parseInt(Build.VERSION.SDK);
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.bluetooth);
		
		// anuncios
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		// The shared view is removed again on the back key and in onDestroy, because a view can be
		// added to only one parent at a time and addView throws if it is still attached elsewhere.
		linearlayout_para_adview.addView(utilidades.adview);
				
        // Register the BroadcastReceiver
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The same filter is built again in onRestart, since onStop unregisters this receiver.
        this.registerReceiver(mReceiver, filter); // unregistered in onStop
	
        // Null when the device has no Bluetooth; then every adapter section below and the enable
        // prompt are skipped and the views keep their layout text.
        bluetoothadapter = BluetoothAdapter.getDefaultAdapter();
        
        
        // texto
        if( bluetoothadapter!=null )
        {
        	
        	// Stays null if the API level is too low or getAddress throws, so the view is then set
        	// to null text.
        	String address = null;
        	if(version_sdk>=5)
        	{
        		try{
        			address = bluetoothadapter.getAddress();
        		}catch(Exception e){Log.e(TAG, "getAddress");};
        	}
    		textview = (TextView) findViewById(R.id.bluetooth_address);
    		textview.setText(address);
    		
    		if(version_sdk>=5)
    		{
    			Set<BluetoothDevice> bondeddevices = bluetoothadapter.getBondedDevices();
    			
    			
    			// With no bonded devices the bonded-devices view is left unchanged.
    			if (bondeddevices.size() > 0) {
                    String strtmp = "";
                	
                	int ndevices = 0;
                	
                	for (BluetoothDevice blu : bondeddevices) 
                	{
                    	// The first device gets no leading newline, so three devices A, B and C
                    	// give "A\nB\nC".
                    	if (ndevices == 0){
                    		strtmp = ImprimeDeviceBluetooth(blu);
                    	}else{
                    		strtmp = strtmp + "\n" + ImprimeDeviceBluetooth(blu);     		
                    	}
                    	ndevices += 1;
                	}
    		
                	// bonded devices
            		textview = (TextView) findViewById(R.id.bluetooth_bonded_devices);
            		textview.setText(strtmp);
    			}
        		
        	}
    		
    		if(version_sdk>=5)
    		{
        		String name = null;
        		try{
        			name = bluetoothadapter.getName();
        		}catch(Exception e){Log.e(TAG, "getName");};
        		textview = (TextView) findViewById(R.id.bluetooth_name);
        		textview.setText(name);
    		}
    		
    		if(version_sdk>=5)
    		{
        		// -1 is kept when getScanMode throws and falls through to "unknown" in the switch.
        		int scanmode = -1;
        		try{
        			scanmode = bluetoothadapter.getScanMode();
        		}catch(Exception e){Log.e(TAG, "getScanMode");};
        		// BluetoothAdapter scan mode values
        		textview = (TextView) findViewById(R.id.bluetooth_scanmode);
        		switch(scanmode)
        		{
        		case BluetoothAdapter.SCAN_MODE_NONE: textview.setText("none"); break;
        		case BluetoothAdapter.SCAN_MODE_CONNECTABLE: textview.setText("connectable"); break;
        		case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE: textview.setText("connectable discoverable"); break;
        		default: textview.setText("unknown");
                }
        		
    		}
    		
    		// Declared outside the block because the discovery check below reads it; if it stays
    		// -1, discovery is not started here.
    		int state = -1;
    		if(version_sdk>=5)
    		{
        		try{
        			state = bluetoothadapter.getState();
        		}catch(Exception e){Log.e(TAG, "getState");};
        		// BluetoothAdapter state values
        		textview = (TextView) findViewById(R.id.bluetooth_state);
        		switch(state)
        		{
        		case BluetoothAdapter.STATE_OFF: textview.setText("off"); break;
        		case BluetoothAdapter.STATE_TURNING_ON: textview.setText("turning on"); break;
        		case BluetoothAdapter.STATE_ON: textview.setText("on"); break;
        		case BluetoothAdapter.STATE_TURNING_OFF: textview.setText("turning off"); break;
        		default: textview.setText("unknown");
                }
    		}
    		
    		// start discovery only when the adapter is on
    		if(version_sdk>=5)
    		{
    			// Discovery is started only while the adapter is fully on.
    			if(state == BluetoothAdapter.STATE_ON)
    			{
    				// Found devices and the end of this scan reach mReceiver, which keeps
    				// discovery running in cycles.
    				bluetoothadapter.startDiscovery();
    			}
    		}
 		
        }
        
        // Ask for enable bluetooth
        if (bluetoothadapter != null && !bluetoothadapter.isEnabled()) {
            // When the adapter is off, the system prompt is shown; if the user turns it on, the
            // STATE_ON broadcast handled in mReceiver starts discovery.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            // Records whether the enable prompt was launched on this creation.
            desactivar = true;
        }else{
            desactivar = false;
        }
	}
	
	Boolean desactivar = true;
	
	
	/**
	 * All three branches share descubiertos and strdescubiertos with the fields above and run on
	 * the main thread, so they can update views directly.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {

				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// RSSI falls back to Short.MIN_VALUE when the broadcast carries no signal value.
				Log.d(TAG, "NAME: "+intent.getStringExtra(BluetoothDevice.EXTRA_NAME) +" RSSI: "+intent.getShortExtra(BluetoothDevice.EXTRA_RSSI,Short.MIN_VALUE) +" dBm");

				if( descubiertos == 0 )
				{			
					// Overwrites whatever text was left from before, so each cycle's list starts
					// with its first device.
					strdescubiertos = ImprimeDeviceBluetooth(device); 
				}else
				{			
					strdescubiertos = strdescubiertos + "\n" + ImprimeDeviceBluetooth(device); 
				}
				
				descubiertos = descubiertos + 1;
			}else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
			{
				// restart discovery and show the devices found
				bluetoothadapter.startDiscovery();
	    		
	    		// Discovery was just restarted, so scanning continues; the view shows only the
	    		// devices found in the cycle that ended, and the buffer is then cleared for the
	    		// next cycle.
	    		textview = (TextView) findViewById(R.id.bluetooth_detected_devices);
 
				textview.setText(strdescubiertos);
				descubiertos = 0;
				strdescubiertos = "";
			}else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
					&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON)
			{
				// Reached when the adapter finishes turning on, such as after the enable prompt,
				// since onCreate did not start discovery while it was off; the state view is
				// updated because onCreate filled it only once.
				bluetoothadapter.startDiscovery();
				((TextView) findViewById(R.id.bluetooth_state)).setText("on");
	    		
	    		textview = (TextView) findViewById(R.id.bluetooth_detected_devices);
				textview.setText(strdescubiertos);
				descubiertos = 0;
				strdescubiertos = "";
			}
		}
	};

	/**
	 * On the back key the shared view is detached before the default handling finishes the
	 * activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			linearlayout_para_adview.removeView(utilidades.adview);
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		
		// Detaches the shared view in case the activity ends without the back key.
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}
	
	
	/**
	 * Builds a three-line description: name, MAC address, then major and device class text; each
	 * getter is wrapped so a failure leaves null or -1 instead of aborting the whole list.
	 */
	private String  ImprimeDeviceBluetooth(BluetoothDevice bt)
	{
  		String address = null;
    	if(version_sdk>=5)
    	{
        	try{
        		address = bt.getAddress();
        	}catch(Exception e){Log.e(TAG, "getAddress");};
    	}
    	
    	BluetoothClass bluetoothclass = null;
    	if(version_sdk>=5)
    	{
        	try{
        		bluetoothclass = bt.getBluetoothClass();
        	}catch(Exception e){Log.e(TAG, "getBluetoothClass");};
    	}
    	int dev_class = -1;
    	int dev_class_mayor = -1;
    	if (bluetoothclass!=null)
    	{
    		if(version_sdk>=5)
    		{
    			try{
    				dev_class = bluetoothclass.getDeviceClass();
    			}catch(Exception e){Log.e(TAG, "getDeviceClass");}
    		}
			
			// Its return value is discarded here; the text actually used is computed again when
			// txttmp is built.
			ImprimeClase(dev_class);
			
    		if(version_sdk>=5)
    		{
    			try{
    				dev_class_mayor = bluetoothclass.getMajorDeviceClass(); 
    			}catch(Exception e){Log.e(TAG, "getMajorDeviceClass");}
    		}
    		
    		ImprimeClaseMayor(dev_class_mayor);
    		
    	}
    	
		String name = null;
		if(version_sdk>=5)
		{
    		try{
    			name = bt.getName();
    		}catch(Exception e){Log.e(TAG, "getName");};
		}

		// With no Bluetooth class both codes stay -1 and map to empty text; a device reporting
		// major PHONE and class PHONE_SMART ends with "tipo dispositivo: phone smart".
		String txttmp =  " nombre: " + name + "\n" +
    	"  mac: " + address + "\n" +
    	"  tipo dispositivo: " + ImprimeClaseMayor(dev_class_mayor) + " " + ImprimeClase(dev_class);
		
		return txttmp;
	}

	/**
	 * Maps a major device class code to a label; any other value, including -1, gives an empty
	 * string.
	 */
	String ImprimeClaseMayor(int dev)
	{
		String mayor_devclass = "";
		
		switch(dev){
		case Device.Major.AUDIO_VIDEO: mayor_devclass = "audio/video"; break;
		case Device.Major.COMPUTER: mayor_devclass =  "computer"; break;
		case Device.Major.HEALTH: mayor_devclass =  "health"; break;
		case Device.Major.IMAGING: mayor_devclass =  "imaging"; break;
		case Device.Major.MISC: mayor_devclass =  "misc"; break;
		case Device.Major.NETWORKING: mayor_devclass =  "networking"; break;
		case Device.Major.PERIPHERAL: mayor_devclass =  "peripheral"; break;
		case Device.Major.PHONE: mayor_devclass =  "phone"; break;
		case Device.Major.TOY: mayor_devclass =  "toy"; break;
		case Device.Major.UNCATEGORIZED: mayor_devclass =  "uncategorized"; break;
		case Device.Major.WEARABLE: mayor_devclass =  "weareable"; break;
		}

		return mayor_devclass;
		
	}
	
	
	/**
	 * Maps a full device class code to a label; several codes share "uncategorized", and the major
	 * label printed before it tells them apart.
	 */
	String ImprimeClase(int dev){
		String devclass_txt = "";
		switch(dev){

		case Device.AUDIO_VIDEO_CAMCORDER: devclass_txt = "camcorder"; break;
		case Device.AUDIO_VIDEO_CAR_AUDIO: devclass_txt = "audio"; break;
		case Device.AUDIO_VIDEO_HANDSFREE: devclass_txt = "handsfree"; break;
		case Device.AUDIO_VIDEO_HEADPHONES: devclass_txt = "headphones"; break;
		case Device.AUDIO_VIDEO_HIFI_AUDIO: devclass_txt = "hifi audio"; break;
		case Device.AUDIO_VIDEO_LOUDSPEAKER: devclass_txt = "loudspeaker"; break;
		case Device.AUDIO_VIDEO_MICROPHONE: devclass_txt = "microphone"; break;
		case Device.AUDIO_VIDEO_PORTABLE_AUDIO: devclass_txt = "portable audio"; break;
		case Device.AUDIO_VIDEO_SET_TOP_BOX: devclass_txt = "set top box"; break;
		case Device.AUDIO_VIDEO_UNCATEGORIZED: devclass_txt = "uncategorized"; break;
		case Device.AUDIO_VIDEO_VCR: devclass_txt = "vcr"; break;
		case Device.AUDIO_VIDEO_VIDEO_CAMERA: devclass_txt = "video camera"; break;
		case Device.AUDIO_VIDEO_VIDEO_CONFERENCING: devclass_txt = "video conferencing"; break;
		case Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER: devclass_txt = "video display and loudspeaker"; break;
		case Device.AUDIO_VIDEO_VIDEO_GAMING_TOY: devclass_txt = "video gaming toy"; break;
		case Device.AUDIO_VIDEO_VIDEO_MONITOR: devclass_txt = "video monitor"; break;
		case Device.AUDIO_VIDEO_WEARABLE_HEADSET: devclass_txt = "weareable headset"; break;
		case Device.COMPUTER_DESKTOP: devclass_txt = "desktop"; break;
		case Device.COMPUTER_HANDHELD_PC_PDA: devclass_txt = "handheld pc pda"; break;
		case Device.COMPUTER_LAPTOP: devclass_txt = "laptop"; break;
		case Device.COMPUTER_PALM_SIZE_PC_PDA: devclass_txt = "palm size pd pda"; break;
		case Device.COMPUTER_SERVER: devclass_txt = "server"; break;
		case Device.COMPUTER_UNCATEGORIZED: devclass_txt = "uncategorized"; break;
		case Device.COMPUTER_WEARABLE: devclass_txt = "weareable"; break;
		case Device.HEALTH_BLOOD_PRESSURE: devclass_txt = "blood pressure"; break;
		case Device.HEALTH_DATA_DISPLAY: devclass_txt = "data display"; break;
		case Device.HEALTH_GLUCOSE: devclass_txt = "glucose"; break;
		case Device.HEALTH_PULSE_OXIMETER: devclass_txt = "pulse oximeter"; break;
		case Device.HEALTH_PULSE_RATE: devclass_txt = "pulse rate"; break;
		case Device.HEALTH_THERMOMETER: devclass_txt = "thermometer"; break;
		case Device.HEALTH_UNCATEGORIZED: devclass_txt = "uncategorized"; break;
		case Device.HEALTH_WEIGHING: devclass_txt = "weighing"; break;
		case Device.PHONE_CELLULAR: devclass_txt = "cellular"; break;
		case Device.PHONE_CORDLESS: devclass_txt = "cordless"; break;
		case Device.PHONE_ISDN: devclass_txt = "isdn"; break;
		case Device.PHONE_MODEM_OR_GATEWAY: devclass_txt = "modem or gateway"; break;
		case Device.PHONE_SMART: devclass_txt = "smart"; break;
		case Device.PHONE_UNCATEGORIZED: devclass_txt = "uncategorized"; break;
		case Device.TOY_CONTROLLER: devclass_txt = "controller"; break;
		case Device.TOY_DOLL_ACTION_FIGURE: devclass_txt = "doll action figure"; break;
		case Device.TOY_GAME: devclass_txt = "game"; break;
		case Device.TOY_ROBOT: devclass_txt = "robot"; break;
		case Device.TOY_UNCATEGORIZED: devclass_txt = "uncategorized"; break;
		case Device.TOY_VEHICLE: devclass_txt = "vehivle"; break;
		case Device.WEARABLE_HELMET: devclass_txt = "helmet"; break; 
		case Device.WEARABLE_WRIST_WATCH: devclass_txt = "wrist watch"; break; 
		case Device.WEARABLE_GLASSES: devclass_txt = "glasses"; break;
		case Device.WEARABLE_JACKET: devclass_txt = "jacket"; break; 
		case Device.WEARABLE_PAGER: devclass_txt = "pager"; break; 
		case Device.WEARABLE_UNCATEGORIZED: devclass_txt = "uncategorized"; break; 
		}
		
		return devclass_txt;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		this.registerReceiver(mReceiver, filter);
		// Discovery restarts only if the adapter is enabled; otherwise the STATE_ON broadcast
		// starts it once Bluetooth is turned on.
		if (version_sdk >= 5 && bluetoothadapter != null && bluetoothadapter.isEnabled()) {
			bluetoothadapter.startDiscovery();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// unregisterReceiver throws if the receiver is not registered, so the failure is caught
		// and logged rather than crashing the stop.
		try{
			unregisterReceiver(mReceiver);
		}catch(Exception e){Log.e(TAG, "unregisterReceiver");};
	}	
}
