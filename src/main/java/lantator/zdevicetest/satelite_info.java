/*
 * Shows one GPS satellite, picked by the "prn" extra. onCreate fills fixed details from row prn of
 * utilidades.satelite_info and chooses a block icon, then asks for GPS location updates and adds a
 * GpsStatus listener. On each status event the listener walks the reported satellites, copies the
 * live values of the one whose PRN equals prn into fields and text views, and hands azimuth and
 * elevation to SateliteView. Location updates stop in onStop and are requested again in onRestart,
 * while the status listener lives from onCreate to onDestroy. The shared ad view is attached in
 * onCreate and detached on Back and in onDestroy.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class satelite_info extends Activity implements LocationListener {

	private static final String TAG = "********* Satelite info";
	LinearLayout linearlayout_para_adview;	
	private LocationManager lm;
	Context mcontext;
	/**
	 * PRN of the satellite this screen follows, read once from the launching intent; Bundle.getInt
	 * yields 0 when the key is absent, and 0 then skips the descriptive block in onCreate.
	 */
	int prn;
	/**
	 * Last live readings of the followed satellite; each is reset to -1 or false before its
	 * guarded getter, so a getter that throws shows that default rather than an older reading.
	 */
	float azimuth;
	float elevation;	
	float snr;
	boolean hasalmanac;
	boolean hasephemeris;
	boolean usedinfix;

	ImageView icono_satelite;
	int version_sdk;
	String pattern = "0.00000000";
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	String pattern2 = "0.00";
	DecimalFormat my_formatter2 = new DecimalFormat(pattern2);

    /**
     * Drawing that receives azimuth and elevation from the status listener; it is bound in
     * onCreate before the listener is added, so it is set when the first event arrives.
     */
    SateliteView sateliteview;

	// Refreshes the data of the selected satellite on every GPS status event
	private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener(){
		public void onGpsStatusChanged(int event) {
			switch (event) {
				// With only a default branch, every event type reaches the refresh, so started,
				// stopped, first-fix and satellite-status events all rescan the list.
				default:
					GpsStatus gpsstatus = null;
					try { gpsstatus = lm.getGpsStatus(null); } catch (Exception e) { Log.e("ERROR", "getGpsStatus"); } 
					if (gpsstatus != null) {
						try { gpsstatus.getMaxSatellites(); } catch (Exception e) { Log.e("ERROR", "getMaxSatellites"); }
						
						int nsatellites = 0;

						Iterable<GpsSatellite> gpssatellite = null;
						try { gpssatellite = gpsstatus.getSatellites(); } catch (Exception e) { Log.e("ERROR", "getSatellites"); }	
						Iterator<GpsSatellite> satelliteiterator = gpssatellite.iterator();

						// Reset before the scan so that, if no satellite in this event has the
						// wanted PRN, the check after the loop skips SetData and the drawing keeps
						// its last position; the text views likewise keep their last values, since
						// they are written only on a match.
						azimuth = -1;
						elevation = -1;	

						GpsSatellite satellite;
						while (satelliteiterator.hasNext()) {
							satellite = satelliteiterator.next();

							int prnaux = -1;	
							// If getPrn throws, the -1 default is compared instead, which matches
							// only when prn is itself -1.
							try { prnaux = satellite.getPrn(); } catch (Exception e) { Log.e("ERROR", "getPrn"); }
							if (prnaux == prn) {

								azimuth = -1;	
								try { azimuth = satellite.getAzimuth(); } catch (Exception e) { Log.e("ERROR", "getAzimuth"); }

								elevation = -1;	
								try { elevation = satellite.getElevation(); } catch (Exception e) { Log.e("ERROR", "getElevation"); }

								snr = -1;
								try { snr = satellite.getSnr(); } catch (Exception e) { Log.e("ERROR", "getSnr"); }

								hasalmanac = false;	
								try { hasalmanac = satellite.hasAlmanac(); } catch (Exception e) { Log.e("ERROR", "hasAlmanac"); }

								hasephemeris = false;	
								try { hasephemeris = satellite.hasEphemeris(); } catch (Exception e) { Log.e("ERROR", "hasEphemeris"); }
	
								usedinfix = false;
								try { usedinfix = satellite.usedInFix(); } catch (Exception e) { Log.e("ERROR", "usedInFix"); }
							
								TextView textview;
								// Views are looked up anew on each match, and each text uses the
								// plain toString form, for example "45.0" for an azimuth of 45
								// degrees or "true" for a satellite used in the fix.
								textview = (TextView) findViewById(R.id.satelite_info_prn);
								textview.setText(Integer.toString(prn));
								textview = (TextView) findViewById(R.id.satelite_info_azimuth);
								textview.setText(Float.toString(azimuth));
								textview = (TextView) findViewById(R.id.satelite_info_elevation);
								textview.setText(Float.toString(elevation));
								textview = (TextView) findViewById(R.id.satelite_info_snr);
								textview.setText(Float.toString(snr));
								textview = (TextView) findViewById(R.id.satelite_info_hasalmanac);
								textview.setText(Boolean.toString(hasalmanac));
								textview = (TextView) findViewById(R.id.satelite_info_hasephemeris);
								textview.setText(Boolean.toString(hasephemeris));
								textview = (TextView) findViewById(R.id.satelite_info_usedinfix);
								textview.setText(Boolean.toString(usedinfix));
							}
							nsatellites++;
						}
						// A value of exactly -1 in either field, whether read or left from the
						// reset, keeps the previous drawing.
						if (azimuth != -1 && elevation != -1) { sateliteview.SetData(azimuth, elevation); }
					}
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			linearlayout_para_adview.removeView(utilidades.adview); 
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	version_sdk = Integer.parseInt(Build.VERSION.SDK);	
        super.onCreate(savedInstanceState);
		mcontext = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.satelite_info);
        linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview); 
        linearlayout_para_adview.addView(utilidades.adview);

		Bundle bundle = getIntent().getExtras();
		prn = bundle.getInt("prn");
		
    	sateliteview = (SateliteView) findViewById(R.id.satelite_drawable);	
        
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Asks for updates every 1 ms and 1 m; onLocationChanged and the other callbacks are
        // empty, so the effect used here is that the GPS provider is switched on and produces the
        // status events the listener reads.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1, this);
		lm.addGpsStatusListener(onGpsStatusChange);

		List<String> allproviders = null;
		try { allproviders = lm.getAllProviders(); } catch (Exception e) { Log.e("ERROR", "getAllProviders"); }	
		if (allproviders != null) {
			for(String s: allproviders) {
			}
		}
		
		// Fills slots 0, 1 and 2 of the shared static utilidades.iconos_satelite with the three
		// block bitmaps, found by drawable name at run time through getIdentifier; the
		// Integer.valueOf calls just yield those three indexes.
		utilidades.iconos_satelite[Integer.valueOf("0").intValue()] = BitmapFactory.decodeResource(mcontext.getResources(), mcontext.getResources().getIdentifier("gps_iia", "drawable", mcontext.getPackageName()));
		utilidades.iconos_satelite[Integer.valueOf("1").intValue()] = BitmapFactory.decodeResource(mcontext.getResources(), mcontext.getResources().getIdentifier("gps_iir", "drawable", mcontext.getPackageName()));	
		utilidades.iconos_satelite[Integer.valueOf("2").intValue()] = BitmapFactory.decodeResource(mcontext.getResources(), mcontext.getResources().getIdentifier("gps_iif", "drawable", mcontext.getPackageName()));	
		icono_satelite = (ImageView) findViewById(R.id.icono_satelite); 
		// Rows below 33 are read, with 0, 1 and 30 left out; for any excluded prn the icon and
		// every descriptive text keep what the layout gives them.
		if (prn != 0 && prn != 1 && prn != 30 && prn < 33 ) { 
			if (utilidades.satelite_info[prn][0].indexOf("II-") != -1) {
				icono_satelite.setImageBitmap(utilidades.iconos_satelite[Integer.valueOf("0").intValue()]);
			} else if (utilidades.satelite_info[prn][0].indexOf("IIR-") != -1) {
				icono_satelite.setImageBitmap(utilidades.iconos_satelite[Integer.valueOf("1").intValue()]);
			} else if (utilidades.satelite_info[prn][0].indexOf("IIF-") != -1) {
				icono_satelite.setImageBitmap(utilidades.iconos_satelite[Integer.valueOf("2").intValue()]);
			}
			TextView textview;
			textview = (TextView) findViewById(R.id.satelite_info_bloque);
			// Row columns map to text views in the order 0, 1, then 3 through 26; column 2 is
			// never shown.
			textview.setText(utilidades.satelite_info[prn][0]);
			textview = (TextView) findViewById(R.id.satelite_info_space_vehicle_number);
			textview.setText(utilidades.satelite_info[prn][1]);	
			textview = (TextView) findViewById(R.id.satelite_info_international_id);
			textview.setText(utilidades.satelite_info[prn][3]);	
			textview = (TextView) findViewById(R.id.satelite_info_norad_catalog_number);
			textview.setText(utilidades.satelite_info[prn][4]);	
			textview = (TextView) findViewById(R.id.satelite_info_orbit_plane_position);
			textview.setText(utilidades.satelite_info[prn][5]);	
			textview = (TextView) findViewById(R.id.satelite_info_launch_date);
			textview.setText(utilidades.satelite_info[prn][6]);	
			textview = (TextView) findViewById(R.id.satelite_info_clock_type);
			textview.setText(utilidades.satelite_info[prn][7]);	
			textview = (TextView) findViewById(R.id.satelite_info_available_since);
			textview.setText(utilidades.satelite_info[prn][8]);	
			textview = (TextView) findViewById(R.id.satelite_info_orbital_radius);
			textview.setText(utilidades.satelite_info[prn][9]);	
			textview = (TextView) findViewById(R.id.satelite_info_orbit_type);
			textview.setText(utilidades.satelite_info[prn][10]);	
			textview = (TextView) findViewById(R.id.satelite_info_inclinacion_orbital);
			textview.setText(utilidades.satelite_info[prn][11]);	
			textview = (TextView) findViewById(R.id.satelite_info_manufacturer);
			textview.setText(utilidades.satelite_info[prn][12]);	
			textview = (TextView) findViewById(R.id.satelite_info_average_mass);
			textview.setText(utilidades.satelite_info[prn][13]);	
			textview = (TextView) findViewById(R.id.satelite_info_dimensions);
			textview.setText(utilidades.satelite_info[prn][14]);	
			textview = (TextView) findViewById(R.id.satelite_info_alimentacion);
			textview.setText(utilidades.satelite_info[prn][15]);	
			textview = (TextView) findViewById(R.id.satelite_info_numero_paneles);
			textview.setText(utilidades.satelite_info[prn][16]);	
			textview = (TextView) findViewById(R.id.satelite_info_power);
			textview.setText(utilidades.satelite_info[prn][17]);	
			textview = (TextView) findViewById(R.id.satelite_info_baterias);
			textview.setText(utilidades.satelite_info[prn][18]);	
			textview = (TextView) findViewById(R.id.satelite_info_banda_l1);
			textview.setText(utilidades.satelite_info[prn][19]);	
			textview = (TextView) findViewById(R.id.satelite_info_banda_l2);
			textview.setText(utilidades.satelite_info[prn][20]);	
			textview = (TextView) findViewById(R.id.satelite_info_banda_l3);
			textview.setText(utilidades.satelite_info[prn][21]);	
			textview = (TextView) findViewById(R.id.satelite_info_banda_l4);
			textview.setText(utilidades.satelite_info[prn][22]);	
			textview = (TextView) findViewById(R.id.satelite_info_banda_l5);
			textview.setText(utilidades.satelite_info[prn][23]);	
			textview = (TextView) findViewById(R.id.satelite_info_banda_s);
			textview.setText(utilidades.satelite_info[prn][24]);	
			textview = (TextView) findViewById(R.id.satelite_info_legacy_signals);
			textview.setText(utilidades.satelite_info[prn][25]);	
			textview = (TextView) findViewById(R.id.satelite_info_accuracy);
			textview.setText(utilidades.satelite_info[prn][26]);	
		}
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with removeUpdates in onStop, so the GPS provider is requested again when the
        // screen returns after being stopped; onCreate covers the first start.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override   
    protected void onDestroy() {
        super.onDestroy();
        lm.removeGpsStatusListener(onGpsStatusChange);
	
        linearlayout_para_adview.removeView(utilidades.adview);
    }

    @Override
    protected void onStop() {
    	super.onStop();
        lm.removeUpdates(this);
    }			
    
    /**
     * Empty implementations required by LocationListener; this screen reads nothing from fixes or
     * provider changes.
     */
    public void onLocationChanged(Location location) { }
    public void onStatusChanged(String provider, int status, Bundle extras) { }
    public void onProviderEnabled(String provider) { }
    public void onProviderDisabled(String provider) { }
}
