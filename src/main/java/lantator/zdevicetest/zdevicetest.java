/*
 * Shows an intro screen while it probes the device's hardware, then opens the main screen with one
 * result per component. onCreate sends analytics screen hits, shows the app version and checks
 * Google Play services. When they are available, a background thread runs DetectaHardware once,
 * which writes "1" (found) or "2" (not found) into intent_main under a key per component. It then
 * posts LanzaAplicacion to the main thread, which starts main with those extras. When Play
 * services are missing, the error dialog's outcome comes back through onActivityResult, and
 * arrancado is kept in the instance state so a recreated screen does not probe again.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.ConsumerIrManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dsi.ant.AntInterface;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.List;

public class zdevicetest extends Activity {
    
	TextView textview_version;
    BluetoothAdapter mBluetoothAdapter;
    private SensorManager sensorMgr;
    private List<Sensor> sensors;
    int version_sdk;
    TelephonyManager tm;
    PackageManager packagemanager;
    FeatureInfo [] featureinfo;
    Context mcontext;
    Camera camara;
    NfcManager nfcm;
    NfcAdapter nfcadapter;
    List<String> allproviders;
    int encontradogps;
    WifiManager wifi;
    DisplayMetrics metrics;
    AntInterface antinterface;
	/**
	 * Passed to getErrorDialog and matched again in onActivityResult, so the two must stay equal.
	 */
	final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1;
	String numeroVersion = "";

	
    /**
     * Receives the value DetectaHardware returns; nothing else in this class reads it.
     */
    private int progressStatus = 0;
	/**
	 * Created while the activity is constructed on the main thread, so the Handler is bound to the
	 * main Looper and posted work runs on the UI thread.
	 */
	private Handler handler = new Handler();
    private static final String TAG = "********* Zdevicetest INTRO";
	
	/**
	 * Static, so it counts detection runs across every instance of this activity in the process.
	 */
	private static int progress = 0;
    /**
     * Guard for the detection thread: once true, the thread does nothing and the main screen is
     * not launched from this instance.
     */
    Boolean arrancado = false;
    /**
     * Collects every detection result as a string extra; LanzaAplicacion later sets its target
     * class and starts it.
     */
    Intent intent_main = new Intent();
    private ProgressBar progressbar;
    private LocationManager lm;
    int wifistate ;
    
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
 	    // Build.VERSION.SDK is a string, so it is parsed here; every API-level gate below compares
 	    // against this int.
 	    version_sdk = Integer.parseInt(Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        mcontext = this;
        // A restored bundle carries arrancado, so a recreated intro does not rerun detection.
        if (savedInstanceState != null)
        	arrancado = savedInstanceState.getBoolean("arrancado");
           
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.intro);
 
        // The tracker is stored in static fields of utilidades, so other screens can send hits
        // through the same instance.
        utilidades.trackerinstance =  GoogleAnalytics.getInstance(mcontext);            									       	
    	utilidades.tracker = utilidades.trackerinstance.newTracker(utilidades.TRACKER_ID);
    	if(utilidades.tracker != null){
    		utilidades.tracker.enableAdvertisingIdCollection(true);
    	}
		  if(utilidades.tracker != null){
		        utilidades.tracker.setScreenName("/Modelo de teléfono: "+Build.MODEL);
		        utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		  }    
		try {
			// If the package lookup fails, numeroVersion stays "" and the label below shows just
			// "v".
			numeroVersion = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if(utilidades.tracker != null){
		        utilidades.tracker.setScreenName("/Numero de versión de la Aplicación: v"+numeroVersion);
		        utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		  }    		

	    textview_version = (TextView) findViewById(R.id.textview_version);
	    textview_version.setText("v"+numeroVersion);
        progressbar = (ProgressBar) findViewById(R.id.progress_bar);
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Below API 5 the adapter is forced to null, which later makes the bluetooth result "2".
        if(version_sdk >= 5)
        	mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        else
        	mBluetoothAdapter = null;

        int resultcode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mcontext);
        // The switch has only a default branch, so the if below alone decides between the error
        // dialog and detection.
        switch(resultcode){
        default:
        	if(resultcode != ConnectionResult.SUCCESS){
        		Dialog  dialog2 = GooglePlayServicesUtil.getErrorDialog(resultcode, this,REQUEST_CODE_RECOVER_PLAY_SERVICES);
           	 	// No dialog means no recovery: the app closes, as when the user cancels it.
           	 	if (dialog2 != null) dialog2.show();
           	 	else finish();
        	}else{
		        // Detection opens cameras and sleeps, so it runs off the UI thread; only the
		        // launch is handed back through handler.
		        new Thread(new Runnable() {
			        public void run() {
			            if (arrancado == false){
			                arrancado = true;
			                progressStatus = DetectaHardware();
			                handler.post(new Runnable() {
			                    public void run() {
			                    	LanzaAplicacion();
			                    }
			                });
			            }
			        }
		        
		        // Runs on the background thread and fills intent_main in a fixed order, one key
		        // per component; it returns the incremented static progress counter.
		        private int DetectaHardware() {
			    	//Asi obtenemos todas las caracteristicas del dispositivo, lo recorro porque realmente no las utilizo
		        	long t1 = System.currentTimeMillis();
			        if(version_sdk >= 5){
			        	packagemanager = getPackageManager();
			            featureinfo = packagemanager.getSystemAvailableFeatures();
			            for (int i = 0; i < featureinfo.length; i++) {
			            }
			        }
			        
					//Para la detección de la cámara, la abro y la cierro.
			        int ncamaras = 1;
			        // Camera.getNumberOfCameras exists from API 9; below that the count stays 1,
			        // so only the main camera is tried and the secondary result is "2".
			        if(version_sdk >=9)
			        	ncamaras = Camera.getNumberOfCameras();
			        if(ncamaras >0){
				        camara = null;
				        try {
				        	// If the camera is missing or held by another app, open throws or
				        	// returns null, and either case leads to "2".
				        	camara = Camera.open();
				        } catch (Exception e) {
				        	e.printStackTrace();
				        }
				        if ( camara != null){
				        	//Si lo detectamos hay que liberar de forma sincrona.
				        	intent_main.putExtra("camara_principal", "1");
					        try{
					        	// The camera is released right away, because it stays locked for
					        	// this and other apps until released, and the flash check below
					        	// opens it again.
					        	camara.release();
					        } catch (Exception e) {
					        	e.printStackTrace();
					        }
				        }
				        else
				        	intent_main.putExtra("camara_principal", "2");
			        }
			        else
			        	intent_main.putExtra("camara_principal", "2");
			        if(ncamaras>1){
				        camara = null;
				        try {
				        	// Camera id 1 is tried as the secondary one only when at least two
				        	// cameras are reported; for example a count of 2 probes ids default
				        	// and 1.
				        	camara = Camera.open(1);
				        } catch (Exception e) {
				        	e.printStackTrace();
				        }
				        if ( camara != null){
				        	//Si lo detectamos hay que liberar de forma sincrona.
				        	intent_main.putExtra("camara_secundaria", "1");
					        try{
					        	camara.release();
					        } catch (Exception e) {
					        	e.printStackTrace();
					        }
				        }
				        else
				        	intent_main.putExtra("camara_secundaria", "2");		        	
			        } 
			        else
			        	intent_main.putExtra("camara_secundaria", "2");
			       
					//Para el GPS, se busca el proveedor "gps" entre todos los disponibles.
			        allproviders = null;
			        try{
			        	allproviders = lm.getAllProviders();
			        }	
			        catch ( Exception e)
			        {
			        	
			        }
					encontradogps = 0;
					// If getAllProviders threw, allproviders stays null and gps is reported as
					// "2".
					if(allproviders != null){
						for(String tmp: allproviders){
							if(tmp.contentEquals(LocationManager.GPS_PROVIDER))
								encontradogps = 1;
						}
					}
					if(encontradogps == 1)
						intent_main.putExtra("gps","1");
					else
						intent_main.putExtra("gps","2");
					// Para el wifi. si esta arrancado lo sabremos a la primera, pero si esta parado habrá que
					// arrancarlo, pararlo otra vez y seguir;
					wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);
					// An enabled radio counts as present at once; otherwise it is switched on, its
					// state read, and switched off again.
					if(wifi.isWifiEnabled()){
						intent_main.putExtra("wifi", "1");
					}
					else{
						wifi.setWifiEnabled(true);
						wifistate = wifi.getWifiState();
						// Any state except WIFI_STATE_UNKNOWN (or an unlisted value) yields "1";
						// for example ENABLING right after the switch-on still counts as present.
						switch (wifistate) {
				            case WifiManager.WIFI_STATE_DISABLING:
				            	intent_main.putExtra("wifi", "1");
				                break;
				            case WifiManager.WIFI_STATE_DISABLED:
				            	intent_main.putExtra("wifi", "1");
				                break;
				            case WifiManager.WIFI_STATE_ENABLING:
				            	intent_main.putExtra("wifi", "1");
				                break;
				            case WifiManager.WIFI_STATE_ENABLED:
				            	intent_main.putExtra("wifi", "1");
				                break;
				            case WifiManager.WIFI_STATE_UNKNOWN:
				            	intent_main.putExtra("wifi", "2");
				                break;
				            default:
				            	intent_main.putExtra("wifi", "2");
				                break;
				        }			
						try {
							// The radio gets half a second before it is switched back off, leaving
							// Wi-Fi disabled as it was found.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						wifi.setWifiEnabled(false);
					}
	
					
					// mBluetoothAdapter was set in onCreate; it is null both below API 5 and when
					// the device has no adapter.
					if (mBluetoothAdapter == null) {
						// 2 = NO_DETECTADO
						intent_main.putExtra("bluetooth", "2");
					}else{
						// 1 = DETECTADO
						intent_main.putExtra("bluetooth", "1");
					}
					
					tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
					// "gsm" is "1" only when a TelephonyManager is returned and it reports a
					// phone radio.
					if (tm == null || tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
						intent_main.putExtra("gsm", "2");
					}else{
						intent_main.putExtra("gsm", "1");
					}
			        sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
			        sensors = sensorMgr.getSensorList(Sensor.TYPE_ALL);
			        // Reads each sensor's properties into locals only; nothing from this loop
			        // reaches intent_main.
			        for( Sensor sensor : sensors )
			        {
			        	String nombre_del_sensor = sensor.getName();
			        	int tipo_de_sensor = sensor.getType();
			        	String fabricante = sensor.getVendor();
			        	float resolucion = sensor.getResolution();
			        	float versiondriver = sensor.getVersion();
			        	float consumoenergia = sensor.getPower();
			        	float alcancemaximo = sensor.getMaximumRange();
			        	float periododeactualizacion = 0;
			        	if( version_sdk >= 9 )
			        		periododeactualizacion = sensor.getMinDelay();
			        }			
			        ////////// Acelerometros
					sensors = sensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("acelerometros", "1");
			        else
			        	intent_main.putExtra("acelerometros", "2");
			        
			        //////////Temperatura
					if(version_sdk >= 14)
						sensors = sensorMgr.getSensorList(Sensor.TYPE_AMBIENT_TEMPERATURE);
					else
						sensors = sensorMgr.getSensorList(Sensor.TYPE_TEMPERATURE);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("temperatura", "1");
			        else
			        	intent_main.putExtra("temperatura", "2");			        
			        
			       
			        ////////  Gravedad
					sensors = sensorMgr.getSensorList(Sensor.TYPE_GRAVITY);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("gravedad", "1");
			        else
			        	intent_main.putExtra("gravedad", "2");			        
			        
			        ////////  Giroscopio
					sensors = sensorMgr.getSensorList(Sensor.TYPE_GYROSCOPE);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("giroscopo", "1");
			        else
			        	intent_main.putExtra("giroscopo", "2");			        

			        ////////  Luz
					sensors = sensorMgr.getSensorList(Sensor.TYPE_LIGHT);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("luz", "1");
			        else
			        	intent_main.putExtra("luz", "2");			        

			        ////////  Aceleración Linel
					sensors = sensorMgr.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("aceleracionlineal", "1");
			        else
			        	intent_main.putExtra("aceleracionlineal", "2");			        

			        ////////  Brújula
					sensors = sensorMgr.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("brujula", "1");
			        else
			        	intent_main.putExtra("brujula", "2");
			        
			        ////////  PRESIÓN
					sensors = sensorMgr.getSensorList(Sensor.TYPE_PRESSURE);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("presion", "1");
			        else
			        	intent_main.putExtra("presion", "2");		        

			        
			        ////////  Proximidad
					sensors = sensorMgr.getSensorList(Sensor.TYPE_PROXIMITY);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("proximidad", "1");
			        else
			        	intent_main.putExtra("proximidad", "2");
			        
			        ////////  Humedad
					sensors = sensorMgr.getSensorList(Sensor.TYPE_RELATIVE_HUMIDITY);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("humedad", "1");
			        else
			        	intent_main.putExtra("humedad", "2");
			        
			        ////////  Vector de Rotación
					sensors = sensorMgr.getSensorList(Sensor.TYPE_ROTATION_VECTOR);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("vectorrotacion", "1");
			        else
			        	intent_main.putExtra("vectorrotacion", "2");
			        
			        
					//para el de flash
			        Camera camara1 = null;
			        // A flash is reported only when the camera opens and getFlashMode returns
			        // non-null, which the platform returns null for when flash modes are
			        // unsupported.
			        try{
			        	camara1 = Camera.open();
			        	// If open returned null, this call throws, and the catch reports "2".
			        	Camera.Parameters parametros = camara1.getParameters();
						String modoFlash = parametros.getFlashMode();
						if ( modoFlash != null )
							intent_main.putExtra("flash", "1");
						else
							intent_main.putExtra("flash", "2");
						camara1.release();
			        }catch (Exception eFlash)
			        {
			        	//Hay que comprobar si se ha quedado la camara colgada para liberarla.
			        	if(camara1 !=null)
			        		camara1.release();
			        	// Any failure, including the NullPointerException above, gives "2" after
			        	// releasing a camera that was opened.
			        	intent_main.putExtra("flash", "2");
			        }
			        
			        //////////////// TO DO ///////////
					intent_main.putExtra("radio", "2");
					
					//////////Para el display
					metrics = new DisplayMetrics();
					// metrics was constructed on the line above, so this branch puts "1".
					if (metrics != null)
						intent_main.putExtra("display","1");
					else
						intent_main.putExtra("display","2");
					
					//////////////// PARA EL RESTO ///////////
					intent_main.putExtra("bateria", "1");
					intent_main.putExtra("cpu", "1");
					intent_main.putExtra("altavoz", "1");
					intent_main.putExtra("vibrador", "1");
					intent_main.putExtra("microfono", "1");
					intent_main.putExtra("usb", "1");
					intent_main.putExtra("audio_video","1");
					intent_main.putExtra("android_os", "1");
 
					
					///////// NFC
					if(version_sdk >= 9){
						// NfcManager classes may be absent on some builds, so NoClassDefFoundError
						// is caught and reported as "2".
						try{
							nfcm = (NfcManager) getSystemService(Context.NFC_SERVICE);
							nfcadapter = nfcm.getDefaultAdapter();
							if(nfcadapter != null)
								intent_main.putExtra("nfc", "1");
							else
								intent_main.putExtra("nfc", "2");
						}catch(NoClassDefFoundError e) {
							//Lo mas seguro es que falle porque no haya detectado ni libreria.
							intent_main.putExtra("nfc", "2");
						}
					}
					else
						intent_main.putExtra("nfc", "2");
					
					////////PARA ANT
					
					antinterface = new AntInterface();
					// hasAntSupport is a static check on the context; the antinterface instance is
					// not used for it.
					if(AntInterface.hasAntSupport(mcontext))
						intent_main.putExtra("ant", "1");
					else
						intent_main.putExtra("ant", "2");
					
					//////////// INFRARROJOS
					if(version_sdk >= 19){
						// ConsumerIrManager only exists from API 19; lower levels go straight to
						// "2".
						ConsumerIrManager irManager= (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
						if (!irManager.hasIrEmitter()) 
							intent_main.putExtra("infrarrojos", "2");
						else
							intent_main.putExtra("infrarrojos", "1");
					}
					else
						intent_main.putExtra("infrarrojos", "2");
					
					////////// DETECTOR DE PASOS
			        sensors = sensorMgr.getSensorList(Sensor.TYPE_STEP_DETECTOR);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("detectorpasos", "1");
			        else
			        	intent_main.putExtra("detectorpasos", "2");			        
			        
			        ////////CONTADOR DE PASOS
			        sensors = sensorMgr.getSensorList(Sensor.TYPE_STEP_COUNTER);
			        if(!sensors.isEmpty())
			        	intent_main.putExtra("contadorpasos", "1");
			        else
			        	intent_main.putExtra("contadorpasos", "2");			        			        
			        // La pantalla de introducción se muestra al menos 2 segundos.
			        long t2 = System.currentTimeMillis();
			        // Example: if detection took 700 ms, the thread sleeps 1300 ms; after 2500 ms
			        // it does not sleep.
			        if ((t2-t1) < 2000)
			        	try {
							Thread.sleep(2000 - (t2-t1));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
			        return ++progress;
			    }
		        }).start();
        	}
        }
    }

	private void LanzaAplicacion() {
    	// Runs on the main thread through handler; finish removes the intro so Back does not
    	// return to it.
    	intent_main.setClass(this, main.class );
    	startActivity(intent_main);
    	finish();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    // Save UI state changes to the savedInstanceState.
	    // This bundle will be passed to onCreate if the process is
	    // killed and restarted.
	    savedInstanceState.putBoolean("arrancado", true);
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the guard after onCreate has already read it from the same bundle.
		arrancado = savedInstanceState.getBoolean("arrancado");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
			Intent data){
		switch(requestCode){
		case REQUEST_CODE_RECOVER_PLAY_SERVICES:
			// The request comes from the Play services error dialog; cancelling it closes the app.
			if(resultCode == RESULT_CANCELED){
				//Debo salirme
				finish();
			}else if(resultCode == RESULT_OK){
				// After a successful recovery this screen is started again with a fresh intent and
				// no saved state, so detection runs in the new instance; other result codes are
				// ignored.
				startActivity(new Intent(this, zdevicetest.class));
				finish();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
		
	}
}
