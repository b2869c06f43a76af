/*
 * Runs the main screen of a device hardware checker: a column of buttons, one per component, each
 * opening its own test activity, with two icons beside it. In onCreate every button starts
 * disabled. A background HardwareDetectThread then walks a fixed sequence of steps, reads one
 * string status per component from the launching intent's extras, and posts it to a Handler on the
 * main thread. That handler swaps the icons and enables or disables the matching button, and when
 * the sequence ends a final message makes it stop the thread. Around this the activity shows a
 * welcome dialog and a preferences dialog backed by default SharedPreferences, attaches the shared
 * ad view on resume and detaches it on pause, sends analytics screen hits, and runs a
 * GPS-then-Bluetooth enabling chain before opening the log activity.
 */
package lantator.zdevicetest;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.lantator.zutilidades.zutilidades;

import java.util.List;

/**
 * Activity whose fields are shared with its detection thread: arrancado and radio_instalada are
 * written on the UI thread in onCreate before the thread starts and are read by it, while the
 * thread's mState is written back from the UI thread through setState when the last message is
 * handled.
 */
public class main extends AppCompatActivity {
	// Estado del arranque
	boolean arrancado = false;

	
	// Mensajes
	static  final int DIALOGO_INICIAL =                0;
	
    /**
     * Device ids carried under the "dispositivo" key of each message; handleMessage switches on
     * them to choose the button and the two image views to update. They are not the thread's step
     * numbers: step 8 sends DISPOSITIVO_BRUJULA (13) and step 19 sends DISPOSITIVO_LUZ (11), so
     * adding a device means adding both a constant and a step.
     */
    static final int DISPOSITIVO_CAMARA_PRINCIPAL= 		1;
    static final int DISPOSITIVO_CAMARA_SECUNDARIA= 		2;
    static final int DISPOSITIVO_GPS=						3;
    static final int DISPOSITIVO_WIFI= 4;
    static final int DISPOSITIVO_BLUETOOTH= 5;
    static final int DISPOSITIVO_GSM= 6;
    static final int DISPOSITIVO_ACELEROMETROS= 7;
    static final int DISPOSITIVO_TEMPERATURA= 8;
    static final int DISPOSITIVO_GRAVEDAD= 9;
    static final int DISPOSITIVO_GIROSCOPIO = 10;
    static final int DISPOSITIVO_LUZ= 11;
    static final int DISPOSITIVO_ACELERACION_LINEAL= 12;
    static final int DISPOSITIVO_BRUJULA= 13;
    static final int DISPOSITIVO_PRESION= 14;
    static final int DISPOSITIVO_PROXIMIDAD= 15;
    static final int DISPOSITIVO_HUMEDAD= 16;
    static final int DISPOSITIVO_VECTOR_ROTACION = 17;
    static final int DISPOSITIVO_RADIO = 18;
    static final int DISPOSITIVO_DISPLAY = 19;
    static final int DISPOSITIVO_BATERIA = 20;
    static final int DISPOSITIVO_CPU = 21;
    static final int DISPOSITIVO_ALTAVOZ = 22;
    static final int DISPOSITIVO_VIBRADOR = 23;
    static final int DISPOSITIVO_MICROFONO = 24;
    static final int DISPOSITIVO_USB = 25;
    static final int DISPOSITIVO_AUDIO_VIDEO = 26;
    static final int DISPOSITIVO_ANDROID_OS = 27;
    static final int DISPOSITIVO_FLASH = 28;
    static final int DISPOSITIVO_NFC = 29;
    static final int DISPOSITIVO_ANT = 30;
    static final int DISPOSITIVO_INFRARROJOS = 31;
    static final int DISPOSITIVO_DETECTOR_PASOS = 32;
    static final int DISPOSITIVO_CONTADOR_PASOS = 33;
    /**
     * Sent once after the last device step; handleMessage has no case for 34, so the message falls
     * to the default branch, which sets the thread's state to STATE_DONE and ends its loop.
     */
    static final int DISPOSITIVO_FIN = 34;


	// Layout 
	ScrollView sView;

	/**
	 * The activity itself, stored in onCreate so that onResume can pass a Context to the
	 * interstitial counter and onCreate can reach the PackageManager through it.
	 */
	Context mcontext;

	// radio instalada
	boolean radio_instalada;
	/**
	 * Scratch result of each package-name test in the launcher scan in onCreate; only
	 * radio_instalada carries the outcome on to the detection thread.
	 */
	boolean retorno;

	// Sonido
	AudioManager am;

    /**
     * Created and started as the last step of onCreate, and stopped by the handler when the
     * end-of-sequence message arrives.
     */
    HardwareDetectThread hardwaredetectthread;

	// String
	String version;

	// Publicidad
	LinearLayout linearlayout_para_adview;

	LogZDeviceTest log;

