/*
 * Static helpers and shared state for a device-information app. They read kernel text under /proc
 * and /sys and pull single values out of it, format clock rates, megapixel counts and coordinates
 * for display, compute great-circle distance, and check for root through a su shell. ReadProc and
 * ReadFile are the shared readers, and each parser calls one of them afresh, so every call rereads
 * its file and nothing is cached. Public mutable static fields hold ad views, an analytics tracker
 * and a camera handle; loadAd, addView and removeView act only once adview has been assigned.
 * Constant tables give release names by API level and per-satellite details by index.
 */
package lantator.zdevicetest;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * Every member is static, so the mutable fields act as process-wide globals: a value assigned by
 * any caller is seen by all others until it is reassigned, and none of these fields is guarded for
 * concurrent access.
 */
public class utilidades {
	
	/**
	 * Public slot for a LinearLayout, null until assigned; the ad helpers below take their layout
	 * as a parameter instead of reading this field.
	 */
	public static LinearLayout linearlayout_para_adview = null;	
	
	public static final String API             	  	        = "***";
		
	public static final String INDEFINIDO  	            	= "----";
	/**
	 * Indexed by API level: slot 0 is a filler so that API_LEVEL[n] gives the release string for
	 * level n, e.g. API_LEVEL[8] is "2.2.x" and API_LEVEL[19] is "4.4". Valid indexes run from 0
	 * to 19; any higher level throws ArrayIndexOutOfBoundsException unless the caller checks
	 * length first.
	 */
	public static final String[] API_LEVEL = {
		"---", "1.0", "1.1", "1.5", "1.6", "2.0", "2.0.1", "2.1.x", "2.2.x", "2.3", 
		"2.3.3/2.3.4",	"3.0.x", "3.1.x", "3.2" , "4.0/4.0.1/4.0.2"	,
		"4.0.3/4.04", "4.1/4.1.1", "4.2/4.2.2", "4.3", "4.4" };
	
	private static final String pattern1decimal		    = "0.0";
	
	private static final String pattern2decimales       = "0.00";
	private static final String pattern4decimales       = "0.0000";
	          
	/**
	 * Shared formatters built with the default locale, so the decimal separator follows the device
	 * setting (12.5 may print as "12,5") and rounding is HALF_EVEN. DecimalFormat is not
	 * synchronized, so calls from several threads at once would share its mutable state.
	 */
	private static final DecimalFormat formatter1decimal   = new DecimalFormat(pattern1decimal);
	private static final DecimalFormat formatter2decimales = new DecimalFormat(pattern2decimales);
	private static final DecimalFormat formatter4decimales = new DecimalFormat(pattern4decimales);
	
	/**
	 * Codes kept as the strings "0" to "2" rather than ints, so any comparison against them has to
	 * use equals rather than ==.
	 */
	public static final String  GPS_IIA         	    = "0";
	public static final String  GPS_IIR         	    = "1";
	public static final String  GPS_IIF         	    = "2"; 
 
	/**
	 * Non-ASCII literals: they come out right only if the source is compiled with the encoding it
	 * was saved in; otherwise the build embeds garbled characters.
	 */
	public static final String  CHAR_CUADRADO      	    = "²";
	public static final String  CHAR_GRADOS	       	    = "°";
	public static final String  CHAR_MAS_MENOS	       	= "±";
	public static final String  CHAR_MICRO	           	= "µ";
	
	/**
	 * Key strings grouped by prefix; every value in this group is distinct, and two fields sharing
	 * one value would address the same stored entry.
	 */
	public final static String PREFERENCIAS_ENVIAR_DATOS_ANONIMOS= "enviar_datos_anonimos";
	
	public final static String PREFERENCIAS_FEATURE_TOUCHSCREEN  = "touchscreen_v2";
	public final static String PREFERENCIAS_FEATURE_SIZE         = "size";    
	public final static String PREFERENCIAS_FEATURE_ORIENTATION  = "orientation";
	public final static String PREFERENCIAS_FEATURE_PRESSURE	 = "pressure";  
	public final static String PREFERENCIAS_FEATURE_TOUCH_MAJOR  = "touch_major";
	public final static String PREFERENCIAS_FEATURE_TOUCH_MINOR  = "touch_minor";
	public final static String PREFERENCIAS_FEATURE_TOOL_MINOR   = "tool_minor";
	public final static String PREFERENCIAS_FEATURE_TOOL_MAJOR   = "tool_major";
	public final static String PREFERENCIAS_FEATURE_PRECISION    = "precision";
	
