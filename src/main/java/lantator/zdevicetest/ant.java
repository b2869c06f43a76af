/*
 * Shows the ANT radio's enabled flag and its service library version code and name, refreshed from
 * ANT broadcasts. onCreate builds the layout, adds the shared ad view and creates the
 * AntInterface. onResume runs the ANT setup only on devices with ANT support: it registers
 * mAntStatusReceiver and starts the service with mAntServiceListener, which claims the interface
 * and records in wasenabled whether ANT was on at connection. onPause undoes this in reverse: it
 * unregisters, disables ANT unless wasenabled is true, then releases the interface and the
 * service. A non-null statusIntentFilter marks that onResume reached the setup.
 */
package lantator.zdevicetest;

import android.app.Activity;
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

import com.dsi.ant.AntInterface;

public class ant extends Activity {

	private static final String TAG = "********* Ant+";
	Context mcontext;
	TextView textview;
	AntInterface antinterface;
	int version_sdk;
	LinearLayout linearlayout_para_adview;
	int versioncode;
	String versionname;
	/**
	 * Captured when the service connects and stays false if it never connects; in that case
	 * onPause still calls disable.
	 */
	boolean wasenabled;
	boolean enabled;
	/**
	 * Apart from the log, onResume reads it only right after setting it, to decide whether to
	 * check the claim.
	 */
	boolean serviceconnected;
	boolean claimedinterface;

