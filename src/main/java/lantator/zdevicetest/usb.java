/*
 * Shows whether USB mass storage is connected: the text starts as "---" and the broadcast receiver
 * sets it to "connected" or "disconnected" when the matching UMS action arrives. The receiver is
 * registered in onCreate and again in onResume, and unregistered in onPause; the shared ad view is
 * attached in onCreate and removed on Back and in onDestroy.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class usb extends Activity {

	private static final String TAG = "********* USB";
	TextView textview;
	int version_sdk;
	LinearLayout linearlayout_para_adview;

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
    	version_sdk = Integer.parseInt(Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.usb);
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview); 
		linearlayout_para_adview.addView(utilidades.adview);
        
        textview = (TextView) findViewById(R.id.usb_mass_storage);
        // Stays "---" until one of the two actions is received, since nothing else writes this
        // view.
        textview.setText("---");
        
		IntentFilter i = new IntentFilter();
		i.addAction("android.intent.action.UMS_DISCONNECTED");
		i.addAction("android.intent.action.UMS_CONNECTED");		
		registerReceiver(broadcastreceiver, i);	               
    }
    
    @Override
    protected void onResume() {
        super.onResume();
		IntentFilter i = new IntentFilter();
		i.addAction("android.intent.action.UMS_DISCONNECTED");
		i.addAction("android.intent.action.UMS_CONNECTED");		
		registerReceiver(broadcastreceiver, i);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastreceiver); 
    }    

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Field initializers run when the activity object is built, so the receiver exists before
     * onCreate registers it.
     */
    private BroadcastReceiver broadcastreceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
	   		// The filter admits only these two actions, and any other action would match neither
	   		// branch and change nothing; onReceive runs on the main thread for a receiver
	   		// registered this way, so the view can be written directly.
	   		String action = intent.getAction();
         	if (action.equals("android.intent.action.UMS_DISCONNECTED")) {
         		textview = (TextView) findViewById(R.id.usb_mass_storage);
	            textview.setText("disconnected");         		
        	 }
         	else if (action.equals("android.intent.action.UMS_CONNECTED")) {
         		 textview = (TextView) findViewById(R.id.usb_mass_storage);
         		 textview.setText("connected");
         	}
         }
    };	    
}