	public final static String PREFERENCIAS_GPS_HAVE_NMEA   	 = "gps_have_nmea";
	
	public final static String PREFERENCIAS_PRECISION_GPS              = "precision_gps";
	public final static String PREFERENCIAS_PRECISION_GPS_GRABAR_KML   = "precision_gps_grabar_kml";
	public final static String PREFERENCIAS_PRECISION_GPS_GRABAR_NMEA  = "precision_gps_grabar_nmea";
	
    /**
     * Banner view read by loadAd, addView and removeView; while it stays null those three methods
     * do nothing.
     */
    public static AdView adview = null;
    
    /**
     * A second AdView slot; loadAd, addView and removeView never read it, so assigning it does not
     * change what they do.
     */
    public static AdView adview_admob = null;
    
    /**
     * Not final, unlike the constants above, so these ID strings can be overwritten at runtime.
     */
    public static String PUBLICIDAD_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
    
    /**
     * Interstitial slot and counter, both public and mutable; no method in this class shows the
     * interstitial or changes the counter.
     */
    public static InterstitialAd adview_admob_interstitial = null;
    public static int numero_interstitials     = 0;
    
    public static String PUBLICIDAD_ADMOB_ID_INTERSTICIAL = "ca-app-pub-0000000000000000/0000000000";
    
    public static int tipo_publicidad       = 0;
    
    public final static String PREFERENCIAS_SACAR_DIALOGO_INICIAL = "sacar_dialogo_inicial";
    
    /**
     * trackerinstance has no initializer, so both analytics slots start null and must be assigned
     * before use.
     */
    public static GoogleAnalytics trackerinstance;
    private static final String TAG = "********* utilidades";
    
    public static String TRACKER_ID = "UA-00000000-0";
    
    public static Tracker tracker     = null;
    
    /**
     * Six thresholds; sorted ascending they run EXCELENTE 0.5, MUY_BUENA 0.9, BUENA 1.4, REGULAR
     * 2.0, MALA 2.5, MUY_MALA 3.0, which is not their declaration order.
     */
    public static final double BUENA      = 1.4;
    public static final double MUY_BUENA  = 0.9;
    public static final double EXCELENTE  = 0.5;
    public static final double MUY_MALA   = 3.0;
    public static final double MALA       = 2.5;
    public static final double REGULAR    = 2.0;
    
    /**
     * Public Camera slot, null until assigned. The old android.hardware.Camera API lets only one
     * client hold a camera at a time, so an instance stored here blocks other opens until
     * release() is called on it.
     */
    public static Camera camara = null;

	
	
	
	/**
	 * Formats width × height as megapixels with one decimal. Both ints are widened to float before
	 * multiplying, so a product beyond int range cannot wrap. E.g. 3264 × 2448 = 7,990,272 → 7.99
	 * → "8.0 MP".
	 */
	static String SacaMegapixels(int ancho, int alto) {
		String str;

		str = formatter1decimal.format((float) ancho * (float) alto / 1000000f)
				+ " MP";

		return str;
	}
	
	/**
	 * Picks the unit by integer division, then formats hz scaled to that unit with two decimals.
	 * E.g. 1,512,000 → 1512000/1000000 = 1, so "1.51 GHz"; 998,400 → 0, then 998, so "998.40 MHz".
	 * Zero or a negative value such as -1 gives 0 at both tests and falls through to "0.00 Hz" or
	 * "-1.00 Hz".
	 */
	static String SacaMhz(int hz) {
		String str;

		if ((hz / 1000000) >= 1) {
			str = formatter2decimales.format((float) hz / 1000000f) + " GHz";
		} else if ((hz / 1000) >= 1) {
			str = formatter2decimales.format((float) hz / 1000f) + " MHz";
		} else {
			str = formatter2decimales.format((float) hz / 1f) + " Hz";
		}

		return str;
	}
	