	 /**
	  * Returning true makes the inflated options menu visible; the selection of its items is
	  * handled in onOptionsItemSelected.
	  */
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
		    // Inflate the menu; this adds items to the action bar if it is present.
		    getMenuInflater().inflate(R.menu.options_menu, menu);
		    return true;
		}
	 
	 /**
	  * True while a system request to switch Bluetooth on is outstanding; it is cleared in
	  * onActivityResult for REQUEST_ENABLE_BT, and the log activity opens only when both this flag
	  * and intentogps are false.
	  */
	 boolean intentobluetooth = false;
	 /**
	  * True from the moment the GPS-disabled alert is shown until the user cancels that alert or
	  * returns from the location settings screen.
	  */
	 boolean intentogps = false;
	 
	 /**
	  * Each known menu id opens its dialog or flow and reports the item as handled; any other id
	  * returns false so the framework can offer the item to other handlers.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 boolean ret=true;
	   	 // Handle item selection
         switch (item.getItemId()) {
                case R.id.menu_about:
                	ShowAbout();
		        	break;
                case R.id.menu_radio:
                	ShowRadio();
		        	break;
                case R.id.menu_camara_secundaria:
                	ShowCamaraSecundaria();
		        	break;
                case R.id.menu_log:
                	// Does not open the log at once: crearLog may first ask for GPS and Bluetooth
                	// to be turned on, and the log activity opens only at the end of that chain.
                	this.crearLog();
		        	break;
                case R.id.menu_preferencias:
                	ShowPreferencias();
		        	break;
					case R.id.privacy_policy:
						ShowPrivacyPolicy();
						break;
                default:
                    ret = false;
            }
        	return ret;
        }

	// Mostrar acerca de
	protected void ShowAbout() { 
		// Cargamos el layout
		View messageView = getLayoutInflater().inflate(R.layout.menu_about, null, false);
		// The credits text colour is set to the default colour of its own ColorStateList, so it is
		// fixed to that single colour from now on instead of following the view state.
		TextView textView = (TextView) messageView.findViewById(R.id.about_credits);
		int defaultColor = textView.getTextColors().getDefaultColor();
		textView.setTextColor(defaultColor);

		// Creamos el dialogo y lo vamos a mostrar
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon_zdevicetest);
		builder.setTitle(R.string.app_name);
		builder.setView(messageView);
		builder.create();
		builder.show();
		// The analytics tracker is a shared field on utilidades and may be null, so every screen
		// hit in this class is guarded; the dialog is already showing whether or not a hit is
		// sent.
		if (utilidades.tracker != null){
			utilidades.tracker.setScreenName("/ShowAbout");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	// Mostrar Política de pirvacidad
	protected void ShowPrivacyPolicy2() {
		// Cargamos el layout
		View messageView = getLayoutInflater().inflate(R.layout.menu_privacy_policy, null, false);
		TextView textView = (TextView) messageView.findViewById(R.id.about_credits);
		int defaultColor = textView.getTextColors().getDefaultColor();
		textView.setTextColor(defaultColor);

		// Creamos el dialogo y lo vamos a mostrar
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon_zdevicetest);
		builder.setTitle(R.string.app_name);
		builder.setView(messageView);
		builder.create();
		builder.show();
		if (utilidades.tracker != null){
			utilidades.tracker.setScreenName("/ShowPrivacyPolicy");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	// Mostrar Política de pirvacidad
	protected void ShowPrivacyPolicy() {
		// Cargamos el layout
		View messageView = getLayoutInflater().inflate(R.layout.menu_privacy_policy, null, false);
		// If the privacy layout has no view with this id, findViewById returns null, nothing is
		// loaded and the dialog shows the layout as it is.
		WebView wv = (WebView) messageView.findViewById(R.id.webview);

		// Passes the WebView reference, or null, to zutilidades.Debug under this class's TAG.
		zutilidades.Debug(1, 0, TAG, "webview="+wv);

		if (wv != null) {
			// The page starts loading into the view before the dialog exists, and keeps loading
			// while the dialog is on screen.
			wv.loadUrl("http://www.privacy-site.example/privacy_policy/privacy_policy.php?app=Z-DeviceTest");
		}
		// Creamos el dialogo y lo vamos a mostrar
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon_zdevicetest);
		builder.setTitle(R.string.app_name);
		builder.setView(messageView);
		builder.create();
		builder.show();
		if (utilidades.tracker != null){
			utilidades.tracker.setScreenName("/ShowPrivacyPolicy");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	// Mostrar Radio
	protected void ShowRadio() { 
		// Cargamos el layout
		View messageView = getLayoutInflater().inflate(R.layout.menu_radio, null, false);

		// Creamos el dialogo y lo vamos a mostrar
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Shows the static radio layout in a dialog with no buttons; the user leaves it with back
		// or by touching outside, since the builder does not make it non-cancelable.
		builder.setIcon(R.drawable.icono_menu_radio);
		builder.setTitle(R.string.radio);
		builder.setView(messageView);
		builder.create();
		builder.show();
		if (utilidades.tracker != null){
			utilidades.tracker.setScreenName("/ShowRadio");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	// Camara Secundaria
	protected void ShowCamaraSecundaria() { 
		// Cargamos el layout
		View messageView = getLayoutInflater().inflate(R.layout.menu_camara_secundaria, null, false);
		// Same static-layout dialog as ShowRadio, built for the secondary camera menu entry with
		// its own icon and title.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icono_menu_camara_secundaria);
		builder.setTitle(R.string.camara_secundaria);
		builder.setView(messageView);
		builder.create();
		builder.show();
		if (utilidades.tracker != null){
			utilidades.tracker.setScreenName("/ShowCamaraSecundaria");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}
	
	// Preferencias
	protected void ShowPreferencias() { 
		
		CheckBox checkbox_datos_anonimos, checkbox_sacar_dialogo_inicial;
		
		// These defaults match the getBoolean defaults below, so on a fresh install both boxes
		// appear ticked.
		Boolean datos_anonimos = true;
		Boolean sacar_dialogo_inicial = true;
		
		// Cargamos el layout para las preferencias
		View messageView = getLayoutInflater().inflate(R.layout.preferencias, null, false);

		// Preferencias
	    SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    // The editor is taken before the dialog is shown and captured by the OK listener; nothing
	    // is written unless OK is pressed, so dismissing the dialog with back leaves both
	    // preferences as they were.
	    final SharedPreferences.Editor editor = app_preferences.edit();
	    
	    datos_anonimos = app_preferences.getBoolean("enviar_datos_anonimos", true);
	    sacar_dialogo_inicial = app_preferences.getBoolean("sacar_dialogo_inicial", true);
	    
	    // Preferencia datos anonimos
		checkbox_datos_anonimos = (CheckBox) messageView.findViewById(R.id.preferencias_enviar_datos_anonimos);
		checkbox_datos_anonimos.setChecked(datos_anonimos);
		// Final copies let the anonymous OK listener read each box's state at the moment OK is
		// pressed, not the state it had when the dialog was built.
		final CheckBox acheckbox_enviar_datos_anonimos = checkbox_datos_anonimos;
		
	    // Preferencia sacar dialogo inicial
		checkbox_sacar_dialogo_inicial = (CheckBox) messageView.findViewById(R.id.preferencias_sacar_dialogo_inicial);
		checkbox_sacar_dialogo_inicial.setChecked(sacar_dialogo_inicial);
		final CheckBox acheckbox_sacar_dialogo_inicial = checkbox_sacar_dialogo_inicial;
		
		// Creamos el dialogo y lo vamos a mostrar
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(messageView);
	    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
	    		// Sacar dialogo inicial
	    		editor.putBoolean("sacar_dialogo_inicial", acheckbox_sacar_dialogo_inicial.isChecked());
	    		// Enviar datos anonimos
	    		editor.putBoolean("enviar_datos_anonimos", acheckbox_enviar_datos_anonimos.isChecked());
	    		// commit() writes both keys at once and returns only after the write, so the next
	    		// read of these keys in onCreate or in either dialog sees the new values.
	    		editor.commit();
	    	}
	    });
		builder.create();
		builder.show();
		if (utilidades.tracker != null){
			utilidades.tracker.setScreenName("/ShowPreferencias");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	
	// Dialogo Inicial
	protected void ShowDialogoInicial() { 
		// Uses the same two preference keys as ShowPreferencias but bound to the welcome layout's
		// own checkbox ids; unticking the second box stops onCreate from showing this dialog again
		// on later launches of the same version.
		CheckBox checkbox_datos_anonimos, checkbox_dialogo_inicial;
		LinearLayout publicidad;

		
		Boolean datos_anonimos = true;
		Boolean dialogo_inicial = true;

		// Cargamos el layout para el dialogo inicial
		View messageView = getLayoutInflater().inflate(R.layout.dialogo_inicial, null, false);

		// Preferencias
	    SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    // Captured by the OK listener below, so the two keys change only if the user confirms the
	    // welcome dialog.
	    final SharedPreferences.Editor editor = app_preferences.edit();
	    
	    datos_anonimos = app_preferences.getBoolean("enviar_datos_anonimos", true);
	    dialogo_inicial = app_preferences.getBoolean("sacar_dialogo_inicial", true);
	    
	    // Preferencia datos anonimos
		checkbox_datos_anonimos = (CheckBox) messageView.findViewById(R.id.dialogo_inicial_enviar_datos_anonimos);
		checkbox_datos_anonimos.setChecked(datos_anonimos);
		final CheckBox acheckbox_datos_anonimos = checkbox_datos_anonimos;
		
	    // Preferencia sacar dialogo inicial
		checkbox_dialogo_inicial = (CheckBox) messageView.findViewById(R.id.dialogo_inicial_sacar_dialogo_inicial);
		checkbox_dialogo_inicial.setChecked(dialogo_inicial);
		final CheckBox acheckbox_dialogo_inicial = checkbox_dialogo_inicial;

		// Configuramos la publicidad
	    publicidad = (LinearLayout) messageView.findViewById(R.id.publicidad);
        // The promotional panel opens a store details page through an ACTION_VIEW intent on a
        // market: URI; if no installed app handles that scheme, startActivity throws
        // ActivityNotFoundException.
        publicidad.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	String url = "market://details?id=com.lantator.zwonderfish&referrer=utm_source%3DZ-DeviceTest%26utm_medium%3DToast%2520Inicial%26utm_campaign%3DWonderfish";       	
	        	i.setData(Uri.parse(url));
				// The hit is sent before startActivity, so the click is recorded even if the store
				// page then fails to open.
				if (utilidades.tracker != null) {
					utilidades.tracker.setScreenName("Click en Banner de Wonder fish");
					utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
				}
	        	startActivity(i);					
			}
        });
		// Creamos el dialogo y lo vamos a mostrar
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon_zdevicetest);
        try {
			// The title joins the app name and the installed versionName; if the package lookup
			// throws NameNotFoundException, no title is set and the dialog shows with only the
			// icon.
			builder.setTitle(getResources().getString(R.string.app_name)+" "+this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES).versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		builder.setView(messageView);
	    // Only OK stores the two boxes; closing the dialog in any other way keeps the stored
	    // values.
	    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
	    		// Sacar dialogo inicial
	    		editor.putBoolean("sacar_dialogo_inicial", acheckbox_dialogo_inicial.isChecked());
	    		// Datos Anonimos
	    		editor.putBoolean("enviar_datos_anonimos", acheckbox_datos_anonimos.isChecked());
	    		editor.commit();
	    	}
	    });
		builder.create();
		builder.show();
	}

	
	// Dialogo Inicial
	protected void ShowDialogoInicialNormal() { 
		// Variant of the welcome dialog that wires five promotional panels instead of one, each
		// with its own store link and analytics label; its preference handling, title and OK
		// behaviour match ShowDialogoInicial.
		CheckBox checkbox_datos_anonimos, checkbox_dialogo_inicial;
		LinearLayout publi_zwhatssound, publi_zart, publi_zmedia, publi_mediavideo, publi_zphotofake;

		
		Boolean datos_anonimos = true;
		Boolean dialogo_inicial = true;

		// Cargamos el layout para el dialogo inicial
		View messageView = getLayoutInflater().inflate(R.layout.dialogo_inicial, null, false);

		// Preferencias
	    SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    final SharedPreferences.Editor editor = app_preferences.edit();
	    
	    datos_anonimos = app_preferences.getBoolean("enviar_datos_anonimos", true);
	    dialogo_inicial = app_preferences.getBoolean("sacar_dialogo_inicial", true);
	    
	    // Preferencia datos anonimos
		checkbox_datos_anonimos = (CheckBox) messageView.findViewById(R.id.dialogo_inicial_enviar_datos_anonimos);
		checkbox_datos_anonimos.setChecked(datos_anonimos);
		final CheckBox acheckbox_datos_anonimos = checkbox_datos_anonimos;
		
	    // Preferencia sacar dialogo inicial
		checkbox_dialogo_inicial = (CheckBox) messageView.findViewById(R.id.dialogo_inicial_sacar_dialogo_inicial);
		checkbox_dialogo_inicial.setChecked(dialogo_inicial);
		final CheckBox acheckbox_dialogo_inicial = checkbox_dialogo_inicial;

		// Configuramos la publicidad
		publi_zwhatssound = (LinearLayout) messageView.findViewById(R.id.publi_zwhatssound);
		publi_zart = (LinearLayout) messageView.findViewById(R.id.publi_zart);
		publi_zmedia = (LinearLayout) messageView.findViewById(R.id.publi_zmedia);
		publi_mediavideo = (LinearLayout) messageView.findViewById(R.id.publi_zmediavideo);
		publi_zphotofake = (LinearLayout) messageView.findViewById(R.id.publi_zphotofake);
        // Each panel gets its own listener so the store link and the analytics label can differ
        // per panel; the listeners otherwise follow the same view-intent pattern.
        publi_zmedia.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	String link_al_market = "market://details?id=com.lantator.zmedia&referrer=utm_source%3DZ-DeviceTest%26utm_medium%3DToast%2520Inicial%26utm_campaign%3DZ-Media";
	        	i.setData(Uri.parse(link_al_market));
				if (utilidades.tracker != null){
					utilidades.tracker.setScreenName("Click en Banner de Z-Media");
					utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
				}
	        	startActivity(i);					
			}
        });

        publi_zwhatssound.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	String link_al_market = "market://details?id=com.lantator.zwhatssoundforwhatsapp&referrer=utm_source%3DZ-DeviceTest%26utm_medium%3DToast%2520Inicial%26utm_campaign%3DZ-WhatsSound%2520for%2520WhatsApp";
	        	i.setData(Uri.parse(link_al_market));
				if (utilidades.tracker != null){
					utilidades.tracker.setScreenName("Click en Banner de Z-WhatsSound");
					utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
				}
	        	startActivity(i);
			}
        });
        
        // Here the hit is sent before the URI is set; the order does not change the result, since
        // startActivity runs last either way.
        publi_zart.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	String link_al_market = "market://details?id=com.lantator.zart&referrer=utm_source%3DZ-DeviceTest%26utm_medium%3DToast%2520Inicial%26utm_campaign%3DZ-Art";
				if (utilidades.tracker != null){
					utilidades.tracker.setScreenName("Click en Banner de Z-Art");
					utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
				}
	        	i.setData(Uri.parse(link_al_market));
	        	startActivity(i);					
			}
        });
        
        // As with the previous panel, the hit comes first and the intent data is attached just
        // before the store page is opened.
        publi_zphotofake.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	String link_al_market = "market://details?id=com.lantator.zphotofakeforwhatsapp&referrer=utm_source%3DZ-DeviceTest%26utm_medium%3DToast%2520Inicial%26utm_campaign%3DZ-PhotoFake%2520for%2520WhatsApp";
				if (utilidades.tracker != null){
					utilidades.tracker.setScreenName("Click en Banner de Z-PhotoFake");
					utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
				}
	        	i.setData(Uri.parse(link_al_market));
	        	startActivity(i);
			}
        });
        
        publi_mediavideo.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	String link_al_market = "market://details?id=com.lantator.zmediavideo&referrer=utm_source%3DDEVSTUDIO%26utm_medium%3Dcpc%26utm_campaign%3DDEVSTUDIO";
	        	i.setData(Uri.parse(link_al_market));
				if (utilidades.tracker != null){
					utilidades.tracker.setScreenName("Click en Banner de Z-Media Video");
					utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
				}
	        	startActivity(i);
			}
        });
		// Creamos el dialogo y lo vamos a mostrar
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon_zdevicetest);
        try {
            builder.setTitle(getResources().getString(R.string.app_name)+" "+this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES).versionName);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
		builder.setView(messageView);
	    // The OK listener captures the editor and both final checkbox copies from this call, so
	    // each shown dialog writes its own boxes.
	    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
	    		// Sacar dialogo inicial
	    		editor.putBoolean("sacar_dialogo_inicial", acheckbox_dialogo_inicial.isChecked());
	    		// Datos Anonimos
	    		editor.putBoolean("enviar_datos_anonimos", acheckbox_datos_anonimos.isChecked());
	    		editor.commit();
	    	}
	    });
		builder.create();
		builder.show();
	}
	
	/**
	 * Listeners below share one pattern: play the key-click effect, start one test activity by
	 * explicit class, then send an analytics hit named after the listener. am is assigned in
	 * onCreate before any button exists, so it is set by the time a click arrives.
	 */
	private OnClickListener ClickCamaraPrincipalListener = new OnClickListener(){
		// Plays the click at volume -1, which AudioManager takes as the default effect volume,
		// then opens camara with the boolean extra principal set to true.
		public void onClick(View v) {
	   		// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();
			
			// Pasamos los datos
			intentdevice.putExtra("principal", true);
	   		
	   		// Lanzamos la activtity
	    	intentdevice.setClass(main.this, camara.class);
	    	// startActivity returns at once, so the hit below is sent while the camara activity is
	    	// still being launched.
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickCamaraPrincipalListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}
        }
	};
	
	/**
	 * Opens the same camara activity as the main-camera button, differing only in the principal
	 * extra being false.
	 */
	private OnClickListener ClickCamaraSecundariaListener = new OnClickListener(){
		public void onClick(View v) {
	   		// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();
			
			// Pasamos los datos
			intentdevice.putExtra("principal", false);
	   		
	   		// Lanzamos la activtity
	    	intentdevice.setClass(main.this, camara.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickCamaraSecundariaListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};
	
	/**
	 * Opens the gps test; its button becomes clickable only after the handler receives a GPS
	 * status other than 2.
	 */
	private OnClickListener ClickGpsListener = new OnClickListener(){
		public void onClick(View v) {
	   		// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

	   		
	   		// Lanzamos la activtity
	    	intentdevice.setClass(main.this, gps.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickGpsListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}
	    	
        }
	};
	
	private OnClickListener ClickWifiListener = new OnClickListener(){
		public void onClick(View v) {
	   		// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

	   		
	   		// Lanzamos la activtity
	    	intentdevice.setClass(main.this, wifi.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickWifiListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};
	
	/**
	 * Opens the bluetooth test; unlike crearLog it does not check or request that Bluetooth is on
	 * before starting the activity.
	 */
	private OnClickListener ClickBluetoothListener = new OnClickListener(){
		public void onClick(View v) {
	   		// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

	   		
	   		// Lanzamos la activtity
	    	intentdevice.setClass(main.this, bluetooth.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickBluetoothListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}
        }
	};
	
	private OnClickListener ClickGsmListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

	   		
	   		// Lanzamos la activtity
	    	intentdevice.setClass(main.this, gsm.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickGsmListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickAcelerometrosListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();


			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, acelerometros.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickAcelerometrosListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickBrujulaListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();


			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, brujula.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickBrujulaListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	/**
	 * Opens the radio test; the radio button is enabled only when the launcher scan in onCreate
	 * found a known radio app, since step 9 of the thread sends status 2 otherwise.
	 */
	private OnClickListener ClickRadioListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();


			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, radio.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickRadioListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickDisplayListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();


			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, display.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickDisplayListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickBateriaListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, bateria.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickBateriaListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	/**
	 * Opens the cpu test with no extras; the target activity gathers its own data.
	 */
	private OnClickListener ClickCpuListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, cpu.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickCpuListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickAltavozListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, altavoz.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickAltavozListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickVibradorListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, vibrador.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickVibradorListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	/**
	 * Opens the microphone test once the handler has enabled its button with a status of 1 or an
	 * unknown value.
	 */
	private OnClickListener ClickMicrofonoListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, microfono.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickMicrofonoListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickUsbListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, usb.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickUsbListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickAudioVideoListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, audio_video.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickAudioVideoListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickAndroidOsListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, android_os.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickAndroidOsListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickLuzListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, luz.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickLuzListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickProximidadListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, proximidad.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickProximidadListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickTemperaturaListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, temperatura.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickTemperaturaListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickPresionListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, presion.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickPresionListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	/**
	 * Opens the Flash test class; the flash row's status comes from the "flash" extra at step 24
	 * of the thread.
	 */
	private OnClickListener ClickFlashListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, Flash.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickFlashListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickNfcListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, nfc.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickNfcListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};
	
	private OnClickListener ClickAntListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, ant.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickAntListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickGiroscopioListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, giroscopo.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickGiroscopioListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickGravedadListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, gravedad.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickGravedadListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickAceleracionLinearListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, aceleracion_lineal.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickAceleracionLinearListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	private OnClickListener ClickHumedadListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, humedad.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickHumedadListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};
	
	private OnClickListener ClickVectorRotacionListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, vector_rotacion.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickVectorRotacionListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};
	
	private OnClickListener ClickInfrarrojosListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, infrarrojos.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickInfrarrojosListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};
	
	private OnClickListener ClickDetectorPasosListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, detector_pasos.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickDetectorPasosListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

	/**
	 * Last of the test-button listeners; its row is filled by step 33, the final device step
	 * before the end message.
	 */
	private OnClickListener ClickContadorPasosListener = new OnClickListener(){
		public void onClick(View v) {
			// Log de audio, asegurarme q se oye el sonido del boton
			am.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f);

			Intent intentdevice = new Intent();

			// Lanzamos la activtity
	    	intentdevice.setClass(main.this, contador_pasos.class);
	    	startActivity(intentdevice);
	    	if (utilidades.tracker != null){
				utilidades.tracker.setScreenName("/ClickContadorPasosListener");
				utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
			}

        }
	};

    /**
     * Request codes for startActivityForResult, checked in onActivityResult to tell the GPS
     * settings return from the Bluetooth request; they only need to differ from each other.
     */
    private static final int REQUEST_ENABLE_GPS = 1;
    private static final int REQUEST_ENABLE_BT = 2;


    /**
     * First stage of a chain that ends in LogZDeviceTest: if a GPS provider exists but is off, it
     * shows the GPS alert and stops; otherwise, if a Bluetooth adapter exists but is off, it asks
     * the system to enable it and stops; only when neither request is pending does it open the log
     * here. The later stages are the alert's buttons and onActivityResult.
     */
    protected void crearLog(){    	
    	LocationManager lm=null;
    	List<String> allproviders=null;

    	lm= (LocationManager) getSystemService(Context.LOCATION_SERVICE);

    	// Obtenemos la lista de todos los providers del gps
    	try {
    		// Any exception here, including one from a null LocationManager, leaves allproviders
    		// null, which skips the GPS check and lets the flow go on to Bluetooth.
    		allproviders=lm.getAllProviders();
    	}catch(Exception e) {}
    	
    	if (allproviders != null) {
    		for(String i:allproviders) {
    			// Only the GPS provider matters; other providers in the list are passed over, and
    			// a device whose list has no GPS provider never sees the alert.
    			if (i.contentEquals(LocationManager.GPS_PROVIDER)== true) {
    				// Chequeamos si el GPS esta activado
    				if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
    				{
    					// The flag is raised before the alert appears, so the Bluetooth step below
    					// is skipped; the alert's buttons continue the chain.
    					intentogps = true;
    					createGpsDisabledAlert();
    				}
    			}

    		}
    	}
    	
    	// Bluetooth is checked now only when no GPS alert was raised; otherwise the alert's cancel
    	// button or onActivityResult checks it after the GPS step.
    	if (!intentogps) {
    		// getDefaultAdapter returns null on devices without Bluetooth, which skips the request
    		// and leaves intentobluetooth false.
    		BluetoothAdapter bluetoothadapter=BluetoothAdapter.getDefaultAdapter();
    		if (bluetoothadapter!=null) {
    			// Bluetooth is not enabled :)
    			if (bluetoothadapter.isEnabled()==false)
    			{
    				intentobluetooth = true;
    				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    				// The result comes back through onActivityResult with REQUEST_ENABLE_BT, which
    				// clears intentobluetooth and opens the log.
    				startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    			}
    		}
    	}
    	
    	// Si aun no estamos listos lanzamos el dialogo para que se vea el log
    	if (!intentobluetooth && !intentogps) {
    		// Reached at once when GPS is on or absent and Bluetooth is on or absent, for example
    		// with both radios already enabled.
    		Intent intentdevice = new Intent();
    	
    	 	// Lanzamos la activtity
        	intentdevice.setClass(main.this, LogZDeviceTest.class);
        	startActivity(intentdevice);
    	}
    }
	
    /**
     * Non-cancelable alert, so the user must choose: accept opens the system location settings for
     * a result, cancel clears intentogps and runs the Bluetooth step itself.
     */
    private void createGpsDisabledAlert(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage(getString(R.string.mensaje_gps_desactivado))
    	.setCancelable(false)
    	.setPositiveButton(getString(R.string.mensaje_gps_aceptar),new DialogInterface.OnClickListener(){
    		public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
    			Intent enableGPSIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    			// Started for a result so that returning from settings reaches onActivityResult
    			// with REQUEST_ENABLE_GPS, whatever the user changed there.
    			startActivityForResult(enableGPSIntent,REQUEST_ENABLE_GPS);
    		}
    	});
    	builder.setNegativeButton(getString(R.string.mensaje_gps_cancelar), new DialogInterface.OnClickListener(){
    		public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
    			// The GPS flag is cleared before the Bluetooth check, so the final test below can
    			// open the log when Bluetooth is already on.
    			intentogps = false;

       			dialog.cancel();
       			
    			BluetoothAdapter bluetoothadapter=BluetoothAdapter.getDefaultAdapter();
        		if (bluetoothadapter!=null) {
        			// Bluetooth is not enabled :)
        			if (bluetoothadapter.isEnabled()==false)
        			{
        				intentobluetooth = true;
        				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        				startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        			}
        		}
        		// Si aun no estamos listos lanzamos el dialogo para que se vea el log
        		if (!intentobluetooth && !intentogps) {
        			// Example: GPS declined and Bluetooth already on leave both flags false, so
        			// the log opens from here; with Bluetooth off, it opens later from
        			// onActivityResult.
        			Intent intentdevice = new Intent();
        		
        		 	// Lanzamos la activtity
        		 	intentdevice.setClass(main.this, LogZDeviceTest.class);
        		 	startActivity(intentdevice);
        		}
   			}
    	});
    	// Shown from crearLog on the UI thread; crearLog returns right away while the alert stays
    	// open waiting for a button.
    	AlertDialog alert = builder.create();
    	alert.show();
    }    
    
    /**
     * Completes the chain for both requests. resultCode is not read, so the flow goes on whether
     * the user turned the radio on or backed out of the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
      	if (requestCode == REQUEST_ENABLE_BT) {
      		// After the Bluetooth request only this flag needs clearing, because GPS was dealt
      		// with earlier in the chain.
      		intentobluetooth = false;
      	}
        
      	if (requestCode == REQUEST_ENABLE_GPS) {
    		// Returning from location settings runs the Bluetooth step that crearLog postponed; if
    		// that starts a new request, intentobluetooth becomes true and the log waits for its
    		// result.
    		intentogps = false;
    		
    		BluetoothAdapter bluetoothadapter=BluetoothAdapter.getDefaultAdapter();
    		if (bluetoothadapter!=null) {
    			// Bluetooth is not enabled :)
    			if (bluetoothadapter.isEnabled()==false)
    			{
    				intentobluetooth = true;
    				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    				startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    			}
    		}
	    }
      	
    	// Si aun no estamos listos lanzamos el dialogo para que se vea el log
    	if (!intentobluetooth && !intentogps) {
    		// Example: the GPS settings screen returns while Bluetooth is off, so a Bluetooth
    		// request starts and nothing opens here; when that result arrives, the first branch
    		// clears the flag and this line runs.
    		Intent intentdevice = new Intent();
    	
    	 	// Lanzamos la activtity
    	 	intentdevice.setClass(main.this, LogZDeviceTest.class);
    	 	startActivity(intentdevice);
    	}
    }
		
    /**
     * Attaches the shared ad view to this screen's container and paces interstitials by a stored
     * counter; an IllegalStateException from either step is printed and does not keep
     * super.onResume from running.
     */
    @Override
	protected void onResume() {

    	try {    		
			// Vincular las vistas de publicidad a las vistasde la actividad
    			utilidades.addView(linearlayout_para_adview);
    			
    			// Calcular si iniciamos o incrementamos el numero de interstitials que podemos mostrar
    			utilidades.numero_interstitials=zutilidades.IncrementaNumeroInterstitials(mcontext);
    			
    			// With the count returned by IncrementaNumeroInterstitials, values 5, 10, 15 show
    			// the interstitial if it has loaded, and values 4, 9, 14 create a new one in the
    			// branch below; if the count rises by one per resume, each ad gets one resume to
    			// load before it is due.
    			if ((utilidades.numero_interstitials % 5) == 0) {
    				// A null or not yet loaded interstitial is skipped without retry; the next
    				// chance comes when the count reaches the next multiple of five.
    				if ((utilidades.adview_admob_interstitial != null) && utilidades.adview_admob_interstitial.isLoaded()) {
						utilidades.adview_admob_interstitial.show();
					}    				
    			}
    			else if ((utilidades.numero_interstitials % 5) == 4) {
    				utilidades.adview_admob_interstitial = zutilidades.CreaPublicidadAdmobInterstitial(this, utilidades.PUBLICIDAD_ADMOB_ID_INTERSTICIAL);
    				
    			}
    		} 
    		catch (IllegalStateException ise) {
    			ise.printStackTrace();
    		}

        super.onResume();
	}

    
    /**
     * Detaches the shared ad view from this screen's container while paused; onResume adds it
     * back.
     */
    @Override
	protected void onPause() {
    	try {
    		// Desvincular las vistas de publicidad a las vistasde la actividad
    		utilidades.removeView(linearlayout_para_adview);
    	} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	
    	super.onPause();
	}
	
	
	/**
	 * The ad view lives on utilidades; it is destroyed and cleared only when the activity is
	 * finishing, while on a recreation such as a rotation isFinishing is false and the new
	 * instance's onCreate assigns a fresh view.
	 */
	@Override
	protected void onDestroy() {
		if (utilidades.adview!=null && isFinishing()) {
			Log.e(TAG, "onDestroy() utilidades.adview != null && isFinishing()");
			utilidades.adview.destroy();
			utilidades.adview=null;			
		}
	   super.onDestroy();
	}

	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
		// dialogo_inicio_sacado starts false and sacar_dialogo_inicial true, so if the version
		// lookup throws, both keep these values and the welcome dialog still shows.
		Boolean dialogo_inicio_sacado = false;
		Boolean sacar_dialogo_inicial= true;
		Boolean enviar_datos_anonimos = true;

        super.onCreate(savedInstanceState);

        // The flag is read here so that it already holds its value when the detection thread starts.
        if (savedInstanceState != null) {
        	// Only a recreated activity has a saved bundle, and onSaveInstanceState stores true,
        	// so arrancado is true after any recreation and the thread skips its start-up delays.
        	arrancado = savedInstanceState.getBoolean("arrancado");
        }
        
        // Preferencias
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    // This editor only writes the per-version flag below; the dialogs take their own editors.
	    final SharedPreferences.Editor editor = app_preferences.edit();

        // Guardamos el contexto para no perderlo
        mcontext=this;
        
        // Layout
        setContentView(R.layout.main);

	    try {
			// The versionName string is used directly as a preference key, so each new version
			// name gets its own flag and the welcome dialog shows once more after an update.
			version = mcontext.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
			sacar_dialogo_inicial = app_preferences.getBoolean("sacar_dialogo_inicial", true);
			dialogo_inicio_sacado = app_preferences.getBoolean(version, false);
			enviar_datos_anonimos = app_preferences.getBoolean("enviar_datos_anonimos", true);
			// Levantamos la bandera para ver si ya hemos sacado la bienvenida para esta version
		    editor.putBoolean(version, true);
		    // The flag is committed before the dialog is shown, so the version counts as greeted
		    // even if the user leaves without pressing OK.
		    editor.commit();

			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	    
        // Example: the first launch of a version reads false and shows the dialog whatever
        // sacar_dialogo_inicial holds; a later launch reads true and shows it only while
        // sacar_dialogo_inicial is still true. The two conditions exclude each other, so the
        // dialog shows at most once per onCreate.
        if (!dialogo_inicio_sacado) {
			ShowDialogoInicial();
		}
		
        if (dialogo_inicio_sacado && sacar_dialogo_inicial) {
			ShowDialogoInicial();
        }
        
        
        // Configuramos la Vista Scroll
        sView = (ScrollView) findViewById(R.id.main_scrollview);

        // Asegurarse que el scroll horizontal de la vista Scroll esta desconectado
        sView.setHorizontalScrollBarEnabled(false);
        
		// Buscamos los layouts y views de la publicidad
        linearlayout_para_adview=(LinearLayout) findViewById(R.id.linearlayout_para_adview);

        // View de publicidad (guardamos en las utilidades)
        utilidades.adview = (AdView) findViewById(R.id.ad);
        // The view is stored on utilidades so that onResume, onPause and onDestroy work on the
        // same AdView that loadAd starts filling here.
        utilidades.loadAd();
        
       // Boton de camara principal
 		// Inicializamos el audio
 		am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
 		
 		// Linkamos el botón
        Button boton_camara_principal = (Button) findViewById(R.id.boton_camara_principal);
        // Each button gets its listener now but stays disabled until the handler reports its
        // status: 1 or an unknown value enables it, 2 leaves it disabled.
        boton_camara_principal.setOnClickListener(ClickCamaraPrincipalListener);
        boton_camara_principal.setEnabled(false);

        // Linkamos el botón
        Button boton_camara_secundaria = (Button) findViewById(R.id.boton_camara_secundaria);
        boton_camara_secundaria.setOnClickListener(ClickCamaraSecundariaListener);
        boton_camara_secundaria.setEnabled(false);

        // Linkamos el botón
        Button boton_gps = (Button) findViewById(R.id.boton_gps);
        boton_gps.setOnClickListener(ClickGpsListener);
        boton_gps.setEnabled(false);

        // Linkamos el botón
        Button boton_wifi = (Button) findViewById(R.id.boton_wifi);
        boton_wifi.setOnClickListener(ClickWifiListener);
        boton_wifi.setEnabled(false);

        // Linkamos el botón
        Button boton_bluetooth = (Button) findViewById(R.id.boton_bluetooth);
        boton_bluetooth.setOnClickListener(ClickBluetoothListener);
        boton_bluetooth.setEnabled(false);

        // Linkamos el botón
        Button boton_gsm = (Button) findViewById(R.id.boton_gsm);
        boton_gsm.setOnClickListener(ClickGsmListener);
        boton_gsm.setEnabled(false);
        
        // Linkamos el botón
        Button boton_acelerometros = (Button) findViewById(R.id.boton_acelerometros);
        boton_acelerometros.setOnClickListener(ClickAcelerometrosListener);
        boton_acelerometros.setEnabled(false);

        // Linkamos el botón
        Button boton_brujula = (Button) findViewById(R.id.boton_brujula);
        boton_brujula.setOnClickListener(ClickBrujulaListener);
        // Siempre lo ponemos enable a false hasta que se compruebe que esta disponible el sensor
        boton_brujula.setEnabled(false);
        
        // Linkamos el botón
        Button boton_radio = (Button) findViewById(R.id.boton_radio);
        boton_radio.setOnClickListener(ClickRadioListener);
        boton_radio.setEnabled(false);

        // Linkamos el botón
        Button boton_display = (Button) findViewById(R.id.boton_display);
        boton_display.setOnClickListener(ClickDisplayListener);       
        boton_display.setEnabled(false);
        
        // Linkamos el botón
        Button boton_bateria = (Button) findViewById(R.id.boton_bateria);
        boton_bateria.setOnClickListener(ClickBateriaListener);       
        boton_bateria.setEnabled(false);

        // Linkamos el botón
        Button boton_cpu = (Button) findViewById(R.id.boton_cpu);
        boton_cpu.setOnClickListener(ClickCpuListener);       
        boton_cpu.setEnabled(false);

        // Linkamos el botón
        Button boton_altavoz = (Button) findViewById(R.id.boton_altavoz);
        boton_altavoz.setOnClickListener(ClickAltavozListener);       
        boton_altavoz.setEnabled(false);

        // Linkamos el botón
        Button boton_vibrador = (Button) findViewById(R.id.boton_vibrador);
        boton_vibrador.setOnClickListener(ClickVibradorListener);       
        boton_vibrador.setEnabled(false);

        
        // Linkamos el botón
        Button boton_microfono = (Button) findViewById(R.id.boton_microfono);
        boton_microfono.setOnClickListener(ClickMicrofonoListener);       
        boton_microfono.setEnabled(false);

        // Linkamos el botón
        Button boton_usb = (Button) findViewById(R.id.boton_usb);
        boton_usb.setOnClickListener(ClickUsbListener);       
        boton_usb.setEnabled(false);
        
        // Linkamos el botón Audio Video
        Button boton_audio_video = (Button) findViewById(R.id.boton_audio_video);
        boton_audio_video.setOnClickListener(ClickAudioVideoListener);       
        boton_audio_video.setEnabled(false);
 
        // Linkamos el botón de S.O.
        Button boton_android_os = (Button) findViewById(R.id.boton_android_os);
        boton_android_os.setOnClickListener(ClickAndroidOsListener);       
        boton_android_os.setEnabled(false);
        
        // Linkamos el botón
        Button boton_luz = (Button) findViewById(R.id.boton_luz);
        boton_luz.setOnClickListener(ClickLuzListener);       
        boton_luz.setEnabled(false);

        // Linkamos el botón
        Button boton_proximidad = (Button) findViewById(R.id.boton_proximidad);
        boton_proximidad.setOnClickListener(ClickProximidadListener);       
        boton_proximidad.setEnabled(false);

        // Linkamos el botón
        Button boton_temperatura = (Button) findViewById(R.id.boton_temperatura);
        boton_temperatura.setOnClickListener(ClickTemperaturaListener);       
        boton_temperatura.setEnabled(false);

        // Linkamos el botón
        Button boton_presion = (Button) findViewById(R.id.boton_presion);
        boton_presion.setOnClickListener(ClickPresionListener);       
        boton_presion.setEnabled(false);
        
        // Linkamos el botón
        Button boton_flash = (Button) findViewById(R.id.boton_flash);
        boton_flash.setOnClickListener(ClickFlashListener);       
        boton_flash.setEnabled(false);

        // Linkamos el botón
        Button boton_nfc = (Button) findViewById(R.id.boton_nfc);
        boton_nfc.setOnClickListener(ClickNfcListener);       
        boton_nfc.setEnabled(false);
        
        // Linkamos el botón
        Button boton_ant = (Button) findViewById(R.id.boton_ant);
        boton_ant.setOnClickListener(ClickAntListener);       
        boton_ant.setEnabled(false);
        
        // Linkamos el botón
        Button boton_giroscopo = (Button) findViewById(R.id.boton_giroscopo);
        boton_giroscopo.setOnClickListener(ClickGiroscopioListener);       
        boton_giroscopo.setEnabled(false);

        // Linkamos el botón
        Button boton_gravedad = (Button) findViewById(R.id.boton_gravedad);
        boton_gravedad.setOnClickListener(ClickGravedadListener);       
        boton_gravedad.setEnabled(false);

        // Linkamos el botón
        Button boton_aceleracion_lineal = (Button) findViewById(R.id.boton_aceleracion_lineal);
        boton_aceleracion_lineal.setOnClickListener(ClickAceleracionLinearListener);       
        boton_aceleracion_lineal.setEnabled(false);

        // Linkamos el botón
        Button boton_humedad = (Button) findViewById(R.id.boton_humedad);
        boton_humedad.setOnClickListener(ClickHumedadListener);       
        boton_humedad.setEnabled(false);

        // Linkamos el botón
        Button boton_vector_rotacion = (Button) findViewById(R.id.boton_vector_rotacion);
        boton_vector_rotacion.setOnClickListener(ClickVectorRotacionListener);       
        boton_vector_rotacion.setEnabled(false);
        
        // Linkamos el botón
        Button boton_infrarrojos = (Button) findViewById(R.id.boton_infrarrojos);
        boton_infrarrojos.setOnClickListener(ClickInfrarrojosListener);       
        boton_infrarrojos.setEnabled(false);

        // Linkamos el botón
        Button boton_detector_pasos = (Button) findViewById(R.id.boton_detector_pasos);
        boton_detector_pasos.setOnClickListener(ClickDetectorPasosListener);       
        boton_detector_pasos.setEnabled(false);

        // Linkamos el botón
        Button boton_contador_pasos = (Button) findViewById(R.id.boton_contador_pasos);
        boton_contador_pasos.setOnClickListener(ClickContadorPasosListener);       
        boton_contador_pasos.setEnabled(false);        

		// Miramos si existe una aplicacion de radio instalada en el dispositivo
		PackageManager pm = getPackageManager();

		// An ACTION_MAIN plus CATEGORY_LAUNCHER query lists the activities that appear in the
		// launcher, which is where the known radio apps are looked for.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Filtramos con este criterio para obtener la lista de Activity de inicio
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

		// Buscamos entre las Activity de inicio alguna de las aplicaciones de radio conocidas
		for(ResolveInfo rInfo : list)
		{
			// The match is a substring test on the string form of each entry's ActivityInfo rather
			// than on a separate package field.
			String frase = rInfo.activityInfo.toString();

			// Any one of the four package strings sets radio_instalada, and once true it stays
			// true for the rest of the scan; with no match it keeps its default false, which step
			// 9 of the thread turns into status 2.
			retorno= frase.contains("com.htc.fm");
			if (retorno)
			{
				radio_instalada=true;
				continue;
	        } 
			else
			{
				retorno= frase.contains("com.sec.android.app.fm");
				if (retorno)
				{
					radio_instalada=true;
					continue;
		        } 
				else
				{
					retorno= frase.contains("com.sonyericsson.fmradio");
					if (retorno)
					{
						radio_instalada=true;
						continue;
			        }
					else
					{
						retorno= frase.contains("com.android.fm");
						if (retorno)
						{
							radio_instalada=true;
							continue;
				        }		
					}
				}					
			}
		}

        // Define toolbar
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar becomes the action bar, so the items inflated in onCreateOptionsMenu appear
		// in it.
		setSupportActionBar(myToolbar);

        // Crear y arrancar el thread para la detección de hardware
        final Handler handler = new Handler() {
            // The handler is created on the main thread, so its no-argument constructor binds it
            // to the main looper and every message from the detection thread runs here, where
            // views may be changed. Status 1 shows the _c icon with the ok mark and enables the
            // button, 2 shows the _bn icon with the error mark and disables it, any other value
            // shows the _c icon with the question mark and enables it.
            @Override
            public void handleMessage(Message msg) 
            {
                // getInt returns 0 for a missing key, so a message without "estado" takes the
                // default status branch; the end message carries no "estado" at all.
                int dispositivo= msg.getData().getInt("dispositivo");
                int estado= msg.getData().getInt("estado");

            	// Every device case repeats the same three-view pattern; a new device needs its
            	// own case here, a DISPOSITIVO constant, a step in the thread, and a listener
            	// wired in onCreate.
            	switch (dispositivo)
           		{
	           		case DISPOSITIVO_CAMARA_PRINCIPAL:
	           		{
						Button boton = (Button) findViewById(R.id.boton_camara_principal);                	
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_camara_principal);                	
						ImageView imagenestado = (ImageView) findViewById(R.id.icono_camara_principal_estado);
						switch (estado) 
						{
							// Example: a "camara_principal" extra of "2" arrives as estado 2 and
							// shows the _bn icon with the error mark for the main camera, leaving
							// its button disabled.
							case 1:
								imagenboton.setImageResource(R.drawable.icono_camarappal_c);
				        		imagenestado.setImageResource(R.drawable.ok);

				        		boton.setEnabled(true);
				        	break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_camarappal_bn);
				        		imagenestado.setImageResource(R.drawable.error);

				        		boton.setEnabled(false);
								break;
	                		default:
								imagenboton.setImageResource(R.drawable.icono_camarappal_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
				        		
				        		// Siempre tien que estar enable
				        		boton.setEnabled(true);				        			
				        		break;
						}
	           		}
	           		break;
	           		
	           		case DISPOSITIVO_CAMARA_SECUNDARIA:
	           		{
						Button boton = (Button) findViewById(R.id.boton_camara_secundaria);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_camara_secundaria_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_camara_secundaria);                	
						switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_camarasec_c);
				        		imagenestado.setImageResource(R.drawable.ok);

				        		boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_camarasec_bn);
				        		imagenestado.setImageResource(R.drawable.error);

				        		boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_camarasec_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
								
				        		boton.setEnabled(true);				        			        			
				        		break;
						}
	           		}               		
	           		break;

	           		// Filled by step 3 of the thread from the "gps" extra; the gps button stays
	           		// clickable unless the status is 2.
	           		case DISPOSITIVO_GPS:
	           		{
						Button boton = (Button) findViewById(R.id.boton_gps);                	
						ImageView imagenestado = (ImageView) findViewById(R.id.icono_gps_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_gps);
						switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_gps_c);
				        		imagenestado.setImageResource(R.drawable.ok);

				        		boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_gps_bn);
				        		imagenestado.setImageResource(R.drawable.error);

				        		boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_gps_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);				        			
				        		break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_WIFI:
	           		{
						Button boton = (Button) findViewById(R.id.boton_wifi);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_wifi_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_wifi);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_wifi_c);
				        		imagenestado.setImageResource(R.drawable.ok);

				        		boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_wifi_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_wifi_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
				        		boton.setEnabled(true);							
								break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_BLUETOOTH:
	           		{
						Button boton = (Button) findViewById(R.id.boton_bluetooth);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_bluetooth_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_bluetooth);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_bluetooth_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_bluetooth_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_bluetooth_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);							
	                			break;
						}
	           		}               		
	           		break;

	           		// Filled by step 6 from the "gsm" extra; the device id and the step number
	           		// happen to match here, both being 6.
	           		case DISPOSITIVO_GSM:
	           		{
						Button boton = (Button) findViewById(R.id.boton_gsm);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_gsm_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_gsm);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_gsm_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_gsm_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_gsm_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);                			
	                			break;
						}
	           		}               		
	           		break;
	           		
	           		case DISPOSITIVO_ACELEROMETROS:
	           		{
						Button boton = (Button) findViewById(R.id.boton_acelerometros);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_acelerometros_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_acelerometros);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_acelerometros_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_acelerometros_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_acelerometros_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		// Filled by step 21 from the "temperatura" extra, although its device id is 8;
	           		// ids and steps are matched only through the "dispositivo" key.
	           		case DISPOSITIVO_TEMPERATURA:
	           		{
						Button boton = (Button) findViewById(R.id.boton_temperatura);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_temperatura_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_temperatura);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_temperatura_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
	                			break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_temperatura_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_temperatura_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_GRAVEDAD:
	           		{
						Button boton = (Button) findViewById(R.id.boton_gravedad);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_gravedad_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_gravedad);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_gravedad_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
	                			break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_gravedad_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_gravedad_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;
	           		
	           		// Filled by step 27 from the "giroscopo" extra, with device id 10, and tied to
	           		// the views whose ids are spelled giroscopo.
	           		case DISPOSITIVO_GIROSCOPIO:
	           		{
						Button boton = (Button) findViewById(R.id.boton_giroscopo);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_giroscopo_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_giroscopo);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_giroscopo_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_giroscopo_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_giroscopo_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_LUZ:
	           		{
						Button boton = (Button) findViewById(R.id.boton_luz);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_luz_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_luz);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_luz_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
	                			break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_luz_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_luz_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_ACELERACION_LINEAL:
	           		{
						Button boton = (Button) findViewById(R.id.boton_aceleracion_lineal);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_aceleracion_lineal_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_aceleracion_lineal);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_aceleracion_lineal_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_aceleracion_lineal_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_aceleracion_lineal_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

					// Filled by step 8 from the "brujula" extra with id 13; the button was
					// disabled in onCreate until this status arrives.
					case DISPOSITIVO_BRUJULA:
					{
						Button boton = (Button) findViewById(R.id.boton_brujula);
						ImageView imagenestado = (ImageView) findViewById(R.id.icono_brujula_estado);
						ImageView imagenboton = (ImageView) findViewById(R.id.icono_brujula);
						switch (estado)
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_brujula_c);
								imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_brujula_bn);
								imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
							default:
								// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
								imagenboton.setImageResource(R.drawable.icono_brujula_c);
								imagenestado.setImageResource(R.drawable.interrogacion);

								boton.setEnabled(true);
								break;
						}
					}
					break;
	           		
	           		case DISPOSITIVO_PRESION:
	           		{
						Button boton = (Button) findViewById(R.id.boton_presion);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_presion_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_presion);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_presion_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_presion_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_presion_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_PROXIMIDAD:
	           		{
						Button boton = (Button) findViewById(R.id.boton_proximidad);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_proximidad_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_proximidad);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_proximidad_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_proximidad_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_proximidad_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_HUMEDAD:
	           		{
						Button boton = (Button) findViewById(R.id.boton_humedad);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_humedad_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_humedad);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_humedad_c);
				        		imagenestado.setImageResource(R.drawable.ok);
	
								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_humedad_bn);
				        		imagenestado.setImageResource(R.drawable.error);
	
								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_humedad_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
	                			boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;
	           		
	           		case DISPOSITIVO_VECTOR_ROTACION:
	           		{
						Button boton = (Button) findViewById(R.id.boton_vector_rotacion);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_vector_rotacion_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_vector_rotacion);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_vector_rotacion_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_vector_rotacion_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_vector_rotacion_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

					// The radio status is not taken from an extra but from radio_instalada, so
					// this case receives only 1 or 2 and never the question-mark branch.
					case DISPOSITIVO_RADIO:
					{
						Button boton = (Button) findViewById(R.id.boton_radio);
						ImageView imagenestado = (ImageView) findViewById(R.id.icono_radio_estado);
						ImageView imagenboton = (ImageView) findViewById(R.id.icono_radio);
						switch (estado)
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_radio_c);
								imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_radio_bn);
								imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
							default:
								// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
								imagenboton.setImageResource(R.drawable.icono_radio_c);
								imagenestado.setImageResource(R.drawable.interrogacion);

								boton.setEnabled(true);
								break;
						}
					}
					break;
	           		
	           		// Filled by step 10 from the "display" extra, with the pantalla icon pair.
	           		case DISPOSITIVO_DISPLAY:
	           		{
						Button boton = (Button) findViewById(R.id.boton_display);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_display_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_display);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_pantalla_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_pantalla_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_pantalla_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_BATERIA:
	           		{
						Button boton = (Button) findViewById(R.id.boton_bateria);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_bateria_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_bateria);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_bateria_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_bateria_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_bateria_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_CPU:
	           		{
						Button boton = (Button) findViewById(R.id.boton_cpu);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_cpu_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_cpu);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_cpu_mem_c);
				        		imagenestado.setImageResource(R.drawable.ok);
	
								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_cpu_mem_bn);
				        		imagenestado.setImageResource(R.drawable.error);
	
								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_cpu_mem_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
				        		
				        		boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_ALTAVOZ:
	           		{
						Button boton = (Button) findViewById(R.id.boton_altavoz);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_altavoz_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_altavoz);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_altavoz_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_altavoz_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_altavoz_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_VIBRADOR:
	           		{
						Button boton = (Button) findViewById(R.id.boton_vibrador);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_vibrador_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_vibrador);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_vibrador_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_vibrador_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_vibrador_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		// Filled by step 15 from the "microfono" extra; its status decides whether the
	           		// microphone test can be opened from this screen.
	           		case DISPOSITIVO_MICROFONO:
	           		{
						Button boton = (Button) findViewById(R.id.boton_microfono);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_microfono_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_microfono);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_microfono_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_microfono_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_microfono_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;
	           		
	           		case DISPOSITIVO_USB:
	           		{
						Button boton = (Button) findViewById(R.id.boton_usb);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_usb_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_usb);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_usb_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_usb_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_usb_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}

	           		}               		
	           		break;

	           		case DISPOSITIVO_AUDIO_VIDEO:
	           		{
						Button boton = (Button) findViewById(R.id.boton_audio_video);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_audio_video_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_audio_video);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_salidaav_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_salidaav_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_salidaav_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}

	           		}               		
	           		break;

	           		case DISPOSITIVO_ANDROID_OS:
	           		{
						Button boton = (Button) findViewById(R.id.boton_android_os);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_android_os_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_android_os);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_androidos_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_androidos_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_androidos_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}

	           		}               		
	           		break;

	           		case DISPOSITIVO_FLASH:
	           		{
						Button boton = (Button) findViewById(R.id.boton_flash);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_flash_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_flash);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_flash_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_flash_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_flash_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}

	           		}               		
	           		break;

	           		// Filled by step 25 from the "nfc" extra with id 29.
	           		case DISPOSITIVO_NFC:
	           		{
						Button boton = (Button) findViewById(R.id.boton_nfc);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_nfc_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_nfc);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_nfc_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
	                			break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_nfc_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_nfc_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}

	           		}               		
	           		break;

	           		case DISPOSITIVO_ANT:
	           		{
						Button boton = (Button) findViewById(R.id.boton_ant);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_ant_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_ant);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_ant_c);
				        		imagenestado.setImageResource(R.drawable.ok);

				        		boton.setEnabled(true);
								break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_ant_bn);
				        		imagenestado.setImageResource(R.drawable.error);

				        		boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
								imagenboton.setImageResource(R.drawable.icono_ant_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
				        		// Siempre tiene que estar enable
								boton.setEnabled(true);				        			
				        		break;
						}

	           		}               		
	           		break;

	           		case DISPOSITIVO_INFRARROJOS:
	           		{
						Button boton = (Button) findViewById(R.id.boton_infrarrojos);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_infrarrojos_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_infrarrojos);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_infrarrojos_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
	                			break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_infrarrojos_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_infrarrojos_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}

	           		}               		
	           		break;

	           		// Filled by step 32 from the "detectorpasos" extra; the two step-sensor rows
	           		// are the last device ids before DISPOSITIVO_FIN.
	           		case DISPOSITIVO_DETECTOR_PASOS:
	           		{
						Button boton = (Button) findViewById(R.id.boton_detector_pasos);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_detector_pasos_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_detector_pasos);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_detector_pasos_c);
				        		imagenestado.setImageResource(R.drawable.ok);

				        		boton.setEnabled(true);
	                			break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_detector_pasos_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_detector_pasos_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;

	           		case DISPOSITIVO_CONTADOR_PASOS:
	           		{
						Button boton = (Button) findViewById(R.id.boton_contador_pasos);                	
	           			ImageView imagenestado = (ImageView) findViewById(R.id.icono_contador_pasos_estado);
	           			ImageView imagenboton = (ImageView) findViewById(R.id.icono_contador_pasos);                	
	           			switch (estado) 
						{
							case 1:
								imagenboton.setImageResource(R.drawable.icono_contador_pasos_c);
				        		imagenestado.setImageResource(R.drawable.ok);

								boton.setEnabled(true);
	                			break;
							case 2:
								imagenboton.setImageResource(R.drawable.icono_contador_pasos_bn);
				        		imagenestado.setImageResource(R.drawable.error);

								boton.setEnabled(false);
								break;
	                		default:
	                			// Siempre tiene que estar enable la posibilidad de ir a hacer una prueba
	                			imagenboton.setImageResource(R.drawable.icono_contador_pasos_c);
				        		imagenestado.setImageResource(R.drawable.interrogacion);
	
								boton.setEnabled(true);
	                			break;
						}
	           		}               		
	           		break;
	           		
	           		// Reached by DISPOSITIVO_FIN (34) or any id without a case; setState makes the
	           		// thread's loop condition false, so it leaves the loop, quits its looper and
	           		// ends.
	           		default:
	           			hardwaredetectthread.setState(HardwareDetectThread.STATE_DONE);
	           			break;

           			}

			}

			};       	

			// The thread needs the handler built above; its messages are queued to the main thread
			// and handled only after onCreate returns, when every button and image view already
			// exists.
			hardwaredetectthread = new HardwareDetectThread(handler);
			hardwaredetectthread.start();
    }
 
    /**
     * Log tag for the WebView debug call and for the log line in onDestroy.
     */
    private static final String TAG = "********* Zdevicetest MAIN";
    /**
     * Background producer of the status messages: run() walks steps 1 to 33, each reading one
     * extra from the launching intent and sending it to mHandler, then sends DISPOSITIVO_FIN and
     * idles at step 100 until the handler calls setState(STATE_DONE).
     */
    private class HardwareDetectThread extends Thread {
        static final int STATE_DONE = 0;
        static final int STATE_RUNNING = 1;
        
        
        /**
         * volatile because the UI thread writes it through setState while run() polls it in its
         * loop condition; the volatile write is what makes STATE_DONE visible to this thread.
         */
        volatile int mState;
        /**
         * Step counter of the sequence, also used as the index of the Message and Bundle for that
         * step in the arrays built in run().
         */
        int estado;
        Handler mHandler;

        @Override
        public void run()
        {
            mState = STATE_RUNNING;   
            // getIntent() returns the intent that started the activity; if it carried no extras
            // this is null, every step 1 to 33 sends nothing, and only the end message reaches the
            // handler, leaving all buttons disabled.
            Bundle extras = getIntent().getExtras();
            
        	// This pairs with Looper.loop() at the end of run(). All messages go to mHandler,
        	// which belongs to the main thread, so no handler in this class is attached to this
        	// thread's looper. After the sequence, the looper is quit so loop() returns and
        	// run() ends.
        	Looper.prepare();

        	// Metemos los mensajes en un pool
        	Message msg[] = new Message[1024];
        	// One Message and Bundle per step index, all obtained up front from mHandler so each
        	// already targets it; the steps use indexes 1 to 34, and a fresh Message per step
        	// means none is sent twice while still queued.
        	Bundle b[] = new Bundle[1024];

        	for (int i=0; i < 1024; i++) {
        		msg[i] = mHandler.obtainMessage();
        		b[i] = new Bundle();
        	}
        	
        	// Wait for the graphic
        	if (! arrancado) {
        		// On a first start the thread waits 300 ms before the first step and 100 ms before
        		// every step, so the icons change one by one; after a recreation arrancado is true
        		// and all statuses arrive without delay.
        		try {
        			Thread.sleep(300);
        		} catch (InterruptedException e) {
        			Log.e("ERROR", "Thread Interrupted");
        		} 
        	}
        	
        	// estado es el paso de la secuencia de deteccion, no el dispositivo
        	for (estado=1 ; mState == STATE_RUNNING; ) {
        		// Wait for the graphic
        		if (! arrancado) {
        			// Example: on a first start, 300 ms plus 34 waits of 100 ms, one per device
        			// step and one for the end step, put about 3700 ms between start and the end
        			// message.
        			try {
        				Thread.sleep(100);
        			} catch (InterruptedException e) {
        				Log.e("ERROR", "Thread Interrupted");
        			} 
        		}

        		switch (estado) {
            		case 1:
	            		// Mandamos el mensaje de main	            			
                    	if (extras != null) {   
                    		String value = extras.getString("camara_principal");
                    		
                    		b[estado].putInt("dispositivo", DISPOSITIVO_CAMARA_PRINCIPAL);   		        				
            				// Integer.parseInt throws NumberFormatException when the extra is
            				// absent or not a number, and run() does not catch it, so whenever
            				// extras exist each extra read here must hold a numeric string.
            				b[estado].putInt("estado", Integer.parseInt(value));
            				msg[estado].setData(b[estado]);
            				mHandler.sendMessage(msg[estado]);   
            			}
            			// estado advances whether or not a message was sent, so a null extras
            			// bundle still moves through every step to the end message.
            			estado++;
            			break;
        			case 2:
	            		// Mandamos el mensaje de main	            			
                    	if (extras != null) {   
                    		String value = extras.getString("camara_secundaria");
                    		
                    		b[estado].putInt("dispositivo", DISPOSITIVO_CAMARA_SECUNDARIA);   		        				
            				b[estado].putInt("estado", Integer.parseInt(value));
            				msg[estado].setData(b[estado]);
            				mHandler.sendMessage(msg[estado]);   
            			}
            			estado++;
            			break;
        			case 3:
	            		// Mandamos el mensaje de main
	            		
                    	if (extras != null) {
                    		String value = extras.getString("gps");
                    		
                    		b[estado].putInt("dispositivo", DISPOSITIVO_GPS);   		        				
            				b[estado].putInt("estado", Integer.parseInt(value));
            				msg[estado].setData(b[estado]);
            				mHandler.sendMessage(msg[estado]);    
                    	}
            			estado++;
	                	break;
            		case 4:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
                    		String value = extras.getString("wifi");
                    		
                    		b[estado].putInt("dispositivo", DISPOSITIVO_WIFI);   		        				
            				b[estado].putInt("estado", Integer.parseInt(value));
            				msg[estado].setData(b[estado]);
            				mHandler.sendMessage(msg[estado]);    
                    	}
			            estado++;
	                	break;
            		case 5:
	            		// Mandamos el mensaje de main


                    	if (extras != null) {
	                    	String value = extras.getString("bluetooth");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_BLUETOOTH);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                    	}            			
            			estado++;
	                	break;
            		case 6:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("gsm");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_GSM);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                    	} 	            			
            			estado++;
	                	break;
            		case 7:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("acelerometros");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_ACELEROMETROS);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                    	}           			
            			estado++;
	                	break;
            		case 8:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("brujula");
	                    	
	                    	// Step 8 sends the compass with id 13, showing that the step order and
	                    	// the device ids are independent of each other.
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_BRUJULA);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                    	}            			
            			estado++;
	                	break;
            			
            		case 9:
	            		// Mandamos el mensaje de main

		            		if (extras != null) {
		            			String value = extras.getString("radio");
	                    	
		            			// Miramos si existe el activity detectado en el cgicero anterior
		            			b[estado].putInt("dispositivo", DISPOSITIVO_RADIO);   		        				
		            			// The status comes from radio_instalada, set by the launcher scan
		            			// in onCreate before this thread started: 1 when a known radio app
		            			// was found, 2 otherwise.
		            			if (radio_instalada == true) {
		            				b[estado].putInt("estado", 1);
		            			}
		            			else {
		            				b[estado].putInt("estado", 2);
		            			}
	                    	
		            			msg[estado].setData(b[estado]);
		            			mHandler.sendMessage(msg[estado]);    
		            		}            			
            			estado++;
	                	break;
            			
            			
            		case 10:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("display"); 
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_DISPLAY);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                    	}            			
            			estado++;
	                	break;
		            			
		        	case 11:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("bateria");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_BATERIA);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);   		        				
                    	}            			
            			estado++;
	                	break;

	        		case 12:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("cpu");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_CPU);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    		        				
                    	}           			
            			estado++;
	                	break;

			        case 13:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("altavoz");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_ALTAVOZ);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    		        				
                    	}            			
            			estado++;
	                	break;

            		case 14:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("vibrador");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_VIBRADOR);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                    	}            			
            			estado++;
	                	break;

            		case 15:
	            		// Mandamos el mensaje de main

                    	if (extras != null) {
	                    	String value = extras.getString("microfono");
	                    	
	                    	b[estado].putInt("dispositivo", DISPOSITIVO_MICROFONO);   		        				
	        				b[estado].putInt("estado", Integer.parseInt(value));
	        				msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                    	}            			
            			estado++;
            			break;

        		case 16:
            		// Mandamos el mensaje de main

                	if (extras != null) {
                    	String value = extras.getString("usb");
                    	
                    	b[estado].putInt("dispositivo", DISPOSITIVO_USB);   		        				
        				b[estado].putInt("estado", Integer.parseInt(value));
        				// Mandamos el mensaje de main
        				msg[estado].setData(b[estado]);
        				mHandler.sendMessage(msg[estado]);    

                	}            			
        			estado++;
            		break;
        		
        		case 17:
            		// Mandamos el mensaje de main
                	if (extras != null) {
	                	String value = extras.getString("audio_video");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_AUDIO_VIDEO);   		        				
						b[estado].putInt("estado", Integer.parseInt(value));
						// Mandamos el mensaje de main
						msg[estado].setData(b[estado]);
						mHandler.sendMessage(msg[estado]);    
                	}             			
        			estado++;
	                break; 
	        			  
        		case 18:
            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("android_os");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_ANDROID_OS);   		        				
						b[estado].putInt("estado", Integer.parseInt(value));
						msg[estado].setData(b[estado]);
						mHandler.sendMessage(msg[estado]);    
                	}             			
        			estado++;
	                break; 
	                
        		case 19:
            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("luz");
	                	
	                	// Step 19 sends the light sensor with id 11; only the handler case for
	                	// that id decides which views change.
	                	b[estado].putInt("dispositivo", DISPOSITIVO_LUZ);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);    
                	}            			
        			estado++;
	                break; 
	                
        		case 20:
            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("proximidad");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_PROXIMIDAD);   		        				
									b[estado].putInt("estado", Integer.parseInt(value));
									msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);   
                	}             			
        			estado++;
	                break; 
	        			  
	        	case 21:
	        		// Mandamos el mensaje de main
	            		
                	if (extras != null) {
                    	String value = extras.getString("temperatura");
                    	
                    	// Step 21 sends the temperature row with device id 8.
                    	b[estado].putInt("dispositivo", DISPOSITIVO_TEMPERATURA);   		        				
        				b[estado].putInt("estado", Integer.parseInt(value));
        				// Mandamos el mensaje de main
        				msg[estado].setData(b[estado]);
        				mHandler.sendMessage(msg[estado]);   
                	}             			
        			estado++;
	                break; 
	           
        		case 22:
        			// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("presion");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_PRESION);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	        			mHandler.sendMessage(msg[estado]);   
                	}            			
        			estado++;
	                break; 
	                
        		case 23:
            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("humedad");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_HUMEDAD);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			// Mandamos el mensaje de main
	        			msg[estado].setData(b[estado]);
	        			mHandler.sendMessage(msg[estado]);   
                	}             			
        			estado++;
	                break; 
	        	
				case 24:
					// Mandamos el mensaje de main

					if (extras != null) {
						String value = extras.getString("flash");

						b[estado].putInt("dispositivo", DISPOSITIVO_FLASH);
						b[estado].putInt("estado", Integer.parseInt(value));
						msg[estado].setData(b[estado]);
						mHandler.sendMessage(msg[estado]);
					}
					estado++;
					break;
					
				case 25:
	            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("nfc");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_NFC);   		        				
						b[estado].putInt("estado", Integer.parseInt(value));
						msg[estado].setData(b[estado]);
	        				mHandler.sendMessage(msg[estado]);   
                	}            			
            			estado++;
	                break;  

				case 26:
	            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("ant"); 
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_ANT);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	        			mHandler.sendMessage(msg[estado]);   
                	}            			
            			estado++;
	                break;  
				
				case 27:
	            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("giroscopo"); 
	                	
	                	// Step 27 sends the gyroscope with id 10.
	                	b[estado].putInt("dispositivo", DISPOSITIVO_GIROSCOPIO);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	        			mHandler.sendMessage(msg[estado]);   
                	}            			
        			estado++;
        			break; 
    			          	
				case 28:
	            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("gravedad");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_GRAVEDAD);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	        			mHandler.sendMessage(msg[estado]);
                	}             			
        			estado++;
	                break; 
				
				case 29:
	            		// Mandamos el mensaje de main

                	if (extras != null) {
	                	String value = extras.getString("aceleracionlineal"); 
	                	
	                	// Step 29 reads the "aceleracionlineal" extra, spelled without an
	                	// underscore unlike the views and constant for the same row.
	                	b[estado].putInt("dispositivo", DISPOSITIVO_ACELERACION_LINEAL);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	        			mHandler.sendMessage(msg[estado]);   
                	}            			
        			estado++;
	                break; 
	                
				case 30:	            		
				
                	if (extras != null) {
	                	String value = extras.getString("vectorrotacion");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_VECTOR_ROTACION);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	        			mHandler.sendMessage(msg[estado]);   
                	}            			
        			estado++;
	                break; 
	                
				case 31:	            		
					
                	if (extras != null) {
	                	String value = extras.getString("infrarrojos");
	                	
	                	b[estado].putInt("dispositivo", DISPOSITIVO_INFRARROJOS);   		        				
	        			b[estado].putInt("estado", Integer.parseInt(value));
	        			msg[estado].setData(b[estado]);
	       				mHandler.sendMessage(msg[estado]);   
                	}            			
	            	estado++;
		            break; 
		            
        		case 32:	            			
        			if (extras != null) {
    	            	String value = extras.getString("detectorpasos");
    	            	
    	            	b[estado].putInt("dispositivo", DISPOSITIVO_DETECTOR_PASOS);   		        				
    	    			b[estado].putInt("estado", Integer.parseInt(value));
    	    			msg[estado].setData(b[estado]);
    	        		mHandler.sendMessage(msg[estado]);   
                	}            			
            		estado++;
                	break; 
                
                case 33:	            			
                	if (extras != null) {
    	            	String value = extras.getString("contadorpasos");
    	            	
    	            	// Step 33 is the last device step; the next pass of the loop hits the
    	            	// default branch with estado 34.
    	            	b[estado].putInt("dispositivo", DISPOSITIVO_CONTADOR_PASOS);   		        				
    	    			b[estado].putInt("estado", Integer.parseInt(value));
    	    			msg[estado].setData(b[estado]);
    	        		mHandler.sendMessage(msg[estado]);   
                	}            			
                	estado++;
                	break; 

                // Idle step: the loop keeps passing through here, sleeping 100 ms each time only
                // on a first start, until the handler's default branch sets mState to STATE_DONE.
                case 100:
                	// Esperamos a que el handler pare el thread
                	break;
                
                // Reached once, with estado 34, right after step 33; the Bundle carries only
                // "dispositivo", so the handler reads estado 0 and, having no case for
                // DISPOSITIVO_FIN, stops the thread. Setting estado to 100 keeps this message from
                // being sent twice.
                default:	        
                    // Mandamos el mensaje de main
                	b[estado].putInt("dispositivo", DISPOSITIVO_FIN);   		   
                	// Cogemos un mensaje de la bolsa
                	msg[estado].setData(b[estado]);    		        					        				        				
                	mHandler.sendMessage(msg[estado]);   
    	            
                	estado=100;
    	            break; 
        		}
        	}
        	
        	// The looper is quit once the detection loop has ended, so loop() returns at once
        	// and run() ends.
        	Looper.myLooper().quit();
        	Looper.loop();
        }

        /**
         * The handler is stored before start(); run() uses it both to obtain its pooled messages
         * and to send them.
         */
        HardwareDetectThread(Handler h) {
            mHandler = h;
        }

        /**
         * Called by the handler on the main thread; writing the volatile field is what lets run()
         * leave its loop.
         */
        public void setState(int state) {
            mState = state;
            
        }
    }

	/**
	 * Any saved state marks the screen as already started, so a recreated activity receives all
	 * statuses without the start-up delays.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean("arrancado", true);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Runs after onCreate, when the new detection thread may already be running; onCreate has read
	 * the same key from the same bundle, so the value set here matches it.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		arrancado = savedInstanceState.getBoolean("arrancado");
	}
}
