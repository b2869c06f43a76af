/*
 * Runs a GPS precision test screen. After the first GPS fix, a 60-second countdown runs. A capture
 * phase then resets the running averages and times the test, while each fix is compared with the
 * mean position. Fixes flow into onLocationChanged, which updates the coordinate, mean and spread
 * displays, fills a wrap-around sample buffer and appends KML placemarks; raw NMEA sentences flow
 * into onNmea, which shows the latest ten and appends them to a text file. Two background threads
 * post one message per second to main-thread handlers, which drive the clock and set the capturar
 * and fintest flags that onLocationChanged reads.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Registered with the GPS provider as its own LocationListener; requestLocationUpdates is called
 * from the main thread without a looper, so fixes arrive there.
 */
public class gps_test_1 extends Activity implements	LocationListener {

	private static final String TAG = "********* GPS Test 1";
	/**
	 * Length of the capture phase in seconds; when the test clock reaches it the clock turns green
	 * and each new largest spread starts being saved.
	 */
	private static final int TIEMPO_TEST=300; //5 minutos
	/**
	 * Countdown in seconds between the first fix and the start of capture.
	 */
	private static final int TIEMPO_INICIO=60; //1 minuto
	/**
	 * Number of NMEA lines kept on screen; it must not exceed the size of stringnmea, which is
	 * allocated with 10 slots.
	 */
	private static final int MAX_LINEAS=10;
	/**
	 * Size of the latitude and longitude ring buffers; indice wraps to 0 after the last slot and
	 * nposiciones stops at one less than this.
	 */
	private static final int MAX_SAMPLES=3600;
	
	SharedPreferences app_preferences;
	SharedPreferences.Editor editor;

	/**
	 * Values of estado_kml and estado_nmea; onLocationChanged and onNmea write to their file only
	 * in ESCRIBIENDO.
	 */
	private static final int PARADO=0;
	private static final int ESCRIBIENDO=1;
	
	private LocationManager lm;
	
	/**
	 * Last NMEA sentences, newest at index 0; nlinea is the shared loop counter used while
	 * shifting and joining them.
	 */
	String[] stringnmea;
	int nlinea;
	double[] latitudes;
	double[] longitudes;
	
	double latitud;
	double longitud;
	double altitud;
	PrecisionGpsView precisiongpsview;
	
	String pattern = "0.00000000";
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	String pattern2 = "0.00";
	DecimalFormat my_formatter2 = new DecimalFormat(pattern2);
	String pattern3 = "00";
	DecimalFormat my_formatter3 = new DecimalFormat(pattern3);
	
	/**
	 * Running sums since capture started, or since the first fix during the countdown; they are
	 * divided by nposicionesmedia+1 because the count is incremented only at the end of
	 * onLocationChanged.
	 */
	double sumlatitud;
	double sumlongitud;
	int nposicionesmedia;
	/**
	 * Largest distance, multiplied by 1000, found between a stored sample and the current mean; -1
	 * means nothing has been measured yet and keeps the display hidden.
	 */
	double error_medio;
	int nposiciones; //numero de posiciones en el bucle
	/**
	 * Set by the countdown handler when capture begins; until then fixes are not passed to
	 * precisiongpsview.
	 */
	Boolean capturar;
	int indice;
	/**
	 * Becomes true at the test mark and is never cleared, so from then on each new largest spread
	 * is stored in preferences.
	 */
	boolean fintest;
	
	static LinearLayout linearlayout_para_adview;
	
	PowerManager pm;
	PowerManager.WakeLock wl; 
	
	boolean havenmea;
	/**
	 * Recording choices, loaded from preferences and updated on the dialog's OK; they are read
	 * only when capture starts, so the choice must be made before the countdown ends.
	 */
	boolean grabarnmea;
	boolean grabarkml;
	
	/**
	 * Minimum distance in metres between updates, passed to requestLocationUpdates in onCreate.
	 */
	private static final float UPDATES_DISTANCE = 1f; // Actualización cada metro...
	
	int version_sdk;
	String state;
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	int estado_kml=0;
	int estado_nmea=0;
	OutputStream oskml;
	File filekml;
	String filenamekml;
	OutputStream osnmea;
	String filenamenmea;
	File filenmea;
	File dir;
	String stringlog;
	