	/**
	 * Callbacks for the binding started by initService in onResume; claiming happens here, while
	 * onResume only checks the claim.
	 */
	private AntInterface.ServiceListener mAntServiceListener = new AntInterface.ServiceListener()
		    {
				@Override
				public void onServiceConnected()
		        {
					Log.d(TAG, "mAntServiceListener: onServiceConnected()");

					serviceconnected=true;
					try {
						// Checks first: claimInterface runs only when hasClaimedInterface reports
						// false, and its result becomes the new claimedinterface.
						claimedinterface=antinterface.hasClaimedInterface();
						if(claimedinterface){
							Log.d(TAG, "mAntServiceListener: claimedinterface "+claimedinterface);
						}
						else{
							claimedinterface=antinterface.claimInterface();
							Log.d(TAG, "mAntServiceListener: claimInterface "+claimedinterface);
						}
						// Read after the claim calls in the same try block, so an exception from
						// either claim call leaves wasenabled at its previous value.
						wasenabled=antinterface.isEnabled();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onServiceDisconnected()
				{
					Log.d(TAG, "mAntServiceListener: onServiceDisconnected()");
					
					serviceconnected=false;
					if(claimedinterface){
					}
			    }
		    };

	private IntentFilter statusIntentFilter;
	/**
	 * Dispatches on the action string. ENABLED, DISABLED and INTERFACE_CLAIMED re-read the enabled
	 * flag, version code and version name into their labels; airplane-mode changes refresh only
	 * the enabled label; the other registered actions are only logged.
	 */
	private final BroadcastReceiver mAntStatusReceiver = new BroadcastReceiver()
	{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String ANTAction = intent.getAction();
	    Log.d(TAG, "enter onReceive: " + ANTAction);

	    if (ANTAction.equals("com.dsi.ant.intent.action.ANT_DISABLED")) 
        {
	    	Log.d(TAG, "onReceive: ANT DISABLED");
	    	
	    	Log.d(TAG, "Stopping service.");
	    	// Each of the three reads has its own try block, so if one AntInterface call throws,
	    	// the labels after it are still updated.
	    	try {
				enabled=antinterface.isEnabled();
				textview=(TextView)findViewById(R.id.ant_enabled);
				textview.setText(String.valueOf(enabled));	
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	    	try{
	    		versioncode=antinterface.getServiceLibraryVersionCode();
	    		textview=(TextView)findViewById(R.id.ant_version_code);
	    		textview.setText(String.valueOf(versioncode));
	    	}
	    	catch (Exception e) {
				e.printStackTrace();
			}
			try{
				versionname=antinterface.getServiceLibraryVersionName();
				textview=(TextView)findViewById(R.id.ant_version_name);
				textview.setText(versionname);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
        } 
        else if (ANTAction.equals("com.dsi.ant.intent.action.ANT_DISABLING")) 
        {
        	Log.d(TAG, "onReceive: ANT DISENABLING");
        } 
        else if (ANTAction.equals("com.dsi.ant.intent.action.ANT_ENABLED")) 
        {
        	Log.d(TAG, "onReceive: ANT ENABLED");

        	try {
				enabled=antinterface.isEnabled();
				textview=(TextView)findViewById(R.id.ant_enabled);
				textview.setText(String.valueOf(enabled));	
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	    	try{
	    		versioncode=antinterface.getServiceLibraryVersionCode();
	    		textview=(TextView)findViewById(R.id.ant_version_code);
	    		textview.setText(String.valueOf(versioncode));
	    	}
	    	catch (Exception e) {
				e.printStackTrace();
			}
			try{
				versionname=antinterface.getServiceLibraryVersionName();
				textview=(TextView)findViewById(R.id.ant_version_name);
				textview.setText(versionname);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
        } 
        else if (ANTAction.equals("com.dsi.ant.intent.action.ANT_ENABLING")) 
        {
        	Log.d(TAG, "onReceive: ANT ENABLING");
        } 
        else if (ANTAction.equals("com.dsi.ant.intent.action.ANT_INTERFACE_CLAIMED_ACTION")) 
        {
        	Log.d(TAG, "onReceive: ANT INTERFACE CLAIMED");
        	try {
				enabled=antinterface.isEnabled();
				textview=(TextView)findViewById(R.id.ant_enabled);
				textview.setText(String.valueOf(enabled));	
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	    	try{
	    		versioncode=antinterface.getServiceLibraryVersionCode();
	    		textview=(TextView)findViewById(R.id.ant_version_code);
	    		textview.setText(String.valueOf(versioncode));
	    	}
	    	catch (Exception e) {
				e.printStackTrace();
			}
			try{
				versionname=antinterface.getServiceLibraryVersionName();
				textview=(TextView)findViewById(R.id.ant_version_name);
				textview.setText(versionname);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
        }
        else if (ANTAction.equals("com.dsi.ant.intent.ANT_INTERFACE_CLAIMED_PID")) 
        {
        	Log.d(TAG, "onReceive: ANT CLAIMED PID");
        }
        else if (ANTAction.equals("com.dsi.ant.intent.ANT_MESSAGE")) 
        {
        	Log.d(TAG, "onReceive: ANT MESSAGE");
        } 
        else if (ANTAction.equals("com.dsi.ant.intent.action.ANT_RESET")) 
        {
        	Log.d(TAG, "onReceive: ANT RESET");
        } 
        else if (ANTAction.equals("com.dsi.ant.intent.action.ANT_RX_MESSAGE_ACTION")) 
        {
        	Log.d(TAG, "onReceive: ANT RX MESSAGE");
        } 
        else if (ANTAction.equals("com.dsi.ant.rx.intent.STATUS")) 
        {
        	Log.d(TAG, "onReceive: ANT STATUS");
        } 
        else if (ANTAction.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) 
        {
        	Log.d(TAG, "onReceive: AIR_PLANE_MODE_CHANGED");

        	// Unlike the ANT state branches, only the enabled label is refreshed here; the version
        	// labels keep their last values.
        	try {
				enabled=antinterface.isEnabled();
				textview=(TextView)findViewById(R.id.ant_enabled);
				textview.setText(String.valueOf(enabled));	
			}
			catch (Exception e) {
				e.printStackTrace();
			}
        } 
	}
	};

	/**
	 * Back detaches the shared utilidades.adview before the activity finishes; a view can have
	 * only one parent, so it must leave this layout before another screen adds it.
	 */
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
	    // Removed again here for exits that do not come through the back key, such as the finish()
	    // call in onResume.
	    linearlayout_para_adview.removeView(utilidades.adview);
	    super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.d(TAG, "onCreate");

		version_sdk=Integer.parseInt(Build.VERSION.SDK);
		
		super.onCreate(savedInstanceState);
		mcontext=this;
		
		// requestWindowFeature must run before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // quita la barra de título
        
		setContentView(R.layout.ant);
		
		linearlayout_para_adview=(LinearLayout)findViewById(R.id.linearlayout_para_adview); 
		// The ad view is one shared instance; addView throws if it is still attached to another
		// screen's layout, which is why onKeyDown and onDestroy detach it.
		linearlayout_para_adview.addView(utilidades.adview);

		// Created once per activity instance and reused by onResume and onPause across every pause
		// and resume cycle.
		antinterface = new AntInterface();
	}

	@Override
	protected void onResume() 
	{
		Log.d(TAG, "onResume");

		super.onResume();
		
		// Without ANT support nothing is registered or started and statusIntentFilter stays null,
		// so onPause skips unregistering and releaseService; disable and releaseInterface are
		// still attempted inside its try block.
		if(AntInterface.hasAntSupport(mcontext))
		{
			statusIntentFilter = new IntentFilter();
			statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_DISABLED");
			statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_DISABLING");
			statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_ENABLED");
			statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_ENABLING");
			statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_INTERFACE_CLAIMED_ACTION");
			statusIntentFilter.addAction("com.dsi.ant.intent.ANT_INTERFACE_CLAIMED_PID");
			statusIntentFilter.addAction("com.dsi.ant.intent.ANT_MESSAGE");
			statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_RESET");
			statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_RX_MESSAGE_ACTION");
			statusIntentFilter.addAction("com.dsi.ant.rx.intent.STATUS");
			statusIntentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			// Registered before the service is started, so state broadcasts sent while it starts
			// also reach the labels.
			mcontext.registerReceiver(mAntStatusReceiver, statusIntentFilter);
			// A false return means the service could not be started: the user is sent to the
			// market listing and the activity finishes, and onPause then still unregisters the
			// receiver and calls releaseService.
			if(!antinterface.initService(mcontext, mAntServiceListener))
			{
				Log.d(TAG, "initService: no esta instalado el servicio");
				// No ANT service is available
				AntInterface.goToMarket(mcontext);
				finish();
			}
			else
			{
				// If the service is already connected, this only checks and logs the claim;
				// claiming is left to mAntServiceListener.onServiceConnected.
				serviceconnected=antinterface.isServiceConnected();
				Log.d(TAG, "isServiceConnected "+serviceconnected);
				if(serviceconnected){
					try{
						claimedinterface=antinterface.hasClaimedInterface();
						Log.d(TAG, "hasClaimedInterface "+claimedinterface);
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onPause() 
	{
		Log.d(TAG, "onPause");

		super.onPause();
		// el receiver solo se registra si hay soporte ANT
		if(statusIntentFilter!=null) mcontext.unregisterReceiver(mAntStatusReceiver);
		// disable and releaseInterface share one try block, so if disable throws, releaseInterface
		// is skipped for this pause.
		try{
			if(!wasenabled) {
				antinterface.disable();
			}
			antinterface.releaseInterface();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// releaseService runs only when onResume reached the ANT setup, matching its initService
		// call.
		if(statusIntentFilter!=null) {
			try{
				antinterface.releaseService();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}


}
