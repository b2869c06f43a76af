package lantator.zdevicetest;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogZDeviceTest extends Activity implements
												   		SensorEventListener,
												   		LocationListener,
												   		GLSurfaceView.Renderer {
	
   private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
   String numeroVersion = "";
   
   Context mcontext;
   CrearLog crearlog;
   
   //Preferencias
   SharedPreferences app_preferences;
   
   //Publicidad
   LinearLayout linearlayout_para_adview;
   
   //OPENGL
   GLSurfaceView viewgl;
   
   //GPS
   LocationManager lm;
   List<String> allproviders = null;
   
   //NFC
   NfcAdapter nfcadapter;
   PendingIntent mPendingIntent;

   List<ScanResult> scanresults = null;
   List<BluetoothDevice> detected_devices = null; 
   byte[] id = new byte[16];
   
   boolean gpsdisponible = false;
   boolean wifidisponible = false;
   boolean estabawifidisponible = false; //Esta variable indica si el Wi-Fi estaba activo o no, si lo activamos nosotros lo tendremos que desactivar luego.
   
   Boolean enviar_datos_anonimos = true;
   
   //Device ID
   Date fecha;
   long fecha_ahora;
   String android_id;

   //---SENSOR---
   private SensorManager sensorMgr;
   Sensor acelsensor;
   Sensor brujsensor;
   Sensor luzsensor;
   Sensor proxsensor;
   Sensor tempsensor;
   Sensor pressensor;
   
   private ProgressBar progressbar;
   
   //Touchscreen
   String touchscreen;
   
   //Wi-Fi
   WifiManager wifi;
   
   //Bluetooth
   BluetoothAdapter bluetoothadapter;
   
   //Sensor acelerometro
   double desviaciontipica;
   
   //*****************
   //* Caja de texto *
   //*****************
   TextView textview;
   
   //*************
   //* Elementos *
   //*************
   String usbmassstorage;
   String estado;
   String nombre;
   String microfono;
   String level;

   //Strings
   private String DETECTADO,		//Posibles estados de los componentes y sensores
   				  NO_DETECTADO, 
   				  LOG_CREADO,	//Texto de la fecha de creación del log para el email
   				  ENVIO_POR, 	//Texto "enviado por" para el email
   				  FRASE_CUERPO;	//Frase al principio del correo electrónico.

    //*************************************************
    //* onResume => Estas funciones reinician cuando *
    //* el usuario vuelve de poner el log en	   *
    //* segundo plano								   *
    //*************************************************

   @Override
   protected void onResume() {
		super.onResume();
   
		//Sensores
		try {
	        sensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE);
	        
			acelsensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        sensorMgr.registerListener(this,
	            					   acelsensor,
	            					   SensorManager.SENSOR_DELAY_UI);
	        
	        brujsensor = sensorMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	        sensorMgr.registerListener(this,
	            					   brujsensor,
	            					   SensorManager.SENSOR_DELAY_UI);
	        
	        luzsensor = sensorMgr.getDefaultSensor(Sensor.TYPE_LIGHT);
	        sensorMgr.registerListener(this,
	            			  		   luzsensor,
	            			  		   SensorManager.SENSOR_DELAY_UI);
	        
	        proxsensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY);
	        sensorMgr.registerListener(this,
	            					   proxsensor,
	            					   SensorManager.SENSOR_DELAY_UI);
	        
	        tempsensor = sensorMgr.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
	        sensorMgr.registerListener(this,
	            					   tempsensor,
	            					   SensorManager.SENSOR_DELAY_UI);
	        
	        pressensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PRESSURE);
	        sensorMgr.registerListener(this,
	            					   pressensor,
	            					   SensorManager.SENSOR_DELAY_UI);
	        
	        //OPENGL
	        viewgl.onResume();
	        
	        if (version_sdk >= 9) {
	        	nfcadapter.enableForegroundDispatch(this, mPendingIntent, (IntentFilter[])null, (String[][])null);
	        }
        } catch(Exception e) {
        }
   }

   //************************************************
   //* onPause => Reinicia cuando el usuario pone   *
   //* el log en segundo plano o viceversa		  *
   //************************************************

   @Override
   protected void onPause(){
	   super.onPause();
	   
	   try {
		   
		   //Detiene GPS
		   lm.removeUpdates(this);
		   
		   //Detiene Sensores
		   sensorMgr.unregisterListener(this);
		   
		   //Detiene broadcatreceiver
		   unregisterReceiver(mBatInfoReceiver);
		   unregisterReceiver(broadcastreceiver);
		   unregisterReceiver(broadcastreceiver2);
		   unregisterReceiver(broadcastreceiver3);
		   unregisterReceiver(mReceiver); //Bluetooth
		   
    	   viewgl.onPause();
    	   
    	   if (version_sdk >= 9) {
    		   nfcadapter.disableForegroundDispatch(this);
    	   }
    	   
    	} catch (Exception e) {
		}
   }
   
   //************************************************
   //* onStop => Reinicia cuando el usuario pone    *
   //* el log en segundo plano					  *
   //************************************************
   
   @Override
   protected void onStop(){
	   super.onStop();
	   
	   try {
		   //Detiene GPS
		   lm.removeUpdates(this);
		   
		   //Detiene Sensores
		   sensorMgr.unregisterListener(this);
		   
		   //Detiene broadcatreceiver
		   unregisterReceiver(mBatInfoReceiver);
		   unregisterReceiver(broadcastreceiver);
		   unregisterReceiver(broadcastreceiver2);
		   unregisterReceiver(broadcastreceiver3);
		   unregisterReceiver(mReceiver); //Bluetooth
		   
		   if (version_sdk >= 9) {
    		   nfcadapter.disableForegroundDispatch(this);
    	   }
		   
	   } catch(Exception e) {	   
	   }
	   
	   //Desactivamos el Wi-Fi
	   if (estabawifidisponible != true) {
		   wifi.setWifiEnabled(false);
	   }
   }
   
  //************************************************
  //* onKeyDown => Pulsación de un botón           *
  //************************************************

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event){
	  if(keyCode == KeyEvent.KEYCODE_BACK){
		  linearlayout_para_adview.removeView(utilidades.adview);
	  }
	  return super.onKeyDown(keyCode, event);
  }
   
   //**************************************************
   //* onCreate => Se ejecuta al crear la actividad   *
   //**************************************************
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState); 
       
       requestWindowFeature(Window.FEATURE_NO_TITLE); //Elimina la barra de título
       setContentView(R.layout.log); //Creamos la actividad para este caso
       
       mcontext = this;
       
       linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);
       linearlayout_para_adview.addView(utilidades.adview);
       
       try {
    	   numeroVersion = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
       } catch (PackageManager.NameNotFoundException e1) {
    	   e1.printStackTrace();
       }
       
       //Para fecha y hora 
	   fecha = new Date();
	   fecha_ahora = fecha.getTime();

       android_id = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
       
       //Boton enviar
       Button boton_enviar = (Button) findViewById(R.id.boton_enviar);
       boton_enviar.setOnClickListener(clickEnviarListener);
       
       //Strings
       DETECTADO    = getString(R.string.detectado);
       NO_DETECTADO = getString(R.string.no_detectado);
       LOG_CREADO   = getString(R.string.log_creado_el);
       ENVIO_POR    = getString(R.string.mail_envio_por);
       FRASE_CUERPO = getString(R.string.mail_frase_cuerpo);
       
       //Obtiene las preferencias
       app_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
       try {
    	   enviar_datos_anonimos = app_preferences.getBoolean("enviar_datos_anonimos", true);
    	   touchscreen = app_preferences.getString("touchscreen_v2", "null");
    	   desviaciontipica = (double)app_preferences.getFloat("precision", 1000);
       } catch (Exception e) {
       }
       
       progressbar = (ProgressBar) findViewById(R.id.progress_bar);
       
       //OPENGL
       viewgl = (GLSurfaceView)this.findViewById(R.id.android_os_opengl);
       viewgl.setEGLConfigChooser(false);
       viewgl.setRenderer(this);
       
       //----------------
       //-- Localización--
       //----------------
       
       //Asignamos al objeto lm el servicio del sistema LOCATION_SERVICE
       lm = (LocationManager)getSystemService(LOCATION_SERVICE);
       
       //Obtiene los proveedores de localización y los almacena en una lista.
       allproviders = null;
       try {
    	   allproviders = lm.getAllProviders(); //Obtiene todos los proveedores
       } catch (Exception e) {
       }       
       
       if (allproviders != null) {
    	   for (String s: allproviders) {
    		   if (s.contentEquals("gps")) {
    			   this.gpsdisponible = true;
    			   if (lm.isProviderEnabled("gps")) {
    				   //Pide actualizaciones del GPS:
	    			   //LocationManager.GPS_PROVIDER
	    			   //"Tiempo mínimo entre actualizaciones" = por ahora a 1 milisegundo.
	    			   //"Distancia mínima para actualización" = a 1 metro
	    			   //this = definimos el generador de eventos como esta actividad (implementa LocationListener)
	       			   lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1, this);
	       			   //Activa un listener de estado del GPS
	       			   lm.addGpsStatusListener(onGpsStatusChange);
	       			   //Para obtener la frase NMEA
	       			   lm.addNmeaListener(onNmea); //Solo la añadimos si existe un GPS
    			   }
    		   }
    	   }
       }
 
       //----------------
       //-- Wi-Fi ------
       //----------------
       wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
       
       if(wifi.isWifiEnabled()) { //Si hay un Wi-Fi disponible...
    	   wifidisponible = true;
    	   estabawifidisponible = true;
       } else {
    	   wifi.setWifiEnabled(true); //Activamos la Wi-Fi
           switch(wifi.getWifiState())	{
	           case WifiManager.WIFI_STATE_ENABLING:
	        	   wifidisponible = true; //Wi-Fi se está activando
	         	        break;
	           case WifiManager.WIFI_STATE_ENABLED: 
	        	   wifidisponible = true; //Wi-Fi activada
	         	        break;
	           case WifiManager.WIFI_STATE_DISABLING:
	        	   wifidisponible = true; //Wi-Fi se está desactivando
	         	        break;
	           case WifiManager.WIFI_STATE_DISABLED:
	        	   wifidisponible = true; //Wi-Fi desactivada
	         	        break;
	           case WifiManager.WIFI_STATE_UNKNOWN:
	        	   wifidisponible = false; //Wi-Fi estado desconocido
	         	        break;
           }
       }
       
       if(wifidisponible) {
    	   int wifistate = WifiManager.WIFI_STATE_DISABLED;
    	   int cont = 0;
    	   while((wifistate != WifiManager.WIFI_STATE_ENABLED) && (cont < 90)) {
    		   wifistate = wifi.getWifiState();
    		   SystemClock.sleep(50); //Espera 50 ms hasta estar la Wi-Fi activa
    		   cont++;
    	   }
    	   SystemClock.sleep(50);
       }
       
       //-----------------------
       //----- Crea el LOG -----
       //-----------------------
       crearlog = new CrearLog(handler);
       crearlog.start();
       
   }
   
   //*****************************************************************************************
   //* onConfigurationChanged => Detecta el giro de la pantalla                              *
   //*****************************************************************************************
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
	   super.onConfigurationChanged(newConfig);
   }
   
    private BroadcastReceiver broadcastreceiver = new BroadcastReceiver() {
		@Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        
	        if(action.equals("android.intent.action.UMS_DISCONNECTED")) {
	        	//Indica que el USB es desconectado
	        	textview = (TextView) findViewById(R.id.usb_mass_storage);
	        	textview.setText("disconnected");
	        	usbmassstorage = "disconnected";
	        } else {
	        	if(action.equals("android.intent.action.UMS_CONNECTED")) {
	        		//Indica que el USB es conectado
	        		textview = (TextView) findViewById(R.id.usb_mass_storage);
	        		textview.setText("connected");
	        		usbmassstorage = "connected";
	        	}
	        }
	    }
    };
   
    private BroadcastReceiver broadcastreceiver2 = new BroadcastReceiver() {
		@Override
	    public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();
			
			//Indicación de cuando un auricular es enchufado o desenchufado.
			if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				 int intestado = extras.getInt("state");
				 if(intestado == 0) {
					 estado = "unplugged";
				 } else {
					 estado = "plugged";
				 }
				 textview = (TextView) findViewById(R.id.audio_video_headset_state);
				 textview.setText(estado);
				 
				 if(intestado == 1) {
					 nombre = extras.getString("name");
					 textview = (TextView) findViewById(R.id.audio_video_headset_name);
					 textview.setText(nombre);
					 
					 int intmicrofono = extras.getInt("microphone");
					 textview = (TextView) findViewById(R.id.audio_video_headset_microphone);
					 if(intmicrofono == 0) {
						 microfono = "false";
					 } else {
						 microfono = "true";
					 }
					 textview = (TextView) findViewById(R.id.audio_video_headset_microphone);
					 textview.setText(microfono);
				 } else {
					 textview = (TextView) findViewById(R.id.audio_video_headset_name);
					 textview.setText("");
					 nombre = "";
					 
					 textview = (TextView) findViewById(R.id.audio_video_headset_microphone);
					 textview.setText("");
					 microfono = "";
				 }
			}
	    }
    };
    
    //Bluetooth
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
    	String strdescubiertos;
    	int descubiertos;
        public void onReceive(Context context, Intent intent) { 
            String action = intent.getAction();
            if(BluetoothDevice.ACTION_FOUND.equals(action)) { //Si se detecta un bluetooth...
                // Coje el dispositivo detectado.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if(this.descubiertos == 0) {
                	detected_devices = new ArrayList<BluetoothDevice>();
                	detected_devices.add(device);
            		strdescubiertos = ImprimeDeviceBluetooth(device);
                } else {
                	detected_devices.add(device);
                	strdescubiertos = strdescubiertos + "\n" + ImprimeDeviceBluetooth(device);
                }
                descubiertos++;
            } else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) { //Si se ha acabado el descubrimiento...
            	bluetoothadapter.startDiscovery();
               	textview = (TextView) findViewById(R.id.bluetooth_detected_devices);
               	textview.setText(strdescubiertos);
            } else if(BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) { //Si se pide activar el bluetooth...
        		bluetoothadapter.startDiscovery();
               	textview = (TextView) findViewById(R.id.bluetooth_detected_devices);
               	textview.setText(strdescubiertos);
            }
        }
    };
    
    //WiFi
    private BroadcastReceiver broadcastreceiver3 = new BroadcastReceiver() {
		@Override
	    public void onReceive(Context c, Intent i) {
    		String strtmp = ""; //Guarda la información de cada una de las redes encontradas.
    		int nwifis = 0; //El número de redes Wi-Fi encontradas
    		
			 WifiManager w = (WifiManager)c.getSystemService(Context.WIFI_SERVICE);
			 scanresults = w.getScanResults();
			 if (scanresults != null) {
				 for (ScanResult tmp: scanresults) {
					 if (nwifis == 0) {
						 strtmp = strtmp + " " + (nwifis + 1) + " ";
						 strtmp = strtmp + tmp.SSID + "\n";
						 strtmp = strtmp + "  mac: " + tmp.BSSID + "\n";
						 strtmp = strtmp + "  capabilities: " + tmp.capabilities + "\n";
						 strtmp = strtmp + "  frequency: " + tmp.frequency + " KHz\n";
						 strtmp = strtmp + "  level: " + tmp.level + "dB";
					 } else {
						 strtmp = strtmp + "\n " + (nwifis + 1) + " ";
						 strtmp = strtmp + tmp.SSID + "\n";
						 strtmp = strtmp + "  mac: " + tmp.BSSID + "\n";
						 strtmp = strtmp + "  capabilities: " + tmp.capabilities + "\n";
						 strtmp = strtmp + "  frequency: " + tmp.frequency + " KHz\n";
						 strtmp = strtmp + "  level: " + tmp.level + "dB";
					 }
				     nwifis++;
				 }
			 }
    		//WIFI
           	textview = (TextView) findViewById(R.id.wifi_scan);
           	textview.setText(strtmp);
    	}
    };
    
    //*****************************************
    //* bajarScroll => Baja el scroll al final *
    //*****************************************
    private void bajarScroll() {
    	final ScrollView scroll = (ScrollView) findViewById(R.id.main_scrollview);
    	scroll.post(new Runnable() {
    		@Override
    		public void run() {
    			scroll.fullScroll(ScrollView.FOCUS_DOWN);
    		}
    	});
    }
    
    //*****************************************************************************************
    //* EnviaDatosLantator => Sube el archivo indicado al servidor mediante un POST multipart   *
    //*****************************************************************************************
    int EnviaDatosLantator(Uri uri) {
    	int serverResponseCode = -1;
    	String urlServer = "http://logs.example/android/upload_log.php";
    	String lineEnd = "\r\n";
    	String twoHyphens = "--";
    	String boundary = "*****";
    	int maxBufferSize = 1048576;
    	try {
    		FileInputStream fileInputStream = new FileInputStream(new File(uri.getEncodedPath()));
    		URL url = new URL(urlServer);
    		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    		connection.setDoInput(true);
    		connection.setDoOutput(true);
    		connection.setUseCaches(false);
    		connection.setRequestMethod("POST");
    		connection.setRequestProperty("Connection", "Keep-Alive");
    		connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
    		
    		DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
    		outputStream.writeBytes(twoHyphens + boundary + lineEnd);
    		outputStream.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + uri.getEncodedPath() + "\"" + lineEnd);
    		outputStream.writeBytes(lineEnd);
    		
    		//Lee el archivo y lo escribe en la petición
    		int bytesAvailable = fileInputStream.available();
    		int bufferSize = Math.min(bytesAvailable, maxBufferSize);
    		byte[] buffer = new byte[bufferSize];
    		int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
    		while (bytesRead > 0) {
    			outputStream.write(buffer, 0, bufferSize);
    			bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
    			bytesRead = fileInputStream.read(buffer, 0, bufferSize);
    		}
    		
    		outputStream.writeBytes(lineEnd);
    		outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
    		
    		serverResponseCode = connection.getResponseCode();
    		connection.getResponseMessage();
    		
    		fileInputStream.close();
    		outputStream.flush();
    		outputStream.close();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return serverResponseCode;
    }
    
    //*****************************************************************************************
    //* EnviaConfig => Sube /proc/config.gz al servidor con el android_id y la fecha del log  *
    //*****************************************************************************************
    public int EnviaConfig() {
    	int serverResponseCode = -1;
    	Uri uri = null;
    	File fileproc = new File("/proc/", "config.gz");
    	try {
    		uri = Uri.fromFile(fileproc);
    	} catch (Exception e) {
    		Log.d("ERROR", "Convirtiendo el archivo");
    	}
    	
    	if (uri != null) {
    		String urlServer = "http://logs.example/android/upload_log.php";
    		String lineEnd = "\r\n";
    		String twoHyphens = "--";
    		String boundary = "*****";
    		int maxBufferSize = 1048576;
    		try {
    			FileInputStream fileInputStream = new FileInputStream(new File(uri.getEncodedPath()));
    			URL url = new URL(urlServer);
    			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    			connection.setDoInput(true);
    			connection.setDoOutput(true);
    			connection.setUseCaches(false);
    			connection.setRequestMethod("POST");
    			connection.setRequestProperty("Connection", "Keep-Alive");
    			connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
    			
    			DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
    			outputStream.writeBytes(twoHyphens + boundary + lineEnd);
    			
    			//Nombre del archivo: android_id + fecha del log
    			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    			String fechacadena = formatter.format(Long.valueOf(fecha_ahora));
    			outputStream.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + android_id + "_" + fechacadena + "_config.gz\"" + lineEnd);
    			outputStream.writeBytes(lineEnd);
    			
    			//Lee el archivo y lo escribe en la petición
    			int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
    			byte[] buffer = new byte[bufferSize];
    			int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
    			while (bytesRead > 0) {
    				outputStream.write(buffer, 0, bufferSize);
    				bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
    				bytesRead = fileInputStream.read(buffer, 0, bufferSize);
    			}
    			
    			outputStream.writeBytes(lineEnd);
    			outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
    			
    			serverResponseCode = connection.getResponseCode();
    			connection.getResponseMessage();
    			
    			fileInputStream.close();
    			outputStream.flush();
    			outputStream.close();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return serverResponseCode;
    }

    //Carga la librería nativa framebufferinfo
    static {
    	System.loadLibrary("framebufferinfo"); 
    }   
}
