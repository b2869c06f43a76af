/*
 * Shows the phone's Wi-Fi details: it turns Wi-Fi on if it is off, waits for it to come up, lists
 * the saved network SSIDs and the current connection's fields, then keeps scanning. A background
 * ScanThread asks for a scan every 2 seconds while its state is STATE_RUNNING. While the activity
 * is resumed, the system's scan-results broadcast rebuilds the scan text and passes the signal
 * levels and SSIDs to the WifiView. estabaenabled records whether Wi-Fi was already on, so onStop
 * turns it back off and onRestart turns it on again only when this screen had switched it on.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class wifi extends Activity {

	/**
	 * textview is reused for each label: each findViewById replaces it before setText.
	 */
	TextView textview,tvconfigurednetworks;
	WifiManager wifi;
	List<ScanResult> scanresults;
	List<WifiConfiguration> configurednetworks; 
	WifiInfo connectioninfo;
	ScanThread scanthread;
	WifiView wifiview;
	/**
	 * nwifis is shared: the scan thread sets it to 0 before each scan and the receiver recounts it
	 * from the results.
	 */
	int nwifis,wifistate,nconfigurednetworks;
	String strtmp;
	/**
	 * False only when this activity turned Wi-Fi on itself.
	 */
	boolean estabaenabled;
	int version_sdk;

	/**
	 * Values for ScanThread.mState; the scan loop runs only while it equals STATE_RUNNING.
	 */
	static final int	STATE_DONE							= 0;
	static final int	STATE_RUNNING						= 1;
    private static final String TAG = "********* Wifi";

	LinearLayout linearlayout_para_adview;

    /**
     * The shared ad view is detached before the default back handling, since an Android view can
     * have only one parent at a time.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

            linearlayout_para_adview.removeView(utilidades.adview);

		}

		return super.onKeyDown(keyCode, event);
	}

    @Override protected void onDestroy(){

        linearlayout_para_adview.removeView(utilidades.adview);
       
        super.onDestroy();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Build.VERSION.SDK holds the API level as a string, so it is parsed to an int.
		version_sdk = Integer.parseInt( Build.VERSION.SDK );

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wifi);

		nwifis = 0;
		estabaenabled = true;

		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);

		wifiview=(WifiView)findViewById(R.id.wifi_drawable);

		wifi=(WifiManager) getSystemService(Context.WIFI_SERVICE);
		if ( wifi.isWifiEnabled() == false ) {		
			wifi.setWifiEnabled(true);

			estabaenabled = false;

		} else {

			estabaenabled = true;

		}

		// Starting from DISABLED makes the wait loop poll the real state at least once.
		wifistate = WifiManager.WIFI_STATE_DISABLED;
		int cont = 0;

		// wait for the wifi to come up, at most 90 polls of 50 ms
		while ( wifistate != WifiManager.WIFI_STATE_ENABLED && cont < 90 ) {

			// At most 90 × 50 ms, about 4.5 s, on the main thread; if Wi-Fi is still not enabled,
			// the code carries on anyway.
			wifistate=wifi.getWifiState();
			SystemClock.sleep(50);

			cont++;
		}

		SystemClock.sleep(50);

		nconfigurednetworks = 0;
		strtmp = "";

		configurednetworks = wifi.getConfiguredNetworks();
		strtmp = "";
		if (configurednetworks != null) {
			for ( WifiConfiguration configurednetwork : configurednetworks) {

				// The first SSID has no leading newline, so networks A and B give "A\nB".
				if (nconfigurednetworks == 0) {
					strtmp = configurednetwork.SSID;
				} else {
					strtmp = strtmp + "\n" + configurednetwork.SSID;
				}

				nconfigurednetworks++;
			}
		}

		textview=(TextView)findViewById(R.id.wifi_configured_networks);
		textview.setText(strtmp);

		connectioninfo = wifi.getConnectionInfo() ;

		textview=(TextView)findViewById(R.id.wifi_connection_info_bssid);
		textview.setText(connectioninfo.getBSSID());

		textview=(TextView)findViewById(R.id.wifi_connection_info_hidden_ssid);
		textview.setText(Boolean.toString(connectioninfo.getHiddenSSID()));

		textview=(TextView)findViewById(R.id.wifi_connection_info_ip_address);
		// The address is packed with the first octet in the lowest byte; for example 0x0100A8C0
		// prints as 192.168.0.1.
		int ipinteger = connectioninfo.getIpAddress();
		int ipbyte1 = (ipinteger >>  0) & 0xFF;
		int ipbyte2 = (ipinteger >>  8) & 0xFF;
		int ipbyte3 = (ipinteger >> 16) & 0xFF;
		int ipbyte4 = (ipinteger >> 24) & 0xFF;
		textview.setText (ipbyte1+"."+ipbyte2+"."+ipbyte3+"."+ipbyte4);

		textview=(TextView)findViewById(R.id.wifi_connection_info_link_speed);
		textview.setText (Integer.toString(connectioninfo.getLinkSpeed())+" Mbps");

		textview=(TextView)findViewById(R.id.wifi_connection_info_mac_address);
		textview.setText(connectioninfo.getMacAddress());

		textview=(TextView)findViewById(R.id.wifi_connection_info_network_id);
		textview.setText(Integer.toString(connectioninfo.getNetworkId()));

		textview=(TextView)findViewById(R.id.wifi_connection_info_rssi);
		textview.setText(Integer.toString(connectioninfo.getRssi())+" db");

		textview=(TextView)findViewById(R.id.wifi_connection_info_ssid);
		textview.setText(connectioninfo.getSSID());

		wifistate=wifi.getWifiState();

		// Both cases start a ScanThread, so scanning begins whatever state the poll ended in.
		switch(wifistate)
		{
		case WifiManager.WIFI_STATE_ENABLED:

			scanthread = new ScanThread(null);
			scanthread.start();

			break;

		default:

			scanthread = new ScanThread(null);
			scanthread.start();
			break;

		}/* end switch */

	}/* end onCreate */

	@Override
	protected void onRestart() {

		super.onRestart();

		// Wifi and the scan thread, given up in onStop, are taken again.
		if ( !estabaenabled ) {
			wifi.setWifiEnabled(true);
		}

		// A Java Thread cannot be started twice, so a new one replaces the thread stopped in
		// onStop.
		scanthread = new ScanThread(null);
		scanthread.start();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// The receiver is registered only while resumed and unregistered in onPause, so results
		// that arrive while paused are not shown.
		IntentFilter intentfilter=new IntentFilter();
		intentfilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		registerReceiver(broadcastreceiver, intentfilter);
	}

	@Override
	protected void onPause() {

		super.onPause();

		unregisterReceiver(broadcastreceiver);
	}

	@Override
	protected void onStop() {

		super.onStop();

		// Wi-Fi is switched off only if this activity switched it on.
		if ( !estabaenabled ) {
			wifi.setWifiEnabled(false);
		}

		// The loop exits at its next check, so it can stay alive for up to one 2 s sleep.
		scanthread.setState(STATE_DONE);
	}
	/**
	 * Registered without a Handler, onReceive runs on the main thread, so it can update views
	 * directly.
	 */
	private BroadcastReceiver broadcastreceiver=new BroadcastReceiver (){

		@Override
		public void onReceive(Context context, Intent intent) {

			// Levels and SSIDs are stored by scan index and handed to wifiview together with the
			// count.
			int db[] = new int[256];
			String ssid[] = new String[256];

			
	        WifiManager wifi=(WifiManager) context.getSystemService(Context.WIFI_SERVICE);

	        scanresults=wifi.getScanResults();

	        // Each broadcast numbers and stores its whole list from entry 1 and index 0.
	        nwifis=0;
	        strtmp="";
	        if (scanresults != null) {


	        	for(ScanResult scanresult : scanresults ){

					// Only the first entry has no leading newline, so the text starts " 1 SSID"
					// and later entries start "\n 2 ...".
					if (nwifis == 0) {

						strtmp = strtmp + " " + (nwifis+1) + " ";
						strtmp = strtmp + scanresult.SSID + "\n";
						strtmp = strtmp + "  mac: " + scanresult.BSSID + "\n";
						strtmp = strtmp + "  capabilities: " + scanresult.capabilities + "\n";
						strtmp = strtmp + "  frequency: " + scanresult.frequency + " MHz\n";
						strtmp = strtmp + "  level: " + scanresult.level + "dB";

					} else {

						strtmp = strtmp + "\n " + (nwifis+1) + " ";
						strtmp = strtmp + scanresult.SSID + "\n";
						strtmp = strtmp + "  mac: " + scanresult.BSSID + "\n";
						strtmp = strtmp + "  capabilities: " + scanresult.capabilities + "\n";
						strtmp = strtmp + "  frequency: " + scanresult.frequency + " MHz\n";
						strtmp = strtmp + "  level: " + scanresult.level + "dB";
					
					}/* end if else */

					// The index is taken before the increment, so entry 1 lands at index 0.
					db[nwifis] = scanresult.level;
					ssid[nwifis] = scanresult.SSID;

					nwifis++;
				
	        	}/* end for */

	        }/* end if */
			
			textview = (TextView) findViewById(R.id.wifi_scan);
			textview.setText(strtmp);

			wifiview.setData(nwifis,db,ssid);

		}/* end onReceive */

    };/* end broadcastreceiver */
	
	private class ScanThread extends Thread {

        Handler mHandler;
        int mState;

        ScanThread(Handler handler) {

        	super();

        	mHandler = handler;
        }

        @Override 
        public void run() {
			
        	// The state is set inside run, so it takes effect only once the thread has started.
        	mState = STATE_RUNNING;   

            while (mState == STATE_RUNNING) {
            	
            	nwifis = 0;
            	
            	// startScan only requests a scan; the results come later through the
            	// SCAN_RESULTS_AVAILABLE_ACTION broadcast.
            	wifi.startScan();

                try {
                	// One scan request per 2 s; an interrupt is only logged, and the loop keeps
                	// going.
                	Thread.sleep(2000);
                } 
                catch (InterruptedException e) {
                    
                	Log.e("ERROR", "Thread Interrupted");
                
                }/* end try */
                
            }/* end while */
        
        }/* end run */

        /**
         * Called from the main thread with STATE_DONE to end the run loop.
         */
        public void setState(int state) {
            mState = state;
        }
    }
	
}
