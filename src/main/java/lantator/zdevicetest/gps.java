/*
 * Shows live GPS data. The activity registers with LocationManager for position fixes, satellite
 * status and NMEA sentences, and sends each update to text views and to the custom views
 * SatelitesView, GpsView and MapaMundiView. Each satellite status callback rebuilds per-satellite
 * arrays, shows them as space-separated rows, and colours per-PRN buttons green or red depending
 * on whether that PRN is in the latest list. A menu dialog toggles recording: the first
 * confirmation opens an NMEA text file and a KML file on external storage, NMEA sentences are then
 * appended as they arrive, and a second confirmation or onStop closes both files.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import java.util.Iterator;
import java.util.List;

/**
 * Implements LocationListener so the activity itself can be passed to requestLocationUpdates; only
 * onLocationChanged does any work, and the three provider callbacks are empty.
 */
public class gps extends Activity implements LocationListener {
	
	/**
	 * Tag for the Log.w calls made when the recording files fail to open, write or close.
	 */
	private static final String TAG = "********* GPS";
	
	SatelitesView satelitesview;
	MapaMundiView mapamundiview;
	GpsView gpsview;
	/**
	 * Read in onCreate from the PREFERENCIAS_GPS key; it stays false until the user presses OK on
	 * the initial dialog.
	 */
	Boolean dialogo_inicial_sacado;
		
	PowerManager pm;
    WakeLock wl;
    
    /**
     * Parsed from the string form of the SDK level at the start of onCreate.
     */
    int version_sdk;
	
    /**
     * Eight fixed decimals, used on latitude and longitude; the decimal separator follows the
     * default locale, so it may be a comma.
     */
    String pattern = "0.00000000";
    DecimalFormat my_formatter = new DecimalFormat(pattern);
    
    /**
     * Two fixed decimals for speed, precision and time to first fix; for example 2.5 m/s times 3.6
     * prints as "9.00" (or "9,00" in a comma locale).
     */
    String pattern2 = "0.00";
    DecimalFormat my_formatter2 = new DecimalFormat(pattern2);
    
    private LocationManager lm;
    /**
     * latitudant, longitudant and t2 hold the previous fix's position and time; onLocationChanged
     * copies the current values into them at the end of each call.
     */
    double latitudant = 0;
    double longitudant = 0;
    long t1;
    long t2 = 0;
    double latitud;
    double longitud;
    double altitud;
    
    //SDCARD
    int estado_sd = 0;
    /**
     * estado_sd is PARADO (0) when not recording and 1 after the record dialog's OK; NMEA writing
     * and the dialog text both branch on it.
     */
    private static final int PARADO = 0;
    /**
     * Set from Environment.getExternalStorageState when recording starts: both true when mounted,
     * available but not writeable when mounted read-only.
     */
    boolean mExternalStorageAvailable = false;
    boolean mExternalStorageWriteable = false;
    File externalstorage;
    String state;
    File dir;
    String stringtmp;
    
    File filenmea;
    File filekml;
    /**
     * Non-null while the recording files are open; onStop closes them and sets both back to null.
     */
    OutputStream osnmea;
    OutputStream oskml;
    
    
    long fecha_hoy;
	String dateString;
	/**
	 * Pattern yyyyMMddHHmmss, created in onCreate; it must exist before any status callback or
	 * record dialog formats a timestamp with it.
	 */
	SimpleDateFormat formatter;
	
	/**
	 * Indexed directly by PRN. onCreate fills only slots 2 to 29, 31 and 32; every other slot
	 * stays null, which is why the colouring loop checks for null.
	 */
	Button[] boton_satelite = new Button[256];
	
	/**
	 * Ten most recent NMEA sentences, newest at index 0; nlinea is the shared loop index used
	 * while shifting and joining them.
	 */
	String[] stringnmea;
	int nlinea;
	
	Drawable fondo_rojo;
	Drawable fondo_verde;
	
	/**
	 * editor is created once in onCreate and shared by the initial dialog and the NMEA listener,
	 * each of which commits right after putting its value.
	 */
	SharedPreferences app_preferences;
	SharedPreferences.Editor editor;
	public static final String PREFERENCIAS_GPS = "gps_1.6.12";
	/**
	 * Precision from the "precision_gps" preference; -1 is the default and means the precision
	 * test has not been run.
	 */
	float test_precision;
	
	/**
	 * Makes sure the "gps_have_nmea" preference is written only once per activity instance, on the
	 * first NMEA sentence.
	 */
	boolean actualizadapreferencia = false;
    
