/*
 * Shows a screen of display facts: Android touch features gated by SDK level, the DisplayMetrics
 * values of the default display and, when utilidades.comprobarRoot reports root, the Linux
 * framebuffer fields returned as one int array by the native framebufferinfo method. onCreate
 * fills the static parts once, in that order, while onResume fills the touch test results again
 * from default SharedPreferences keys such as touchscreen_v2, precision, pressure and size.
 * Between onResume and onPause the activity is registered as its own preference listener, so a
 * change to touchscreen_v2 refreshes that line in place. A one-time intro dialog keeps appearing
 * until its OK button stores true under PREFERENCIAS_DISPLAY. The shared utilidades.adview is
 * attached to this screen in onResume and detached in onPause.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import java.text.DecimalFormat;

/**
 * Activity and preference listener in one object; the listener side only fires between onResume
 * and onPause, because only those two methods register and unregister it.
 */
public class display extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

	// ********************************************************************************************************
	// char float etc
	// ********************************************************************************************************
	private static final String TAG = "********* Display";
	/**
	 * Used as a preference key, not as a value: the boolean stored under this name records that
	 * the intro dialog's OK was pressed. Because the lookup falls back to false, any change to
	 * this string makes the dialog appear again on every device.
	 */
	public static final String PREFERENCIAS_DISPLAY ="display_1.6.11";

	// ********************************************************************************************************
	// object
	// ********************************************************************************************************
	DisplayMetrics metrics;
	/**
	 * Default SharedPreferences of the app, set in onCreate and read again by onResume and
	 * onSharedPreferenceChanged; onPause also uses it to unregister the listener.
	 */
	SharedPreferences app_preferences;
	/**
	 * Editor taken once in onCreate and kept so the dialog's OK handler, which runs later, can
	 * write the accepted flag without fetching a new one.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Set only when version_sdk is at least 5; on older levels it stays null and the feature block
	 * that uses it is skipped entirely.
	 */
	PackageManager packagemanager;
	/**
	 * Filled from getSystemAvailableFeatures inside the SDK 5 block; null on older levels.
	 */
	FeatureInfo[] featureinfo;

	// ********************************************************************************************************
	// int float DecimalFormat
	// ********************************************************************************************************
	// DecimalFormat con los 4 decimales en los float, mas formateados. 1.0 ---> 1.0000
	String pattern = "0.0000";
	/**
	 * Formats float metrics with exactly four decimals, so 1.5 becomes "1.5000" and 2 becomes
	 * "2.0000". DecimalFormat built from a pattern takes the default locale's symbols, so some
	 * locales show a comma as the separator.
	 */
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	/**
	 * Numeric API level parsed in onCreate; each feature lookup compares against it before
	 * touching a PackageManager constant newer than the running platform.
	 */
	int version_sdk;
	/**
	 * Filled by the native call; the read sequence in onCreate needs the 16 id bytes at indexes 0
	 * to 15 and then one int per field up to index 61, so at least 62 entries.
	 */
	int[] jniret;
 	/**
 	 * Static, so it is shared by every instance of this activity; onResume sets it and onPause
 	 * clears it after detaching the ad view.
 	 */
 	static LinearLayout linearlayout_para_adview;

	// ********************************************************************************************************
	// boolean
	// ********************************************************************************************************
	Boolean feature;
	/**
	 * Result of the root check; the chmod calls and the native framebuffer read happen only when
	 * it is true.
	 */
	boolean esroot;
	/**
	 * Copy of the PREFERENCIAS_DISPLAY flag read at creation; false means the intro dialog is
	 * shown.
	 */
	Boolean dialogo_inicial_sacado;

	// ********************************************************************************************************
	// textview
	// ********************************************************************************************************
	TextView textview;

	// ********************************************************************************************************
	// String
	// ********************************************************************************************************
	String touchscreen;

	// ********************************************************************************************************
	// METODOS
	// ********************************************************************************************************
	@Override
	/** cargamos el menu */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the three test entries of display_menu; returning true lets the menu be
		// displayed.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.display_menu, menu);
		return true;
	}

	/**
	 * Maps each menu id to one of the three display test activities; any other id returns false so
	 * the framework can pass the item on to other handlers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean valor_devuelto = true;
		Intent myintent;

		// A single Intent variable is reused; exactly one case assigns and starts it before the
		// break.
		switch (item.getItemId()) {

		case R.id.display_menu_test_1:
			myintent = new Intent(display.this, display_test_1.class);
			startActivity(myintent);
			break;
		case R.id.display_menu_test_2:
			myintent = new Intent(display.this, display_test_2.class);
			startActivity(myintent);
			break;
		case R.id.display_menu_test_3:
			myintent = new Intent(display.this, display_test_3.class);
			startActivity(myintent);
			break;

		// Unknown ids leave nothing started and make the method report the item as not handled.
		default:
			valor_devuelto = false;
			break;
		}

		return valor_devuelto;

	}

	/**
	 * Fills every static part of the screen once: touch test line, SDK-gated feature flags,
	 * display metrics, then the framebuffer block when root is present. The touch test rows other
	 * than touchscreen are left to onResume.
	 */
	@Override
	/** llamada cuando se crea la activity */
	protected void onCreate(Bundle savedInstanceState) {
		
		// Build.VERSION.SDK is the API level as a String, so it is parsed once here and the int is
		// reused by all the feature gates below.
		version_sdk = Integer.parseInt(Build.VERSION.SDK);
		
        // **************************************************************************************
	    // layout
	    // **************************************************************************************
		super.onCreate(savedInstanceState);

		// quitamos el titulo de la pantalla
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window must have its no-title feature requested before setContentView adds content;
		// the platform rejects the request afterwards.
		setContentView(R.layout.display);
		
        // **************************************************************************************
	    // preferencias
	    // **************************************************************************************
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Editor created now so the later dialog callback has one ready.
		editor = app_preferences.edit();
		// "--" is the fallback when the touchscreen test has never stored a result, and it matches
		// none of the four names below, so it ends in the red "not done" branch.
		touchscreen = app_preferences.getString("touchscreen_v2", "--");
		
        // **************************************************************************************
	    // xml dialogo_inicial
	    // **************************************************************************************
		// pequeño dialogo que se muestra hasta que el usuario lo acepta.
		dialogo_inicial_sacado =  app_preferences.getBoolean(PREFERENCIAS_DISPLAY, false);
		if (!dialogo_inicial_sacado) {
			// Shown every launch until OK stores true; dismissing the dialog any other way leaves
			// the flag false.
			ShowDialogoInicialDisplay();
		}
		// touchscreen
		textview = (TextView) findViewById(R.id.display_feature_multi_touch_test);

		// tooooshit. arregla esta mierda
		if (touchscreen.compareToIgnoreCase("android.hardware.touchscreen") == 0) {
			// compareToIgnoreCase returning 0 means equal ignoring case, so
			// "ANDROID.HARDWARE.TOUCHSCREEN" also selects this text. The four tests are exact
			// matches, not prefix matches, so the longer multitouch names do not fall into this
			// first branch.
			textview.setText(getResources().getString(R.string.test_touch_screen));

		}

		else if (touchscreen.compareToIgnoreCase("android.hardware.touchscreen.multitouch") == 0) {
			textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch));
		}

		else if (touchscreen.compareToIgnoreCase("android.hardware.touchscreen.multitouch.distinct") == 0) {
			textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_distinct));
		}

		else if (touchscreen.compareToIgnoreCase("android.hardware.touchscreen.multitouch.jazzhand") == 0) {
			textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_jazzhand));
		}

		else {
			// Any stored value other than the four names, including the "--" fallback, is shown as
			// "not done" in red.
			textview.setTextColor(getResources().getColor(R.color.RED));
			textview.setText(getResources().getString(R.string.test_no_realizado));
		}

		// **************************************************************************************
	    // display info
	    // **************************************************************************************
		// display
		metrics = new DisplayMetrics();
		// Fills the metrics object in place from the default display; all seven values below are
		// read from it once.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// caracteristicas del sistema solo a partir del sdk 5
		if (version_sdk >=5 ){
		
		// Everything from here to the end of the SDK 5 block needs getSystemAvailableFeatures,
		// which does not exist below API level 5.
		packagemanager = this.getPackageManager();
		featureinfo = packagemanager.getSystemAvailableFeatures();

		// touch screen
		textview = (TextView) findViewById(R.id.display_feature_touch_screen);

		// FEATURE_TOUCHSCREEN is only defined from API level 8, so lower levels get the yellow
		// placeholder instead of a lookup.
		if (version_sdk  >= 8){
			feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
			textview.setText(feature.toString());
		}
		else {
			// Yellow "***" marks a feature the running platform is too old to report, which is
			// different from a false result.
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		// fake touch screen
		textview = (TextView) findViewById(R.id.display_feature_fake_touch);
		// FEATURE_FAKETOUCH is only defined from API level 11.
		if (version_sdk  >= 11){
		feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);

		textview.setText(feature.toString());
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		
		// multi_touch
		textview = (TextView) findViewById(R.id.display_feature_multi_touch);
		// FEATURE_TOUCHSCREEN_MULTITOUCH is only defined from API level 7.
		if (version_sdk  >= 7){
		feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
		textview.setText(feature.toString());
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		// multi_touch_distinct
		textview = (TextView) findViewById(R.id.display_feature_multi_touch_distinct);
		
		// FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT is only defined from API level 8.
		if (version_sdk  >= 8){
		feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
		textview.setText(feature.toString());
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		

		// multi_touch_jazzhand
		textview = (TextView) findViewById(R.id.display_feature_multi_touch_jazzhand);
		// FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND is only defined from API level 9.
		if (version_sdk  >= 9){
		feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND);
		textview.setText(feature.toString());
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		}

		// ---------------------------------------------------------------------------------------------
		// density
		// ---------------------------------------------------------------------------------------------
		// The logical density of the display. This is a scaling factor for the Density Independent Pixel
		// unit, where one DIP is one pixel on an approximately 160 dpi screen (for example a 240x320, 1.5"
		// diagonal screen), providing the baseline of the system's display. Thus on a 160dpi screen this
		// density value will be 1; on a 120 dpi screen it would be .75; etc.
		float density = metrics.density;

		// The current density of the screen, in "dpi units," the number of pixels that will cover a
		// physical inch of the screen. Si vale -1 se muestra "----".
		int densitydpi = metrics.densityDpi;

		// The total height of the screen, in pixels. Example: 1 920
		int heightpixels = metrics.heightPixels;

		// The scaling factor for fonts displayed on the display. This is the same as density,
		// except that it may be adjusted in smaller increments at runtime based on a user
		// preference for the font size.
		float scaleddensity = metrics.scaledDensity;

		// The total width of the screen, in pixels. Example: 1 200
		int widthpixels = metrics.widthPixels;

		// The exact physical pixels per inch of the screen in the X dimension.
		float xdpi = metrics.xdpi;

		// The exact physical pixels per inch of the screen in the Y dimension.
		float ydpi = metrics.ydpi;

		// display density
		textview = (TextView) findViewById(R.id.display_density);
		// Each metric is compared against -1 and shown as red "----" when it matches; every other
		// value, zero included, is printed normally.
		if (density == -1F) {
			textview.setTextColor(Color.RED);
			textview.setText("----");
		} else {
			// Density 1.5 prints as "1.5000" through the four-decimal formatter.
			textview.setText(my_formatter.format(density));
		}

		// display density dpi
		textview = (TextView) findViewById(R.id.display_density_dpi);
		// Integer metrics are printed as plain decimal strings with no grouping, so 1920 prints as
		// "1920".
		if (densitydpi == -1) {
			textview.setTextColor(Color.RED);
			textview.setText("----");
		} else {
			textview.setText(Integer.toString(densitydpi));
		}

		// display height pixels
		textview = (TextView) findViewById(R.id.display_height_pixels);
		if (heightpixels == -1) {
			textview.setTextColor(Color.RED);
			textview.setText("----");
		} else {
			textview.setText(Integer.toString(heightpixels));
		}

		// display scaled density
		textview = (TextView) findViewById(R.id.display_scaled_density);
		if (scaleddensity == -1F) {
			textview.setTextColor(Color.RED);
			textview.setText("----");
		} else {
			textview.setText(my_formatter.format(scaleddensity));
		}

		// display width pixels
		textview = (TextView) findViewById(R.id.display_width_pixels);
		// Width uses the same -1 check as height; the two values follow the current orientation of
		// the display.
		if (widthpixels == -1) {
			textview.setTextColor(Color.RED);
			textview.setText("----");
		} else {
			textview.setText(Integer.toString(widthpixels));
		}

		// display xdpi
		textview = (TextView) findViewById(R.id.display_x_dpi);
		// xdpi and ydpi are floats and go through the same four-decimal formatter, so 403.411
		// prints as "403.4110".
		if (xdpi == -1F) {
			textview.setTextColor(Color.RED);
			textview.setText("----");
		} else {
			textview.setText(my_formatter.format(xdpi));
		}

		// display ydpi
		textview = (TextView) findViewById(R.id.display_y_dpi);
		if (ydpi == -1F) {
			textview.setTextColor(Color.RED);
			textview.setText("----");
		} else {
			textview.setText(my_formatter.format(ydpi));
		}
		
		

			
		// **************************************************************************************
	    // framebuffer info
	    // **************************************************************************************
		// ---------------------------------------------------------------------------------------------
		// framebuffer
		// ---------------------------------------------------------------------------------------------
		// con root se da permiso al framebuffer y se leen sus datos mediante la libreria nativa

		esroot = utilidades.comprobarRoot();
		// Only with root are the framebuffer device nodes opened up for others to read; without
		// root the whole framebuffer section keeps its layout defaults.
		if (esroot) {
			// Both device paths are opened up because either may be the framebuffer node; o+rw
			// grants read and write to other users for the duration of the native call.
			utilidades.runRootCommand("chmod o+rw /dev/graphics/fb0", true);
			utilidades.runRootCommand("chmod o+rw /dev/fb0", true);
			try {
				// The native library reads the framebuffer and packs its fields into one int
				// array; the exact order is fixed by the index walk below.
				jniret = framebufferinfo();
			} finally {
				// Inside finally so the extra permissions are taken back even if the native call
				// throws.
				utilidades.runRootCommand("chmod o-rw /dev/graphics/fb0", true);
				utilidades.runRootCommand("chmod o-rw /dev/fb0", true);
			}

			// A null result leaves every framebuffer row untouched.
			if (jniret != null) {
				int i;
				byte[] id = new byte[16];
				// Each of the first 16 ints holds one character of the id; the cast keeps its low
				// 8 bits, so 0x141 becomes 0x41.
				for (i = 0; i < 16; i++) {
					id[i] = (byte) jniret[i];
				}

				// Builds the id text from those bytes using the platform default charset.
				String aux = new String(id);

				// **************************************************************************************
			    // id
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_id);
				// trim removes leading and trailing characters at or below U+0020, which includes
				// the NUL bytes that pad a short id.
				textview.setText(aux.trim());
				// From here i walks the array one field at a time; each row reads jniret[i] and
				// then increments i, so the field order here must match the native array exactly.
				i = 16;

				// **************************************************************************************
			    // smem_start
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_smem_start);
				// Integer.toHexString treats the int as unsigned, so a stored -1 prints as
				// "0xffffffff" and never gets a minus sign.
				textview.setText("0x" + Integer.toHexString(jniret[i]));
				i++;

				// **************************************************************************************
			    // smem_len
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_smem_len);
				// Printed as a signed decimal; a length above Integer.MAX_VALUE would show as
				// negative.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // type
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_type);
				// Kept in a final local because the type_aux row below needs it to choose how to
				// decode its own value.
				final int type = jniret[i]; // variable util a todos
				i++;

				// Values 0 to 4 are named; anything else shows the localized unknown text.
				switch (type) {
				case 0:
					textview.setText("FB_TYPE_PACKED_PIXELS");
					break;
				case 1:
					textview.setText("FB_TYPE_PLANES");
					break;
				case 2:
					textview.setText("FB_TYPE_INTERLEAVED_PLANES");
					break;
				case 3:
					textview.setText("FB_TYPE_TEXT");
					break;
				case 4:
					textview.setText("FB_TYPE_VGA_PLANES");
					break;

				default:
					textview.setText(getResources().getString(
							R.string.desconocido));
					break;
				}

				// **************************************************************************************
			    // type aux
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_type_aux);

				// type_aux is decoded only for type 3 (text) and type 4 (VGA planes). Its
				// meaning depends on type, and any other type shows "N/A".
				if (type == 3) {
					// Text types name values 0 to 4; any other value is unknown.
					switch (jniret[i]) {
					case 0:
						textview.setText("FB_AUX_TEXT_MDA");
						break;
					case 1:
						textview.setText("FB_AUX_TEXT_CGA");
						break;
					case 2:
						textview.setText("FB_AUX_TEXT_S3_MMIO");
						break;
					case 3:
						textview.setText("FB_AUX_TEXT_MGA_STEP16");
						break;
					case 4:
						textview.setText("FB_AUX_TEXT_MGA_STEP8");
						break;

					default:
						textview.setText(getResources().getString(
								R.string.desconocido));
						break;
					}
				} else if (type == 4) {
					// VGA planes name only values 0 to 2.
					switch (jniret[i]) {
					case 0:
						textview.setText("FB_AUX_VGA_PLANES_VGA4");
						break;
					case 1:
						textview.setText("FB_AUX_VGA_PLANES_CFB4");
						break;
					case 2:
						textview.setText("FB_AUX_VGA_PLANES_CFB8");
						break;

					default:
						textview.setText(getResources().getString(
								R.string.desconocido));
						break;
					}
				} else {
					textview.setText("N/A");
				}
				// Incremented on every path, including "N/A", so the next field is still read from
				// index 20.
				i++;

				// **************************************************************************************
			    // visual
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_visual);
				// Visual names cover values 0 to 5, with unknown for the rest.
				switch (jniret[i]) {
				case 0:
					textview.setText("FB_VISUAL_MONO01");
					break;
				case 1:
					textview.setText("FB_VISUAL_MONO10");
					break;
				case 2:
					textview.setText("FB_VISUAL_TRUECOLOR");
					break;
				case 3:
					textview.setText("FB_VISUAL_PSEUDOCOLOR");
					break;
				case 4:
					textview.setText("FB_VISUAL_DIRECTCOLOR");
					break;
				case 5:
					textview.setText("FB_VISUAL_STATIC_PSEUDOCOLOR");
					break;

				default:
					textview.setText(getResources().getString(
							R.string.desconocido));
					break;
				}
				i++;

				// **************************************************************************************
			    // xpanstep
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_xpanstep);
				// xpanstep, ypanstep and ywrapstep are shown as raw numbers with no
				// interpretation.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // ypanstep
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_ypanstep);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // ywrapstep
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_ywrapstep);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // line_lenght
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_line_lenght);
				// Shown as a plain count; the text does not add a unit.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // mmio_start
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_mmio_start);
				// Shown in hex the same way as smem_start, so addresses with the top bit set still
				// print without a sign.
				textview.setText("0x" + Integer.toHexString(jniret[i]));
				i++;

				// **************************************************************************************
			    // mmio_len
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_mmio_len);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // accel
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_accel);
				// Names the accelerator ids 0 through 36 in order; ids outside that range show the
				// unknown text.
				switch (jniret[i]) {
				case 0:
					textview.setText("FB_ACCEL_NONE");
					break;
				case 1:
					textview.setText("FB_ACCEL_ATARIBLITT");
					break;
				case 2:
					textview.setText("FB_ACCEL_AMIGABLITT");
					break;
				case 3:
					textview.setText("FB_ACCEL_S3_TRIO64");
					break;
				case 4:
					textview.setText("FB_ACCEL_NCR_77C32BLT");
					break;
				case 5:
					textview.setText("FB_ACCEL_S3_VIRGE");
					break;
				case 6:
					textview.setText("FB_ACCEL_ATI_MACH64GX");
					break;
				case 7:
					textview.setText("FB_ACCEL_DEC_TGA");
					break;
				case 8:
					textview.setText("FB_ACCEL_ATI_MACH64CT");
					break;
				case 9:
					textview.setText("FB_ACCEL_ATI_MACH64VT");
					break;
				case 10:
					textview.setText("FB_ACCEL_ATI_MACH64GT");
					break;
				case 11:
					textview.setText("FB_ACCEL_SUN_CREATOR");
					break;
				case 12:
					textview.setText("FB_ACCEL_SUN_CGSIX");
					break;
				case 13:
					textview.setText("FB_ACCEL_SUN_LEO");
					break;
				case 14:
					textview.setText("FB_ACCEL_IMS_TWINTURBO");
					break;
				case 15:
					textview.setText("FB_ACCEL_3DLABS_PERMEDIA2");
					break;
				case 16:
					textview.setText("FB_ACCEL_MATROX_MGA2064W");
					break;
				case 17:
					textview.setText("FB_ACCEL_MATROX_MGA1064SG");
					break;
				case 18:
					textview.setText("FB_ACCEL_MATROX_MGA2164W");
					break;
				case 19:
					textview.setText("FB_ACCEL_MATROX_MGA2164W_AGP");
					break;
				case 20:
					textview.setText("FB_ACCEL_MATROX_MGAG100");
					break;
				case 21:
					textview.setText("FB_ACCEL_MATROX_MGAG200");
					break;
				case 22:
					textview.setText("FB_ACCEL_SUN_CG14");
					break;
				case 23:
					textview.setText("FB_ACCEL_SUN_BWTWO");
					break;
				case 24:
					textview.setText("FB_ACCEL_SUN_CGTHREE");
					break;
				case 25:
					textview.setText("FB_ACCEL_SUN_TCX");
					break;
				case 26:
					textview.setText("FB_ACCEL_MATROX_MGAG400");
					break;
				case 27:
					textview.setText("FB_ACCEL_NV3");
					break;
				case 28:
					textview.setText("FB_ACCEL_NV4");
					break;
				case 29:
					textview.setText("FB_ACCEL_NV5");
					break;
				case 30:
					textview.setText("FB_ACCEL_CT_6555x");
					break;
				case 31:
					textview.setText("FB_ACCEL_3DFX_BANSHEE");
					break;
				case 32:
					textview.setText("FB_ACCEL_ATI_RAGE128");
					break;
				case 33:
					textview.setText("FB_ACCEL_IGS_CYBER2000");
					break;
				case 34:
					textview.setText("FB_ACCEL_IGS_CYBER2010");
					break;
				case 35:
					textview.setText("FB_ACCEL_IGS_CYBER5000");
					break;
				case 36:
					textview.setText("FB_ACCEL_SIS_GLAMOUR");
					break;
				default:
					textview.setText(getResources()
							.getString(R.string.desconocido));
					break;

				}
				i++;

				// **************************************************************************************
			    // xres
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_xres);
				// xres, yres and their virtual counterparts are shown as raw integers, one index
				// each from 28 to 31.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // yres
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_yres);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // xres_virtual
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_xres_virtual);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // yres_virtual
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_yres_virtual);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // xoffset
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_xoffset);
				// xoffset and yoffset are printed as stored, with no check against the virtual
				// size.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // yoffset
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_yoffset);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // bits_per_pixel 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_bits_per_pixel);
				// Raw bits per pixel, for example 32 or 16.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // grayscale 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_grayscale);
				// Any non-zero value counts as yes, so 1 and 255 both show the yes text.
				if (jniret[i] == 0) {
					textview.setText(getResources().getString(R.string.no));
				} else {
					textview.setText(getResources().getString(R.string.si));
				}
				i++;

				// **************************************************************************************
			    // red_offset 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_red_offset);
				// Each colour channel takes three consecutive indexes: offset, length, and an
				// msb_right flag turned into yes or no; red starts at index 36, green at 39, blue
				// at 42 and transparency at 45.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // red_lenght 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_red_lenght);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // red_msb_right 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_red_msb_right);
				// Same zero-means-no rule as grayscale.
				if (jniret[i] == 0) {
					textview.setText(getResources().getString(R.string.no));
				} else {
					textview.setText(getResources().getString(R.string.si));
				}
				i++;

				// **************************************************************************************
			    // green_offset 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_green_offset);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // green_lenght 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_green_lenght);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // green_msb_right 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_green_msb_right);
				if (jniret[i] == 0) {
					textview.setText(getResources().getString(R.string.no));
				} else {
					textview.setText(getResources().getString(R.string.si));
				}
				i++;

				// **************************************************************************************
			    // blue_offset 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_blue_offset);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // blue_lenght 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_blue_lenght);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // blue_msb_right 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_blue_msb_right);
				if (jniret[i] == 0) {
					textview.setText(getResources().getString(R.string.no));
				} else {
					textview.setText(getResources().getString(R.string.si));
				}
				i++;

				// **************************************************************************************
			    // transp_offset 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_transp_offset);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // transp_lenght 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_transp_lenght);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // transp_msb_right 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_transp_msb_right);
				if (jniret[i] == 0) {
					textview.setText(getResources().getString(R.string.no));
				} else {
					textview.setText(getResources().getString(R.string.si));
				}
				i++;

				// **************************************************************************************
			    // nonstd 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_nonstd);
				// nonstd is reduced to yes or no; a non-zero code is not shown as its number.
				if (jniret[i] == 0) {
					textview.setText(getResources().getString(R.string.no));
				} else {
					textview.setText(getResources().getString(R.string.si));
				}
				i++;

				// **************************************************************************************
			    // activate 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_activate);
				// Only 0, 1, 2 and 15 are named; a value that combines bits, such as 16 or 17,
				// falls to unknown.
				switch (jniret[i]) {
				case 0:
					textview.setText("FB_ACTIVATE_NOW");
					break;
				case 1:
					textview.setText("FB_ACTIVATE_NXTOPEN");
					break;
				case 2:
					textview.setText("FB_ACTIVATE_TEST");
					break;
				case 15:
					textview.setText("FB_ACTIVATE_MASK");
					break;

				default:
					textview.setText(getResources().getString(
							R.string.desconocido));
					break;
				}
				i++;

				// **************************************************************************************
			    // height 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_height);
				// height and width are shown raw, with no unit added.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // width 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_width);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // pixclock 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_pixclock);
				// Zero is printed as is because the other branch divides by this value.
				if (jniret[i] == 0) {
					textview.setText(Integer.toString(jniret[i]));
					i++;
				} else {
					// Turns the stored clock period into a rate by dividing 1000000000 by it; with
					// Linux framebuffer periods in picoseconds the result is kHz, so 20000 gives
					// 50000. Integer division drops the remainder.
					textview.setText(Integer.toString(1000000000 / jniret[i]));
					i++;
				}

				// **************************************************************************************
			    // left_margin 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_left_margin);
				// The four margins and the two sync lengths that follow are printed as raw
				// integers, one index each from 53 to 58.
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // right_margin 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_right_margin);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // upper_margin 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_upper_margin);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // lower_margin 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_lower_margin);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // hsync_len 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_hsync_len);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // vsync_len 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_vsync_len);
				textview.setText(Integer.toString(jniret[i]));
				i++;

				// **************************************************************************************
			    // sync 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_sync);
				// Only single-flag values are matched, so a combined value such as 3 (horizontal
				// and vertical high active) shows the unknown text.
				switch (jniret[i]) {
				case 1:
					textview.setText("FB_SYNC_HOR_HIGH_ACT");
					break;
				case 2:
					textview.setText("FB_SYNC_VERT_HIGH_ACT");
					break;
				case 4:
					textview.setText("FB_SYNC_EXT");
					break;
				case 8:
					textview.setText("FB_SYNC_COMP_HIGH_ACT");
					break;
				case 16:
					textview.setText("FB_SYNC_BROADCAST");
					break;
				case 32:
					textview.setText("FB_SYNC_ON_GREEN");
					break;

				default:
					textview.setText(getResources().getString(
							R.string.desconocido));
					break;
				}
				i++;

				// **************************************************************************************
			    // vmode
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_vmode);
				// Names 0, 1 and 2 plus the mask 0xff and the single flags 0x100 and 0x200; a
				// combination such as 0x101 shows unknown.
				switch (jniret[i]) {
				case 0:
					textview.setText("FB_VMODE_NONINTERLACED");
					break;
				case 1:
					textview.setText("FB_VMODE_INTERLACED");
					break;
				case 2:
					textview.setText("FB_VMODE_DOUBLE");
					break;
				case 0x0000ff:
					textview.setText("FB_VMODE_MASK");
					break;
				case 0x000100:
					textview.setText("FB_VMODE_YWRAP");
					break;
				case 0x000200:
					textview.setText("FB_VMODE_SMOOTH_XPAN");
					break;

				default:
					textview.setText(getResources().getString(
							R.string.desconocido));
					break;
				}
				i++;

				// **************************************************************************************
			    // rotate 
			    // **************************************************************************************
				textview = (TextView) findViewById(R.id.display_framebufferinfo_rotate);
				// Rotation ids 0 to 3 map to upright, clockwise, upside down and
				// counter-clockwise.
				switch (jniret[i]) {
				case 0:
					textview.setText("FB_ROTATE_UR");
					break;
				case 1:
					textview.setText("FB_ROTATE_CW");
					break;
				case 2:
					textview.setText("FB_ROTATE_UD");
					break;
				case 3:
					textview.setText("FB_ROTATE_CCW");
					break;
				default:
					textview.setText(getResources().getString(
							R.string.desconocido));
					break;
				}
				// Final advance leaves i at 62, one past the last field read.
				i++;
			}
		}

	}

	/** Creamos un diálogo con un icono, un titulo, una vista y un botón */
	protected void ShowDialogoInicialDisplay() {
		// Builds the intro dialog from the display_dialogo_inicial layout with the app icon, a
		// title and a single OK button.
		LayoutInflater factory = getLayoutInflater();
		// Inflated with no parent because AlertDialog supplies the container through setView.
		final View messageView = factory.inflate(R.layout.display_dialogo_inicial, null, false);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Set an icon and a title for the Dialog
		builder.setIcon(R.drawable.icon_zdevicetest);
		// Title is the app name followed by the installed version name, for example "App 1.6".
		try {
			builder.setTitle(getResources().getString(R.string.app_name) + " "
					+ getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName);
		} catch (NameNotFoundException e) {
			// If the package lookup fails the trace is printed and the dialog simply has no title.
			e.printStackTrace();
		}

		builder.setView(messageView);

		// A OK Button
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			// Only this button writes the flag, so closing the dialog any other way brings it back
			// on the next onCreate.
			public void onClick(DialogInterface dialog, int id) {
				editor.putBoolean(PREFERENCIAS_DISPLAY, true);
				// commit writes synchronously and returns once the value is stored, so the flag is
				// in place before the next launch reads it.
				editor.commit();
			}
		});

		builder.create();

		// Displays the dialog; onCreate goes on filling the screen behind it.
		builder.show();
		
		// Analytics is optional: with no tracker the screen view is skipped and the dialog still
		// works.
		if (utilidades.tracker!=null) {
		      // Set screen name.
		      // Where path is a String representing the screen name.
		      utilidades.tracker.setScreenName("/ShowDialogoInicialDisplay");

		      // Send a screen view.
		      utilidades.tracker.send(new HitBuilders.AppViewBuilder().build());
		    }
	}

	/**
	 * Runs for every changed key while registered; only touchscreen_v2 causes work, and it repeats
	 * the onCreate text chain for that one row.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Logs every key that changes, including the ones not handled here.
		Log.d(TAG, "onSharedPreferenceChanged " + key);
		if (key.equals("touchscreen_v2")) {
			// Reads through the app_preferences field rather than the parameter; both are the
			// default preferences the listener was registered on.
			String preferencia = app_preferences.getString("touchscreen_v2", "--");
			// Local variable that hides the textview field, so the field keeps pointing at the
			// last row onCreate set.
			TextView textview = (TextView) findViewById(R.id.display_feature_multi_touch_test);
			// tooooshit. arregla esta mierda
			if (preferencia.compareToIgnoreCase("android.hardware.touchscreen") == 0) {
				textview.setText(getResources().getString(R.string.test_touch_screen));

			}

			else if (preferencia.compareToIgnoreCase("android.hardware.touchscreen.multitouch") == 0) {
				textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch));
			}

			else if (preferencia.compareToIgnoreCase("android.hardware.touchscreen.multitouch.distinct") == 0) {
				textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_distinct));
			}

			else if (preferencia.compareToIgnoreCase("android.hardware.touchscreen.multitouch.jazzhand") == 0) {
				textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_jazzhand));
			}

			else {
				// Unmatched values turn the row red; the matched branches leave the current color
				// as it is, whereas onResume sets orange before running the same chain.
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}

		}
	}

	/**
	 * Runs on every return to the screen, so results saved while another activity was in front are
	 * shown here even though the listener was not registered then.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Looked up again each time because onPause sets the static reference to null.
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		// utilidades.adview is one view shared across screens; a view can have only one parent, so
		// it must be removed from the previous screen before this addView, which onPause does.
		linearlayout_para_adview.addView(utilidades.adview);

		// preferencias
		app_preferences.registerOnSharedPreferenceChangeListener(this);

		// **************************************************************************************
		// **************************************************************************************
		// mostramos los datos de las capacidades de las pantallas.
		// similar al onSharedPreferenceChanged
		// **************************************************************************************
		// **************************************************************************************

		// **************************************************************************************
		// touchscreen
		// **************************************************************************************
		String preferencia = app_preferences.getString("touchscreen_v2",
				"--");
		TextView textview = (TextView) findViewById(R.id.display_feature_multi_touch_test);
		// Orange is applied first so a matched result is orange, even if an earlier unmatched
		// value had turned the row red.
		textview.setTextColor(getResources().getColor(R.color.ORANGE));

		// tooooshit. arregla esta mierda
		if (preferencia.compareToIgnoreCase("android.hardware.touchscreen") == 0) {
			textview.setText(getResources().getString(R.string.test_touch_screen));

		}

		else if (preferencia.compareToIgnoreCase("android.hardware.touchscreen.multitouch") == 0) {
			textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch));
		}

		else if (preferencia.compareToIgnoreCase("android.hardware.touchscreen.multitouch.distinct") == 0) {
			textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_distinct));
		}

		else if (preferencia.compareToIgnoreCase("android.hardware.touchscreen.multitouch.jazzhand") == 0) {
			textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_jazzhand));
		}

		else {
			textview.setTextColor(getResources().getColor(R.color.RED));
			textview.setText(getResources().getString(R.string.test_no_realizado));
		}

		// **************************************************************************************
		// precision
		// **************************************************************************************
		double desviaciontipica = app_preferences.getFloat("precision", 1000.0f);
		// 1000.0 is the fallback when no precision was saved and is read as "test not done";
		// 1000.0f is exact in both float and double, so the equality check works after widening.
		textview = (TextView) findViewById(R.id.display_feature_precision);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		if (desviaciontipica == 1000.0) {
			textview.setTextColor(getResources().getColor(R.color.RED));
						textview.setText(getResources().getString(R.string.test_no_realizado));
		} else {

			// The first threshold the value is below picks the rating: 0.3 is excellent, 1.2 is
			// good, 2.2 is bad, and 2.5 or more is very bad.
			if (desviaciontipica < 0.5) {
				textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_excelente));
			} else {
				if (desviaciontipica < 0.9) {
					textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_muy_buena));
				} else {
					if (desviaciontipica < 1.4) {
						textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_buena));
					} else {
						if (desviaciontipica < 2) {
							textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_regular));
						} else {
							if (desviaciontipica < 2.5) {
								textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_mala));
							} else {
								textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_muy_mala));
							}
						}

					}

				}
			}
		}

		// **************************************************************************************
		// pressure
		// **************************************************************************************
		textview = (TextView) findViewById(R.id.display_feature_pressure);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		// Result strings are "1" for supported and "0" for not supported; any other value,
		// including the "--" fallback, is shown as "not done" in red.
		preferencia = app_preferences.getString("pressure", "--");
		if (preferencia.compareToIgnoreCase("1") == 0) {
			textview.setText(getResources().getString(R.string.soportado));

		} else {
			if (preferencia.compareToIgnoreCase("0") == 0) {
				textview.setText(getResources().getString(R.string.no_soportado));
			} else {
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}
		}

		// **************************************************************************************
		// orientacion
		// **************************************************************************************
		textview = (TextView) findViewById(R.id.display_feature_orientation);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		// Orientation follows the same "1", "0" or "not done" rule as pressure.
		preferencia = app_preferences.getString("orientation", "--");
		if (preferencia.compareToIgnoreCase("1") == 0) {
			textview.setText(getResources().getString(R.string.soportado));

		} else {
			if (preferencia.compareToIgnoreCase("0") == 0) {
				textview.setText(getResources().getString(R.string.no_soportado));
			} else {
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}
		}

		// **************************************************************************************
		// size
		// **************************************************************************************
		textview = (TextView) findViewById(R.id.display_feature_size);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		// Size follows the same three-way rule.
		preferencia = app_preferences.getString("size", "--");
		if (preferencia.compareToIgnoreCase("1") == 0) {
			textview.setText(getResources().getString(R.string.soportado));

		} else {
			if (preferencia.compareToIgnoreCase("0") == 0) {
				textview.setText(getResources().getString(R.string.no_soportado));
			} else {
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}
		}


		// **************************************************************************************
		// tool_mayor
		// **************************************************************************************
		textview = (TextView) findViewById(R.id.display_feature_tool_major);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		// tool_major follows the same three-way rule.
		preferencia = app_preferences.getString("tool_major", "--");
		if (preferencia.compareToIgnoreCase("1") == 0) {
			textview.setText(getResources().getString(R.string.soportado));

		} else {
			if (preferencia.compareToIgnoreCase("0") == 0) {
				textview.setText(getResources().getString(R.string.no_soportado));
			} else {
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}
		}

		// **************************************************************************************
		// tool_menor
		// **************************************************************************************
		textview = (TextView) findViewById(R.id.display_feature_tool_minor);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		// tool_minor follows the same three-way rule.
		preferencia = app_preferences.getString("tool_minor", "--");
		if (preferencia.compareToIgnoreCase("1") == 0) {
			textview.setText(getResources().getString(R.string.soportado));

		} else {
			if (preferencia.compareToIgnoreCase("0") == 0) {
				textview.setText(getResources().getString(R.string.no_soportado));
			} else {
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}
		}

		// **************************************************************************************
		// touch_mayor
		// **************************************************************************************
		textview = (TextView) findViewById(R.id.display_feature_touch_major);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		// touch_major follows the same three-way rule.
		preferencia = app_preferences.getString("touch_major", "--");
		if (preferencia.compareToIgnoreCase("1") == 0) {
			textview.setText(getResources().getString(R.string.soportado));

		} else {
			if (preferencia.compareToIgnoreCase("0") == 0) {
				textview.setText(getResources().getString(R.string.no_soportado));
			} else {
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}
		}

		// **************************************************************************************
		// touch_menor
		// **************************************************************************************
		textview = (TextView) findViewById(R.id.display_feature_touch_minor);
		textview.setTextColor(getResources().getColor(R.color.ORANGE));
		// touch_minor follows the same three-way rule; it is the last row filled here.
		preferencia = app_preferences.getString("touch_minor", "--");
		if (preferencia.compareToIgnoreCase("1") == 0) {
			textview.setText(getResources().getString(R.string.soportado));

		} else {
			if (preferencia.compareToIgnoreCase("0") == 0) {
				textview.setText(getResources().getString(R.string.no_soportado));
			} else {
				textview.setTextColor(getResources().getColor(R.color.RED));
				textview.setText(getResources().getString(R.string.test_no_realizado));
			}
		}

	}

	/**
	 * Undoes onResume in reverse: detaches the shared ad view, clears the static reference, then
	 * stops listening for preference changes.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Frees the shared ad view from this layout so the next screen's addView can take it.
		linearlayout_para_adview.removeView(utilidades.adview);
		// Clearing the static reference lets no paused instance keep pointing at this layout.
		linearlayout_para_adview = null;

		// ************************************************************************************
		// preferencias
		// ************************************************************************************
		app_preferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	static {
		// Runs when the class is first initialized, before any instance calls framebufferinfo; if
		// the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
		// cannot be used.
		System.loadLibrary("framebufferinfo");
	}

	/**
	 * A native method that is implemented by the 'framebufferinfo' native
	 * library, which is packaged with this application.
	 */
	public native int[] framebufferinfo();

}
