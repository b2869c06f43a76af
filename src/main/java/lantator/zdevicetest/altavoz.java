/*
 * Shows the device's audio state on one screen: sound-card and ALSA text from utilidades, the
 * AudioManager mode and ringer mode, six stream volume bars, Bluetooth, microphone, music and
 * speakerphone flags, and whether a wired headset is plugged in. onCreate fills every view once. A
 * BroadcastReceiver then rewrites the headset field on HEADSET_PLUG and redraws the six volume
 * bars on MEDIA_BUTTON. The receiver is registered in onResume and unregistered in onPause. The
 * shared utilidades.adview is attached to this screen's layout in onCreate and detached on Back
 * and in onDestroy.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class altavoz extends Activity {

	// Debug.
	private static final String TAG= "********* Altavoz";
	// Adview.
	LinearLayout linearlayout_para_adview;

	/**
	 * Plays the platform key-click sound effect; a volume of -1 tells AudioManager to use its
	 * default effect volume.
	 */
	private View.OnClickListener ClickKeyListener = new View.OnClickListener() {
		public void onClick(View view) {
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1);
			return;
		}
	};

	
	
	/**
	 * Detaches the shared ad view when Back is pressed, then falls through to the default handling
	 * so Back still closes the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			linearlayout_para_adview.removeView(utilidades.adview);
		}
		return super.onKeyDown(keyCode, msg);
	}

	/**
	 * Detaches the ad view again for any other way the activity ends, before super.onDestroy, so
	 * the next screen can add it.
	 */
	protected void onDestroy() {
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}

	// Resto de estructuras.
	String strtmp;
	/**
	 * API level parsed from the string Build.VERSION.SDK and compared against VERSION_CODES to
	 * skip AudioManager calls the running platform lacks.
	 */
	int version_sdk;
    TextView textview;
    BroadcastReceiver broadcastreceiver;
    IntentFilter intentFilter;
	VolumenView volumenview;
	AudioManager am;

	@Override
    protected void onCreate( Bundle savedInstanceState ) {
		version_sdk= Integer.parseInt( Build.VERSION.SDK );
		super.onCreate( savedInstanceState );
		
        // Must come before setContentView, because window features can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView( R.layout.altavoz );
		
		// Buscamos linearlayout para adview.
		linearlayout_para_adview= (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);

	    
	    Button boton_key_click= (Button) findViewById( R.id.altavoz_boton_altavoz );
	    boton_key_click.setOnClickListener(ClickKeyListener);

		// Registramos para recibir los eventos HEADSET_PLUG y MEDIA_BUTTON.
	    IntentFilter intentFilter= new IntentFilter();
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		intentFilter.addAction("android.intent.action.MEDIA_BUTTON");
		// HEADSET_PLUG: a "state" extra of 0 shows "false" and any other value shows "true", so a
		// state of 1 shows "true". MEDIA_BUTTON: re-reads the maximum and current level of the
		// same six streams that onCreate shows and hands them to their VolumenView.
		broadcastreceiver= new BroadcastReceiver() { 
        	public void onReceive(Context context, Intent intent) { 
        		String action;
        		Bundle extras= intent.getExtras();
        		action= intent.getAction();
        		if( action.equals("android.intent.action.HEADSET_PLUG") ){
        			int state= extras.getInt("state");
        			textview=(TextView) findViewById( R.id.altavoz_wired_headset_on );
        			if( state==0 ){
        				textview.setText("false");
        			}else{
        				textview.setText("true");
        			}
        		}else if(action.equals("android.intent.action.MEDIA_BUTTON")){
        			// Volume Buttons.
        			int maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_DTMF);
        			int volume=am.getStreamVolume(AudioManager.STREAM_DTMF);
        			volumenview=(VolumenView) findViewById( R.id.dtmf_drawable );
        			volumenview.setData(0, maxvolume, volume, "%");
        			//
        			maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        			volume=am.getStreamVolume(AudioManager.STREAM_MUSIC);
        			volumenview=(VolumenView) findViewById( R.id.music_drawable );
        			volumenview.setData(0, maxvolume, volume, "%");
        			//
        			maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        			volume=am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        			volumenview=(VolumenView) findViewById( R.id.notification_drawable );
        			volumenview.setData(0, maxvolume, volume, "%");
        			//
        			maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_RING);
        			volume=am.getStreamVolume(AudioManager.STREAM_RING);
        			volumenview=(VolumenView) findViewById( R.id.ring_drawable );
        			volumenview.setData(0, maxvolume, volume, "%");
        			//
        			maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        			volume=am.getStreamVolume(AudioManager.STREAM_SYSTEM);
        			volumenview=(VolumenView) findViewById( R.id.system_drawable );
        			volumenview.setData(0, maxvolume, volume, "%");
        			//
        			maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        			volume=am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        			volumenview=(VolumenView) findViewById( R.id.voice_call_drawable );
        			volumenview.setData(0, maxvolume, volume, "%");
        		}
        	}
		};
		// This registration happens before am is assigned below. That order works because
		// onReceive is dispatched on this same main thread and cannot run until onCreate returns.
		this.registerReceiver(broadcastreceiver, intentFilter);

		// Tarjetas.
		String alsacards;
		alsacards= utilidades.ReadAsoundCards();
		textview= (TextView) findViewById(R.id.altavoz_chip);
        // ReadAsoundCards may return null, and the view then keeps its layout text; the ALSA
        // version below follows the same rule.
        if( (alsacards!=null) ) {
        	textview.setText(alsacards);
        }

		// Version de Alsa.
		String alsaversion;
		alsaversion= utilidades.ReadAlsaVersion();
		textview=(TextView) findViewById( R.id.altavoz_alsa_version );
        if( (alsaversion!=null) ){
        	textview.setText(alsaversion);
        }
        
        // AudioManager.
		am= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        
		// Mode.
        int mode= am.getMode();
		textview= (TextView) findViewById( R.id.altavoz_mode );
        strtmp="";
        // Any mode without a case here is shown as "unknown".
        switch (mode){
	      case AudioManager.MODE_NORMAL:
	    	  strtmp="normal";
	    	  break;
	      case AudioManager.MODE_RINGTONE:
	    	  strtmp="ringtone";
	    	  break;
	      case AudioManager.MODE_IN_CALL:
	    	  strtmp="incall";
	    	  break;
	      default:
	    	  strtmp="unknown";
	      
        }
        textview.setText(strtmp);	        
        
		// Ringer Mode.
        int ringermode= am.getRingerMode();
		textview= (TextView) findViewById( R.id.altavoz_ringer_mode );
        strtmp="";
        // Maps the three ringer modes to words; any other value shows "unknown".
        switch (ringermode){
	      case AudioManager.RINGER_MODE_SILENT:
	    	  strtmp="silent";
	    	  break;
	      case AudioManager.RINGER_MODE_VIBRATE:
	    	  strtmp="vibrate";
	    	  break;
	      case AudioManager.RINGER_MODE_NORMAL:
	    	  strtmp="normal";
	    	  break;
	      default:
	    	  strtmp="unknown";
      
        }
        textview.setText(strtmp);	        
        
		// DTMF.
    	int maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_DTMF);
		int volume=am.getStreamVolume(AudioManager.STREAM_DTMF);
		volumenview=(VolumenView) findViewById( R.id.dtmf_drawable );
		volumenview.setData(0, maxvolume, volume, "%");
		// Music.
    	maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumenview=(VolumenView) findViewById( R.id.music_drawable );
		volumenview.setData(0, maxvolume, volume, "%");
		// Notification.
    	maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		volume=am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		volumenview=(VolumenView) findViewById( R.id.notification_drawable );
		volumenview.setData(0, maxvolume, volume, "%");
		// Ring.
    	maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_RING);
		volume=am.getStreamVolume(AudioManager.STREAM_RING);
		volumenview=(VolumenView) findViewById( R.id.ring_drawable );
		volumenview.setData(0, maxvolume, volume, "%");
		// System.
    	maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		volume=am.getStreamVolume(AudioManager.STREAM_SYSTEM);
		volumenview=(VolumenView) findViewById( R.id.system_drawable );
		volumenview.setData(0, maxvolume, volume, "%");
		// Voz Call.
    	maxvolume= am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		volume=am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		volumenview=(VolumenView) findViewById( R.id.voice_call_drawable );
		volumenview.setData(0, maxvolume, volume, "%");

		// Bluetooth.
		textview=(TextView) findViewById( R.id.altavoz_bluetooth_a2dp_on );
        // isBluetoothA2dpOn is called only on CUPCAKE or later. Older levels get a yellow "***",
        // the same placeholder used for SCO below.
        if( version_sdk>= android.os.Build.VERSION_CODES.CUPCAKE ){
        	Boolean bluetootha2dpon= am.isBluetoothA2dpOn();
        	textview.setText(Boolean.toString(bluetootha2dpon));
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }

		// Bluetooth SCO available off call.
		textview=(TextView) findViewById( R.id.altavoz_bluetooth_sco_available_off_call );
        // isBluetoothScoAvailableOffCall requires FROYO or later.
        if( version_sdk>= android.os.Build.VERSION_CODES.FROYO ){
        	Boolean bluetoothscoavailableoffcall= am.isBluetoothScoAvailableOffCall();
        	textview.setText(Boolean.toString(bluetoothscoavailableoffcall));
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }

        // Bluetooth SCO on.
		Boolean bluetoothscoon= am.isBluetoothScoOn();
		textview=(TextView) findViewById( R.id.altavoz_bluetooth_sco_on );
		textview.setText(Boolean.toString(bluetoothscoon));

		// Microphone mute.
		Boolean microphonemute= am.isMicrophoneMute();
		textview=(TextView) findViewById( R.id.altavoz_microphone_mute );
		textview.setText(Boolean.toString(microphonemute));

		// Music Active.
		Boolean musicactive= am.isMusicActive();
		textview=(TextView) findViewById( R.id.altavoz_music_active );
		textview.setText(Boolean.toString(musicactive));

		// Speakerphone on.
		Boolean speakerphoneon= am.isSpeakerphoneOn();
		textview=(TextView) findViewById( R.id.altavoz_speakerphone_on );
		textview.setText(Boolean.toString(speakerphoneon));

	}

	/**
	 * Pairs with the unregister in onPause, so headset and media-button updates arrive only while
	 * the screen is in the foreground.
	 */
	protected void onResume() {
		super.onResume();
        IntentFilter intentFilter= new IntentFilter();
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		intentFilter.addAction("android.intent.action.MEDIA_BUTTON");
		this.registerReceiver(broadcastreceiver, intentFilter);
		
	}

	/**
	 * Unregisters so the receiver does not touch the views while the screen is paused.
	 */
	protected void onPause() {
		super.onPause();
		unregisterReceiver(broadcastreceiver);
	}


	protected void onStop() {
		super.onStop();
	}
}