    /**
     * Status listener that refreshes every satellite view; it is added in onCreate and removed in
     * onDestroy.
     */
    private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
        public void onGpsStatusChanged(int event) {

        	String auxstr;
        	TextView textview;
        	GpsStatus gpsstatus = null;
        	Iterable<GpsSatellite> gpssatellite = null;
        	
        	int maxsatellites;
        	int timetofirstfix;
        	
        	// The first seven arrays are indexed by position in the satellite list, so entry n of
        	// each array belongs to the same satellite. satelites_verdes is indexed by PRN
        	// instead.
        	float[] azimuth = new float[256];
        	float[] elevation = new float[256];
        	int[] prn = new int[256];
        	float[] snr = new float[256]; 
        	boolean[] hasalmanac = new boolean[256];
        	boolean[] hasephemeris = new boolean[256];
        	boolean[] usedinfix = new boolean[256];
        	boolean[] satelites_verdes = new boolean[256];
        	
            int nsatellites=0;
            int i;
        	
        	// The switch has only a default branch, so every status event type runs the same full
        	// refresh.
        	switch (event) {
        		
	            default:
	            	
	            	try {
	            		// With a null argument the manager supplies a new GpsStatus object. If the
	            		// call throws, gpsstatus stays null and the whole refresh is skipped.
	            		gpsstatus = lm.getGpsStatus(null);
	            	} catch (Exception e) {
	            		Log.e("ERROR","getGpsStatus");
	            	}
	                
	                if (gpsstatus != null) {
	                	
	                	//CARGAMOS FECHA
	                	time_hoy = new Date();
	            		fecha_hoy = time_hoy.getTime();
	            		dateString = formatter.format(fecha_hoy);
	            		// The status line starts with epoch milliseconds and the literal STATUS;
	            		// each later section appends its values followed by a comma.
	            		stringstatus = fecha_hoy + "," + "STATUS" + ",";
	            		
	                	//GETMAXSATELLITES:Returns the maximum number of satellites that can be tracked.
	                	maxsatellites=-1;
	                	try {
	                		maxsatellites = gpsstatus.getMaxSatellites();
	                	} catch (Exception e) {
	                		Log.e("ERROR","getMaxSatellites");
	                	}
	                	stringstatus = stringstatus + maxsatellites + ",";
	                	
	                	//GETSATELLITES:Returns the list of satellites seen in the receiver's most recent satellite broadcast.
	                	Iterator<GpsSatellite> satelliteiterator = null;
	                	try {
	                		gpssatellite = gpsstatus.getSatellites();
	                	} catch (Exception e) {
	                		Log.e("ERROR","getSatellites");
	                	}
	                	// nsatellites counts list positions and serves as the array index, so at
	                	// the end of the loop it is the number of satellites reported.
	                	nsatellites=0;
	                	satelliteiterator = gpssatellite.iterator();
	                    while (satelliteiterator.hasNext()) {
	                    	
	                    	GpsSatellite satellite = satelliteiterator.next();
	                    	
	                    	//GETAZIMUTH: Returns current bearing of satellite (in degrees).  
	                    	azimuth[nsatellites] = -1;
	                    	try {
	                    		azimuth[nsatellites] = satellite.getAzimuth();
	                    	} catch (Exception e) {
	                    		Log.e("ERROR","getAzimuth");
	                    	}
	                    	
	                    	
	                    	//GETELEVATION: Returns elevation of satellite (in degrees).
	                    	elevation[nsatellites] = -1;
	                    	try {
	                    		elevation[nsatellites] = satellite.getElevation();
	                    	} catch (Exception e) {
	                    		Log.e("ERROR","getElevation");
	                    	}
	                    	
	                    	
	                    	//GETPRN: Returns the PRN (pseudo-random number) for the satellite.
	                    	prn[nsatellites] = -1;
	                    	try {
	                    		prn[nsatellites] = satellite.getPrn();
	                    	} catch (Exception e) {
	                    		Log.e("ERROR","getPrn");
	                    	}
	                    	
	                    	
	                    	//GETSNR:  Returns the signal to noise ratio for the satellite. 
	                    	snr[nsatellites] = -1;
	                    	try {
	                    		snr[nsatellites] = satellite.getSnr();
	                    	} catch (Exception e) {
	                    		Log.e("ERROR","getSnr");
	                    	}
	                    	

	                    	//GPSSATELLITE.HASALMANAC: Returns true if the satellite has almanac data.
	                    	hasalmanac[nsatellites] = false;
	                    	try {
	                    		hasalmanac[nsatellites] = satellite.hasAlmanac();
	                    	} catch (Exception e) {
	                    		Log.e("ERROR","hasAlmanac");
	                    	}
	                    	
	                    	//GPSSATELLITE.HASEPHEMERIS: Returns true if the satellite has ephemeris data. 
	                    	hasephemeris[nsatellites] = false;
	                    	try {
	                    		hasephemeris[nsatellites] = satellite.hasEphemeris();
	                    	} catch (Exception e) {
	                    		Log.e("ERROR","hasEphemeris");
	                    	}
	                    	
	                    	//GPSSATELLITE.USEDINFIX: Returns true if the satellite was used by the GPS
        					//engine when calculating the most recent GPS fix.
	                    	usedinfix[nsatellites] = false;
	                    	try {
	                    		usedinfix[nsatellites] = satellite.usedInFix();
	                    	} catch (Exception e) {
	                    		Log.e("ERROR","usedInFix");
	                    	}
	                    	
	                    	// Each satellite is plotted as soon as it is read, before the text
	                    	// rows are built.
	                    	satelitesview.SetData(prn[nsatellites],azimuth[nsatellites],elevation[nsatellites]);
							
	                    	nsatellites++;
	                    }
	                    
	                    //GPS_AZIMUTH
	                    auxstr = "";
	                    for(i=0;i<nsatellites;i++) {
		                    if(i==0) {
		                    	auxstr = Float.toString(azimuth[i]);	
		                    }
		                    else {
		                    	auxstr += (" " + Float.toString(azimuth[i]));
		                    }
	                    }
	            		textview = (TextView)findViewById(R.id.gps_azimuth);
	            		textview.setText(auxstr);
	            		stringstatus = stringstatus + auxstr + ",";
	            		
	                    //GPS_ELEVATION
	                    auxstr = "";
	                    for(i=0;i<nsatellites;i++) {
		                    if(i==0) {
		                    	auxstr = Float.toString(elevation[i]);	
		                    }
		                    else {
		                    	auxstr += (" " + Float.toString(elevation[i]));
		                    }
	                    }
	            		textview = (TextView)findViewById(R.id.gps_elevation);
	            		textview.setText(auxstr);
	            		stringstatus = stringstatus + auxstr + ",";
	            		
	            		
	                    //GPS_PRN
	                    auxstr = "";
	                    for(i=0;i<nsatellites;i++) {
		                    if(i==0) {
		                    	auxstr = Integer.toString(prn[i]);	
		                    }
		                    else {
		                    	auxstr += (" " + Integer.toString(prn[i]));
		                    }
	                    }
	            		textview = (TextView)findViewById(R.id.gps_prn);
	            		textview.setText(auxstr);
	            		stringstatus = stringstatus + auxstr + ",";
	            		
	                    //GPS_SNR
	                    auxstr = "";
	                    for(i=0;i<nsatellites;i++) {
		                    if(i==0) {
		                    	auxstr = Float.toString(snr[i]);	
		                    }
		                    else {
		                    	auxstr += (" " + Float.toString(snr[i]));
		                    }
	                    }
	            		textview = (TextView)findViewById(R.id.gps_snr);
	            		textview.setText(auxstr);
	            		stringstatus = stringstatus + auxstr + ",";
	            		
		                //GPS_HAS_ALMANAC
	                    auxstr = "";
	                    for(i=0;i<nsatellites;i++) {
		                    if(i==0) {
		                    	auxstr = Boolean.toString(hasalmanac[i]);	
		                    }
		                    else {
		                    	auxstr += (" " + Boolean.toString(hasalmanac[i]));
		                    }
	                    }
	            		textview = (TextView)findViewById(R.id.gps_has_almanac);
	            		textview.setText(auxstr);
	            		stringstatus = stringstatus + auxstr + ",";
	            		
	                    //GPS_HAS_EPHEMERIS
	                    auxstr = "";
	                    for(i=0;i<nsatellites;i++) {
		                    if(i==0) {
		                    	auxstr = Boolean.toString(hasephemeris[i]);	
		                    }
		                    else {
		                    	auxstr += (" " + Boolean.toString(hasephemeris[i]));
		                    }
	                    }
	            		textview = (TextView)findViewById(R.id.gps_has_ephemeris);
	            		textview.setText(auxstr);
	            		stringstatus = stringstatus + auxstr + ",";
	            		
	            		
		                //GPS_USED_IN_FIX
	                    auxstr = "";
	                    for(i=0;i<nsatellites;i++) {
		                    if(i==0) {
		                    	auxstr = Boolean.toString(usedinfix[i]);	
		                    }
		                    else {
		                    	auxstr += (" " + Boolean.toString(usedinfix[i]));
		                    }
	                    }
	            		textview = (TextView)findViewById(R.id.gps_used_in_fix);
	            		textview.setText(auxstr);
	            		stringstatus = stringstatus + auxstr + ",";
	            		
	            		
	    				//GPS_MAX_SATELLITES
	    				textview = (TextView)findViewById(R.id.gps_max_satellites);
	    				textview.setText(Integer.toString(maxsatellites));
	    				stringstatus = stringstatus + maxsatellites + ",";
	    				
		                //GPS_NUM_SATELLITES
	                    textview = (TextView)findViewById(R.id.gps_num_satellites);
	                    textview.setText(Integer.toString(nsatellites));
	                    stringstatus = stringstatus + nsatellites + ",";

	                    // GpsView receives the full 256-entry arrays plus the count; only the
	                    // first nsatellites entries hold data from this callback.
	                    gpsview.SetData(nsatellites, azimuth, elevation, prn, snr, hasalmanac, hasephemeris, usedinfix);
	                   
	                    //GETTIMETOFIRSTFIX: Returns the time required to receive the first fix since
						//the most recent restart
	                    timetofirstfix=-1;
	                    try {
	                    	timetofirstfix = gpsstatus.getTimeToFirstFix();
	                    } catch (Exception e) {
	                    	Log.e("ERROR","getTimeToFirstFix");
	                    }
	                    //GPS_TIME_TO_FIRST_FIX
	                    textview = (TextView)findViewById(R.id.gps_time_to_first_fix);
	                    textview.setText(my_formatter2.format((float)timetofirstfix/1000) + "s");
	                    stringstatus = stringstatus + my_formatter2.format((float)timetofirstfix/1000) + ",";
	                    
	                    //Vemos que satelites están en verde o en rojo
	                    for(i=0;i<256;i++) {
	                    	satelites_verdes[i] = false;
	                    }
	                    for(i=0;i<nsatellites;i++) {
	                    	satelites_verdes[prn[i]] = true;
	                    }
	                    for(i=0;i<256;i++) {
	                    	if(satelites_verdes[i]) {
	                    		if(boton_satelite[i]!=null) {
	                    			boton_satelite[i].setBackgroundDrawable(fondo_verde);
	                    		}
	                    	}
	                    	else {
	                    		if(boton_satelite[i]!=null) {
	                    			boton_satelite[i].setBackgroundDrawable(fondo_rojo);
	                    		}
	                    	}
	                    }

	                    
	                }
        	}
        	return;
        }
    };
    
    Date time_hoy;
    String stringstatus;
    
    /**
     * Shown from onCreate while the PREFERENCIAS_GPS flag is false. Only OK stores true, so
     * closing the dialog any other way shows it again on the next launch. If the package lookup
     * fails the title is left unset. When a tracker exists, a screen hit is sent.
     */
    protected void ShowDialogoInicialGps() {
		
		LayoutInflater inflater = getLayoutInflater();
		View messageView = inflater.inflate(R.layout.gps_dialogo_inicial,null, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon_zdevicetest);
		try {
			builder.setTitle(getResources().getString(R.string.app_name) + " " + getPackageManager().getPackageInfo(getPackageName(), 1).versionName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		builder.setView(messageView);
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				editor.putBoolean(PREFERENCIAS_GPS, true);
				editor.commit();
			}
		});
		AlertDialog dia = builder.create();
		dia.show();
		
		
		if (utilidades.tracker != null){  
			utilidades.tracker.setScreenName("/ShowDialogoInicialGps");
			utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.gps_menu, menu);
	
    	return true;
    }
	
	/**
	 * Returns false for item ids it does not handle, so the framework can go on with its default
	 * processing.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled;
		
		handled = true;
		
		switch(item.getItemId()) {
		
		case R.id.gps_menu_test_1:
			Intent test_1_int = new Intent(this,gps_test_1.class);
			startActivity(test_1_int);
			break;
		
		case R.id.gps_menu_escribir_sd:
			ShowEscribirSd();
			break;

		default:
			handled = false;	
			break;
		}

		return handled;
	}


	/**
	 * The message depends on estado_sd. When stopped, both file names are built now from the
	 * current time, as yyyyMMddHHmmss-nmea.txt and yyyyMMddHHmmss.kml. When recording, the names
	 * already in use are shown again. The dialog cannot be cancelled by Back, and the Cancel
	 * button leaves the state unchanged.
	 */
	protected void ShowEscribirSd() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if(estado_sd == PARADO) {
			time_hoy = new Date();
    		fecha_hoy = time_hoy.getTime();
    		dateString = formatter.format(fecha_hoy);
    		filenamenmea = dateString + "-nmea.txt";
    		filenamekml = dateString + ".kml";
			builder.setMessage(getString(R.string.gps_escribir_sd) + "\n" + filenamenmea + "\n" + filenamekml);
		}
		else {
			builder.setMessage(getString(R.string.gps_parar_escribir_sd) + "\n" + filenamenmea + "\n" + filenamekml);
		}
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				// OK while stopped: creates the directory, opens both files and writes the KML
				// header. Whatever the storage state turns out to be, this branch ends with
				// estado_sd set to 1, so the next dialog offers to stop.
				if(estado_sd == PARADO) {
					state = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						// We can read and write the media
						mExternalStorageAvailable = mExternalStorageWriteable = true;
						externalstorage = Environment.getExternalStorageDirectory();
						// Directory path under the external storage root; mkdirs creates any
						// missing parent directories.
						dir = new File(externalstorage.getAbsolutePath()+"/lantator/Z-DeviceTest");
						dir.mkdirs();
						filenmea = new File(dir, filenamenmea);
						filekml = new File(dir, filenamekml);
						try {
							// FileOutputStream truncates an existing file of the same name; names
							// include seconds, so two recordings started within the same second
							// would share a file.
							osnmea = new FileOutputStream(filenmea);
							oskml = new FileOutputStream(filekml);
							
							//Empezamos KML
							stringtmp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
           			    	stringtmp += "<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\" xmlns:kml=\"http://www.opengis.net/kml/2.2\" xmlns:atom=\"http://www.w3.org/2005/Atom\">\n";
           			    	stringtmp += "<Document>\n";
           			    	stringtmp += "<Style id=\"estilo\">\n";
           			    	stringtmp += "<IconStyle> <Icon> <href>http://maps.google.com/mapfiles/kml/pal4/icon57.png</href> </Icon></IconStyle>\n";
           			    	stringtmp += "</Style>\n";
           			    	oskml.write(stringtmp.getBytes());
							
						} catch (IOException e) {
							Log.w(TAG, "Error abriendo " + filenmea + " " + filekml, e);
						}
						estado_sd = 1;
					} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
						mExternalStorageAvailable = true;
						mExternalStorageWriteable = false;
					} else {
						// Something else is wrong. It may be one of many other
						// states, but all we need to know is we can neither read nor write
						mExternalStorageAvailable = mExternalStorageWriteable = false;
					}
					estado_sd = 1;
				}
				else {  //GRABANDO
					// OK while recording: the NMEA stream is closed as is, and the KML file gets
					// its closing Document and kml tags before it is closed. Then the state
					// returns to PARADO.
					try {
						if (osnmea != null) {
							osnmea.close();
						}
						if (oskml != null) {
							stringtmp = "</Document>\n";
           			    	stringtmp += "</kml>\n";
           			    	oskml.write(stringtmp.getBytes());
							oskml.close();
						}
					} catch (IOException e) {
						Log.w(TAG, "Error cerrando " + filenmea + " " + filekml, e);
					}
					estado_sd = PARADO;
				}
			}
		});

		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		final AlertDialog alert = builder.create();
		
		alert.show();
	}

	String filenamenmea;
	String filenamekml;
	
	/**
	 * Maps each satellite button id to its PRN, sent as the "prn" int extra to the satelite_info
	 * activity. PRN 30 has no case, matching the missing button. An unmatched id would start the
	 * activity without the extra.
	 */
	private View.OnClickListener ClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent satelite_info_int = new Intent();;
			switch(v.getId()) {
			case R.id.boton_satelite_2:
				satelite_info_int.putExtra("prn", 2);
				break;
			case R.id.boton_satelite_3:
				satelite_info_int.putExtra("prn", 3);
				break;
			case R.id.boton_satelite_4:
				satelite_info_int.putExtra("prn", 4);
				break;
			case R.id.boton_satelite_5:
				satelite_info_int.putExtra("prn", 5);
				break;
			case R.id.boton_satelite_6:
				satelite_info_int.putExtra("prn", 6);
				break;
			case R.id.boton_satelite_7:
				satelite_info_int.putExtra("prn", 7);
				break;
			case R.id.boton_satelite_8:
				satelite_info_int.putExtra("prn", 8);
				break;
			case R.id.boton_satelite_9:
				satelite_info_int.putExtra("prn", 9);
				break;
			case R.id.boton_satelite_10:
				satelite_info_int.putExtra("prn", 10);
				break;
			case R.id.boton_satelite_11:
				satelite_info_int.putExtra("prn", 11);
				break;
			case R.id.boton_satelite_12:
				satelite_info_int.putExtra("prn", 12);
				break;
			case R.id.boton_satelite_13:
				satelite_info_int.putExtra("prn", 13);
				break;
			case R.id.boton_satelite_14:
				satelite_info_int.putExtra("prn", 14);
				break;
			case R.id.boton_satelite_15:
				satelite_info_int.putExtra("prn", 15);
				break;
			case R.id.boton_satelite_16:
				satelite_info_int.putExtra("prn", 16);
				break;
			case R.id.boton_satelite_17:
				satelite_info_int.putExtra("prn", 17);
				break;
			case R.id.boton_satelite_18:
				satelite_info_int.putExtra("prn", 18);
				break;
			case R.id.boton_satelite_19:
				satelite_info_int.putExtra("prn", 19);
				break;
			case R.id.boton_satelite_20:
				satelite_info_int.putExtra("prn", 20);
				break;
			case R.id.boton_satelite_21:
				satelite_info_int.putExtra("prn", 21);
				break;
			case R.id.boton_satelite_22:
				satelite_info_int.putExtra("prn", 22);
				break;
			case R.id.boton_satelite_23:
				satelite_info_int.putExtra("prn", 23);
				break;
			case R.id.boton_satelite_24:
				satelite_info_int.putExtra("prn", 24);
				break;
			case R.id.boton_satelite_25:
				satelite_info_int.putExtra("prn", 25);
				break;
			case R.id.boton_satelite_26:
				satelite_info_int.putExtra("prn", 26);
				break;
			case R.id.boton_satelite_27:
				satelite_info_int.putExtra("prn", 27);
				break;
			case R.id.boton_satelite_28:
				satelite_info_int.putExtra("prn", 28);
				break;
			case R.id.boton_satelite_29:
				satelite_info_int.putExtra("prn", 29);
				break;
			case R.id.boton_satelite_31:
				satelite_info_int.putExtra("prn", 31);
				break;
			case R.id.boton_satelite_32:
				satelite_info_int.putExtra("prn", 32);
				break;
			}
			satelite_info_int.setClass(gps.this, satelite_info.class); 
			startActivity(satelite_info_int);
		}
	};
	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// Parsed before super.onCreate; Integer.parseInt throws NumberFormatException on a
    	// non-numeric string.
    	version_sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
    	
    	super.onCreate(savedInstanceState);
    	
    	pm = (PowerManager)getSystemService(POWER_SERVICE);
        // The screen is kept dimly lit while this test runs. The lock is acquired here, in
        // onRestart and in onResume when not held, and released in onPause.
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"Hola, despierta!!!");
        wl.acquire();

        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gps);
        
        // Ten slots for the NMEA history; all start null and are skipped when the text is joined.
        stringnmea = new String[10];
        	
        boton_satelite[2]=(Button)findViewById(R.id.boton_satelite_2);
        boton_satelite[3]=(Button)findViewById(R.id.boton_satelite_3);
        boton_satelite[4]=(Button)findViewById(R.id.boton_satelite_4);
        boton_satelite[5]=(Button)findViewById(R.id.boton_satelite_5);
        boton_satelite[6]=(Button)findViewById(R.id.boton_satelite_6);
        boton_satelite[7]=(Button)findViewById(R.id.boton_satelite_7);
        boton_satelite[8]=(Button)findViewById(R.id.boton_satelite_8);
        boton_satelite[9]=(Button)findViewById(R.id.boton_satelite_9);
        boton_satelite[10]=(Button)findViewById(R.id.boton_satelite_10);
        boton_satelite[11]=(Button)findViewById(R.id.boton_satelite_11);
        boton_satelite[12]=(Button)findViewById(R.id.boton_satelite_12);
        boton_satelite[13]=(Button)findViewById(R.id.boton_satelite_13);
        boton_satelite[14]=(Button)findViewById(R.id.boton_satelite_14);
        boton_satelite[15]=(Button)findViewById(R.id.boton_satelite_15);
        boton_satelite[16]=(Button)findViewById(R.id.boton_satelite_16);
        boton_satelite[17]=(Button)findViewById(R.id.boton_satelite_17);
        boton_satelite[18]=(Button)findViewById(R.id.boton_satelite_18);
        boton_satelite[19]=(Button)findViewById(R.id.boton_satelite_19);
        boton_satelite[20]=(Button)findViewById(R.id.boton_satelite_20);
        boton_satelite[21]=(Button)findViewById(R.id.boton_satelite_21);
        boton_satelite[22]=(Button)findViewById(R.id.boton_satelite_22);
        boton_satelite[23]=(Button)findViewById(R.id.boton_satelite_23);
        boton_satelite[24]=(Button)findViewById(R.id.boton_satelite_24);
        boton_satelite[25]=(Button)findViewById(R.id.boton_satelite_25);
        boton_satelite[26]=(Button)findViewById(R.id.boton_satelite_26);
        boton_satelite[27]=(Button)findViewById(R.id.boton_satelite_27);
        boton_satelite[28]=(Button)findViewById(R.id.boton_satelite_28);
        boton_satelite[29]=(Button)findViewById(R.id.boton_satelite_29);
        boton_satelite[31]=(Button)findViewById(R.id.boton_satelite_31);
        boton_satelite[32]=(Button)findViewById(R.id.boton_satelite_32);
        
        // Touches exactly the slots filled above; the skipped PRNs 0, 1, 30 and 33 to 255 hold
        // null, and calling methods on them would throw. Each button's text comes from row i,
        // column 0 of utilidades.satelite_info.
        for(int i=0;i<256;i++) {
        	if((i==0 || i==1 || i==30 || i>=33)) {
        		// no button for this PRN
        	}	
        	else {
        		boton_satelite[i].setOnClickListener(ClickListener);
        		boton_satelite[i].setText(utilidades.satelite_info[i][0]);
        	}
        }
        
        
        fondo_rojo = getResources().getDrawable(R.drawable.fondo_boton_satelite_rojo);
		fondo_verde = getResources().getDrawable(R.drawable.fondo_boton_satelite_verde);
    	
        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = app_preferences.edit();
        // Missing key defaults to false, so on a first launch the initial dialog is shown.
        dialogo_inicial_sacado = app_preferences.getBoolean(PREFERENCIAS_GPS, false);
        if(!dialogo_inicial_sacado) {
        	ShowDialogoInicialGps();
        }

        // Exact float comparison with -1 is reliable here because the -1 default comes back
        // unchanged.
        test_precision = app_preferences.getFloat("precision_gps",-1);
    	TextView textview = (TextView)findViewById(R.id.gps_test_precision);
    	if(test_precision!=-1) {
    		textview.setText(my_formatter2.format(test_precision) + "m");
    	}
    	else {
    		textview.setTextColor(getResources().getColor(R.color.RED));
    		textview.setText(getResources().getString(R.string.test_no_realizado));
    	}
        
        satelitesview = (SatelitesView)findViewById(R.id.satelites_drawable);
        
        formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        
        //LocationManager
        lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // Asks for updates at most every 1 ms and 1 m of movement. onStop removes them and onStart
        // requests them again.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1, this);
    	
        // The status and NMEA listeners stay registered until onDestroy, so they keep firing while
        // the activity is stopped but still exists.
        lm.addGpsStatusListener(onGpsStatusChange);
                
        lm.addNmeaListener(onNmea);

        mapamundiview = (MapaMundiView)findViewById(R.id.mapa_mundi_drawable);
        
        gpsview = (GpsView)findViewById(R.id.gps_drawable);
        
        TextView textview1 = (TextView)findViewById(R.id.gps_velocidad);
        // Placeholder shown until the first fix replaces it.
        textview1.setText("0,00 Km/h");
        
        List<String> listmanager=null;
        // A failure to list providers is only logged; listmanager then stays null and the loop is
        // skipped.
        try {
        	listmanager = lm.getAllProviders();
        } catch (Exception e) {
        	Log.e("ERROR","getAllProviders");
        }
        if(listmanager!=null) {
	        for (String mg: listmanager) {
	        }
        }

    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    	// onResume runs right after and checks isHeld first, so the lock is taken once rather than
    	// twice.
    	wl.acquire();
    }

    @Override
    protected void onStart() {
    	super.onStart();
    	// Paired with removeUpdates in onStop, so location updates resume each time the activity
    	// becomes visible.
    	lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
    	lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1, this);
    }
	
    /**
     * The shared ad view can have only one parent. onResume adds it to this layout and onPause
     * removes it, so another activity can take it.
     */
    static LinearLayout linearlayout_para_adview;
    
	@Override
	protected void onResume() {
		super.onResume();
		if (!wl.isHeld()) {
			wl.acquire();
		}
		
		linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);
    	linearlayout_para_adview.addView(utilidades.adview);
		
    	// The local variable shadows the field. Unlike onCreate, a found value is shown in orange
    	// here.
    	float test_precision = app_preferences.getFloat("precision_gps",-1);
    	TextView textview = (TextView)findViewById(R.id.gps_test_precision);
    	if(test_precision!=-1) {
    		textview.setText(my_formatter2.format(test_precision) + "m");
    		textview.setTextColor(getResources().getColor(R.color.ORANGE));
    	}
    	else {
    		textview.setTextColor(getResources().getColor(R.color.RED));
    		textview.setText(getResources().getString(R.string.test_no_realizado));
    	}
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		// Must run before onResume adds the same view again; adding a view that still has a parent
		// throws.
		linearlayout_para_adview.removeView(utilidades.adview);
		linearlayout_para_adview = null;
		
		wl.release();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the two listeners added in onCreate; location updates are already removed in
		// onStop.
		lm.removeGpsStatusListener(onGpsStatusChange);
		lm.removeNmeaListener(onNmea);
	}

	@Override
	protected void onStop() {
		// Leaving the screen ends any recording: the KML footer is written, both files are closed,
		// the streams are cleared, and estado_sd returns to PARADO. A close error is logged and
		// the reset still happens.
		super.onStop();
		lm.removeUpdates(this);
		
		try {
			if (osnmea != null) {
				osnmea.close();
			}
			if (oskml != null) {
				stringtmp = "</Document>\n";
   			    stringtmp += "</kml>\n";
   			    oskml.write(stringtmp.getBytes());
				oskml.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "Error cerrando " + filenmea + " " + filekml, e);
		}
		osnmea = null;
		oskml = null;
		estado_sd = PARADO;
	}
	
	@Override
	public void onLocationChanged(Location arg0) {
		
		// t1 is wall-clock time of this fix; it becomes t2 at the end, next to the stored previous
		// position.
		t1=System.currentTimeMillis();
		
		TextView textview;
		
		double velocidad;
		
		latitud = arg0.getLatitude();
		longitud = arg0.getLongitude();
		altitud = arg0.getAltitude();
		my_formatter.format(arg0.getLatitude());
		my_formatter.format(arg0.getLongitude());
		velocidad = arg0.getSpeed();
		
		textview = (TextView)findViewById(R.id.gps_latitud);
		textview.setText(utilidades.ImprimeLatitud(latitud));
		textview = (TextView)findViewById(R.id.gps_latitud2);
		textview.setText(latitud + "°");
		textview = (TextView)findViewById(R.id.gps_longitud);
		textview.setText(utilidades.ImprimeLongitud(longitud));
		textview = (TextView)findViewById(R.id.gps_longitud2);
		textview.setText(longitud + "°");
		
		textview = (TextView)findViewById(R.id.gps_velocidad);
		// Location speed is in m/s, and multiplying by 3.6 gives km/h; for example 10 m/s shows as
		// "36.00 Km/h".
		textview.setText(my_formatter2.format(velocidad*3.6) + " Km/h");
		
		latitudant = latitud;
		longitudant = longitud;
		t2 = t1;
		
		// The world map gets the new position after all text fields are updated.
		mapamundiview.SetData(latitud,longitud);
	}

	@Override
	public void onProviderDisabled(String arg0) {
		
	}

	@Override
	public void onProviderEnabled(String arg0) {
		
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		
	}
	
	/**
	 * Mean Earth radius in kilometres, so getDistance returns kilometres.
	 */
	private final static double EARTH_RADIUS = 6371D;
	/**
	 * Haversine distance between two points in degrees. For example, (0,0) to (0,1): dLon =
	 * 0.017453 rad, a = 7.615e-5, c = 0.017453, result about 111.19 km. Math.min(1, ...) keeps
	 * asin within its domain when rounding pushes sqrt(a) just above 1.
	 */
	public double getDistance( double lat1, double lon1, double lat2, double lon2 ) {
	    double dLat = Math.toRadians( lat2 - lat1 );
	    double dLon = Math.toRadians( lon2 - lon1 );
	    double a = Math.sin( dLat/2 ) * Math.sin( dLat/2 ) +
	    Math.cos( Math.toRadians( lat1 ) ) * Math.cos( Math.toRadians( lat2 ) ) *
	    Math.sin( dLon/2 ) * Math.sin( dLon/2 );
	    double c = 2 * Math.asin( Math.min( 1, Math.sqrt( a ) ) );
	    return ( EARTH_RADIUS * c );
	}

	/**
	 * Same refresh as in onResume: an orange value in metres when a precision is stored, otherwise
	 * a red "not done" message.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
    	float test_precision = app_preferences.getFloat("precision_gps",-1);
    	TextView textview = (TextView)findViewById(R.id.gps_test_precision);
    	if(test_precision!=-1) {
    		textview.setTextColor(getResources().getColor(R.color.ORANGE));
    		textview.setText(my_formatter2.format(test_precision) + "m");
    	}
    	else {
    		textview.setTextColor(getResources().getColor(R.color.RED));
    		textview.setText(getResources().getString(R.string.test_no_realizado));
    	}
	}
	
	/**
	 * NMEA listener: it keeps a ten-line on-screen history and, while recording, appends each raw
	 * sentence to the NMEA file.
	 */
	private final GpsStatus.NmeaListener onNmea = new GpsStatus.NmeaListener() {
		
		public void onNmeaReceived(long timestamp, String nmea) {
	        
			String stringnmeatmp = null;
			
	    	// Only the first sentence after creation writes the "gps_have_nmea" flag; later
	    	// sentences skip the commit.
	    	if(!actualizadapreferencia) {
	    		editor.putBoolean("gps_have_nmea", true);
	    		editor.commit();
	    		actualizadapreferencia = true;
	    	}
	    	
			TextView textview = (TextView)findViewById(R.id.gps_nmea);
			
			// Shifts the history down one slot from the bottom up, so slot 9 is dropped and
			// nothing is overwritten before it is copied. For example, after sentences A, B and C,
			// slots 0 to 2 hold C, B and A.
			for(nlinea=8;nlinea>=0;nlinea--) {
				stringnmea[nlinea + 1] = stringnmea[nlinea];
			}
			stringnmea[0] = nmea;
			
			// Joins the non-null slots newest first with no separator added, so line breaks come
			// only from the sentences themselves.
			for(nlinea=0;nlinea<10;nlinea++) {
				if(stringnmea[nlinea] != null) {
					if(stringnmeatmp!= null) {
						stringnmeatmp += stringnmea[nlinea];
					}
					else {
						stringnmeatmp = stringnmea[nlinea];
					}
				}
			}
			
			if(stringnmeatmp!=null) {
				textview.setText(stringnmeatmp);
			}
			
			// The sentence is written only while estado_sd is 1 and the stream is open; it is
			// written as received, using the platform default charset. A write error is logged and
			// the next sentence is still tried.
			if(estado_sd == 1) {
				try {
					if (osnmea != null) {
						time_hoy = new Date();
			    		fecha_hoy = time_hoy.getTime();
			    		dateString = formatter.format(fecha_hoy);
						
						osnmea.write(nmea.getBytes());
					}
				} catch (IOException e) {
					Log.w(TAG, "Error escribiendo " + filenmea, e);
				}
			}
	    }
	};

}