	/**
	 * Returns a file's whole text up to its first NUL, reading in 1024-byte chunks and decoding
	 * each chunk with the platform default charset. Any failure to open or read is printed and
	 * swallowed. The method then returns what was read so far, which is "" for a missing or
	 * unreadable file and never null. Trailing newlines are kept, so callers that want a bare
	 * value trim it.
	 */
	public static String ReadFile(String filetmp) {
		File file = null;
		
		file = new File(filetmp);

		byte[] re = new byte[1024];

		InputStream in = null;

		String result = "";

		String tmp = "";

		try {
			in = new BufferedInputStream(new FileInputStream(file));

			int leidos;
			// read returns -1 only at end of stream. Each chunk is decoded with its true length
			// leidos, so stale bytes left in re by a longer earlier read are never appended.
			while ((leidos = in.read(re)) != -1) {

				tmp = tmp + new String(re, 0, leidos);

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			if (in != null) {

				try {
					// Closed in finally so the descriptor is released even when a read throws; a
					// failing close is only printed.
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

		}

		// the content ends at the first NUL, if there is one
		int fin = tmp.indexOf('\0');

		// There are three outcomes: fin > 0 cuts the text, e.g. "abc\0def" → "abc"; fin == -1
		// keeps it whole; fin == 0 (text starting with NUL) matches neither branch, so result
		// stays "".
		if (fin > 0) {

			result = tmp.substring(0, fin);

		} else if (fin == -1) {

			result = tmp;

		}

		return result;
	}
	
	/**
	 * Same reading and NUL trimming as ReadFile, with the path built as "/proc/" + procfile, e.g.
	 * "cpuinfo" → /proc/cpuinfo. It returns "" rather than null on any failure, which lets the
	 * parsers below call indexOf on the result without a null check.
	 */
	public static String ReadProc (String procfile) {
		File file = null;

		file = new File("/proc/" + procfile);

		byte[] re = new byte[1024];

		InputStream in = null;

		String result = "";

		String tmp = "";

		try {
			in = new BufferedInputStream(
					new FileInputStream(file));

			int leidos;
			while ((leidos = in.read(re)) != -1) {

				tmp = tmp + new String(re, 0, leidos);

			}

		} 
		catch (Exception ex) {
			ex.printStackTrace();
		} 
		finally {
			if (in != null) {
				try {
					in.close();
				} 
				catch (Exception ex) {
					ex.printStackTrace();
				}

			}

		}

		// the content ends at the first NUL, if there is one
		int fin = tmp.indexOf('\0');

		// Same three outcomes as in ReadFile; a /proc file that begins with NUL yields "".
		if (fin > 0) {

			result = tmp.substring(0, fin);

		} else if (fin == -1) {

			result = tmp;

		}

		return result;
	}
	
	/**
	 * Extracts the driver field of the first card in /proc/asound/cards, whose lines have the form
	 * " 0 [Id ]: drv - Long name". Returns null when either marker is missing, including when the
	 * file could not be read.
	 */
	public static String ReadAsoundCards () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("asound/cards");
		String straux = proc;
		
		comienzo = straux.indexOf("]:");
		if (comienzo != -1) { 
			// Skips the three characters "]: " so that the text starts at the driver name. From "
			// 0 [Id ]: drv - Long name" the next cut returns "drv". Only the first "]:" is used,
			// so later cards are ignored.
			straux = straux.substring(comienzo + 3, straux.length());
			comienzo = straux.indexOf(" - ");
			if (comienzo != -1) {
				result = straux.substring(0, comienzo);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the text after "Version " in /proc/asound/version, dropping the last two characters
	 * of the whole file, and null when "Version" is absent. The cut expects the version to sit at
	 * the end of the file, followed by exactly two characters.
	 */
	public static String ReadAlsaVersion () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("asound/version");
		String straux = proc;
		
		comienzo = straux.indexOf("Version");
		if (comienzo != -1) { 
			// +8 skips "Version" (seven characters) and the space after it. For "Version X.Y.\n"
			// (length 13) this is substring(8, 11) = "X.Y", which drops the trailing period and
			// newline.
			result = straux.substring(comienzo + 8, straux.length() - 2);
		}
		
		return result;
	}
	
	/**
	 * Returns the value of the first line of /proc/cpuinfo containing "Processor". The match is
	 * case-sensitive, so lowercase "processor" lines do not count. Every cpuinfo parser below
	 * repeats the same four steps: find the key, drop everything before it, cut at the next
	 * newline, and take the text two characters past the colon. Each call rereads the file.
	 */
	public static String ReadProcessor () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("Processor");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			// A key on the file's last line with no trailing newline gives -1 here, so the method
			// returns null, just as when the key is missing.
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				// +2 skips the ':' and the single space after it. Tabs before the colon stay in
				// the key part, so "BogoMIPS\t: 13.53" yields "13.53".
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Same line parse for the key "BogoMIPS"; on a cpuinfo that lists several cores, only the
	 * first occurrence's value is returned.
	 */
	public static String ReadBogomips () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("BogoMIPS");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the rest of the "Features" line as one space-separated string; testing a single flag
	 * requires splitting it first.
	 */
	public static String ReadFeatures() {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("Features");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Key "CPU implementer"; the value comes back as the raw text after ": ", not parsed as a
	 * number.
	 */
	public static String ReadCpuImplementer () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("CPU implementer");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Key "CPU architecture"; like every parser here it returns null when the key is absent, so
	 * callers must handle null as well as empty text.
	 */
	public static String ReadCpuArchitecture () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("CPU architecture");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * The key is matched anywhere in the file, not only at a line start, so the first occurrence
	 * of "CPU variant" wins.
	 */
	public static String ReadCpuVariant() {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("CPU variant");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Key "CPU part". On a line with no colon, indexOf returns -1, so the cut starts at index 1
	 * and the result is the line minus its first character.
	 */
	public static String ReadCpuPart () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("CPU part");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Key "CPU revision" with a lowercase r. It never matches the line ReadRevision reads, and
	 * ReadRevision never matches this one, because indexOf is case-sensitive.
	 */
	public static String ReadCpuRevision () {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("CPU revision");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Key "Hardware"; returns null when cpuinfo has no line containing it.
	 */
	public static String ReadHardware() {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("Hardware");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Key "Revision" with a capital R, distinct from "CPU revision" above.
	 */
	public static String ReadRevision() {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("Revision");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Key "Serial"; the value is returned as a raw string, so any leading zeros in it survive.
	 */
	public static String ReadSerial() {
		String result = null;
		int comienzo = 0;
		String proc = ReadProc("cpuinfo");
		String straux = proc;
		
		comienzo = straux.indexOf("Serial");
		if (comienzo != -1) { 
			straux = straux.substring(comienzo, straux.length());
			comienzo = straux.indexOf("\n");
			if (comienzo != -1) {
				straux = straux.substring(0, comienzo);
				comienzo = straux.indexOf(":") + 2; 
				result = straux.substring(comienzo, straux.length());
			}
		}
		
		return result;
	}
	
	/**
	 * Reads cpu0's current scaling frequency from sysfs, which the kernel reports in kHz; other
	 * cores are not read. Returns -1 when the file is missing or unreadable (ReadFile gives "",
	 * which parseInt rejects) or when its text is not an integer.
	 */
	public static int ReadCurrentFrequency () {
		int valor = -1;
		String s;
		
		s = ReadFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
		
		try {
            // trim removes the trailing newline the kernel writes; without it, parseInt would
            // throw on "1512000\n".
            valor = Integer.parseInt(s.trim()); 
        }
		catch (NumberFormatException nfe) { 
            nfe.printStackTrace();
        }
		
		return valor;
	}	
	
	/**
	 * Same as ReadCurrentFrequency but reads cpuinfo_max_freq, the upper limit the kernel reports
	 * for cpu0; -1 on failure.
	 */
	public static int ReadMaxFrequency () {
		int valor = -1;
		String s;
		
		s = ReadFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		
		try {
            valor = Integer.parseInt(s.trim()); 
        }
		catch (NumberFormatException nfe) { 
            nfe.printStackTrace();
        }
		
		return valor;
	}
	
	/**
	 * Same as ReadCurrentFrequency but reads cpuinfo_min_freq, the lower limit the kernel reports
	 * for cpu0; -1 on failure.
	 */
	public static int ReadMinFrequency () {
		int valor = -1;
		String s;
		
		s = ReadFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
		
		try {
            valor = Integer.parseInt(s.trim()); 
        }
		catch (NumberFormatException nfe) { 
            nfe.printStackTrace();
        }
		
		return valor;
	}
	
	/**
	 * Scans the entry names in /sys/devices/system for one containing "-core" and returns the part
	 * before it, e.g. "abc-core" → "abc". If several match, the last in listing order wins, and
	 * File.list gives no guaranteed order. Returns "---" when none match.
	 */
	public static String ReadChipCpu () {
		File directorio = null;
		String result = "---";
		
		directorio = new File("/sys/devices/system/");
		String[] ficheros = directorio.list();
		 
	    for (String tmp : ficheros) {
	    	int corte = tmp.indexOf("-core");
	    	if (corte != -1) {
	    		result = tmp.substring(0, corte);
	    	}
	     }
	    
		 return result;
	}
	
	/**
	 * Counts entries named exactly cpu0 to cpu9 in /sys/devices/system/cpu, so the result lies
	 * between 0 and 10. A listing of cpu0, cpu1, cpu2, cpu3, cpufreq and online gives 4. It counts
	 * the core directories that are present, not the cores currently online, and cpu10 and above
	 * are never counted.
	 */
	public static int ReadNumeroNucleos () {
		File directorio = null;
		int nucleos = 0;
		
		directorio = new File("/sys/devices/system/cpu/");
		String[] ficheros = directorio.list();
		 
	    for (String tmp : ficheros) {
	    	// compareTo == 0 is an exact whole-string match, so cpufreq or cpuidle fail every
	    	// test, and each name can pass at most one of the ten tests, so no entry is counted
	    	// twice.
	    	if (tmp.compareTo("cpu0") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu1") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu2") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu3") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu4") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu5") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu6") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu7") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu8") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	    	if (tmp.compareTo("cpu9") == 0) {
	    		nucleos = nucleos + 1;
	    	}
	    	
	     }
	    
		 return nucleos;
	}
	
	/**
	 * Each of these four methods returns a /proc/sys/kernel entry trimmed of its trailing newline,
	 * or "" if it could not be read.
	 */
	public static String ReadHostName() {
		String result = ReadFile("/proc/sys/kernel/hostname");
		
		result = result.trim();
		
		return result;
	}
	
	/**
	 * Kernel release from osrelease; the same trim-and-empty rules as ReadHostName apply.
	 */
	public static String ReadOsRelease() {
		String result = ReadFile("/proc/sys/kernel/osrelease");
		
		result = result.trim();
		
		return result;
	}
	
	/**
	 * Kernel type name from ostype; "" when the file could not be read.
	 */
	public static String ReadOsName() {
		String result = ReadFile("/proc/sys/kernel/ostype");
		
		result = result.trim();
		
		return result;
	}
	
	/**
	 * The version entry can contain inner spaces; trim only touches the ends.
	 */
	public static String ReadOsVersion() {
		String result = ReadFile("/proc/sys/kernel/version");
		
		result = result.trim();
		
		return result;
	}
	
	/**
	 * Per-satellite rows: for n = 2 to 29, 31 and 32, satelite_info[n] is the row whose third
	 * field is "n". Rows 0, 1 and 30 hold just "unknown" (one element), while full rows hold 27
	 * fields. Reading any field above 0 from a short row, or any row above 32, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[][] satelite_info = {
		
		{
		"unknown"
		},
		{
			"unknown"
		},
		{
			"IIR-13", "61", "2", "2004-045A", "28474", "D1", "06/11/2004",
			"Rb1", "22/11/2004 16:23 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"II-25", "33", "3", "1996-019A", "23833", "C2", "28/03/1996",
			"Cs4", "09/04/1996 21:17 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"II-23", "34", "4", "1993-068A", "22877", "D4", "26/10/1993",
			"Rb1", "22/11/1993 18:20 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-M-8", "50", "5", "2009-043A", "35752", "E3", "17/08/2009",
			"Rb1", "27/08/2009 14:40 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2043 kg (4478 lbm)",
			"73 in (185,42 cm) wide, 77 in (195,48 cm)deep, 87 in (220,98 cm) high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code) ", "3m"
					
		},
		{
			"II-24", "36", "6", "1994-016A", "23027", "C5", "10/03/1994",
			"Rb1", "28/03/1994 14:20 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-M-6", "48", "7", "2008-012A", "32711", "A4", "15/03/2008",
			"Rb3", "24/03/2008 20:08 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2043 kg (4478 lbm)",
			"73 in (185,42 cm) wide, 77 in (195,48 cm)deep, 87 in (220,98 cm) high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code) ", "3m"
		},
		{
			"II-28", "38", "8", "1997-067A", "25030", "A3", "06/11/1997",
			"Cs4", "18/12/1997 15:24 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"II-21", "39", "9", "1993-042A", "22700", "A1", "26/06/1993",
			"Cs4", "20/07/1993 12:54 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"II-26", "40", "10", "1996-041A", "23953", "E6", "16/07/1996",
			"Cs3", "15/08/1996 15:05 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-3", "46", "11", "1999-055A", "25933", "D2-F", "07/10/1999",
			"Rb1", "03/01/2000 15:02 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-M-3", "58", "12", "2006-052A", "29601", "B4", "17/11/2006",
			"Rb3", "13/12/2006 03:07 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2043 kg (4478 lbm)",
			"73 in (185,42 cm) wide, 77 in (195,48 cm)deep, 87 in (220,98 cm) high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code) ", "3m"
		},
		{
			"IIR-2", "43", "13", "1997-035A", "24876", "F3", "20/07/1997",
			"Rb1", "31/01/1998 00:57 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-6", "41", "14", "2000-071A", "26605", "F1", "10/11/2000",
			"Rb1", "10/12/2000 21:12 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-M-4", "55", "15", "2007-047A", "32260", "F2-A", "17/10/2007",
			"Rb3", "31/10/2007 22:46 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2043 kg (4478 lbm)",
			"73 in (185,42 cm) wide, 77 in (195,48 cm)deep, 87 in (220,98 cm) high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code) ", "3m"
		},
		{
			"IIR-8", "56", "16", "2003-005A", "27663", "B1-A", "29/01/2003",
			"Rb3", "18/02/2003 15:53 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-M-1", "53", "17", "2005-038A", "28874", "C4", "26/09/2005",
			"Rb3", "16/12/2005 23:30 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2043 kg (4478 lbm)",
			"73 in (185,42 cm) wide, 77 in (195,48 cm)deep, 87 in (220,98 cm) high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code) ", "3m"
		},
		{
			"IIR-7", "54", "18", "2001-004A", "26690", "E4", "30/01/2001",
			"Rb1", "15/02/2001 15:51 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-11", "59", "19", "2004-009A", "28190", "C3", "20/03/2004",
			"Rb3", "05/04/2004 17:06 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-4", "51", "20", "2000-025A", "26360", "E1", "11/05/2000",
			"Rb1", "01/06/2000 16:09 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-9", "45", "21", "2003-010A", "27704", "D3", "31/03/2003",
			"Rb3", "12/04/2003 05:27 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-10", "47", "22", "2003-058A", "28129", "E2", "21/12/2003",
			"Rb3", "12/01/2004 16:50 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-12", "60", "23", "2004-023A", "28361", "F4", "23/06/2004",
			"Rb2", "09/07/2004 16:07 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"II-11", "24", "24", "1991-047A", "21552", "D2-A", "04/07/1991",
			"Cs4", "30/08/1991 04:44 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIF-1", "62", "25", "2010-022A", "36585", "B2", "28/05/2010",
			"Rb1", "10/08/2027 04:10 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "BOEING",
			"1630 kg (3600 lbm)",
			"96 in (244 cm) wide, 77,64 in (197 cm) deep, 77,64 in (197 cm) high", "SOLAR",
			"unknow", "2.440 kW", "unknown", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "1176.45 MHz",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code) |L5 (C)", "3m"
		},
		{
			"II-14", "26", "26", "1992-039A", "22014", "F2-F", "07/07/1992",
			"Rb1", "23/07/1992 19:43 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"II-15", "27", "27", "1992-058A", "22108", "A6", "09/09/1992",
			"Cs4", "30/09/1992 20:08 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-5", "44", "28", "2000-040A", "26407", "B3", "16/07/2000",
			"Rb2", "17/08/2000 13:51 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2032 kg (4478 lbm)",
			"62 in (157,48 cm) wide, 77 in (195,48 cm) deep, 87 (220,98 cm) in high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y))", "7m"
		},
		{
			"IIR-M-5", "57", "29", "2007-062A", "32384", "C1", "20/12/2007",
			"Rb3", "02/01/2008 20:41 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2043 kg (4478 lbm)",
			"73 in (185,42 cm) wide, 77 in (195,48 cm)deep, 87 in (220,98 cm) high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code) ", "3m"
		},

		{
			"unknown"
		},
		{
			"IIR-M-2", "52", "31", "2006-042A", "29486", "A2", "25/09/2006",
			"Rb3", "12/10/2006 22:53 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "Lockheed Martin",
			"2043 kg (4478 lbm)",
			"73 in (185,42 cm) wide, 77 in (195,48 cm)deep, 87 in (220,98 cm) high", "SOLAR",
			"2 (N over P)", "1.136 KW", "2x NiH2", "1572.42 MHz",
			"1227.6 MHz", "1381.05 MHz", "1379.913 MHz", "-",
			"2227.5 MHz", "L1 (C/A) |  L1/2 (P(Y)) | L2(C) | L1/2 (M-Code)", "3m"
		},
		{
			"II-10", "23", "32", "1990-103A", "20959", "E5", "26/11/1990",
			"Rb2", "10/12/1990 23:45 UTM",
			"Medium Earth Orbit (MEO) / 20,200 km (10, 900 nmi)",
			"Semi Synchronous 12h Period", "55", "ROCKWELL INTERNATIONAL",
			"1816 kg (4002 lbm)",
			"60 in (152,4 cm) wide, 210 in (533,4 cm) long (including wing span)",
			"SOLAR", "2", "0.710 KW", "3x35 celulas Ah NiCd",
			"1572.42 MHz", "1227.6 MHz", "-", "-", "-", "2227.5 MHz",
			"L1 (C/A) |  L1/2 (P(Y))", "7m"
		},

	};
	
	/**
	 * Ten slots that start null; no method here fills them, so a reader has to check for null
	 * before drawing one.
	 */
	public static final Bitmap[] iconos_satelite = new Bitmap[10];

	/**
	 * Converts decimal degrees to degrees, minutes and seconds with a hemisphere letter. The sign
	 * picks S or N, then the absolute value is split by flooring and multiplying the remainder by
	 * 60. E.g. -3.25 → "S", 3°, 0.25 × 60 = 15', 0 seconds → "3° 15' 0.0000'' S"; zero counts as
	 * N. The math runs in float (about seven significant digits), so the last decimals of the
	 * seconds can differ from a double computation.
	 */
	public static String ImprimeLatitud(double latitud) {
		String orientacionlatitud;
		float gradosfloat = (float) latitud;

		int i = 0;

		if (gradosfloat < 0) {

			orientacionlatitud = "S";

			gradosfloat = Math.abs(gradosfloat);

		} else {

			orientacionlatitud = "N";

		}

		// floor runs after the sign was stripped, so -3.25 gives 3 degrees, not -4.
		int grados = (int) Math.floor(gradosfloat);

		float minutosfloat = (gradosfloat - grados) * 60;

		int minutos = (int) Math.floor(minutosfloat);

		float segundosfloat = (minutosfloat - minutos) * 60;

		i = (int) Math.floor(segundosfloat);

		// Seconds get four decimals from the shared formatter, so the separator follows the device
		// locale.
		String str = formatter4decimales.format(segundosfloat);

		String strtmp = grados + CHAR_GRADOS + " " + minutos + "' " + str
				+ "'' " + orientacionlatitud;

		return strtmp;

	}

	/**
	 * Same conversion with W for negative values and E otherwise. E.g. -0.375 → 0°, 0.375 × 60 =
	 * 22.5' → 22', 0.5 × 60 = 30 seconds → "0° 22' 30.0000'' W".
	 */
	public static String ImprimeLongitud(double longitud) {
		String orientacionlongitud;
		float gradosfloat = (float) longitud;

		int i = 0;

		if (gradosfloat < 0) {

			orientacionlongitud = "W";

			gradosfloat = Math.abs(gradosfloat);

		} else {

			orientacionlongitud = "E";

		}

		int grados = (int) Math.floor(gradosfloat);

		float minutosfloat = (gradosfloat - grados) * 60;

		int minutos = (int) Math.floor(minutosfloat);

		float segundosfloat = (minutosfloat - minutos) * 60;

		i = (int) Math.floor(segundosfloat);

		String str = formatter4decimales.format(segundosfloat);

		String strtmp = grados + CHAR_GRADOS + " " + minutos + "' " + str
				+ "'' " + orientacionlongitud;

		return strtmp;

	}
	
	// haversine distance in km
	public static double getDistance(double lat1, double long1, double lat2, double long2) {
		// Mean Earth radius in kilometres; the returned distance is in the same unit.
		double earth = 6371;
		double lat1rad = Math.toRadians(lat1);
		double long1rad = Math.toRadians(long1);
		double lat2rad = Math.toRadians(lat2);
		double long2rad = Math.toRadians(long2);
		
		double deltalat = lat2rad - lat1rad;
		double deltalong = long2rad - long1rad;
		
		double atermino = Math.sin(deltalat / 2);
		double btermino = Math.sin(deltalong / 2);
		double ctermino = Math.cos(lat1rad) * Math.cos(lat2rad) * (btermino * btermino);
		// atermino² + ctermino is the haversine term a, and asin(sqrt(a)) is half the central
		// angle. For nearly antipodal points, rounding can push sqrt(a) a hair above 1, where asin
		// returns NaN, so it is clamped to 1. E.g. (0,0) to (0,1): a ≈ 0.0000762, asin(0.0087265)
		// ≈ 0.0087266, times 2 × 6371 ≈ 111.19 km.
		double dtermino = Math.asin(Math.min(1, Math.sqrt(atermino * atermino + ctermino)));

		return earth * 2 * dtermino;
	}
	
	/**
	 * Builds a default AdRequest and has adview load it, starting a new request on each call; does
	 * nothing while adview is null.
	 */
	public static void loadAd() {
		if (utilidades.adview != null) {
			
			AdRequest adRequest = new AdRequest.Builder()
	        .build();
			utilidades.adview.loadAd(adRequest);
		}
	}
	
	/**
	 * Detaches adview from ly when adview is set, so ly must be non-null then. Pass the layout
	 * addView used; a ViewGroup ignores removal of a view that is not its child.
	 */
	public static void removeView(LinearLayout ly) {
		
		if (utilidades.adview != null) {
			ly.removeView(adview);
		}
	}
	
	/**
	 * Requests a fresh ad and then attaches adview to ly. An Android view can have only one
	 * parent, so if adview is still inside another layout, addView throws IllegalStateException;
	 * detach it from the old layout with removeView first.
	 */
	public static void addView(LinearLayout ly) {
		
		if (utilidades.adview != null) {
			loadAd();
			ly.addView(adview);
		}
	}
	
	/**
	 * Reports whether su grants uid 0. It starts su, sends "id" then "exit", and returns true if
	 * any output line contains "uid=0". If su is absent, exec throws and the result is false. The
	 * call blocks the calling thread until su closes its output and exits.
	 */
	public static boolean comprobarRoot()
	{
		Process nuevoProceso = null;
		DataOutputStream os = null;
		DataInputStream is = null;
		String linea;
		boolean esroot = false;
		
	    try 
	    {

	        nuevoProceso = Runtime.getRuntime().exec("su");
	        os = new DataOutputStream(nuevoProceso.getOutputStream());
	        is = new DataInputStream(nuevoProceso.getInputStream());
	        
	        // exit must follow id; otherwise su keeps waiting for input and the readLine loop
	        // below never reaches end of stream.
	        os.writeBytes("id\n");
	        os.writeBytes("exit\n");
	        os.flush();
	        
	        // Reads to end of stream rather than stopping at the first match, draining su's output
	        // before waitFor.
	        while ((linea = is.readLine()) != null) {
	        	if (linea.contains("uid=0")) {
	        		esroot = true;
	        	}
	        }
	        
	        nuevoProceso.waitFor();
	        
	    } 
	    
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	    
	    // This cleanup runs after the try/catch on every path; any exception it raises is printed
	    // and ignored, and false or true is still returned.
	    try
		   {
			   if(os != null) {
				   os.close();
			   }
			   if (is != null) {
				   is.close();
			   }
			   nuevoProceso.destroy();
		   }
		   catch(Exception e)
		   {
			   e.printStackTrace();
		   }

	    return esroot;
	}
	
    /**
     * Runs command through su by writing it, then "exit", to su's input. Returns 0 once the
     * command was sent (when wait is true, after su has exited) or -1 if starting su or writing
     * failed. The command's own exit code is not part of the result.
     */
    public static int runRootCommand(String command, boolean wait)
    {
       Process nuevoProceso = null;
       DataOutputStream os = null;

       try
       {
          nuevoProceso = Runtime.getRuntime().exec("su");
          os = new DataOutputStream(nuevoProceso.getOutputStream());
          os.writeBytes(command+"\n");
          os.writeBytes("exit\n");
          os.flush();

          // With wait false the method returns at once and su keeps running on its own; it is
          // neither waited on nor destroyed.
          if(wait)
          {
             nuevoProceso.waitFor();
             nuevoProceso.exitValue();
          }

          return 0;
       }
       catch(Exception e)
       {
          Log.d("*** DEBUG ***", "Unexpected error - Here is what I know: "+e.getMessage());

          return -1;
       }
       finally
       {
          // The stream is closed on every path, which also ends su's input; destroy runs only when
          // wait is true, after su has already exited.
          try
          {
             if(os != null) {
                os.close();
             }

             if(wait)
             {
                nuevoProceso.destroy();
             }
          }
          catch(Exception e){}
       }

    }

}