	TextView textviewcronometro;
	TextView textviewnmea;
	int segundosinicial;
	int segundostest;
	Thread threadtiempo;
	Boolean threadtiempoarrancado;
	Thread threadtiempoinicial;
	Boolean threadtiempoinicialarrancado;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		version_sdk = Integer.parseInt(Build.VERSION.SDK);
		super.onCreate(savedInstanceState);
		
		pm = (PowerManager)getSystemService(POWER_SERVICE);
		// Dim-screen wake lock keeps the screen on during the test; onPause releases it and
		// onRestart acquires it again.
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Hola, despierta!!!");
		wl.acquire();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gps_test_1);
        
        // Reports the screen view to analytics only when the shared tracker exists.
        if (utilidades.tracker!=null)
		{
			utilidades.tracker.setScreenName("/GpsTestPrecision");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
        
        //KML
        state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Canal disponible tanto para escritura como lectura
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Canal disponible sólo en lectura
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Sin canal ni para lectura ni escritura
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
		
	    app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = app_preferences.edit();
		
		ShowInstrucciones();
		
		// Ten slots to match MAX_LINEAS.
		stringnmea=new String[10];
		error_medio=-1;
		capturar=false;
		latitudes = new double[MAX_SAMPLES];
		longitudes = new double[MAX_SAMPLES];	    
		fintest=false;
		threadtiempoinicialarrancado=false;
		threadtiempoarrancado=false;
		textviewcronometro=(TextView)findViewById(R.id.gps_cronometro); 
		
		// Obtenemos el servicio de localización
			lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Asks for GPS updates at 1 ms and 1 metre minimums, so nearly every fix is delivered;
			// onStop removes the updates.
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
					1L, UPDATES_DISTANCE,
					this);
			// The status and NMEA listeners are removed in onDestroy, not onStop, so NMEA lines
			// keep arriving while the screen is stopped.
			lm.addGpsStatusListener(onGpsStatusChange);
				lm.addNmeaListener(onNmea);
			
		precisiongpsview = (PrecisionGpsView) findViewById(R.id.precision_gps_drawable);
		textviewnmea=(TextView)findViewById(R.id.gps_nmea); 
		
		List<String> allproviders = null;
		try {
			allproviders=lm.getAllProviders();
		} catch (Exception e) {
			Log.e("ERROR","getAllProviders");
		}
		if (allproviders!=null)
		for (String provider : allproviders) {
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// wake lock
		wl.acquire();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	
		 lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	     lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
	                                    1L, 1.0f,
	         this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
    	// The shared ad view is added on resume and removed on pause, because a View can have only
    	// one parent and other screens add the same view.
    	linearlayout_para_adview=(LinearLayout)findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
    	linearlayout_para_adview.removeView(utilidades.adview);
    	linearlayout_para_adview = null;
		if (wl.isHeld())
			wl.release();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		lm.removeGpsStatusListener(onGpsStatusChange);
		lm.removeNmeaListener(onNmea);
		// The countdown and the test clock end with the screen.
		if (threadtiempoinicial != null) threadtiempoinicial.interrupt();
		if (threadtiempo != null) threadtiempo.interrupt();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops fixes and closes any open recording file; the KML file gets its closing tags here,
		// so it is complete once the screen goes to the background.
		lm.removeUpdates(this);
		
		if (estado_kml==ESCRIBIENDO)
			CierraFicheroKML();
		if (estado_nmea==ESCRIBIENDO)
			CierraFicheroNMEA();
		
	}
	
	/**
	 * Registered for GPS status events, but every case ends without action.
	 */
	private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
		@Override
		public void onGpsStatusChanged(int event) {
			switch (event) {
			case GpsStatus.GPS_EVENT_STARTED:
				break;
			case GpsStatus.GPS_EVENT_STOPPED:
				break;
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				break;
			}
		}
	};
	
	private final GpsStatus.NmeaListener onNmea = new GpsStatus.NmeaListener() {
		@Override
		public void onNmeaReceived(long timestamp, String nmea) {
			String stringnmeatmp=null;
			// Moves each entry one slot down, from index 8 to 0, so the oldest line in slot 9 is
			// overwritten and slot 0 is free for the new sentence.
			for (nlinea=8;nlinea>=0;nlinea--)
				stringnmea[nlinea+1]=stringnmea[nlinea];
			stringnmea[0]=nmea;
			// Joins the non-null lines newest first with no separator; the result is null only
			// before any sentence has arrived.
			for (nlinea=0;nlinea<MAX_LINEAS;nlinea++) {
				if (stringnmea[nlinea]!=null) {
					if (stringnmeatmp!=null)
						stringnmeatmp=stringnmeatmp+stringnmea[nlinea];
					else
						stringnmeatmp=stringnmea[nlinea];
				}
			}
			if (stringnmeatmp!=null) {
				textviewnmea.setText(stringnmeatmp);
			}
			// Guarda la información en el fichero NMEA
			if (estado_nmea==ESCRIBIENDO) {
				try {
					if (osnmea!=null)
						osnmea.write(nmea.getBytes());
				}
				catch (IOException e) {
					Log.w(TAG, "Error escribiendo "+filenmea, e);
				}
			}
		}	
	};
	
	/**
	 * Created during construction on the main thread, so ThreadTiempoInicial's messages are
	 * handled there and may touch views.
	 */
	final Handler handler_tiempo_inicial = new Handler() {
		int horas;
		int minutos;
		int secs;
		
		@Override
		public void handleMessage(Message msg) {
			int segundos = msg.getData().getInt("segundos");
			// The countdown thread sends 60 down to -1; only -1 starts capture, while 0 still
			// shows 00:00:00.
			if (segundos<0) {
				// Fin de la cuenta atrás inicial: empieza la captura del test
				capturar=true;
				nposiciones=0;
				indice=0;
				sumlatitud=0;
				sumlongitud=0;
				nposicionesmedia=0;
				error_medio=-1;
				((TextView)findViewById(R.id.gps_latitud_media)).setText("");
				((TextView)findViewById(R.id.gps_latitud_media2)).setText("");
				((TextView)findViewById(R.id.gps_longitud_media)).setText("");
				((TextView)findViewById(R.id.gps_longitud_media2)).setText("");
				((TextView)findViewById(R.id.gps_numero_posiciones)).setText("0");
				((TextView)findViewById(R.id.gps_error_medio)).setText("");
				segundostest=TIEMPO_TEST;
				threadtiempo = new ThreadTiempo(handler_tiempo);
				threadtiempo.start();
				// Files are opened only now, so recordings hold only the capture phase;
				// InicializaExternalStorage must run first because it sets the folder and file
				// names.
				if (grabarnmea || grabarkml) {
					InicializaExternalStorage();
					if (grabarnmea)
						InicializaFicheroNMEA();
					if (grabarkml)
						InicializaFicheroKML();
				}
			}
			else {
				// Example: 75 seconds gives horas 0, minutos 1 and secs 15, shown as 00:01:15.
				horas=(int)(segundos/3600f);
				minutos=(int)((segundos-horas*3600)/60f);
				secs=segundos-horas*3600-minutos*60;
				textviewcronometro.setText(my_formatter3.format(horas)+":"+my_formatter3.format(minutos)+":"+my_formatter3.format(secs));
			}
		}
	};
	
	final Handler handler_tiempo = new Handler() {
		int horas;
		int minutos;
		int secs;
		
		@Override
		public void handleMessage(Message msg) {
			int segundos = msg.getData().getInt("segundos");
			// The test clock reaches 300 seconds five minutes after capture starts.
			if (segundos==TIEMPO_TEST) {
				textviewcronometro.setTextColor(getResources().getColor(R.color.GREEN));
				fintest=true;
			}
			horas=(int)(segundos/3600f);
			minutos=(int)((segundos-horas*3600)/60f);
			secs=segundos-horas*3600-minutos*60;
			textviewcronometro.setText(my_formatter3.format(horas)+":"+my_formatter3.format(minutos)+":"+my_formatter3.format(secs));
		}
	};
	
	/**
	 * Shows each fix and updates the running mean. It measures spread against stored samples,
	 * starts the countdown on the first fix and appends a placemark while KML recording is on.
	 */
	@Override
	public void onLocationChanged(Location location) {
		String stringlat="";
		String stringlon="";
		double distanciatmp;
		
		latitud=location.getLatitude();
		longitud=location.getLongitude();
		altitud=location.getAltitude();
		stringlat=my_formatter.format(latitud);
		stringlon=my_formatter.format(longitud);
		double velocidad=location.getSpeed();
		
			String latitudtmp=utilidades.ImprimeLatitud(latitud);
	    	TextView textviewlat=(TextView)findViewById(R.id.gps_latitud);
	    	textviewlat.setText(latitudtmp);
	    	
	    	TextView textviewlat2=(TextView)findViewById(R.id.gps_latitud2);
	    	textviewlat2.setText(latitud+"°");
	    	
			String longitudtmp=utilidades.ImprimeLongitud(longitud);
	    	TextView textviewlon=(TextView)findViewById(R.id.gps_longitud);
	    	textviewlon.setText(longitudtmp);
	    	
	    	TextView textviewlon2=(TextView)findViewById(R.id.gps_longitud2);
	    	textviewlon2.setText(longitud+"°");
	    	
			// Latitud media
			sumlatitud=sumlatitud+latitud;
	    	// Example: on the third fix nposicionesmedia is 2, so the sum of three latitudes is
	    	// divided by 3.
	    	TextView textviewlatmedia=(TextView)findViewById(R.id.gps_latitud_media);
	    	textviewlatmedia.setText(utilidades.ImprimeLatitud(sumlatitud/(nposicionesmedia+1)));
	    	TextView textviewlatmedia2=(TextView)findViewById(R.id.gps_latitud_media2);
	    	textviewlatmedia2.setText((sumlatitud/(nposicionesmedia+1))+"°");

			// Longitud media
			sumlongitud=sumlongitud+longitud;
	    	TextView textviewlonmedia=(TextView)findViewById(R.id.gps_longitud_media);
	    	textviewlonmedia.setText(utilidades.ImprimeLongitud(sumlongitud/(nposicionesmedia+1)));
	    	TextView textviewlonmedia2=(TextView)findViewById(R.id.gps_longitud_media2);
	    	textviewlonmedia2.setText(sumlongitud/(nposicionesmedia+1)+"°");
	
	    	TextView textviewnumero=(TextView)findViewById(R.id.gps_numero_posiciones);
	    	textviewnumero.setText(Integer.toString(nposicionesmedia+1));
	    	
	    	//Compruebo error medio
	    	latitudes[indice]=latitud;
	    	// Stores this fix before the scan; before the buffer wraps, indice equals nposiciones,
	    	// so the scan covers only earlier fixes.
	    	longitudes[indice]=longitud;
	    	for (int iindice=0;iindice<nposiciones;iindice++) {
				// Each earlier sample is measured against the mean that includes this fix;
				// getDistance's result is multiplied by 1000 and shown with an m suffix.
				distanciatmp=utilidades.getDistance(latitudes[iindice],longitudes[iindice], sumlatitud/(nposicionesmedia+1), sumlongitud/(nposicionesmedia+1))*1000;
				// Keeps the largest distance, so error_medio never falls until capture restarts.
				// Example: two fixes a distance d apart put the mean at their midpoint, so the
				// first sample gives d/2.
				if (distanciatmp>=error_medio) {
					error_medio=distanciatmp;
					if (fintest) {
						// Each new largest value is persisted as precision_gps only after the test
						// mark.
						editor.putFloat("precision_gps", (float)error_medio);
						editor.commit();
					}
				}
			}

	    	
	    	if (error_medio!=-1) {
	    		TextView textviewerror=(TextView)findViewById(R.id.gps_error_medio);
	    		textviewerror.setText(my_formatter2.format(error_medio)+"m");
	    	}
	    	// Starts the countdown on the first fix; the flag is set inside the thread's run, not
	    	// here.
	    	if (!threadtiempoinicialarrancado) {
		    	segundosinicial=TIEMPO_INICIO;
		    	threadtiempoinicial = new ThreadTiempoInicial(handler_tiempo_inicial);
		    	threadtiempoinicial.start();
	    	}
	    	if (capturar)
	    	precisiongpsview.SetData(latitud, longitud);
	    	// nposiciones caps at 3599 while indice cycles through 0 to 3599, giving a ring over
	    	// MAX_SAMPLES slots.
	    	if (nposiciones<MAX_SAMPLES-1) {nposiciones++;}
	    	if (indice==MAX_SAMPLES-1) indice=0;
	    	else indice++;
	    	nposicionesmedia++; 
			
			// Appends one Placemark per fix; KML orders coordinates as longitude, latitude,
			// altitude.
			if (estado_kml==ESCRIBIENDO) {
				stringlog="";
				stringlog=stringlog+"<Placemark>";
				stringlog=stringlog+"<styleUrl> #estilo</styleUrl>";
				stringlog=stringlog+"<altitudeMode>clampToGround</altitudeMode>";
				stringlog=stringlog+"<Point><coordinates>"+longitud+", "+latitud+", "+altitud+"</coordinates>";
				stringlog=stringlog+"</Point>";
				stringlog=stringlog+"</Placemark>\n";			      	   
				try {
					if (oskml!=null)
						oskml.write(stringlog.getBytes());
				}
				catch (IOException e) {
					Log.w(TAG, "Error escribiendo "+filekml, e);
				}
			}
		}
	
	/**
	 * Test clock that sends 0, 1, 2 and so on to handler_tiempo, one value a second, until
	 * onDestroy interrupts it and the sleep's exception ends run.
	 */
	private class ThreadTiempo extends Thread {    
		int segundos,segundostmp;    
		Handler mHandler;
		Message msg;    Bundle bundle;
		ThreadTiempo(Handler h) {
			mHandler = h;
		}
		public void run(){
			threadtiempoarrancado=true;
			segundostmp=segundostest;
			// Counts up until interrupted at destroy, one message per second. segundostest mirrors
			// the last value sent.
			for (segundos=0;true;segundos++) {
	    	    bundle = new Bundle();
	            msg = mHandler.obtainMessage();
 	            bundle.putInt("segundos",segundos);
	            msg.setData(bundle);
		        mHandler.sendMessage(msg);
		        try {
		        	 Thread.sleep(1000);//una comprobación por segundo
		        } catch (InterruptedException e) {return;}
		        segundostest=segundos;
			}  
		}
	} 
	
	/**
	 * Countdown that sends segundosinicial down to -1 inclusive, 62 messages in all, with the -1
	 * arriving about 61 seconds after the start; an interrupt during a sleep ends it early.
	 */
	private class ThreadTiempoInicial extends Thread {    
		int segundos,segundostmp;    
		Handler mHandler;
		Message msg;    Bundle bundle;
		ThreadTiempoInicial(Handler h) {
			mHandler = h;
		}
		public void run(){
			threadtiempoinicialarrancado=true;
			segundostmp=segundosinicial;
			for (segundos=segundostmp;segundos>=-1;segundos--) {
	    	    bundle = new Bundle();
	            msg = mHandler.obtainMessage();
 	            bundle.putInt("segundos",segundos);
	            msg.setData(bundle);
		        mHandler.sendMessage(msg);
		        try {
		        	 Thread.sleep(1000);//una comprobación por segundo
		        } catch (InterruptedException e) {return;}
		        segundosinicial=segundos;
			}  
		}
	} 
	
	/**
	 * Shows the start dialog with the NMEA and KML recording checkboxes, filled from preferences.
	 */
	protected void ShowInstrucciones() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon_zdevicetest);
        try {
			// The title is the app name plus the version name; if the package lookup fails, no
			// title is set and the dialog still shows.
			builder.setTitle(getResources().getString(R.string.app_name)+" "+getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_ACTIVITIES).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		View messageView = this.getLayoutInflater().inflate(R.layout.gps_test_1_instrucciones, null, false);
		havenmea = app_preferences.getBoolean("gps_have_nmea",false);

		// Recording defaults to on for both formats when no preference is stored.
		grabarnmea = app_preferences.getBoolean("precision_gps_grabar_nmea",true);
		final CheckBox checkboxnmea = (CheckBox)messageView.findViewById(R.id.gps_menu_test_1_grabar_nmea);
		checkboxnmea.setChecked(grabarnmea);
		grabarkml = app_preferences.getBoolean("precision_gps_grabar_kml",true);
		final CheckBox checkboxkml = (CheckBox)messageView.findViewById(R.id.gps_menu_test_1_grabar_kml);
		checkboxkml.setChecked(grabarkml);
		builder.setView(messageView);
		// Checkbox states are read only on OK; if the dialog closes another way, the values loaded
		// from preferences remain in force.
		builder.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				grabarnmea=checkboxnmea.isChecked();
				grabarkml=checkboxkml.isChecked();
			    editor.putBoolean("precision_gps_grabar_nmea",grabarnmea);
			    editor.putBoolean("precision_gps_grabar_kml",grabarkml);
			    editor.commit();
				}// de onCLick()
			});
        // Create the AlertDialog object and return it
        AlertDialog aboutDialog = builder.create();
        aboutDialog.show();
	}

	/**
	 * Builds both file names from one 14-digit yyyyMMddHHmmss timestamp, so the NMEA and KML files
	 * of a run pair up, and creates the lantator/Z-DeviceTest folder on external storage.
	 */
	public void InicializaExternalStorage() {
	    SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
    	Date time_hoy=new Date();
	    long fecha_hoy=time_hoy.getTime();
	    String dateString = formatter.format(Long.valueOf(fecha_hoy));
	    filenamenmea=dateString+"-nmea-test.txt";
	    filenamekml=dateString+"-test.kml";

		try {
			File EStorage = Environment.getExternalStorageDirectory();
			dir=new File(EStorage.getAbsolutePath()+"/lantator/Z-DeviceTest");	  
			dir.mkdirs();
		} catch (Exception e) {
			Log.w(TAG, "Error inicializando external storage");
		} // try catch
	}
	
	/**
	 * Opens the KML file and writes the header and the estilo style that each Placemark
	 * references; estado_kml becomes ESCRIBIENDO only after the header is written, so a failed
	 * open leaves writing off.
	 */
	public void InicializaFicheroKML() {
		try {
			filekml=new File(dir,filenamekml);
			oskml=new FileOutputStream(filekml);
			stringlog="<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
			stringlog=stringlog+"<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\" xmlns:kml=\"http://www.opengis.net/kml/2.2\" xmlns:atom=\"http://www.w3.org/2005/Atom\">\n";
			stringlog=stringlog+"<Document>\n";
			stringlog=stringlog+"<Style id=\"estilo\">\n";
			stringlog=stringlog+"<IconStyle> <Icon> <href>http://maps.google.com/mapfiles/kml/pal4/icon57.png</href> </Icon></IconStyle>\n";
			stringlog=stringlog+"</Style>\n";
			oskml.write(stringlog.getBytes());
			estado_kml=ESCRIBIENDO;
		
        } catch (IOException e) {
        	Log.w(TAG, "Error abriendo "+filekml, e);
         }
	}
	
	/**
	 * Writes the closing Document and kml tags before closing and sets PARADO so onStop does not
	 * close again; if the write fails, the state stays ESCRIBIENDO.
	 */
	public void CierraFicheroKML() {
		try {
			if (oskml!=null) {
				stringlog="</Document>\n";
				stringlog=stringlog+"</kml>\n";
				oskml.write(stringlog.getBytes());
				oskml.close();
			}	
			estado_kml=PARADO;
		}
        catch (IOException e) {
        	Log.w(TAG, "Error cerrando "+filekml, e);
        }
	}

	/**
	 * Opens an empty text file with no header; onNmea appends each raw sentence as it arrives.
	 */
	public void InicializaFicheroNMEA() {
		try {
			filenmea=new File(dir,filenamenmea);
			osnmea =new FileOutputStream(filenmea);
			estado_nmea=ESCRIBIENDO;
        } catch (IOException e) {
        	Log.w(TAG, "Error abriendo "+filenmea, e);
         }
	}
	
	/**
	 * Closes the NMEA stream and sets PARADO, so onNmea stops writing.
	 */
	public void CierraFicheroNMEA() {
		try {
			if (osnmea!=null) {
				osnmea.close();
			}
			estado_nmea=PARADO;
		}
        catch (IOException e) {
        	Log.w(TAG, "Error cerrando "+filenmea, e);
        }
	}
	
	/**
	 * Provider and status callbacks are required by LocationListener and do nothing here.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}
	@Override
	public void onProviderEnabled(String provider) {
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
