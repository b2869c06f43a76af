package lantator.zdevicetest;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.StatFs;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dsi.ant.AntInterface;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects hardware, sensor, network, storage and camera details into fields for a log.
 * Implementing the sensor, location and GL renderer callbacks lets this one activity register
 * itself as the listener for all three.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer {

	/**
	 * Same value as View.GONE; VISIBLE below matches View.VISIBLE, which is 0.
	 */
	private static final int GONE=8;
	/**
	 * Each digit's index equals its value, so index 10 is 'A' and a 4-bit value can index this
	 * string directly.
	 */
	static final String HEXES = "0123456789ABCDEF";
	private static final String NO_SOP = "not_supported";
	private static final String TAG = "********* LogZDeviceTest";
	private static final int VISIBLE=0;
	/**
	 * Build.VERSION.SDK is a string, parsed once when the class initializes. A non-numeric value
	 * would throw there and leave the class unusable.
	 */
	private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);

	//HTML
	private String DETECTADO;
	private String ENVIO_POR;
	private String FRASE_CUERPO;
	private String LOG_CREADO;
	private String NO_DETECTADO;

	// ACELEROMETROS
	String acelmaximumrange, acelname, acelpower, acelprecision, acelresolution;
	Sensor acelsensor;
	String acelvendor, acelversion;

	List<String> allproviders;
	String alsaversion;
	int alto, alto2;
	AudioManager am;
	int ancho, ancho2;
	String android_id;

	// ANT
	boolean antenabled;
	String antibanding, antibanding2;
	AntInterface antinterface;
	int antversioncode;
	String antversionname;

	SharedPreferences app_preferences;
	String architecture;
	String audioformat, audiosource;
	String basestationid, basestationlatitude, basestationlongitude;
	String bluetootha2dpon;
	BluetoothAdapter bluetoothadapter;
	String bluetoothscoavailableoffcall, bluetoothscoon;
	String bogomips;
	boolean booleanaux;

	// BRÚJULA
	String brujprecision;
	Sensor brujsensor;
	String brujulamaximumrange, brujulaname, brujulapower, brujularesolution, brujulavendor, brujulaversion;
	String brujx, brujy, brujz;

	String bssid;
	String btaddress, btname, btscanmode, btstate;
	String buildboard, buildbootloader, buildbrand, builddevice, builddisplay, buildfingerprint, buildhardware, buildhost, buildid, buildmanufacturer, buildmodel, buildproduct, buildradio, buildtags, buildtime, buildtype, builduser, buildversioincremental, buildversioncodename, buildversionrelease, buildversionsdkint;
	String cadenaaux;
	String callstate;
	String cellid;
	String channelconfiguration, channelcount;
	String chip, chipcpu;
	boolean claimedinterface;
	String coloreffect, coloreffect2;
	List<WifiConfiguration> configurednetworks;
	WifiInfo connectioninfo;
	int contador;
	String cpu_almacenamiento_medio_2_tam_particion_1,cpu_almacenamiento_medio_2_tam_particion_2,cpu_almacenamiento_medio_2_tam_particion_3,cpu_almacenamiento_medio_2_tam_particion_4,cpu_almacenamiento_medio_2_tam_particion_5, cpu_almacenamiento_medio_2_tam_total;
	String cpu_almacenamiento_medio_tam_particion_1,cpu_almacenamiento_medio_tam_particion_2,cpu_almacenamiento_medio_tam_particion_3,cpu_almacenamiento_medio_tam_particion_4,cpu_almacenamiento_medio_tam_particion_5, cpu_almacenamiento_medio_tam_total;
	String cpu_part, cpu_revision;
	String cpuabi, cpuabi2;
	String cpuinfo;
	CrearLog crearlog;
	int currentfreq;
	String currentfreqstr;
	String dataactivity, datastate;
	String density, densityDpi;
	double desviaciontipica;
	String deviceid;
	String deviceswversion;
	String distancia;
	String dtmfvolume;
	String eglVersion;
	String ejex, ejey, ejez;
	String estado;
	String exposurecompensation, exposurecompensation2, exposurecompensationstep, exposurecompensationstep2;
	String externo_disponible,externo_porcentaje,externo_total, externo_usado;

	//PACKAGEMANAGER
	Boolean feature;
	String feature_fake_touch,feature_multi_touch,feature_multi_touch_distinct,feature_multi_touch_jazzhand;
	String feature_orientation, feature_pressure, feature_size;
	String feature_tool_major, feature_tool_minor, feature_touch_major, feature_touch_minor;
	String feature_touch_screen;
	String features;

	Date fecha;
	long fecha_ahora;
	File filehtml, filexml;
	int fin;
	String flashmode, flashmode2;
	float floataux;
	String focallength, focallength2;
	String focusmode, focusmode2;
	String hardware;
	String hasicccard;
	String health;
	String heightpixels;
	String hidden_ssid;
	String horaacelejes, horaacelprecision, horabrujejes, horabrujprecision, horaluzintensidad, horaluzprecision, horapresprecision, horapresvalor, horaproxdistancia, horaproxprecision, horatempprecision, horatempvalor;
	String horizontalviewangle, horizontalviewangle2;
	String hostname;
	int i;
	ImageView imagenestado, imagenicono;
	String implementer;
	int intaux;
	int intauxnetworktype;
	String intensidad;
	String interno_disponible,interno_porcentaje,interno_total, interno_usado;
	String ip;
	boolean issmoothzoomsupported, issmoothzoomsupported2;
	String issmoothzoomsupportedvalue, issmoothzoomsupportedvalue2;
	boolean iszoomsupported, iszoomsupported2;
	String iszoomsupportedvalue, iszoomsupportedvalue2;
	int j;
	int[] jniret;
	String jpegquality, jpegquality2;
	String jpegthumbnailquality, jpegthumbnailquality2;
	String jpegthumbnailsize, jpegthumbnailsize2;
	String lac;
	String level;
	LinearLayout linearlayout_para_adview;
	String lineonenumber;
	String link_speed;

	// GPS
	LocationManager lm;

	//CEll ID TELEFONIA
	CdmaCellLocation locationcdma;
	GsmCellLocation locationgsm;

	//LUZ
	String luzmaximumrange,luzname,luzpower,luzprecision,luzresolution;
	Sensor luzsensor;
	String luzvendor,luzversion;

	PendingIntent mPendingIntent;
	String mac_address;
	String machinetype;
	String maxexposurecompensation, maxexposurecompensation2;
	int maxfreq;
	String maxfreqstr;
	String maxsatellites;
	String maxzoom, maxzoom2;
	Context mcontext;
	String memoria_disponible, memoria_porcentaje, memoria_total, memoria_usado;
	DisplayMetrics metrics;
	String microfono;
	String microphonemute;
	String minbuffersize;
	String minexposurecompensation, minexposurecompensation2;
	int minfreq;
	String minfreqstr;
	String mode;
	String modoFlash;
	String musicactive, musicvolume;
	int nconfigurednetworks;
	String network_id;
	String networkcountry, networkid, networkoperator, networkoperatorname, networktype;

	// NFC
	NfcAdapter nfcadapter;
	String nfcenabled;
	NfcManager nfcm;
	String nfctagid, nfctagrtduri, nfctagtech, nfctnf, nfctype;

	String nombre;
	String notificationvolume;
	int nucleos;
	String numsatellites;
	String orientation;
	String osname, osrelease, osversion;
	PackageManager packagemanager;
	String phonetype;
	String pictureformat, pictureformat2;
	String picturesize, picturesize2;
	String plugged;
	double porcentaje;
	int pos;
	String present;

	//PRESION
	String presmaximumrange,presname,prespower,presprecision,presresolution;
	Sensor pressensor;
	String pressure;
	String presvalor,presvendor,presversion;

	String previewformat, previewformat2;
	String previewsize, previewsize2;
	String processor, processortype;
	private ProgressBar progressbar;

	//PROXIMIDAD
	String proximidadmaximumrange,proximidadname,proximidadpower,proximidadresolution,proximidadvendor,proximidadversion;
	String proxprecision;
	Sensor proxsensor;

	String revision;
	String ringermode, ringvolume;
	String roaming;
	String rssi;
	String samplerate;
	GpsSatellite satellite;
	Iterator<GpsSatellite> satelliteiterator;
	String scale;
	String scaleddensity;
	String scenemode, scenemode2;
	private Sensor sensor;
	private SensorManager sensorMgr;
	private List<Sensor> sensors;
	String serial;
	boolean serviceconnected;
	String simcountryiso, simstate;
	String size;
	String speakerphoneon;
	String ssid;
	StatFs statfs;
	String status;
	private IntentFilter statusIntentFilter;

	//INPUT-OUTPUT
	String str_orientation;
	String str_precision;
	String str_pressure;
	String str_size;
	String str_tool_major, str_tool_minor, str_touch_major, str_touch_minor;

	String strconfigurednetworks;
	String strid;
	String stringaux;
	String strnmea;
	String strtimetofirstfix;
	String substr;
	List<String> supportedantibanding, supportedantibanding2;
	List<String> supportedcoloreffects, supportedcoloreffects2;
	List<String> supportedflashmodes, supportedflashmodes2;
	List<String> supportedfocusmodes, supportedfocusmodes2;
	List<Camera.Size> supportedjpegthumbnailsizes, supportedjpegthumbnailsizes2;
	List<Integer> supportedpictureformats, supportedpictureformats2;
	List<Camera.Size> supportedpicturesizes, supportedpicturesizes2;
	List<Integer> supportedpreviewformats, supportedpreviewformats2;
	List<Camera.Size> supportedpreviewsizes, supportedpreviewsizes2;
	List<String> supportedscenemodes, supportedscenemodes2;
	List<String> supportedwhitebalance, supportedwhitebalance2;
	String systemid;
	String systemvolume;
	String technology;

	//TEMPERATURA
	String temperaturamaximumrange,temperaturaname,temperaturapower,temperaturaresolution,temperaturavendor,temperaturaversion;
	String temperature;
	String tempprecision;
	Sensor tempsensor;
	String tempvalor;

	float test_precision;
	TextView textview;
	String tool_major, tool_minor, touch_major, touch_minor;
	String touchscreen, touchscreenstr;
	String usbmassstorage;
	String variant;
	String verticalviewangle, verticalviewangle2;
	GLSurfaceView viewgl;
	String voicecallvolume;
	String voicemailalphatag, voicemailnumber;
	String voltage;
	String whitebalance, whitebalance2;
	String widthpixels;

	// WIFI
	WifiManager wifi;

	String wiredheadseton;
	String xdpi, ydpi;
	String zoomlevel, zoomlevel2;

	boolean esroot=false;
	String numeroVersion="";
	String pattern="0.0000";
	/**
	 * This formatter reads pattern once, when it is built. So pattern must stay declared above it,
	 * since field initializers run top to bottom, and later changes to pattern have no effect
	 * here. Output has four decimals and uses the default locale's separator: 0.123456 gives
	 * "0.1235", or "0,1235" where the comma is the decimal mark.
	 */
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	String pattern2="0.00";
	/**
	 * Same rule as my_formatter, with two decimals: 3.14159 gives "3.14".
	 */
	DecimalFormat my_formatter2 = new DecimalFormat(pattern2);
	String texto="";

	//CAMARA
	Camera camara=null;

	// LOCATIONMANAGER
	Iterable<GpsSatellite> gpssatellite = null;
	/**
	 * These seven arrays run in parallel: index k in each of them describes the same satellite.
	 * They hold at most 256 entries, and writing index 256 or higher throws
	 * ArrayIndexOutOfBoundsException.
	 */
	float[] azimuth = new float[256];
	float[] elevation = new float[256];
	int[] prn = new int[256];
	float[] snr = new float[256];
	boolean[] hasalmanac = new boolean[256];
	boolean[] hasephemeris = new boolean[256];
	boolean[] usedinfix = new boolean[256];
	boolean cerradonmea=false;
	boolean cerradostatus=false;

	List<ScanResult> scanresults = null;

	// BLUETOOTH
	Set<BluetoothDevice> bondeddevices = null;
	List<BluetoothDevice> detected_devices = null;

	boolean cerrarlisteneracelPRECISION = false;
	boolean cerrarlisteneracelSENSOR = false;
	boolean cerrarlistenerbrujPRECISION = false;
	boolean cerrarlistenerbrujSENSOR = false;

	// OPENGL
	byte[] id = new byte[16];
	String glesversion = null;
	String glesvendor = null;
	String glesextensions = null;
	String glesrenderer = null;

	boolean creado = false;
	boolean cerrarlistenerluzPRECISION = false;
	boolean cerrarlistenerluzSENSOR = false;
	boolean cerrarlistenerproxPRECISION = false;
	boolean cerrarlistenerproxSENSOR = false;
	boolean cerrarlistenertempPRECISION = false;
	boolean cerrarlistenertempSENSOR = false;
	boolean cerrarlistenerpresPRECISION = false;
	boolean cerrarlistenerpresSENSOR = false;
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	boolean camaraprincipaldisponible=false;
	boolean camarasecundariadisponible=false;
	boolean gpsdisponible=false;
	boolean wifidisponible=false;
	boolean estabawifidisponible=false;
	boolean bluetoothdisponible=false;
	boolean gsmdisponible=false;
	boolean acelerometrosdisponible=false;
	boolean brujuladisponible=false;
	boolean displaydisponible=false;
	boolean luzdisponible=false;
	boolean proximidaddisponible=false;
	boolean temperaturadisponible=false;
	boolean presiondisponible=false;
	boolean flashdisponible=false;
	boolean nfcdisponible=false;
	boolean antdisponible=false;
	boolean intentobluetooth=false;
	/**
	 * This is a boxed Boolean, so testing it in a condition throws NullPointerException if it is
	 * ever set to null.
	 */
	Boolean enviar_datos_anonimos=true;

	// Shares the generated HTML log through the user's chosen app
	private View.OnClickListener clickEnviarListener = new View.OnClickListener(){
        public void onClick(View v) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            Uri uri = null;
            
            // Uri.fromFile throws on a null file. This guard leaves uri null when no HTML log has
            // been created yet, and the share then goes out as subject and text only.
            try{uri = Uri.fromFile(filehtml);}catch(Exception e){}
            
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LOG Z-DeviceTest");
            // If FRASE_CUERPO, buildmodel or buildmanufacturer is still null here, string
            // concatenation writes the word "null" into the message instead of failing.
            sendIntent.putExtra(Intent.EXTRA_TEXT, FRASE_CUERPO + " " + buildmodel + " (" + buildmanufacturer +")");
            sendIntent.setType("text/plain");
            
            // Attach only when the URI was built, so the stream extra is either absent or holds a
            // real file URI.
            if(uri!=null)sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            
            // createChooser shows the app picker on every click, titled with ENVIO_POR, instead of
            // going straight to a default share target.
            startActivity(Intent.createChooser(sendIntent, ENVIO_POR));
        }
    };
}
