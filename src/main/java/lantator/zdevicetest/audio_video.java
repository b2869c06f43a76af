/*
 * Shows whether a wired headset is plugged in, its name and whether it has a microphone, taken
 * from the system HEADSET_PLUG broadcast. The receiver is registered in onCreate and again in
 * onResume, is unregistered in onPause, and writes straight into three labels of the layout. The
 * shared ad view is added in onCreate and detached on back and in onDestroy.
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

public class audio_video extends Activity {
	private final static String TAG = "********* Audio/video";

	TextView textview;
	LinearLayout linearlayout_para_adview;
	int version_sdk;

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

		requestWindowFeature(Window.FEATURE_NO_TITLE); // quita la barra de título

		setContentView(R.layout.audio_video);

		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);
		
		 IntentFilter i=new IntentFilter();
		 i.addAction("android.intent.action.HEADSET_PLUG");
		 registerReceiver(broadcastreceiver,i);
	}

	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter i=new IntentFilter();
		 i.addAction("android.intent.action.HEADSET_PLUG");
		 registerReceiver(broadcastreceiver,i);
	}

	private BroadcastReceiver broadcastreceiver=new BroadcastReceiver(){
		 
		 @Override
		 public void onReceive(Context context,Intent intent){
		 
		 Bundle extras = intent.getExtras();

		 // Only HEADSET_PLUG is handled, matching the single action in the filter.
		 if(intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {

			 	// A missing state extra reads as 0 and shows unplugged; any nonzero value shows
			 	// plugged.
			 	int estado = extras.getInt("state");
			 	textview=(TextView) findViewById(R.id.audio_video_headset_state);
			 	if (estado == 0) {
			 		textview.setText("unplugged");			 		
			 	} else {
			 		textview.setText("plugged");			 		
			 	}
			 	 
			 	// Name and microphone are filled only for state exactly 1, and every other state
			 	// clears both labels. For example, state 2 shows plugged with an empty name and
			 	// microphone.
			 	if (estado == 1) {
				 	String nombre=extras.getString("name");
				 	textview=(TextView) findViewById(R.id.audio_video_headset_name);
				 	textview.setText(nombre);

				 	int microfono=extras.getInt("microphone");
				 	textview=(TextView) findViewById(R.id.audio_video_headset_microphone);
				 	if(microfono==0) {
				 		textview.setText("false");
					 } else {
				 		textview.setText("true");
					 }
			 	} else {
				 	textview=(TextView) findViewById(R.id.audio_video_headset_name);
				 	textview.setText("");
				 	textview=(TextView) findViewById(R.id.audio_video_headset_microphone);
				 	textview.setText("");
			 	}
		 	} 
		 }
	 };

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(broadcastreceiver);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
