package lantator.zdevicetest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StatFs;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dsi.ant.AntInterface;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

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

	// Muestra u oculta la capa indicada en el mensaje ("capa", "visibilidad")
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that builds it. This field is
		// set while the activity is constructed on the main thread, so this method runs on the UI
		// thread, where changing view visibility is allowed. The anonymous class keeps a reference
		// to the activity, which is why the leak warning is suppressed.
		@Override
		public void handleMessage(Message msg) {

			// getInt returns 0 for a missing key. No case matches 0 or any value outside 1..51, so
			// such a message changes nothing.
			int capa = msg.getData().getInt("capa");
			// This is passed straight to setVisibility, so it should be View.VISIBLE (0),
			// View.INVISIBLE (4) or View.GONE (8). A message without this key yields 0, which
			// shows the layer.
			int visibilidad = msg.getData().getInt("visibilidad");

			// Layers come in pairs per section. Odd numbers switch a header together with the
			// separator lineaN of the same number, for example 5 covers cabecera_gps and linea5.
			// The following even number switches that section's data block, for example 6 covers
			// datos_gps. Every case ends with bajarScroll().
			switch (capa) {

			case 1:
				// Each lookup is cast to LinearLayout. If a layout element with that ID becomes
				// another view type, the cast throws. If the ID is absent from the current content
				// view, the setVisibility call throws.
				LinearLayout linear = (LinearLayout) findViewById(R.id.cabecera_camara_principal);

				linear.setVisibility(visibilidad);

				LinearLayout linear1 = (LinearLayout) findViewById(R.id.linea1);
				linear1.setVisibility(visibilidad);

				bajarScroll();

				break;
			// Even case: only the data block changes. No separator line belongs to it.
			case 2:
				LinearLayout linear2 = (LinearLayout) findViewById(R.id.datos_camara_principal);

				linear2.setVisibility(visibilidad);

				bajarScroll();

				break;
			case 3:
				LinearLayout linear3 = (LinearLayout) findViewById(R.id.cabecera_camara_secundaria);

				linear3.setVisibility(visibilidad);

				LinearLayout linear4 = (LinearLayout) findViewById(R.id.linea3);
				linear4.setVisibility(visibilidad);

				bajarScroll();

				break;
			case 4:
				LinearLayout linear5 = (LinearLayout) findViewById(R.id.datos_camara_secundaria);

				linear5.setVisibility(visibilidad);

				bajarScroll();

				break;
			case 5:
				LinearLayout linear6 = (LinearLayout) findViewById(R.id.cabecera_gps);

				linear6.setVisibility(visibilidad);

				LinearLayout linear7 = (LinearLayout) findViewById(R.id.linea5);
				linear7.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 6:
				LinearLayout linear8 = (LinearLayout) findViewById(R.id.datos_gps);

				linear8.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 7:
				LinearLayout linear9 = (LinearLayout) findViewById(R.id.cabecera_wifi);

				linear9.setVisibility(visibilidad);

				LinearLayout linear10 = (LinearLayout) findViewById(R.id.linea7);
				linear10.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 8:
				LinearLayout linear11 = (LinearLayout) findViewById(R.id.datos_wifi);

				linear11.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 9:
				LinearLayout linear12 = (LinearLayout) findViewById(R.id.cabecera_bluetooth);

				linear12.setVisibility(visibilidad);

				LinearLayout linear13 = (LinearLayout) findViewById(R.id.linea9);
				linear13.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 10:
				LinearLayout linear14 = (LinearLayout) findViewById(R.id.datos_bluetooth);

				linear14.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 11:
				LinearLayout linear16 = (LinearLayout) findViewById(R.id.cabecera_gsm);

				linear16.setVisibility(visibilidad);

				LinearLayout linear17 = (LinearLayout) findViewById(R.id.linea11);
				linear17.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 12:
				LinearLayout linear18 = (LinearLayout) findViewById(R.id.datos_gsm);

				linear18.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 13:
				LinearLayout linear20 = (LinearLayout) findViewById(R.id.cabecera_acelerometros);

				linear20.setVisibility(visibilidad);

				LinearLayout linear21 = (LinearLayout) findViewById(R.id.linea13);
				linear21.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 14:
				LinearLayout linear22 = (LinearLayout) findViewById(R.id.datos_acelerometros);

				linear22.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 15:

				LinearLayout linear24 = (LinearLayout) findViewById(R.id.cabecera_brujula);

				linear24.setVisibility(visibilidad);

				LinearLayout linear25 = (LinearLayout) findViewById(R.id.linea15);
				linear25.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 16:
				LinearLayout linear26 = (LinearLayout) findViewById(R.id.datos_brujula);

				linear26.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 17:

				LinearLayout linear28 = (LinearLayout) findViewById(R.id.cabecera_radio);

				linear28.setVisibility(visibilidad);

				LinearLayout linear29 = (LinearLayout) findViewById(R.id.linea17);
				linear29.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 18:
				LinearLayout linear30 = (LinearLayout) findViewById(R.id.datos_radio);

				linear30.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 19:

				LinearLayout linear32 = (LinearLayout) findViewById(R.id.cabecera_display);

				linear32.setVisibility(visibilidad);

				LinearLayout linear33 = (LinearLayout) findViewById(R.id.linea19);
				linear33.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 20:
				LinearLayout linear34 = (LinearLayout) findViewById(R.id.datos_display);

				linear34.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 21:
				LinearLayout linear36 = (LinearLayout) findViewById(R.id.cabecera_bateria);

				linear36.setVisibility(visibilidad);

				LinearLayout linear37 = (LinearLayout) findViewById(R.id.linea21);
				linear37.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 22:
				LinearLayout linear38 = (LinearLayout) findViewById(R.id.datos_bateria);

				linear38.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 23:

				LinearLayout linear40 = (LinearLayout) findViewById(R.id.cabecera_cpu);

				linear40.setVisibility(visibilidad);

				LinearLayout linear41 = (LinearLayout) findViewById(R.id.linea23);
				linear41.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 24:
				LinearLayout linear42 = (LinearLayout) findViewById(R.id.datos_cpu);

				linear42.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 25:
				LinearLayout linear44 = (LinearLayout) findViewById(R.id.cabecera_altavoz);

				linear44.setVisibility(visibilidad);

				LinearLayout linear45 = (LinearLayout) findViewById(R.id.linea25);
				linear45.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 26:
				LinearLayout linear46 = (LinearLayout) findViewById(R.id.datos_altavoz);

				linear46.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 27:
				LinearLayout linear48 = (LinearLayout) findViewById(R.id.cabecera_vibrador);

				linear48.setVisibility(visibilidad);

				LinearLayout linear49 = (LinearLayout) findViewById(R.id.linea27);
				linear49.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 28:
				LinearLayout linear50 = (LinearLayout) findViewById(R.id.datos_vibrador);

				linear50.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 29:
				LinearLayout linear52 = (LinearLayout) findViewById(R.id.cabecera_microfono);

				linear52.setVisibility(visibilidad);

				LinearLayout linear53 = (LinearLayout) findViewById(R.id.linea29);
				linear53.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 30:
				LinearLayout linear54 = (LinearLayout) findViewById(R.id.datos_microfono);

				linear54.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 31:
				LinearLayout linear56 = (LinearLayout) findViewById(R.id.cabecera_usb);

				linear56.setVisibility(visibilidad);

				LinearLayout linear57 = (LinearLayout) findViewById(R.id.linea31);
				linear57.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 32:
				LinearLayout linear58 = (LinearLayout) findViewById(R.id.datos_usb);

				linear58.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 33:
				LinearLayout linear60 = (LinearLayout) findViewById(R.id.cabecera_audio_video);

				linear60.setVisibility(visibilidad);

				LinearLayout linear61 = (LinearLayout) findViewById(R.id.linea33);
				linear61.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 34:
				LinearLayout linear62 = (LinearLayout) findViewById(R.id.datos_audio_video);

				linear62.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 35:
				LinearLayout linear64 = (LinearLayout) findViewById(R.id.cabecera_android_os);

				linear64.setVisibility(visibilidad);

				LinearLayout linear65 = (LinearLayout) findViewById(R.id.linea35);
				linear65.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 36:
				LinearLayout linear66 = (LinearLayout) findViewById(R.id.datos_android_os);

				linear66.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 37:
				LinearLayout linear68 = (LinearLayout) findViewById(R.id.cabecera_luz);

				linear68.setVisibility(visibilidad);

				LinearLayout linear69 = (LinearLayout) findViewById(R.id.linea37);
				linear69.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 38:
				LinearLayout linear70 = (LinearLayout) findViewById(R.id.datos_luz);

				linear70.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 39:
				LinearLayout linear72 = (LinearLayout) findViewById(R.id.cabecera_proximidad);

				linear72.setVisibility(visibilidad);

				LinearLayout linear73 = (LinearLayout) findViewById(R.id.linea39);
				linear73.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 40:
				LinearLayout linear74 = (LinearLayout) findViewById(R.id.datos_proximidad);

				linear74.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 41:
				LinearLayout linear76 = (LinearLayout) findViewById(R.id.cabecera_temperatura);

				linear76.setVisibility(visibilidad);

				LinearLayout linear77 = (LinearLayout) findViewById(R.id.linea41);
				linear77.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 42:
				LinearLayout linear78 = (LinearLayout) findViewById(R.id.datos_temperatura);

				linear78.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 43:
				LinearLayout linear80 = (LinearLayout) findViewById(R.id.cabecera_presion);

				linear80.setVisibility(visibilidad);

				LinearLayout linear81 = (LinearLayout) findViewById(R.id.linea43);
				linear81.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 44:
				LinearLayout linear82 = (LinearLayout) findViewById(R.id.datos_presion);

				linear82.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 45:
				LinearLayout linear84 = (LinearLayout) findViewById(R.id.cabecera_flash);

				linear84.setVisibility(visibilidad);

				LinearLayout linear85 = (LinearLayout) findViewById(R.id.linea45);
				linear85.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 46:
				LinearLayout linear86 = (LinearLayout) findViewById(R.id.datos_flash);

				linear86.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 47:
				LinearLayout linear88 = (LinearLayout) findViewById(R.id.cabecera_nfc);

				linear88.setVisibility(visibilidad);

				LinearLayout linear89 = (LinearLayout) findViewById(R.id.linea47);
				linear89.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 48:
				LinearLayout linear90 = (LinearLayout) findViewById(R.id.datos_nfc);

				linear90.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 49:
				LinearLayout linear92 = (LinearLayout) findViewById(R.id.cabecera_ant);

				linear92.setVisibility(visibilidad);

				LinearLayout linear93 = (LinearLayout) findViewById(R.id.linea49);
				linear93.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 50:
				LinearLayout linear94 = (LinearLayout) findViewById(R.id.datos_ant);

				linear94.setVisibility(visibilidad);

				bajarScroll();

				break;

			// Message 51 is the only one that also touches the send-button container and the
			// progress bar.
			case 51:
				LinearLayout linear96 = (LinearLayout) findViewById(R.id.contenedor_boton_enviar);

				linear96.setVisibility(visibilidad);

				// Same separator ID as in case 49, so 51 and 49 both change linea49.
				LinearLayout linear97 = (LinearLayout) findViewById(R.id.linea49);
				linear97.setVisibility(visibilidad);

				// The progress bar is hidden whatever visibilidad says. Sending 51 again with
				// VISIBLE shows the container and separator but does not bring the bar back.
				progressbar.setVisibility(View.GONE);

				bajarScroll();

				break;

			}

		}
	};

// -----------------------------------------------------------------------------------------------
// GPS test: nmea listener
	
    private final GpsStatus.NmeaListener onNmea = new GpsStatus.NmeaListener(){
    	public void onNmeaReceived(long timestamp, String nmea){ 		
    		strnmea = nmea;
    		textview = (TextView)findViewById(R.id.gps_nmea);
    		textview.setText(nmea);
	        // The listener removes itself after the first sentence, so only that one NMEA sentence
	        // is ever shown and kept in strnmea; cerradonmea records that it has been closed.
	        lm.removeNmeaListener(onNmea);
	        cerradonmea = true ; 
		}
	};
	
// -----------------------------------------------------------------------------------------------
// GPS test: gps status change listener
    private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
			
			// The precision is read again on each event; it is -1 when "precision_gps" was never
			// stored.
			test_precision = app_preferences.getFloat("precision_gps", -1);
			
			GpsStatus gpsstatus = null;		
			try {
				// Passing null makes the manager build a new GpsStatus each event; if it throws,
				// the status stays null and the whole event is skipped.
				gpsstatus = lm.getGpsStatus(null);
			} catch (Exception e) {}	
			if(gpsstatus != null) {
				
				// If getMaxSatellites throws, maxsatellites keeps its earlier value and the -1
				// here is never shown.
				int intmaxsatellites = -1;
				try {
					intmaxsatellites = gpsstatus.getMaxSatellites();
					maxsatellites = Integer.toString(intmaxsatellites);
				} catch (Exception e) {}		

				gpssatellite = null;
				try {
					gpssatellite = gpsstatus.getSatellites();
				} catch (Exception e) {}
				
				
				// Slots are refilled from index 0 on every event; only the first nsatellites
				// entries belong to this event.
				int nsatellites = 0;
				satelliteiterator = gpssatellite.iterator();
				while(satelliteiterator.hasNext()) { 																		
					satellite = satelliteiterator.next(); 
					
					// Each field is first set to -1 or false, so a getter that throws leaves that
					// marker instead of the value an earlier event stored in the same slot.
					azimuth[nsatellites] = -1;
					try {azimuth[nsatellites] = satellite.getAzimuth();} catch (Exception e) {}
					
					elevation[nsatellites] = -1;
					try {elevation[nsatellites] = satellite.getElevation();} catch (Exception e) {}
					
					prn[nsatellites] = -1;
					try {prn[nsatellites] = satellite.getPrn();} catch (Exception e) {}
					
					snr[nsatellites] = -1;
					try {snr[nsatellites] = satellite.getSnr();} catch (Exception e) {}
					
					hasalmanac[nsatellites] = false;
					try {hasalmanac[nsatellites] = satellite.hasAlmanac();} catch (Exception e) {}
					
					hasephemeris[nsatellites] = false;
					try {hasephemeris[nsatellites] = satellite.hasEphemeris();} catch (Exception e) {}
					
					usedinfix[nsatellites] = false;
					try {usedinfix[nsatellites] = satellite.usedInFix();} catch (Exception e) {}
						
					nsatellites = nsatellites+1; 
					// This is set only inside the loop, so with no satellites it keeps its earlier
					// value.
					numsatellites = Integer.toString(nsatellites);
				}		

				// Values are joined with single spaces and no leading space; azimuths 120.0 and
				// 45.5 give "120.0 45.5", and no satellites gives an empty string.
				String auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Float.toString(azimuth[i]);
					else auxstr = auxstr + " " + Float.toString(azimuth[i]);
				}
				textview = (TextView) findViewById(R.id.gps_azimuth);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Float.toString(elevation[i]);
					else auxstr = auxstr + " " + Float.toString(elevation[i]);
				}
				textview = (TextView) findViewById(R.id.gps_elevation);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Integer.toString(prn[i]);
					else auxstr = auxstr + " " + Integer.toString(prn[i]);
				}
				textview = (TextView) findViewById(R.id.gps_prn);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Float.toString(snr[i]);
					else auxstr = auxstr + " " + Float.toString(snr[i]);
				}
				textview = (TextView) findViewById(R.id.gps_snr);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Boolean.toString(hasalmanac[i]);
					else auxstr = auxstr + " " + Boolean.toString(hasalmanac[i]);
				}
				textview = (TextView) findViewById(R.id.gps_has_almanac);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Boolean.toString(hasephemeris[i]);
					else auxstr = auxstr + " " + Boolean.toString(hasephemeris[i]);
				}
				textview = (TextView) findViewById(R.id.gps_has_ephemeris);
				textview.setText(auxstr);
				
				auxstr = "";
				for(int i = 0; i < nsatellites; i++) {
					if(i == 0)	auxstr = Boolean.toString(usedinfix[i]);
					else auxstr = auxstr + " " + Boolean.toString(usedinfix[i]);
				}
				textview = (TextView) findViewById(R.id.gps_used_in_fix);
				textview.setText(auxstr);
				
				textview = (TextView) findViewById(R.id.gps_test_precision);
				textview.setText(my_formatter2.format(test_precision));
				
				textview = (TextView) findViewById(R.id.gps_max_satellites);
				textview.setText(maxsatellites);
				textview = (TextView) findViewById(R.id.gps_num_satellites);
				textview.setText(numsatellites);

				int timetofirstfix = -1;
				try {
					timetofirstfix = gpsstatus.getTimeToFirstFix();
				} catch (Exception e) {}
				// Milliseconds become seconds before formatting: 34500 gives 34.5. If the getter
				// throws, -1 gives -0.001.
				strtimetofirstfix = my_formatter2.format(timetofirstfix/1000f) + "s";
				textview = (TextView) findViewById(R.id.gps_time_to_first_fix);
				textview.setText(strtimetofirstfix);
				
				// The listener unregisters only after an event where getGpsStatus returned a
				// status, so the screen is filled once; if no status was returned, the listener
				// stays registered and the next event tries again.
				lm.removeGpsStatusListener(onGpsStatusChange);  
				cerradostatus = true;	
			}
		}
    };
    
   
// -----------------------------------------------------------------------------------------------
// Bind and Receivers from AntInterface	
	
	private AntInterface.ServiceListener mAntServiceListener = new AntInterface.ServiceListener()
    {
        public void onServiceConnected()
        {
        	Log.d("********* LogZDeviceTest", "mAntServiceListener: onServiceConnected()");
        	// This is set before the claim attempt, so it stays true even if claiming throws.
        	serviceconnected = true;
        	try {	
        		// The interface is claimed only when it is not already held; claimedinterface
        		// keeps the result of whichever call ran, and an exception leaves its earlier
        		// value.
        		claimedinterface = antinterface.hasClaimedInterface();
	        	if(claimedinterface) {
	        		Log.d("********* LogZDeviceTest", "mAntServiceListener: claimedinterface " + claimedinterface);
	        	} else {
		        	claimedinterface = antinterface.claimInterface();
	        		Log.d("********* LogZDeviceTest", "mAntServiceListener: claimInterface " + claimedinterface);
	    		}
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        }

        public void onServiceDisconnected()
        {
        	Log.d("********* LogZDeviceTest", "mAntServiceListener: onServiceDisconnected()");
        	serviceconnected = false;
        	if(claimedinterface) {
        	}
        }        
    };  
    
// -----------------------------------------------------------------------------------------------
//Manejo de Broadcast Receivers para trazas de ANT
	private final BroadcastReceiver mAntStatusReceiver = new BroadcastReceiver()
	{
	    public void onReceive(Context context, Intent intent)
	    {
	        final String ANTAction = intent.getAction(); 
	        Log.d("********* LogZDeviceTest","enter onReceive: " + ANTAction);
	        if(ANTAction.equals("com.dsi.ant.intent.action.ANT_ENABLING")) {
	            Log.d("********* LogZDeviceTest", "onReceive: ANT ENABLING");
	
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_ENABLED")) {
	            Log.d("********* LogZDeviceTest", "onReceive: ANT ENABLED");
	            
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_DISABLING")) {	
	            Log.d("********* LogZDeviceTest", "onReceive: ANT DISABLING");
	                        
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_DISABLED")) {  
	        	Log.d("********* LogZDeviceTest", "onReceive: ANT DISABLED");
	        	Log.d("********* LogZDeviceTest", "Stopping service.");

	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_RESET")) {
	        	Log.d("********* LogZDeviceTest", "onReceive: ANT RESET");
  	        	Log.d("********* LogZDeviceTest", "Stopping service.");
	        } else if(ANTAction.equals("com.dsi.ant.intent.action.ANT_INTERFACE_CLAIMED_ACTION")) {
	        	// ANT details are read only once the interface is claimed. Each value has its own
	        	// try, so one failing call does not stop the others. The other actions only log.
	        	Log.d("********* LogZDeviceTest", "onReceive: ANT INTERFACE CLAIMED");
	        	try {
	        		antenabled = antinterface.isEnabled();
	        		textview = (TextView) findViewById(R.id.ant_enabled);
	        		textview.setText(String.valueOf(antenabled));
				} catch (Exception e) {
		        	e.printStackTrace();
				}
	        	try {
	        		antversioncode = antinterface.getServiceLibraryVersionCode();
	        		textview = (TextView) findViewById(R.id.ant_version_code);
	        		textview.setText(String.valueOf(antversioncode));
				} catch (Exception e) {
		        	e.printStackTrace();
				}
	        	try {
	        		antversionname = antinterface.getServiceLibraryVersionName();
	        		textview = (TextView) findViewById(R.id.ant_version_name);
	        		textview.setText(antversionname);
				} catch (Exception e) {
		        	e.printStackTrace();
				}
	        } else if(ANTAction.equals("android.intent.action.AIRPLANE_MODE")) {
	        	Log.d("********* LogZDeviceTest", "onReceive: AIR_PLANE_MODE_CHANGED");
  	        	Log.d("********* LogZDeviceTest", "Stopping service.");
	        }
	    }
	};
	

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {

		
			textview = (TextView) findViewById(R.id.bateria_health);

			if (version_sdk >= 5) {
				// When the extra is missing, 0 is used; it matches no health constant and so shows
				// as unknown.
				int intaux = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
				switch (intaux) {
				case BatteryManager.BATTERY_HEALTH_UNKNOWN: health = "unknown";
				break;
				case BatteryManager.BATTERY_HEALTH_GOOD: health = "good";
				break;
				case BatteryManager.BATTERY_HEALTH_OVERHEAT: health = "overheat";
				break;
				case BatteryManager.BATTERY_HEALTH_DEAD: health = "dead";
				break;
				case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: health = "over voltage";
				break;
				case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: health = "unspecified failure";
				break;
				default: health = "unknown"; 
				break;
				}
			} else
				health = "***";

			textview = (TextView) findViewById(R.id.bateria_health);
			textview.setText(health);

			intaux = 100;
			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0); 
				// Scale is the top value of the level extra; both are shown with "%", and level is
				// a true percentage only when scale is 100.
				scale = Integer.toString(intaux) + "%";
			} else
				scale = "***";

			textview = (TextView) findViewById(R.id.bateria_scale);
			textview.setText(scale);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				level = Integer.toString(intaux) + "%";
			} else
				level = "***";

			textview = (TextView) findViewById(R.id.bateria_level);
			textview.setText(level);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				switch(intaux) {
					// Any other value shows as unknown.
					case 0: plugged = "not plugged";
					break;
					case BatteryManager.BATTERY_PLUGGED_AC: plugged = "AC";
					break;	
					case BatteryManager.BATTERY_PLUGGED_USB: plugged = "USB";
					break;
					default: plugged = "unknown";
					break;
					}
			} else
				plugged = "***";

			textview = (TextView) findViewById(R.id.bateria_plugged);
			textview.setText(plugged);

			if (version_sdk >= 5) {
				booleanaux = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
				present = Boolean.toString(booleanaux);
			} else
				present = "***";

			textview = (TextView) findViewById(R.id.bateria_present);	
			textview.setText(present);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				switch (intaux) {
				case BatteryManager.BATTERY_STATUS_UNKNOWN: status = "unknown";
				break;
				case BatteryManager.BATTERY_STATUS_CHARGING: status = "charging";
				break;
				case BatteryManager.BATTERY_STATUS_DISCHARGING: status = "discharging";
				break;
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING: status = "not charging";
				break;
				case BatteryManager.BATTERY_STATUS_FULL: status = "full";
				break;
				default: status = "unknown"; 
				break;
				}
			} else
				status = "***";

			textview = (TextView) findViewById(R.id.bateria_status);
			textview.setText(status);

			if (version_sdk >= 5) {
				technology =  intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			} else
				technology = "***";

			textview = (TextView) findViewById(R.id.bateria_technology);
			textview.setText(technology);

			if (version_sdk >= 5) {
				// The extra is in tenths of a degree Celsius: 315 becomes 31.5, then char 176 adds
				// the degree sign.
				Integer temperatureint = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
				floataux = temperatureint.floatValue();
				floataux = floataux / 10;
				char tmp = 176;
				temperature = my_formatter2.format(floataux) + tmp;
			} else
				temperature = "***";

			textview = (TextView) findViewById(R.id.bateria_temperature);
			textview.setText(temperature);

			if (version_sdk >= 5) {
				intaux = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
				// The extra is in millivolts: 4123 shows as "4123 mV".
				voltage = Integer.toString(intaux) + " mV";
			} else
				voltage = "***";

			textview = (TextView) findViewById(R.id.bateria_voltage);	            
			textview.setText(voltage);
			
		}
	};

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

    /*
     * Builds the XML device log from the collected values, writes it to external storage
     * and passes the file to EnviaDatosLantator.
     */
    public void toXML() {
        String state = Environment.getExternalStorageState();

        // A file is written and sent only when storage is mounted read-write. The read-only and
        // other branches below only set the two flags and return.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Both flags are set before the write is tried. They stay true even if the write later
            // fails inside the try.
            mExternalStorageAvailable = mExternalStorageWriteable = true;
            String ruta = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lantator/Z-DeviceTest";
            File dir = new File(ruta);
            // The boolean result of mkdirs() is not checked. If the directory is missing
            // afterwards, the FileOutputStream below throws, the catch ends the call, and nothing
            // is sent.
            dir.mkdirs();

            // The pattern gives 14 digits with no separators, in the default time zone. The same
            // string is used in the file name and in the date attribute of the root element.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            // fecha_ahora is a long, and SimpleDateFormat.format(Object) takes a Number as
            // milliseconds since the epoch. It must be set before this call, or the name encodes
            // the epoch instant.
            String fechacadena = formatter.format(fecha_ahora);
            // The file name is android_id, an underscore, the 14 digits, then _log.xml. A null
            // android_id is concatenated as the text null.
            filexml = new File(ruta, android_id + "_" + fechacadena + "_log.xml");


            // oslog is declared outside the try but assigned only once the document is complete.
            OutputStream oslog;
            try {


                // The whole document is built in memory as one String before any file is opened.
                // An exception anywhere in the building leaves no new file and skips the send. A
                // file left by an earlier call with a different name is not touched.
                String stringXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
                stringXML += "<Log date=\"" + fechacadena + "\" version=\"" + numeroVersion + "\">\n";
                // Every section follows the same rule: its element is always present, holding
                // either the readings or a single value child with not_supported. A reader can
                // therefore rely on each top-level element existing.
                if (camaraprincipaldisponible) {
                    // Indentation comes from literal tab characters inside the string literals,
                    // one per nesting level, and each line ends with a newline.
                    stringXML += "	<MainCamera>\n";
                    stringXML += "		<antibanding>\n";
                    stringXML += "			<activated>" + antibanding + "</activated>\n";

                    // A null list leaves the group with only its activated child. An empty list
                    // gives the same output.
                    if (supportedantibanding != null) {
                        // contador is a shared field. Every list resets it to 0 before counting,
                        // so each group starts again at supported1.
                        contador = 0;
                        for (String tmp : supportedantibanding) {
                            contador++;
                            // The index is part of the tag name, so a list of three modes gives
                            // supported1, supported2 and supported3, not repeated elements.
                            // Readers have to match these tags by prefix.
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</antibanding>\n";

                    stringXML += "		<coloreffect>\n";
                    stringXML += "			<activated>" + coloreffect + "</activated>\n";
                    if (supportedcoloreffects != null) {
                        contador = 0;
                        for (String tmp : supportedcoloreffects) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</coloreffect>\n";
                    stringXML += "		<exposurecompensation>" + exposurecompensation + "</exposurecompensation>\n";
                    stringXML += "		<exposurecompensationstep>" + exposurecompensationstep + "</exposurecompensationstep>\n";
                    stringXML += "		<flashmode>\n";
                    stringXML += "			<activated>" + flashmode + "</activated>\n";
                    if (supportedflashmodes != null) {
                        contador = 0;
                        for (String tmp : supportedflashmodes) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</flashmode>\n";
                    stringXML += "		<focallength>" + focallength + "</focallength>\n";
                    stringXML += "		<focusmode>\n";
                    stringXML += "			<activated>" + focusmode + "</activated>\n";
                    if (supportedfocusmodes != null) {
                        contador = 0;
                        for (String tmp : supportedfocusmodes) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</focusmode>\n";
                    stringXML += "		<horizontalviewangle>" + horizontalviewangle + "</horizontalviewangle>\n";

                    stringXML += "		<jpegquality>" + jpegquality + "</jpegquality>\n";
                    stringXML += "		<jpegthumbnailquality>" + jpegthumbnailquality + "</jpegthumbnailquality>\n";
                    stringXML += "		<jpegthumbnailsize>\n";
                    stringXML += "			<activated>" + jpegthumbnailsize + "</activated>\n";
                    if (supportedjpegthumbnailsizes != null) {
                        contador = 0;
                        // Each Camera.Size is written as width, an x, then height, e.g. 640x480,
                        // from the two int fields.
                        for (Camera.Size tmp : supportedjpegthumbnailsizes) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + Integer.toString(tmp.width) + "x" + Integer.toString(tmp.height) + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</jpegthumbnailsize>\n";
                    stringXML += "		<maxexposurecompensation>" + maxexposurecompensation + "</maxexposurecompensation>\n";
                    stringXML += "		<maxzoom>" + maxzoom + "</maxzoom>\n";
                    stringXML += "		<minexposurecompensation>" + minexposurecompensation + "</minexposurecompensation>\n";
                    stringXML += "		<pictureformat>\n";
                    stringXML += "			<activated>" + pictureformat + "</activated>\n";
                    if (supportedpictureformats != null) {
                        contador = 0;
                        // Each element of the list is unboxed to an int for the switch. A null
                        // element throws NullPointerException, which ends toXML through the outer
                        // catch with nothing written.
                        for (int tmp : supportedpictureformats) {
                            contador++;
                            // ImageFormat codes are written as their constant names. Any other
                            // code is written as ???. It still takes a number, so the supportedN
                            // numbering has no gaps: formats NV21, an unknown one and JPEG give
                            // supported1 NV21, supported2 ???, supported3 JPEG.
                            switch (tmp) {
                                case ImageFormat.YV12:
                                    stringXML += "			<supported" + contador + ">YV12</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.YUY2:
                                    stringXML += "			<supported" + contador + ">YUY2</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.JPEG:
                                    stringXML += "			<supported" + contador + ">JPEG</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV16:
                                    stringXML += "			<supported" + contador + ">NV16</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV21:
                                    stringXML += "			<supported" + contador + ">NV21</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.RGB_565:
                                    stringXML += "			<supported" + contador + ">RGB_565</supported" + contador + ">\n";
                                    break;
                                default:
                                    stringXML += "			<supported" + contador + ">???</supported" + contador + ">\n";
                                    break;
                            }
                        }
                    }
                    stringXML += "		</pictureformat>\n";
                    stringXML += "		<picturesize>\n";
                    // Unlike the other camera groups, picturesize has no activated element, only
                    // the supported sizes.
                    if (supportedpicturesizes != null) {
                        contador = 0;
                        for (Camera.Size tmp : supportedpicturesizes) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + Integer.toString(tmp.width) + "x" + Integer.toString(tmp.height) + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</picturesize>\n";
                    stringXML += "		<previewformat>\n";
                    stringXML += "			<activated>" + previewformat + "</activated>\n";

                    if (supportedpreviewformats != null) {

                        contador = 0;
                        for (int tmp : supportedpreviewformats) {
                            contador++;
                            switch (tmp) {
                                case ImageFormat.YV12:
                                    stringXML += "			<supported" + contador + ">YV12</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.YUY2:
                                    stringXML += "			<supported" + contador + ">YUY2</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.JPEG:
                                    stringXML += "			<supported" + contador + ">JPEG</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV16:
                                    stringXML += "			<supported" + contador + ">NV16</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV21:
                                    stringXML += "			<supported" + contador + ">NV21</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.RGB_565:
                                    stringXML += "			<supported" + contador + ">RGB_565</supported" + contador + ">\n";
                                    break;
                                default:
                                    stringXML += "			<supported" + contador + ">???</supported" + contador + ">\n";
                                    break;
                            }
                        }
                    }
                    stringXML += "		</previewformat>\n";
                    stringXML += "		<previewsize>\n";

                    stringXML += "			<activated>" + previewsize + "</activated>\n";

                    if (supportedpreviewsizes != null) {
                        contador = 0;
                        for (Camera.Size tmp : supportedpreviewsizes) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + Integer.toString(tmp.width) + "x" + Integer.toString(tmp.height) + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</previewsize>\n";
                    stringXML += "		<scenemode>\n";
                    stringXML += "			<activated>" + scenemode + "</activated>\n";
                    if (supportedscenemodes != null) {
                        contador = 0;
                        for (String tmp : supportedscenemodes) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</scenemode>\n";
                    stringXML += "		<verticalviewangle>" + verticalviewangle + "</verticalviewangle>\n";

                    stringXML += "		<whitebalance>\n";
                    stringXML += "			<activated>" + whitebalance + "</activated>\n";
                    if (supportedwhitebalance != null) {
                        contador = 0;
                        for (String tmp : supportedwhitebalance) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</whitebalance>\n";
                    stringXML += "		<zoomlevel>" + zoomlevel + "</zoomlevel>\n";
                    stringXML += "		<issmoothzoomsupported>" + issmoothzoomsupportedvalue + "</issmoothzoomsupported>\n";
                    stringXML += "		<iszoomsupported>" + iszoomsupportedvalue + "</iszoomsupported>\n";
                    stringXML += "	</MainCamera>\n";
                } else {
                    stringXML += "	<MainCamera>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</MainCamera>\n";
                }
                // The secondary camera block mirrors the main camera block using the fields ending
                // in 2. A tag added to one block has to be added to the other to keep the two
                // elements alike.
                if (camarasecundariadisponible) {
                    stringXML += "	<SecondaryCamera>\n";
                    stringXML += "		<antibanding>\n";
                    stringXML += "			<activated>" + antibanding2 + "</activated>\n";

                    if (supportedantibanding2 != null) {
                        contador = 0;
                        for (String tmp : supportedantibanding2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</antibanding>\n";

                    stringXML += "		<coloreffect>\n";
                    stringXML += "			<activated>" + coloreffect2 + "</activated>\n";
                    if (supportedcoloreffects2 != null) {
                        contador = 0;
                        for (String tmp : supportedcoloreffects2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</coloreffect>\n";
                    stringXML += "		<exposurecompensation>" + exposurecompensation2 + "</exposurecompensation>\n";
                    stringXML += "		<exposurecompensationstep>" + exposurecompensationstep2 + "</exposurecompensationstep>\n";
                    stringXML += "		<flashmode>\n";
                    stringXML += "			<activated>" + flashmode2 + "</activated>\n";
                    if (supportedflashmodes2 != null) {
                        contador = 0;
                        for (String tmp : supportedflashmodes2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</flashmode>\n";
                    stringXML += "		<focallength>" + focallength2 + "</focallength>\n";
                    stringXML += "		<focusmode>\n";
                    stringXML += "			<activated>" + focusmode2 + "</activated>\n";
                    if (supportedfocusmodes2 != null) {
                        contador = 0;
                        for (String tmp : supportedfocusmodes2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</focusmode>\n";
                    stringXML += "		<horizontalviewangle>" + horizontalviewangle2 + "</horizontalviewangle>\n";

                    stringXML += "		<jpegquality>" + jpegquality2 + "</jpegquality>\n";
                    stringXML += "		<jpegthumbnailquality>" + jpegthumbnailquality2 + "</jpegthumbnailquality>\n";
                    stringXML += "		<jpegthumbnailsize>\n";
                    stringXML += "			<activated>" + jpegthumbnailsize2 + "</activated>\n";
                    if (supportedjpegthumbnailsizes2 != null) {
                        contador = 0;
                        for (Camera.Size tmp : supportedjpegthumbnailsizes2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + Integer.toString(tmp.width) + "x" + Integer.toString(tmp.height) + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</jpegthumbnailsize>\n";
                    stringXML += "		<maxexposurecompensation>" + maxexposurecompensation2 + "</maxexposurecompensation>\n";
                    stringXML += "		<maxzoom>" + maxzoom2 + "</maxzoom>\n";
                    stringXML += "		<minexposurecompensation>" + minexposurecompensation2 + "</minexposurecompensation>\n";
                    stringXML += "		<pictureformat>\n";
                    stringXML += "			<activated>" + pictureformat2 + "</activated>\n";

                    if (supportedpictureformats2 != null) {
                        contador = 0;
                        for (int tmp : supportedpictureformats2) {
                            contador++;
                            switch (tmp) {
                                case ImageFormat.YV12:
                                    stringXML += "			<supported" + contador + ">YV12</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.YUY2:
                                    stringXML += "			<supported" + contador + ">YUY2</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.JPEG:
                                    stringXML += "			<supported" + contador + ">JPEG</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV16:
                                    stringXML += "			<supported" + contador + ">NV16</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV21:
                                    stringXML += "			<supported" + contador + ">NV21</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.RGB_565:
                                    stringXML += "			<supported" + contador + ">RGB_565</supported" + contador + ">\n";
                                    break;
                                default:
                                    stringXML += "			<supported" + contador + ">???</supported" + contador + ">\n";
                                    break;
                            }
                        }
                    }
                    stringXML += "		</pictureformat>\n";
                    stringXML += "		<picturesize>\n";
                    if (supportedpicturesizes2 != null) {
                        contador = 0;
                        for (Camera.Size tmp : supportedpicturesizes2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + Integer.toString(tmp.width) + "x" + Integer.toString(tmp.height) + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</picturesize>\n";
                    stringXML += "		<previewformat>\n";
                    stringXML += "			<activated>" + previewformat2 + "</activated>\n";

                    if (supportedpreviewformats2 != null) {
                        contador = 0;
                        // The switch unboxes each Integer, so a null element throws here just as
                        // it would in the int loops above, and the outer catch ends the call.
                        for (java.lang.Integer tmp : supportedpreviewformats2) {
                            contador++;
                            switch (tmp) {
                                case ImageFormat.YV12:
                                    stringXML += "			<supported" + contador + ">YV12</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.YUY2:
                                    stringXML += "			<supported" + contador + ">YUY2</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.JPEG:
                                    stringXML += "			<supported" + contador + ">JPEG</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV16:
                                    stringXML += "			<supported" + contador + ">NV16</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.NV21:
                                    stringXML += "			<supported" + contador + ">NV21</supported" + contador + ">\n";
                                    break;
                                case ImageFormat.RGB_565:
                                    stringXML += "			<supported" + contador + ">RGB_565</supported" + contador + ">\n";
                                    break;
                                default:
                                    stringXML += "			<supported" + contador + ">???</supported" + contador + ">\n";
                                    break;
                            }
                        }
                    }
                    stringXML += "		</previewformat>\n";
                    stringXML += "		<previewsize>\n";

                    stringXML += "			<activated>" + previewsize2 + "</activated>\n";

                    if (supportedpreviewsizes2 != null) {
                        contador = 0;
                        for (Camera.Size tmp : supportedpreviewsizes2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + Integer.toString(tmp.width) + "x" + Integer.toString(tmp.height) + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</previewsize>\n";
                    stringXML += "		<scenemode>\n";
                    stringXML += "			<activated>" + scenemode2 + "</activated>\n";
                    if (supportedscenemodes2 != null) {
                        contador = 0;
                        for (String tmp : supportedscenemodes2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</scenemode>\n";
                    stringXML += "		<verticalviewangle>" + verticalviewangle2 + "</verticalviewangle>\n";

                    stringXML += "		<whitebalance>\n";
                    stringXML += "			<activated>" + whitebalance2 + "</activated>\n";
                    if (supportedwhitebalance2 != null) {
                        contador = 0;
                        for (String tmp : supportedwhitebalance2) {
                            contador++;
                            stringXML += "			<supported" + contador + ">" + tmp + "</supported" + contador + ">\n";
                        }
                    }
                    stringXML += "		</whitebalance>\n";
                    stringXML += "		<zoomlevel>" + zoomlevel2 + "</zoomlevel>\n";
                    stringXML += "		<issmoothzoomsupported>" + issmoothzoomsupportedvalue2 + "</issmoothzoomsupported>\n";
                    stringXML += "		<iszoomsupported>" + iszoomsupportedvalue2 + "</iszoomsupported>\n";
                    stringXML += "	</SecondaryCamera>\n";
                } else {
                    stringXML += "	<SecondaryCamera>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</SecondaryCamera>\n";
                }
                if (gpsdisponible) {
                    // GPS has three outcomes: not_supported when gpsdisponible is false,
                    // not_enabled when the provider is off, and the readings otherwise. lm is
                    // dereferenced only on the gpsdisponible path, so it may be null when that
                    // flag is false.
                    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        stringXML += "	<GPS>\n";
                        stringXML += "		<precision>" + test_precision + "</precision>\n";
                        stringXML += "		<maxsatellites>" + maxsatellites + "</maxsatellites>\n";
                        stringXML += "		<numsatellites>" + numsatellites + "</numsatellites>\n";
                        stringXML += "		<timetofirstfix>" + strtimetofirstfix + "</timetofirstfix>\n";
                        stringXML += "		<nmea>" + strnmea + "</nmea>\n";
                        stringXML += "		<satellites>\n";
                        // A null satellite collection leaves an empty satellites element. Both
                        // satelliteiterator and satellite are fields, not locals, so they keep the
                        // last satellite after the loop.
                        if (gpssatellite != null) {
                            contador = 0;
                            for (satelliteiterator = gpssatellite.iterator(); satelliteiterator.hasNext(); )
                            {
                                contador++;
                                stringXML += "			<satellite" + contador + ">\n";
                                satellite = satelliteiterator.next();
                                // Each getter is wrapped on its own. A throwing getter drops only
                                // that one child tag, while the satelliteN element and the rest of
                                // its children are still written.
                                try {
                                    stringXML += "				<azimuth>" + satellite.getAzimuth() + "</azimuth>\n";
                                } catch (Exception e) {
                                }
                                try {
                                    stringXML += "				<elevation>" + satellite.getElevation() + "</elevation>\n";
                                } catch (Exception e) {
                                }
                                try {
                                    stringXML += "				<prn>" + satellite.getPrn() + "</prn>\n";
                                } catch (Exception e) {
                                }
                                try {
                                    stringXML += "				<snr>" + satellite.getSnr() + "</snr>\n";
                                } catch (Exception e) {
                                }
                                try {
                                    stringXML += "				<hasalmanac>" + satellite.hasAlmanac() + "</hasalmanac>\n";
                                } catch (Exception e) {
                                }
                                try {
                                    stringXML += "				<hasephemeris>" + satellite.hasEphemeris() + "</hasephemeris>\n";
                                } catch (Exception e) {
                                }
                                try {
                                    stringXML += "				<usedinfix>" + satellite.usedInFix() + "</usedinfix>\n";
                                } catch (Exception e) {
                                }
                                // The closing tag reuses contador. It still matches the opening
                                // tag because nothing inside the loop body changes the counter.
                                stringXML += "			</satellite" + contador + ">\n";
                            }
                        }
                        stringXML += "		</satellites>\n";
                        stringXML += "	</GPS>\n";
                    } else {
                        stringXML += "	<GPS>\n";
                        stringXML += "		<value>not_enabled</value>\n";
                        stringXML += "	</GPS>\n";
                    }
                } else {
                    stringXML += "	<GPS>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</GPS>\n";
                }
                // Wifi has only two states, with no separate not_enabled case like GPS and
                // Bluetooth have.
                if (wifidisponible) {
                    stringXML += "	<Wifi>\n";
                    stringXML += "		<hidden_ssid>" + hidden_ssid + "</hidden_ssid>\n";
                    stringXML += "		<link_speed>" + link_speed + "</link_speed>\n";
                    stringXML += "		<network_id>" + network_id + "</network_id>\n";
                    stringXML += "		<rssi>" + rssi + "</rssi>\n";
                    stringXML += "		<ssid>" + ssid + "</ssid>\n";
                    stringXML += "	</Wifi>\n";
                } else {
                    stringXML += "	<Wifi>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Wifi>\n";
                }
                if (bluetoothdisponible) {
                    // bluetoothadapter is dereferenced only when bluetoothdisponible is true, so
                    // it may stay null on devices without Bluetooth. As with GPS, a disabled
                    // adapter gives not_enabled rather than not_supported.
                    if (bluetoothadapter.isEnabled()) {
                        stringXML += "	<Bluetooth>\n";
                        stringXML += "		<name>" + btname + "</name>\n";
                        stringXML += "		<scanmode>" + btscanmode + "</scanmode>\n";
                        stringXML += "		<state>" + btstate + "</state>\n";
                        stringXML += "	</Bluetooth>\n";
                    } else {
                        stringXML += "	<Bluetooth>\n";
                        stringXML += "		<value>not_enabled</value>\n";
                        stringXML += "	</Bluetooth>\n";
                    }
                } else {
                    stringXML += "	<Bluetooth>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Bluetooth>\n";
                }
                if (gsmdisponible) {
                    stringXML += "	<GSM>\n";
                    stringXML += "		<callstate>" + callstate + "</callstate>\n";
                    stringXML += "		<dataactivity>" + dataactivity + "</dataactivity>\n";
                    stringXML += "		<datastate>" + datastate + "</datastate>\n";
                    stringXML += "		<deviceswversion>" + deviceswversion + "</deviceswversion>\n";
                    stringXML += "		<networkcountry>" + networkcountry + "</networkcountry>\n";
                    stringXML += "		<networkoperator>" + networkoperator + "</networkoperator>\n";
                    stringXML += "		<networkoperatorname>" + networkoperatorname + "</networkoperatorname>\n";
                    stringXML += "		<networktype>" + networktype + "</networktype>\n";
                    stringXML += "		<phonetype>" + phonetype + "</phonetype>\n";
                    stringXML += "		<simcountryiso>" + simcountryiso + "</simcountryiso>\n";
                    stringXML += "		<simstate>" + simstate + "</simstate>\n";
                    stringXML += "		<voicemailalphatag>" + voicemailalphatag + "</voicemailalphatag>\n";
                    stringXML += "		<hasicccard>" + hasicccard + "</hasicccard>\n";
                    stringXML += "		<roaming>" + roaming + "</roaming>\n";
                    stringXML += "		<cellid>" + cellid + "</cellid>\n";
                    stringXML += "		<lac>" + lac + "</lac>\n";
                    // The three CDMA elements appear only when intauxnetworktype is 4. For any
                    // other value they are left out entirely, not written as empty or null.
                    if (intauxnetworktype == 4) //NETWORK_TYPE_CDMA
                    {
                        stringXML += "		<basestationid>" + basestationid + "</basestationid>\n";
                        stringXML += "		<networkid>" + networkid + "</networkid>\n";
                        stringXML += "		<systemid>" + systemid + "</systemid>\n";
                    }
                    stringXML += "	</GSM>\n";
                } else {
                    stringXML += "	<GSM>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</GSM>\n";
                }
                if (acelerometrosdisponible) {
                    stringXML += "	<Accelerometers>\n";
                    stringXML += "		<axes>\n";
                    stringXML += "			<axisx>" + ejex + "</axisx>\n";
                    stringXML += "			<axisy>" + ejey + "</axisy>\n";
                    stringXML += "			<axisz>" + ejez + "</axisz>\n";
                    stringXML += "			<time>" + horaacelejes + "</time>\n";
                    stringXML += "		</axes>\n";
                    stringXML += "		<accuracy>\n";
                    stringXML += "			<value>" + acelprecision + "</value>\n";
                    stringXML += "			<time>" + horaacelprecision + "</time>\n";
                    stringXML += "		</accuracy>\n";
                    stringXML += "		<maximumrange>" + acelmaximumrange + "</maximumrange>\n";
                    stringXML += "		<name>" + acelname + "</name>\n";
                    stringXML += "		<power>" + acelpower + "</power>\n";
                    stringXML += "		<resolution>" + acelresolution + "</resolution>\n";
                    stringXML += "		<vendor>" + acelvendor + "</vendor>\n";
                    stringXML += "		<version>" + acelversion + "</version>\n";
                    stringXML += "	</Accelerometers>\n";
                } else {
                    stringXML += "	<Accelerometers>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Accelerometers>\n";
                }
                if (brujuladisponible) {
                    stringXML += "	<Compass>\n";
                    stringXML += "		<axes>\n";
                    stringXML += "			<axisx>" + brujx + "</axisx>\n";
                    stringXML += "			<axisy>" + brujy + "</axisy>\n";
                    stringXML += "			<axisz>" + brujz + "</axisz>\n";
                    stringXML += "			<time>" + horabrujejes + "</time>\n";
                    stringXML += "		</axes>\n";
                    stringXML += "		<accuracy>\n";
                    stringXML += "			<value>" + brujprecision + "</value>\n";
                    stringXML += "			<time>" + horabrujprecision + "</time>\n";
                    stringXML += "		</accuracy>\n";
                    stringXML += "		<maximumrange>" + brujulamaximumrange + "</maximumrange>\n";
                    stringXML += "		<name>" + brujulaname + "</name>\n";
                    stringXML += "		<power>" + brujulapower + "</power>\n";
                    stringXML += "		<resolution>" + brujularesolution + "</resolution>\n";
                    stringXML += "		<vendor>" + brujulavendor + "</vendor>\n";
                    stringXML += "		<version>" + brujulaversion + "</version>\n";
                    stringXML += "	</Compass>\n";
                } else {
                    stringXML += "	<Compass>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Compass>\n";
                }
                if (displaydisponible) {
                    stringXML += "	<Display>\n";
                    stringXML += "		<feature_touch_screen>" + feature_touch_screen + "</feature_touch_screen>\n";
                    stringXML += "		<feature_fake_touch>" + feature_fake_touch + "</feature_fake_touch>\n";
                    stringXML += "		<feature_multi_touch>" + feature_multi_touch + "</feature_multi_touch>\n";
                    stringXML += "		<feature_multi_touch_distinct>" + feature_multi_touch_distinct + "</feature_multi_touch_distinct>\n";
                    stringXML += "		<feature_multi_touch_jazzhand>" + feature_multi_touch_jazzhand + "</feature_multi_touch_jazzhand>\n";
                    stringXML += "		<feature_multi_touch_test>" + touchscreen + "</feature_multi_touch_test>\n";
                    stringXML += "		<feature_precision>" + desviaciontipica + "</feature_precision>\n";
                    stringXML += "		<feature_pressure>" + pressure + "</feature_pressure>\n";
                    stringXML += "		<feature_orientation>" + orientation + "</feature_orientation>\n";
                    stringXML += "		<feature_size>" + size + "</feature_size>\n";
                    stringXML += "		<feature_tool_major>" + tool_major + "</feature_tool_major>\n";
                    stringXML += "		<feature_tool_minor>" + tool_minor + "</feature_tool_minor>\n";
                    stringXML += "		<feature_touch_major>" + touch_major + "</feature_touch_major>\n";
                    stringXML += "		<feature_touch_minor>" + touch_minor + "</feature_touch_minor>\n";
                    stringXML += "		<density>" + density + "</density>\n";
                    stringXML += "		<densityDpi>" + densityDpi + "</densityDpi>\n";
                    stringXML += "		<densityDpi>" + densityDpi + "</densityDpi>\n";
                    stringXML += "		<heightpixels>" + heightpixels + "</heightpixels>\n";
                    stringXML += "		<widthpixels>" + widthpixels + "</widthpixels>\n";
                    stringXML += "		<scaleddensity>" + scaleddensity + "</scaleddensity>\n";
                    stringXML += "		<xdpi>" + xdpi + "</xdpi>\n";
                    stringXML += "		<ydpi>" + ydpi + "</ydpi>\n";
                    stringXML += "		<ydpi>" + ydpi + "</ydpi>\n";

                    // The framebuffer block is written only when utilidades.comprobarRoot()
                    // returns true and the framebuffer read gave values (strid set). Inside it,
                    // the reads below run from jniret[16] through jniret[61].
                    // That is 46 values, so jniret needs a length of at least 62. Any exception
                    // here jumps to the outer catch, and the whole log is lost rather than just
                    // this element.
                    if (utilidades.comprobarRoot() && strid != null) {
                        stringXML += "		<framebuffer>\n";
                        // The id string is trimmed before it is written; none of the other
                        // framebuffer values are.
                        stringXML += "			<id>" + strid.trim() + "</id>\n";
                        // framebuffer values are read from jniret starting at index 16
                        pos = 16;
                        stringXML += "			<smem_start>" + jniret[pos] + "</smem_start>\n";
                        pos++;
                        stringXML += "			<smem_len>" + jniret[pos] + "</smem_len>\n";
                        pos++;
                        stringXML += "			<type>" + jniret[pos] + "</type>\n";
                        pos++;
                        stringXML += "			<type_aux>" + jniret[pos] + "</type_aux>\n";
                        pos++;
                        stringXML += "			<visual>" + jniret[pos] + "</visual>\n";
                        pos++;
                        stringXML += "			<xpanstep>" + jniret[pos] + "</xpanstep>\n";
                        pos++;
                        stringXML += "			<ypanstep>" + jniret[pos] + "</ypanstep>\n";
                        pos++;
                        stringXML += "			<ywrapstep>" + jniret[pos] + "</ywrapstep>\n";
                        pos++;
                        stringXML += "			<line_lenght>" + jniret[pos] + "</line_lenght>\n";
                        pos++;
                        stringXML += "			<mmio_start>" + jniret[pos] + "</mmio_start>\n";
                        pos++;
                        stringXML += "			<mmio_len>" + jniret[pos] + "</mmio_len>\n";
                        pos++;
                        stringXML += "			<accel>" + jniret[pos] + "</accel>\n";
                        pos++;
                        stringXML += "			<xres>" + jniret[pos] + "</xres>\n";
                        pos++;
                        stringXML += "			<yres>" + jniret[pos] + "</yres>\n";
                        pos++;
                        stringXML += "			<xres_virtual>" + jniret[pos] + "</xres_virtual>\n";
                        pos++;
                        stringXML += "			<yres_virtual>" + jniret[pos] + "</yres_virtual>\n";
                        pos++;
                        stringXML += "			<xoffset>" + jniret[pos] + "</xoffset>\n";
                        pos++;
                        stringXML += "			<yoffset>" + jniret[pos] + "</yoffset>\n";
                        pos++;
                        stringXML += "			<bits_per_pixel>" + jniret[pos] + "</bits_per_pixel>\n";
                        pos++;
                        stringXML += "			<grayscale>" + jniret[pos] + "</grayscale>\n";
                        pos++;
                        stringXML += "			<red_offset>" + jniret[pos] + "</red_offset>\n";
                        pos++;
                        stringXML += "			<red_lenght>" + jniret[pos] + "</red_lenght>\n";
                        pos++;
                        stringXML += "			<red_msb_right>" + jniret[pos] + "</red_msb_right>\n";
                        pos++;
                        stringXML += "			<green_offset>" + jniret[pos] + "</green_offset>\n";
                        pos++;
                        stringXML += "			<green_lenght>" + jniret[pos] + "</green_lenght>\n";
                        pos++;
                        stringXML += "			<green_msb_right>" + jniret[pos] + "</green_msb_right>\n";
                        pos++;
                        stringXML += "			<blue_offset>" + jniret[pos] + "</blue_offset>\n";
                        pos++;
                        stringXML += "			<blue_lenght>" + jniret[pos] + "</blue_lenght>\n";
                        pos++;
                        stringXML += "			<blue_msb_right>" + jniret[pos] + "</blue_msb_right>\n";
                        pos++;
                        stringXML += "			<transp_offset>" + jniret[pos] + "</transp_offset>\n";
                        pos++;
                        stringXML += "			<transp_lenght>" + jniret[pos] + "</transp_lenght>\n";
                        pos++;
                        stringXML += "			<transp_msb_right>" + jniret[pos] + "</transp_msb_right>\n";
                        pos++;
                        stringXML += "			<nonstd>" + jniret[pos] + "</nonstd>\n";
                        pos++;
                        stringXML += "			<activate>" + jniret[pos] + "</activate>\n";
                        pos++;
                        stringXML += "			<height>" + jniret[pos] + "</height>\n";
                        pos++;
                        stringXML += "			<width>" + jniret[pos] + "</width>\n";
                        pos++;
                        stringXML += "			<pixclock>" + jniret[pos] + "</pixclock>\n";
                        pos++;
                        stringXML += "			<left_margin>" + jniret[pos] + "</left_margin>\n";
                        pos++;
                        stringXML += "			<right_margin>" + jniret[pos] + "</right_margin>\n";
                        pos++;
                        stringXML += "			<upper_margin>" + jniret[pos] + "</upper_margin>\n";
                        pos++;
                        stringXML += "			<lower_margin>" + jniret[pos] + "</lower_margin>\n";
                        pos++;
                        stringXML += "			<hsync_len>" + jniret[pos] + "</hsync_len>\n";
                        pos++;
                        stringXML += "			<vsync_len>" + jniret[pos] + "</vsync_len>\n";
                        pos++;
                        stringXML += "			<sync>" + jniret[pos] + "</sync>\n";
                        pos++;
                        stringXML += "			<vmode>" + jniret[pos] + "</vmode>\n";
                        pos++;
                        stringXML += "			<rotate>" + jniret[pos] + "</rotate>\n";
                        pos++;
                        stringXML += "		</framebuffer>\n";
                    }
                    stringXML += "	</Display>\n";
                } else {
                    stringXML += "	<Display>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Display>\n";
                }
                // Battery, CPU_Memory, Speaker, Microphone, USB, Audio_Video and Android_OS have
                // no availability flag and are always written. In Java a null String field
                // concatenates as the text null, and an unset int field shows 0.
                stringXML += "	<Battery>\n";
                stringXML += "		<health>" + health + "</health>\n";
                stringXML += "		<scale>" + scale + "</scale>\n";
                stringXML += "		<level>" + level + "</level>\n";
                stringXML += "		<plugged>" + plugged + "</plugged>\n";
                stringXML += "		<present>" + present + "</present>\n";
                stringXML += "		<status>" + status + "</status>\n";
                stringXML += "		<technology>" + technology + "</technology>\n";
                stringXML += "		<temperature>" + temperature + "</temperature>\n";
                stringXML += "		<voltage>" + voltage + "</voltage>\n";
                stringXML += "	</Battery>\n";

                stringXML += "	<CPU_Memory>\n";
                stringXML += "		<chipcpu>" + chipcpu + "</chipcpu>\n";
                stringXML += "		<cores>" + nucleos + "</cores>\n";
                stringXML += "		<maxfreq>" + maxfreq + "</maxfreq>\n";
                stringXML += "		<minfreq>" + minfreq + "</minfreq>\n";
                stringXML += "		<currentfreq>" + currentfreq + "</currentfreq>\n";
                stringXML += "		<processor>" + processor + "</processor>\n";
                stringXML += "		<bogomips>" + bogomips + "</bogomips>\n";
                stringXML += "		<features>" + features + "</features>\n";
                stringXML += "		<implementer>" + implementer + "</implementer>\n";
                stringXML += "		<architecture>" + architecture + "</architecture>\n";
                stringXML += "		<variant>" + variant + "</variant>\n";
                stringXML += "		<cpu_part>" + cpu_part + "</cpu_part>\n";
                stringXML += "		<cpu_revision>" + cpu_revision + "</cpu_revision>\n";
                stringXML += "		<hardware>" + hardware + "</hardware>\n";
                stringXML += "		<revision>" + revision + "</revision>\n";
                stringXML += "		<serial>" + serial + "</serial>\n";
                stringXML += "		<external_storage>\n";
                stringXML += "			<total>" + externo_total + "</total>\n";
                stringXML += "			<used>" + externo_usado + "</used>\n";
                stringXML += "			<free>" + externo_disponible + "</free>\n";
                stringXML += "			<percentaje>" + externo_porcentaje + "</percentaje>\n";
                stringXML += "		</external_storage>\n";
                stringXML += "		<internal_storage>\n";
                stringXML += "			<total>" + interno_total + "</total>\n";
                stringXML += "			<used>" + interno_usado + "</used>\n";
                stringXML += "			<free>" + interno_disponible + "</free>\n";
                stringXML += "			<percentaje>" + interno_porcentaje + "</percentaje>\n";
                stringXML += "		</internal_storage>\n";
                stringXML += "		<memory>\n";
                stringXML += "			<total>" + memoria_total + "</total>\n";
                stringXML += "			<used>" + memoria_usado + "</used>\n";
                stringXML += "			<free>" + memoria_disponible + "</free>\n";
                stringXML += "			<percentaje>" + memoria_porcentaje + "</percentaje>\n";
                stringXML += "		</memory>\n";
                stringXML += "		<storage_media>\n";
                stringXML += "			<total_size>" + cpu_almacenamiento_medio_tam_total + "</total_size>\n";
                stringXML += "			<partition1_size>" + cpu_almacenamiento_medio_tam_particion_1 + "</partition1_size>\n";
                stringXML += "			<partition2_size>" + cpu_almacenamiento_medio_tam_particion_2 + "</partition2_size>\n";
                stringXML += "			<partition3_size>" + cpu_almacenamiento_medio_tam_particion_3 + "</partition3_size>\n";
                stringXML += "			<partition4_size>" + cpu_almacenamiento_medio_tam_particion_4 + "</partition4_size>\n";
                stringXML += "			<partition5_size>" + cpu_almacenamiento_medio_tam_particion_5 + "</partition5_size>\n";
                stringXML += "		</storage_media>\n";
                stringXML += "		<other_storage_media>\n";
                stringXML += "			<total_size>" + cpu_almacenamiento_medio_2_tam_total + "</total_size>\n";
                stringXML += "			<partition1_size>" + cpu_almacenamiento_medio_2_tam_particion_1 + "</partition1_size>\n";
                stringXML += "			<partition2_size>" + cpu_almacenamiento_medio_2_tam_particion_2 + "</partition2_size>\n";
                stringXML += "			<partition3_size>" + cpu_almacenamiento_medio_2_tam_particion_3 + "</partition3_size>\n";
                stringXML += "			<partition4_size>" + cpu_almacenamiento_medio_2_tam_particion_4 + "</partition4_size>\n";
                stringXML += "			<partition5_size>" + cpu_almacenamiento_medio_2_tam_particion_5 + "</partition5_size>\n";
                stringXML += "		</other_storage_media>\n";
                stringXML += "		<cpuinfo>\n";
                // cpuinfo is inserted as it is, with no tags, indentation or trailing newline
                // added. Its text must already end in a newline for the closing tag to start on
                // its own line. A null value is written as null.
                stringXML += cpuinfo;
                stringXML += "		</cpuinfo>\n";
                stringXML += "	</CPU_Memory>\n";
                stringXML += "	<Speaker>\n";
                // chip is the only field checked for null. It gives an empty chip element instead
                // of the text null that every other field would produce.
                if (chip != null) {
                    stringXML += "		<chip>" + chip + "</chip>\n";
                } else {
                    stringXML += "		<chip></chip>\n";
                }
                stringXML += "		<alsaversion>" + alsaversion + "</alsaversion>\n";
                stringXML += "		<mode>" + mode + "</mode>\n";
                stringXML += "		<ringermode>" + ringermode + "</ringermode>\n";
                stringXML += "		<dtmfvolume>" + dtmfvolume + "</dtmfvolume>\n";
                stringXML += "		<musicvolume>" + musicvolume + "</musicvolume>\n";
                stringXML += "		<notificationvolume>" + notificationvolume + "</notificationvolume>\n";
                stringXML += "		<ringvolume>" + ringvolume + "</ringvolume>\n";
                stringXML += "		<systemvolume>" + systemvolume + "</systemvolume>\n";
                stringXML += "		<voicecallvolume>" + voicecallvolume + "</voicecallvolume>\n";
                stringXML += "		<bluetootha2dpon>" + bluetootha2dpon + "</bluetootha2dpon>\n";
                stringXML += "		<bluetoothscoavailableoffcall>" + bluetoothscoavailableoffcall + "</bluetoothscoavailableoffcall>\n";
                stringXML += "		<bluetoothscoon>" + bluetoothscoon + "</bluetoothscoon>\n";
                stringXML += "		<microphonemute>" + microphonemute + "</microphonemute>\n";
                stringXML += "		<musicactive>" + musicactive + "</musicactive>\n";
                stringXML += "		<speakerphoneon>" + speakerphoneon + "</speakerphoneon>\n";
                stringXML += "		<wiredheadseton>" + wiredheadseton + "</wiredheadseton>\n";
                stringXML += "	</Speaker>\n";
                stringXML += "	<Microphone>\n";
                stringXML += "		<audioformat>" + audioformat + "</audioformat>\n";
                stringXML += "		<audiosource>" + audiosource + "</audiosource>\n";
                stringXML += "		<channelconfiguration>" + channelconfiguration + "</channelconfiguration>\n";
                stringXML += "		<channelconfiguration>" + channelconfiguration + "</channelconfiguration>\n";
                stringXML += "		<channelcount>" + channelcount + "</channelcount>\n";
                stringXML += "		<minbuffersize>" + minbuffersize + "</minbuffersize>\n";
                stringXML += "		<samplerate>" + samplerate + "</samplerate>\n";
                stringXML += "	</Microphone>\n";


                stringXML += "	<USB>\n";
                stringXML += "		<massstorage>" + usbmassstorage + "</massstorage>\n";
                stringXML += "	</USB>\n";


                stringXML += "	<Audio_Video>\n";
                stringXML += "		<state>" + estado + "</state>\n";
                stringXML += "		<name>" + nombre + "</name>\n";
                stringXML += "		<microphone>" + microfono + "</microphone>\n";
                stringXML += "	</Audio_Video>\n";
                stringXML += "	<Android_OS>\n";
                stringXML += "		<buildboard>" + buildboard + "</buildboard>\n";
                stringXML += "		<buildbootloader>" + buildbootloader + "</buildbootloader>\n";
                stringXML += "		<buildbrand>" + buildbrand + "</buildbrand>\n";
                stringXML += "		<cpuabi>" + cpuabi + "</cpuabi>\n";
                stringXML += "		<cpuabi2>" + cpuabi2 + "</cpuabi2>\n";
                stringXML += "		<builddevice>" + builddevice + "</builddevice>\n";
                stringXML += "		<builddisplay>" + builddisplay + "</builddisplay>\n";
                stringXML += "		<buildfingerprint>" + buildfingerprint + "</buildfingerprint>\n";
                stringXML += "		<buildhardware>" + buildhardware + "</buildhardware>\n";
                stringXML += "		<buildhost>" + buildhost + "</buildhost>\n";
                stringXML += "		<buildid>" + buildid + "</buildid>\n";
                stringXML += "		<buildmanufacturer>" + buildmanufacturer + "</buildmanufacturer>\n";
                stringXML += "		<buildmodel>" + buildmodel + "</buildmodel>\n";
                stringXML += "		<buildproduct>" + buildproduct + "</buildproduct>\n";
                stringXML += "		<buildradio>" + buildradio + "</buildradio>\n";
                stringXML += "		<buildtags>" + buildtags + "</buildtags>\n";
                stringXML += "		<buildtime>" + buildtime + "</buildtime>\n";
                stringXML += "		<buildtype>" + buildtype + "</buildtype>\n";
                stringXML += "		<builduser>" + builduser + "</builduser>\n";
                stringXML += "		<buildversioncodename>" + buildversioncodename + "</buildversioncodename>\n";
                stringXML += "		<buildversioincremental>" + buildversioincremental + "</buildversioincremental>\n";
                stringXML += "		<buildversionrelease>" + buildversionrelease + "</buildversionrelease>\n";
                stringXML += "		<buildversionsdkint>" + buildversionsdkint + "</buildversionsdkint>\n";

                stringXML += "		<machinetype>" + machinetype + "</machinetype>\n";
                stringXML += "		<hostname>" + hostname + "</hostname>\n";
                stringXML += "		<osrelease>" + osrelease + "</osrelease>\n";
                stringXML += "		<osname>" + osname + "</osname>\n";
                stringXML += "		<processortype>" + processortype + "</processortype>\n";
                stringXML += "		<osversion>" + osversion + "</osversion>\n";

                stringXML += "		<openglversiondetected>" + eglVersion + "</openglversiondetected>\n";
                stringXML += "		<openglversion>" + glesversion + "</openglversion>\n";
                stringXML += "		<openglvendor>" + glesvendor + "</openglvendor>\n";
                stringXML += "		<openglrenderer>" + glesrenderer + "</openglrenderer>\n";
                stringXML += "		<openglextensions>" + glesextensions + "</openglextensions>\n";
                stringXML += "	</Android_OS>\n";

                // The Light, Proximity, Temperature and Pressure sections each follow the same
                // pattern: a reading with its time, an accuracy with its time, and the sensor
                // description fields.
                if (luzdisponible) {
                    stringXML += "	<Light>\n";
                    stringXML += "		<intensity>\n";
                    stringXML += "			<value>" + intensidad + "</value>\n";
                    stringXML += "			<time>" + horaluzintensidad + "</time>\n";
                    stringXML += "		</intensity>\n";
                    stringXML += "		<accuracy>\n";
                    stringXML += "			<value>" + luzprecision + "</value>\n";
                    stringXML += "			<time>" + horaluzprecision + "</time>\n";
                    stringXML += "		</accuracy>\n";
                    stringXML += "		<maximumrange>" + luzmaximumrange + "</maximumrange>\n";
                    stringXML += "		<name>" + luzname + "</name>\n";
                    stringXML += "		<power>" + luzpower + "</power>\n";
                    stringXML += "		<resolution>" + luzresolution + "</resolution>\n";
                    stringXML += "		<vendor>" + luzvendor + "</vendor>\n";
                    stringXML += "		<version>" + luzversion + "</version>\n";
                    stringXML += "	</Light>\n";
                } else {
                    stringXML += "	<Light>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Light>\n";
                }
                if (proximidaddisponible) {
                    stringXML += "	<Proximity>\n";
                    stringXML += "		<distance>\n";
                    stringXML += "			<value>" + distancia + "</value>\n";
                    // The distance and accuracy elements both take their time from
                    // horaproxprecision.
                    stringXML += "			<time>" + horaproxprecision + "</time>\n";
                    stringXML += "		</distance>\n";
                    stringXML += "		<accuracy>\n";
                    stringXML += "			<value>" + proxprecision + "</value>\n";
                    stringXML += "			<time>" + horaproxprecision + "</time>\n";
                    stringXML += "		</accuracy>\n";
                    stringXML += "		<maximumrange>" + proximidadmaximumrange + "</maximumrange>\n";
                    stringXML += "		<name>" + proximidadname + "</name>\n";
                    stringXML += "		<power>" + proximidadpower + "</power>\n";
                    stringXML += "		<resolution>" + proximidadresolution + "</resolution>\n";
                    stringXML += "		<vendor>" + proximidadvendor + "</vendor>\n";
                    stringXML += "		<version>" + proximidadversion + "</version>\n";
                    stringXML += "	</Proximity>\n";
                } else {
                    stringXML += "	<Proximity>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Proximity>\n";
                }
                if (temperaturadisponible) {
                    stringXML += "	<Temperature>\n";
                    stringXML += "		<temperature_value>\n";
                    stringXML += "			<value>" + tempvalor + "</value>\n";
                    // The temperature value and accuracy elements both take their time from
                    // horatempprecision.
                    stringXML += "			<time>" + horatempprecision + "</time>\n";
                    stringXML += "		</temperature_value>\n";
                    stringXML += "		<accuracy>\n";
                    stringXML += "			<value>" + tempprecision + "</value>\n";
                    stringXML += "			<time>" + horatempprecision + "</time>\n";
                    stringXML += "		</accuracy>\n";
                    stringXML += "		<maximumrange>" + temperaturamaximumrange + "</maximumrange>\n";
                    stringXML += "		<name>" + temperaturaname + "</name>\n";
                    stringXML += "		<power>" + temperaturapower + "</power>\n";
                    stringXML += "		<resolution>" + temperaturaresolution + "</resolution>\n";
                    stringXML += "		<vendor>" + temperaturavendor + "</vendor>\n";
                    stringXML += "		<version>" + temperaturaversion + "</version>\n";
                    stringXML += "	</Temperature>\n";
                } else {
                    stringXML += "	<Temperature>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Temperature>\n";
                }
                if (presiondisponible) {
                    stringXML += "	<Pressure>\n";
                    stringXML += "		<pressure_value>\n";
                    stringXML += "			<value>" + presvalor + "</value>\n";
                    // The pressure value and accuracy elements both take their time from
                    // horapresprecision.
                    stringXML += "			<time>" + horapresprecision + "</time>\n";
                    stringXML += "		</pressure_value>\n";
                    stringXML += "		<accuracy>\n";
                    stringXML += "			<value>" + presprecision + "</value>\n";
                    stringXML += "			<time>" + horapresprecision + "</time>\n";
                    stringXML += "		</accuracy>\n";
                    stringXML += "		<maximumrange>" + presmaximumrange + "</maximumrange>\n";
                    stringXML += "		<name>" + presname + "</name>\n";
                    stringXML += "		<power>" + prespower + "</power>\n";
                    stringXML += "		<resolution>" + presresolution + "</resolution>\n";
                    stringXML += "		<vendor>" + presvendor + "</vendor>\n";
                    stringXML += "		<version>" + presversion + "</version>\n";
                    stringXML += "	</Pressure>\n";
                } else {
                    stringXML += "	<Pressure>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</Pressure>\n";
                }

                // NFC follows the same two-state rule as the other sections: the readings, or
                // not_supported.
                if (nfcdisponible) {
                    stringXML += "	<NFC>\n";
                    stringXML += "		<enabled>" + nfcenabled + "</enabled>\n";
                    stringXML += "		<tag_id>" + nfctagid + "</tag_id>\n";
                    stringXML += "		<tag_tech>" + nfctagtech + "</tag_tech>\n";
                    stringXML += "		<tnf>" + nfctnf + "</tnf>\n";
                    stringXML += "		<type>" + nfctype + "</type>\n";
                    stringXML += "		<tag_rtd_uri>" + nfctagrtduri + "</tag_rtd_uri>\n";

                    stringXML += "	</NFC>\n";
                } else {
                    stringXML += "	<NFC>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</NFC>\n";
                }


                // The ANT values antenabled and antversioncode are primitives, so they print as
                // false and 0 when unset, not as null.
                if (antdisponible) {
                    stringXML += "	<ANT>\n";
                    stringXML += "		<enabled>" + antenabled + "</enabled>\n";
                    stringXML += "		<version_code>" + antversioncode + "</version_code>\n";
                    stringXML += "		<version_name>" + antversionname + "</version_name>\n";
                    stringXML += "	</ANT>\n";
                } else {
                    stringXML += "	<ANT>\n";
                    stringXML += "		<value>not_supported</value>\n";
                    stringXML += "	</ANT>\n";
                }
                // The root element is closed only after all sections. The sections always appear
                // in this fixed order.
                stringXML += "</Log>\n";
                // The file is opened only here, after the XML is complete. FileOutputStream
                // truncates an existing file of the same name, so two calls with the same
                // fecha_ahora and android_id replace the first file.
                oslog = new FileOutputStream(filexml);
                // String.getBytes() with no argument uses the platform default charset. On Android
                // that default is UTF-8, which agrees with the declaration on the first line of
                // the document.
                oslog.write(stringXML.getBytes());
                // oslog has just been assigned from a constructor here, so this branch always runs
                // on this path.
                if (oslog != null) {
                    oslog.close();
                }


                Uri uri=null;
                // If Uri.fromFile throws, uri stays null and EnviaDatosLantator is still called,
                // with null.
                try{ uri=Uri.fromFile(filexml);}catch(Exception eo){uri=null;}
                // This call is reached only after the file has been written and closed without an
                // exception. Any failure while building or writing skips it through the catch
                // below, so EnviaDatosLantator is never called for a partial log.
                EnviaDatosLantator(uri);

            } catch (Exception e) {
            }
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Read-only storage marks storage as available but not writable. No file is written
            // and EnviaDatosLantator is not called.
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // In any other storage state both flags become false and toXML returns without output.
            mExternalStorageWriteable = mExternalStorageAvailable = false;
        }
    }
	
	// Datos a mostrar en el .html del log del usuario
	
	String	SacaInicioHTML(String fechatmp,String hora,String android_id,
			String manufacturer,String model){
		// Starts the page and leaves the html, body and outer 650px table open. SacaFinHTML closes
		// all three, so a log is this header, then rows, then SacaFinHTML, in that order. Java
		// string concatenation writes any null argument as the text "null".
		String	html = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n";
			html = html + "<html>\n";
			html = html + "	<head>\n";
			html = html + "		<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n";
			html = html + "		<title>Z-DeviceTest Log " + fechatmp + "(" + android_id + ")</title>\n";
			html = html + "		<link href=\"style.css\" rel=\"stylesheet\" type=\"text/css\">\n";
			html = html + "	</head>\n";
			html = html + "	<body>\n";
			// The p.shadow rule is declared here because both this header and SacaFinHTML use that
			// class, so changing it changes both.
			html = html + "		<style type=\"text/css\">";
			html = html + "			p.shadow { text-shadow: 0px 0px 1px black; color:#e0781b; font-size:150% }";
			html = html + "		</style>";
			// Rows added between header and footer must have two cells, or one cell with colspan
			// 2, to fit this table's layout.
			html = html + "		<table width=\"650px\" border=1 cellspacing=0 cellpadding=2 bordercolor=\"888888\">\n";
			html = html + "			<tr>";
			html = html + "				<td colspan=\"2\">";
			html = html + "					<table width=\"100%\">";
			html = html + "						<tr>";
			html = html + "							<td>";
			html = html + "								<a href=\"https://market.android.com/details?id=lantator.zdevicetest&feature=more_from_developer\">";
			html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zdevicetest.png\" border=\"0\">";
			html = html + "								</a>";
			html = html + "							</td>";
			html = html + "							<td>";
			html = html + "								<table align=\"center\">";
			html = html + "									<tr align=\"center\">";
			html = html + "										<td><img src=\"http://z-devicetest.example/images_log/icon_zdevicetest.png\" border=\"0\"></td>";
			// Manufacturer and model are joined with one space and placed in the markup as given.
			html = html + "										<td align=\"left\"><p class=\"shadow\"><b>" + manufacturer + " " + model + "</b><p></td>";
			html = html + "									</tr>";
			html = html + "									<tr align=\"center\">";
			// These texts come from the app's string resources through the Activity, so they
			// follow the device language.
			html = html + "										<td colspan=\"2\">" + getString(R.string.log_creado) + " " + fechatmp + " " + getString(R.string.a_las) + 
						" " + hora + " " + getString(R.string.por) + "</td>";
			html = html + "									</tr>";
			html = html + "									<tr align=\"center\">";
			// numeroVersion starts empty, so unless it is set before this call the link reads only
			// "Z-DeviceTest ".
			html = html + "										<td colspan=\"2\"><a href=\"http://z-devicetest.example\">Z-DeviceTest " + numeroVersion + "</a></td>";
			html = html + "									</tr>";
			html = html + "								</table>";
			html = html + "							</td>";
			html = html + "							<td valign=\"top\" align=\"right\">";
			html = html + "								<a href=\"http://www.maker.example\"><img src=\"http://z-devicetest.example/images_log/logo-maker.png\" border=\"0\"></a>";
			html = html + "							</td>";
			html = html + "						</tr>";
			html = html + "					</table>";
			html = html + "				</td>";
			html = html + "			</tr>";
			
		return	html;
	}
	
	/**
	 * Closes what SacaInicioHTML opened. After the promotional rows it ends the outer table, the
	 * body and the html element, so nothing may be appended after its output.
	 */
	String	SacaFinHTML(){
		String	html = "			<tr>";
		html = html + "			<td colspan=\"2\">";
		html = html + "				<table>";
		html = html + "					<tr>";
		html = html + "						<td colspan=\"2\"><b>" + getString(R.string.otros_productos) + "</b></td>";
		html = html + "					</tr>";
		html = html + "						<tr><td></td><td></td></tr>";
		html = html + "						<tr><td></td><td></td></tr>";

		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=lantator.zdevicetestadfree\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zdevicetestadfree.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icon_zdevicetestadfree.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-devicetest.example\">Z-DeviceTest Ad Free</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zdevicetestadfree) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.zgasoreduxFREE\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zgasoreduxfree.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icono_zgasoredux.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-gasoredux.example\">Z-GasoRedux</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zgasoredux) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "						<tr>";
		html = html + "							<td colspan=\"2\" align=\"center\"><p class=\"shadow\"><b><a href=\"http://gasoredux.example\">" + 
				getString(R.string.aplicacion_gratuita) + "</a></b><p></td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.zscreenrecorder\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zscreenrecorder.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icono_zscreenrecorder.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-screenrecorder.example\">Z-ScreenRecorder</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zscreenrecorder) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.zscreenrecorderpro\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zscreenrecorderpro.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icono_zscreenrecorderpro.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-screenrecorder.example\">Z-ScreenRecorder Pro</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zscreenrecorderpro) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.z3dfx2\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-z3dfx.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/logo_z3dfx.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-3dfx.example\">Z-3dfx</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_z3dfx) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table align=\"center\">";
		html = html + "						<tr align=\"center\">";
		html = html + "							<td><b><a href=\"http://www.maker.example\">" + getString(R.string.visitanos_en_lantator) + "</a></b></td>";
		html = html + "						</tr>";
		html = html + "						<tr align=\"center\">";
		html = html + "							<td><b><a href=\"http://www.maker.example\"><img src=\"http://z-devicetest.example/images_log/logo-maker-z.png\"></a></b></td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		// This closes the table opened in SacaInicioHTML, not one opened in this method.
		html = html + "		</table>\n";
		html = html + "	</body>\n";
		html = html + "</html>\n";
		
		return html;
	}
	
	/**
	 * Builds the header row for one item. icono is a file-name stem: "gps" yields gps_c.png when
	 * disponible is true and gps_bn.png otherwise. The row also gets an ok or error badge and a
	 * green or red status line.
	 */
	String	SacaCabecera(boolean disponible, String icono, String texto){
		String	html = "<tr>\n";
		html = html + "<th colspan=\"2\">\n";
		// position:relative makes the absolute offsets below count from this div rather than from
		// the page.
		html = html + "<div style=\"position:relative\" align=\"left\">\n";
		if (disponible){
			html = html + "<img src=\"http://z-devicetest.example/images_log/" + icono + "_c.png\" width=\"64\" height=\"64\" border=\"0\">\n";
			// The 18x20 badge sits at left 23, top 22, so its centre is at 23+9=32 and 22+10=32,
			// the middle of the 64x64 icon. Resizing either image means recomputing these offsets.
			html = html + "<img style=\"position:absolute;left:23px;top:22px\" src=\"http://z-devicetest.example/images_log/ok.png\" width=\"18\" height=\"20\" border=\"0\">\n";
			// The text starts at 70px, 6px past the 64px icon, so keep the two in step.
			html = html + "<p style=\"position:absolute;left:70px;top:0px\">" + texto + "<br><font color=\"green\">" + getString(R.string.detectado) + "</font></p>\n";
		}
		else{
			html = html + "<img src=\"http://z-devicetest.example/images_log/" + icono + "_bn.png\" width=\"64\" height=\"64\" border=\"0\">\n";
			html = html + "<img style=\"position:absolute;left:23px;top:22px\" src=\"http://z-devicetest.example/images_log/error.png\" width=\"18\" height=\"20\" border=\"0\">\n";
			html = html + "<p style=\"position:absolute;left:70px;top:0px\">" + texto + "<br><font color=\"red\">" + getString(R.string.no_detectado) + "</font></p>\n";
		}
		html = html + "</div>\n";
		html = html + "</th>\n";
		html = html + "</tr>\n";
		
		return	html;
	}
	
	/**
	 * Two-cell row with the label in bold on the left and the value on the right, each half the
	 * width. Both strings are placed in the markup as given.
	 */
	String	EscribeLinea(String id, String datos){
		String	html = "<tr>\n";
		html = html + "<td width=\"50%\"><b>" + id + "</b></td>";
		html = html + "<td width=\"50%\">" + datos + "</td>\n";
		html = html + "</tr>\n";
		
		return	html;
	}
	
	/**
	 * Single bold cell spanning both columns, for a label with no value.
	 */
	String	EscribeLinea(String id){
		String	html = "<tr>\n";
		html = html + "<td width=\"50%\" colspan=\"2\"><b>" + id + "</b></td>";
		html = html + "</tr>\n";
		
		return	html;
	}
			
		// Writes all the collected device information as an HTML log on the external storage
		public void toHTML()
		 {


		        // The storage state is read once. Only the mounted read-write state produces a
		        // report, and each of the three branches sets both availability flags.
		        String state = Environment.getExternalStorageState();
		        
		        if (Environment.MEDIA_MOUNTED.equals(state)) {
		            // We can read and write the media
		            mExternalStorageAvailable = mExternalStorageWriteable = true;
		            String directory_path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/lantator/Z-DeviceTest";
		            File file = new File(directory_path);
		            // mkdirs returns false both on failure and when the directory already exists,
		            // so its result tells nothing. A directory that cannot be used shows up as the
		            // FileOutputStream failure caught below.
		            file.mkdirs();  
		            	
		            String fechacadena="";
		            String fechastr="";
		            String horastr="";
		            // All three formatters use the default locale and time zone, so the times in
		            // the file name and in the header are local. The first pattern gives 14
		            // digits, from year down to second, so names sort by time.
		            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		            SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy");
		            SimpleDateFormat formatter3 = new SimpleDateFormat("HH:mm:ss");
		            	
		            // All three strings come from the same fecha_ahora, so the file name and the
		            // header always agree.
		            fechacadena=formatter.format(fecha_ahora);
		            fechastr=formatter2.format(fecha_ahora);
		            horastr=formatter3.format(fecha_ahora);
		                
		            // android_id is concatenated directly. A null id gives a file name that begins
		            // with "null_".
		            filehtml = new File(directory_path, android_id+"_"+fechacadena+"_log.html");
		                
		            Log.d("********* LogZDeviceTest","FICHERO HTML: "+directory_path+"/"+android_id+"_"+fechacadena+"_log.html");
		            
		            try {
		            	OutputStream oslog=null;
		            	//Creamos la cabecera
		            	String stringHTML = "";
		            	// The header takes the date, time, id, manufacturer and model. Every
		            	// section after it is appended in source order and closed by SacaFinHTML,
		            	// so the order of the blocks below is the order of the sections in the
		            	// file.
		            	stringHTML+=this.SacaInicioHTML(fechastr,horastr,android_id,buildmanufacturer,buildmodel);
		            	
		            	//CAMARA PRINCIPAL
		            	stringHTML+=this.SacaCabecera(camaraprincipaldisponible,"icono_camarappal",this.getString(R.string.camara_principal));
		            	if(camaraprincipaldisponible) {
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_antibanding),antibanding);
			            	// Supported-value lists are optional. A null list leaves out the row
			            	// entirely, while an empty list still writes the row with an empty
			            	// value. Entries are joined with "<br>\n" so each one sits on its own
			            	// line in the cell.
			            	if(supportedantibanding!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedantibanding) strtmp+=tmp+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_antibanding),strtmp);
			            	}
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_color_effect),coloreffect);
			            	if(supportedcoloreffects!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedcoloreffects) strtmp+=tmp+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_color_effects),strtmp);
			            	}
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_exposure_compensation),exposurecompensation);
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_exposure_compensation_step),exposurecompensationstep);
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_max_exposure_compensation),maxexposurecompensation);
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_min_exposure_compensation),minexposurecompensation);
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_flash_mode),flashmode);
			            	if(supportedflashmodes!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedflashmodes) strtmp+=tmp+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_flash_modes),strtmp);
			            	}
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_focal_length),focallength);
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_focus_mode),focusmode);
			            	if(supportedfocusmodes!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedfocusmodes) strtmp+=tmp+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_focus_modes),strtmp);
			            	}
			            	// Units are added by string concatenation. A value that was never set
			            	// prints as "null%", and in the same way as "nullx" or "null&deg;",
			            	// rather than being left out.
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_jpeg_quality),jpegquality+"%");
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_jpeg_thumbnail_quality),jpegthumbnailquality+"%");
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_jpeg_thumbnail_size),jpegthumbnailsize);
			            	if(supportedjpegthumbnailsizes!=null) {
			            		String strtmp="";
			            		for(Camera.Size tmp:supportedjpegthumbnailsizes) strtmp+=Integer.toString(tmp.width)+"x"+Integer.toString(tmp.height)+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_jpeg_thumbnail_sizes),strtmp);
			            	}
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_picture_format),pictureformat);
			            	if(supportedpictureformats!=null) {
			            		String strtmp="";
			            		// Formats are int codes. The six known codes get a name and any
			            		// other code prints "???", so the cell still has one line per
			            		// listed format.
			            		for(int tmp:supportedpictureformats) {
			            			// ImageFormat codes
			            			switch(tmp)
			            			{
			            				case ImageFormat.JPEG:strtmp+="JPEG<br>\n";break;
			            				case ImageFormat.NV16:strtmp+="NV16<br>\n";break;
			            				case ImageFormat.NV21:strtmp+="NV21<br>\n";break;
			            				case ImageFormat.RGB_565:strtmp+="RGB_565<br>\n";break;
			            				case ImageFormat.YUY2:strtmp+="YUY2<br>\n";break;
			            				case ImageFormat.YV12:strtmp+="YV12<br>\n";break;
			            				default:strtmp+="???<br>\n";break;
			            			}
			            		}
			            		
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_picture_formats),strtmp);
			            	}
			            	// picturesize is shown as stored. The megapixel figure is worked out
			            	// separately from ancho and alto, which start at 0.
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_picture_size),picturesize+" "+utilidades.SacaMegapixels(ancho,alto));
			            	if(supportedpicturesizes!=null) {
			            		String strtmp="";
			            		// Each supported size gets its own megapixel figure, computed from
			            		// that size's width and height.
			            		for(Camera.Size tmp:supportedpicturesizes) strtmp+=Integer.toString(tmp.width)+"x"+Integer.toString(tmp.height)+" "+utilidades.SacaMegapixels(tmp.width,tmp.height)+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_picture_sizes),strtmp);
			            	}
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_preview_format),previewformat);
			            	// This is the same code table as the picture formats. A new code has
			            	// to be added to all four switches: primary and secondary camera,
			            	// picture and preview.
			            	if(supportedpreviewformats!=null) {
			            		String strtmp="";
			            		for(int tmp:supportedpreviewformats){
			            			contador++;
			            			switch(tmp)
			            			{
			            				case ImageFormat.JPEG:strtmp+="JPEG<br>\n";break;
			            				case ImageFormat.NV16:strtmp+="NV16<br>\n";break;
			            				case ImageFormat.NV21:strtmp+="NV21<br>\n";break;
			            				case ImageFormat.RGB_565:strtmp+="RGB_565<br>\n";break;
			            				case ImageFormat.YUY2:strtmp+="YUY2<br>\n";break;
			            				case ImageFormat.YV12:strtmp+="YV12<br>\n";break;
			            				default:strtmp+="???<br>\n";break;
			            			}
			            		}
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_preview_formats),strtmp);
			            	}	
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_preview_size),previewsize);
			            	if(supportedpreviewsizes!=null) {
			            		String strtmp="";
			            		for(Camera.Size tmp:supportedpreviewsizes) {strtmp+=Integer.toString(tmp.width)+"x"+Integer.toString(tmp.height)+"<br>\n";}
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_preview_sizes),strtmp);
			            	}
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_scene_mode),scenemode);
			            	if(supportedscenemodes!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedscenemodes) strtmp+=tmp+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_scene_modes),strtmp);
			            	}
			            	// "&deg;" is the HTML entity for the degree sign.
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_vertical_view_angle),verticalviewangle+"&deg;");
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_horizontal_view_angle),horizontalviewangle+"&deg;");
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_white_balance),whitebalance);
			            	if(supportedwhitebalance!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedwhitebalance) strtmp+=tmp+"<br>\n";
			            		stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_supported_white_balances),strtmp);
			            	}
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_zoom),zoomlevel+"x");
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_is_smooth_zoom_supported),issmoothzoomsupportedvalue);
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_is_zoom_supported),iszoomsupportedvalue);
			            	stringHTML+=this.EscribeLinea(this.getString(R.string.camara_texto_max_zoom),maxzoom+"x");
		            	}
		            	
		            	//CAMARA SECUNDARIA
		            	stringHTML+=SacaCabecera(camarasecundariadisponible,"icono_camarasec",this.getString(R.string.camara_secundaria));
		            	if(camarasecundariadisponible) {
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_antibanding),antibanding2);
			            	if(supportedantibanding2!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedantibanding2) strtmp+=tmp+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_antibanding),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_color_effect),coloreffect2);
			            	if(supportedcoloreffects2!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedcoloreffects2) strtmp+=tmp+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_color_effects),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_exposure_compensation),exposurecompensation2);
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_exposure_compensation_step),exposurecompensationstep2);
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_max_exposure_compensation),maxexposurecompensation2);
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_min_exposure_compensation),minexposurecompensation2);
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_flash_mode),flashmode2);
			            	if(supportedflashmodes2!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedflashmodes2) strtmp+=tmp+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_flash_modes),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_focal_length),focallength2);
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_focus_mode),focusmode2);
			            	if(supportedfocusmodes2!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedfocusmodes2) strtmp+=tmp+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_focus_modes),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_jpeg_quality),jpegquality2+"%");
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_jpeg_thumbnail_quality),jpegthumbnailquality2+"%");
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_jpeg_thumbnail_size),jpegthumbnailsize2);
			            	if(supportedjpegthumbnailsizes2!=null) {
			            		String strtmp="";
			            		for(Camera.Size tmp:supportedjpegthumbnailsizes2) strtmp+=Integer.toString(tmp.width)+"x"+Integer.toString(tmp.height)+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_jpeg_thumbnail_sizes),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_picture_format),pictureformat2);
			            	if(supportedpictureformats2!=null) {
			            		String strtmp="";
			            		for(int tmp:supportedpictureformats2) {
			            			switch(tmp)
			            			{
			            			case ImageFormat.JPEG:strtmp+="JPEG<br>\n";break;
			            			case ImageFormat.NV16:strtmp+="NV16<br>\n";break;
			            			case ImageFormat.NV21:strtmp+="NV21<br>\n";break;
			            			case ImageFormat.RGB_565:strtmp+="RGB_565<br>\n";break;
			            			case ImageFormat.YUY2:strtmp+="YUY2<br>\n";break;
			            			case ImageFormat.YV12:strtmp+="YV12<br>\n";break;
			            			default:strtmp+="???<br>\n";break;
			            			}
			            		}
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_picture_formats),strtmp);
			            	}	
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_picture_size),picturesize2+" "+utilidades.SacaMegapixels(ancho2,alto2));
			            	if(supportedpicturesizes2!=null) {
			            		String strtmp="";
			            		for(Camera.Size tmp:supportedpicturesizes2) strtmp+=Integer.toString(tmp.width)+"x"+Integer.toString(tmp.height)+" "+utilidades.SacaMegapixels(tmp.width,tmp.height)+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_picture_sizes),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_preview_format),previewformat2);
			            	if(supportedpreviewformats2!=null) {
			            		String strtmp="";
			            		for(int tmp:supportedpreviewformats2) { 
			            			contador++;
			            			switch(tmp)
			            			{
			            			case ImageFormat.JPEG:strtmp+="JPEG<br>\n";break;
			            			case ImageFormat.NV16:strtmp+="NV16<br>\n";break;
			            			case ImageFormat.NV21:strtmp+="NV21<br>\n";break;
			            			case ImageFormat.RGB_565:strtmp+="RGB_565<br>\n";break;
			            			case ImageFormat.YUY2:strtmp+="YUY2<br>\n";break;
			            			case ImageFormat.YV12:strtmp+="YV12<br>\n";break;
			            			default:strtmp+="???<br>\n";break;
			            			}
			            		}
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_preview_formats),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_preview_size),previewsize2);
			            	if(supportedpreviewsizes2!=null) {
			            		String strtmp="";
			            		for(Camera.Size tmp:supportedpreviewsizes2) strtmp+=Integer.toString(tmp.width)+"x"+Integer.toString(tmp.height)+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_preview_sizes),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_scene_mode),scenemode2);
			            	if(supportedscenemodes2!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedscenemodes2) strtmp+=tmp+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_scene_modes),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_vertical_view_angle),verticalviewangle2+"&deg;");
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_horizontal_view_angle),horizontalviewangle2+"&deg;");
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_white_balance),whitebalance2);
			            	if(supportedwhitebalance2!=null) {
			            		String strtmp="";
			            		for(String tmp:supportedwhitebalance2) strtmp+=tmp+"<br>\n";
			            		stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_supported_white_balances),strtmp);
			            	}
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_zoom),zoomlevel2+"x");
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_is_smooth_zoom_supported),issmoothzoomsupportedvalue2);
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_is_zoom_supported),iszoomsupportedvalue2);
			            	stringHTML+=EscribeLinea(this.getString(R.string.camara_texto_max_zoom),maxzoom2+"x");
		            	}
		            	
            			//GPS
            			stringHTML+=SacaCabecera(gpsdisponible,"icono_gps",this.getString(R.string.gps));
            			if(gpsdisponible) {
            				// GPS details need the availability flag and also the GPS provider
            				// being enabled when the report is written. With GPS switched off,
            				// only the section header appears.
            				if(lm.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            					stringHTML+=EscribeLinea(this.getString(R.string.gps_max_satellites),maxsatellites);
            					// A test_precision of -1 means the precision test was not run. Any
            					// other value is formatted with my_formatter2 and given in metres.
            					if(test_precision!=-1) stringHTML+=EscribeLinea(this.getString(R.string.gps_test_precision),my_formatter2.format(test_precision)+"m");
            					else stringHTML+=EscribeLinea(this.getString(R.string.gps_test_precision),this.getResources().getString(R.string.test_no_realizado));
            					stringHTML+=EscribeLinea(this.getString(R.string.gps_time_to_first_fix),strtimetofirstfix);
            					stringHTML+=EscribeLinea(this.getString(R.string.gps_nmea),strnmea);
            					// The satellite cell starts with numsatellites, followed by one
            					// line per satellite.
            					String strtmp=numsatellites+"<br>\n";
            					if(gpssatellite!=null)
            					{
            						contador=0;
            						satelliteiterator=gpssatellite.iterator();
            						while(satelliteiterator.hasNext())
            						{
            							satellite=satelliteiterator.next();
            							// Each getter has its own try, so a call that throws drops
            							// only that one value. The line break is added by the last
            							// call, usedInFix. If that call throws, the next satellite
            							// continues on the same line.
            							try{strtmp+=Float.toString(satellite.getAzimuth())+" ";}catch(Exception ex){}
            							try{strtmp+=Float.toString(satellite.getElevation())+" ";}catch(Exception ex){}
            							try{strtmp+=Float.toString(satellite.getPrn())+" ";}catch(Exception ex){}
            							try{strtmp+=Float.toString(satellite.getSnr())+" ";}catch(Exception ex){}
            							try{strtmp+=Boolean.toString(satellite.hasAlmanac())+" ";}catch(Exception ex){}
            							try{strtmp+=Boolean.toString(satellite.hasEphemeris())+" ";}catch(Exception ex){}
            							try{strtmp+=Boolean.toString(satellite.usedInFix())+"<br>\n";}catch(Exception ex){}
            						}
            						stringHTML+=EscribeLinea(this.getString(R.string.gps_num_satellites),strtmp);
            					}
            				}
            			}
            			
            			//WIFI
            			stringHTML+=SacaCabecera(wifidisponible,"icono_wifi",this.getString(R.string.wifi));
            			if(wifidisponible) {
            				// BSSID, IP address and MAC address are written as the private-data
            				// text, not as the values read from the device.
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_bssid),this.getString(R.string.datos_privados));
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_hidden_ssid),hidden_ssid);
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_ip_address),this.getString(R.string.datos_privados));
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_link_speed),link_speed);
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_mac_address),this.getString(R.string.datos_privados));
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_network_id),network_id);
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_rssi),rssi);
            				stringHTML+=EscribeLinea(this.getString(R.string.wifi_connection_info_ssid),ssid);

            				// The scan row appears only when scanresults is non-null, and its cell
            				// holds the private-data text.
            				if(scanresults!=null)
            				{
            					String strtmp="";

            					for(ScanResult tmp:scanresults){
            						strtmp+=tmp.SSID+" ";
            						strtmp+=tmp.BSSID+" ";
            						strtmp+=tmp.capabilities+" ";
            						strtmp+=tmp.frequency+"KHz";
            						strtmp+=tmp.level+" dB<br>\n";
            					}
            					stringHTML+=EscribeLinea(this.getString(R.string.wifi_scan),this.getString(R.string.datos_privados));
            				}
            				
            				// The configured-networks row appears only when the list is non-null,
            				// and its cell also holds the private-data text.
            				if(configurednetworks!=null)
            				{
            					String strtmp="";
            					for(WifiConfiguration tmp:configurednetworks){
            						strtmp+=tmp.SSID+"<br>\n";
            					}
            					stringHTML+=EscribeLinea(this.getString(R.string.wifi_configured_networks),this.getString(R.string.datos_privados));
            				}
            			}
            			
            			//BLUETOOTH
            			stringHTML+=SacaCabecera(bluetoothdisponible,"icono_bluetooth",this.getString(R.string.bluetooth));
            			if(bluetoothdisponible) {
            				// bluetoothadapter must be non-null whenever bluetoothdisponible is
            				// true, because isEnabled is called on it directly. With the adapter
            				// switched off, only the header is written.
            				if(bluetoothadapter.isEnabled())
            				{
            					stringHTML+=EscribeLinea(this.getString(R.string.bluetooth_address),this.getString(R.string.datos_privados));
            					stringHTML+=EscribeLinea(this.getString(R.string.bluetooth_name),btname);
            					stringHTML+=EscribeLinea(this.getString(R.string.bluetooth_scanmode),btscanmode);
            					stringHTML+=EscribeLinea(this.getString(R.string.bluetooth_state),btstate);

            					// The paired-device row needs a set that is non-null and
            					// non-empty. An empty set leaves out the row.
            					if(bondeddevices!=null)
            						if(bondeddevices.size()>0)
            						{
            							String strtmp="";
            							for (BluetoothDevice bondeddevice : bondeddevices) 
            							{

            								// BluetoothDevice calls are gated on API level 5, the
            								// level that introduced the class. On older releases
            								// the loop appends only line breaks. Each call has its
            								// own try, so one failing getter drops only its own
            								// value.
            								if(version_sdk>=5) try{strtmp+=bondeddevice.getName()+" ";}catch(Exception ex){}
            								if(version_sdk>=5) try{strtmp+=bondeddevice.getAddress()+" ";}catch(Exception ex){}
            								BluetoothClass bluetoothclass=null;
            								if(version_sdk>=5) try{bluetoothclass=bondeddevice.getBluetoothClass();}catch(Exception ex){}
            								// Class names are looked up only when
            								// getBluetoothClass returned non-null.
            								if(bluetoothclass!=null) {
            									if(version_sdk>=5) try{int deviceclass=bluetoothclass.getDeviceClass();strtmp+=this.ImprimeClase(deviceclass)+" ";}catch(Exception ex){}
            									if(version_sdk>=5) try{int majordeviceclass=bluetoothclass.getMajorDeviceClass();strtmp+=this.ImprimeClaseMayor(majordeviceclass)+" ";}catch(Exception ex){}
            								}
            								strtmp+="<br>\n";
            							}	

            							stringHTML+=EscribeLinea(this.getString(R.string.bluetooth_bonded_devices),this.getString(R.string.datos_privados));
            						}

            					// Detected devices follow the same rule as paired ones: the row
            					// appears only for a non-null, non-empty set, and it holds the
            					// private-data text.
            					if(detected_devices!=null)
            						if(detected_devices.size()>0)
            						{
            							String strtmp="";
            							for (BluetoothDevice detected_device : detected_devices) 
            							{
            								if(version_sdk>=5) try{strtmp+=detected_device.getName()+" ";}catch(Exception ex){}
            								if(version_sdk>=5) try{strtmp+=detected_device.getAddress()+" ";}catch(Exception ex){}

            								BluetoothClass bluetoothclass=null;
            								if(version_sdk>=5) try{bluetoothclass=detected_device.getBluetoothClass();}catch(Exception ex){}
            								if(bluetoothclass!=null) {
            									if(version_sdk>=5) try{int deviceclass=bluetoothclass.getDeviceClass();strtmp+=this.ImprimeClase(deviceclass)+" ";}catch(Exception ex){}
            									if(version_sdk>=5) try{int majordeviceclass=bluetoothclass.getMajorDeviceClass();strtmp+=this.ImprimeClaseMayor(majordeviceclass)+" ";}catch(Exception ex){}
            								}
            								strtmp+="<br>\n";

            							}
            							stringHTML+=EscribeLinea(this.getString(R.string.bluetooth_detected_devices),this.getString(R.string.datos_privados));
            						}
            				}
            			}
            			
            			//GSM
            			stringHTML+=SacaCabecera(gsmdisponible,"icono_gsm",this.getString(R.string.gsm));
            			if(gsmdisponible) {
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_call_state),callstate);
            					// The line number, device id, SIM serial, subscriber id and
            					// voicemail number are written as the private-data text.
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_line_one_number),this.getString(R.string.datos_privados));
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_data_activity),dataactivity);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_data_state),datastate);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_device_id),this.getString(R.string.datos_privados));
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_device_sw_version),deviceswversion);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_network_country_iso),networkcountry);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_network_operator),networkoperator);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_network_operator_name),networkoperatorname);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_network_type),networktype);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_phone_type),phonetype);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_sim_serial_number),this.getString(R.string.datos_privados));
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_sim_country_iso),simcountryiso);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_sim_state),simstate);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_subscriber_id),this.getString(R.string.datos_privados));
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_voice_mail_alpha_tag),voicemailalphatag);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_voice_mail_number),this.getString(R.string.datos_privados));
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_has_icc_card),hasicccard);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_is_network_roaming),roaming);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_cid),cellid);
            					stringHTML+=EscribeLinea(this.getString(R.string.gsm_lac),lac);
            					// Base-station rows need the network type to equal
            					// NETWORK_TYPE_CDMA exactly. Other CDMA-family types, such as the
            					// EVDO ones, fail this test and get no rows. Station latitude and
            					// longitude are written as the private-data text.
            					if(intauxnetworktype==TelephonyManager.NETWORK_TYPE_CDMA) { 
            						stringHTML+=EscribeLinea(this.getString(R.string.gsm_base_station_id),basestationid);
            						stringHTML+=EscribeLinea(this.getString(R.string.gsm_base_station_latitude),this.getString(R.string.datos_privados));
            						stringHTML+=EscribeLinea(this.getString(R.string.gsm_base_station_longitude),this.getString(R.string.datos_privados));
            						stringHTML+=EscribeLinea(this.getString(R.string.gsm_network_id),networkid);
            						stringHTML+=EscribeLinea(this.getString(R.string.gsm_system_id),systemid);
            					}
            			}

            			//ACELEROMETRO
            			stringHTML+=SacaCabecera(acelerometrosdisponible,"icono_acelerometros",this.getString(R.string.acelerometros));
            			if(acelerometrosdisponible) {
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_x),ejex);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_y),ejey);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_z),ejez);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_accuracy),acelprecision);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_maximum_range),acelmaximumrange);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_name),acelname);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_power),acelpower);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_resolution),acelresolution);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_vendor),acelvendor);
            				stringHTML+=EscribeLinea(this.getString(R.string.acelerometro_version),acelversion);
            			}
            			
            			//BRUJULA
            			stringHTML+=SacaCabecera(brujuladisponible,"icono_brujula",this.getString(R.string.brujula));
            			if(brujuladisponible) {
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_x),brujx);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_y),brujy);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_z),brujz);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_accuracy),brujprecision);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_maximum_range),brujulamaximumrange);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_name),brujulaname);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_power),brujulapower);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_resolution),brujularesolution);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_vendor),brujulavendor);
            				stringHTML+=EscribeLinea(this.getString(R.string.brujula_version),brujulaversion);
            			}
            			
            			//DISPLAY
            			stringHTML+=SacaCabecera(displaydisponible,"icono_pantalla",this.getString(R.string.display));
            			if(displaydisponible) {
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_touch_screen),feature_touch_screen);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_fake_touch),feature_fake_touch);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_multi_touch),feature_multi_touch);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_multi_touch_distinct),feature_multi_touch_distinct);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_multi_touch_jazzhand),feature_multi_touch_jazzhand);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_multi_touch_test),touchscreenstr);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_precision),str_precision);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_pressure),str_pressure);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_orientation),str_orientation);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_size),str_size);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_tool_major),str_tool_major);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_tool_minor),str_tool_minor);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_touch_major),str_touch_major);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_feature_touch_minor),str_touch_minor);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_density),density);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_density_dpi),densityDpi);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_height_pixels),heightpixels);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_width_pixels),widthpixels);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_scaled_density),scaleddensity);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_x_dpi),xdpi);
            				stringHTML+=EscribeLinea(this.getString(R.string.display_y_dpi),ydpi);

            				//*****INFO FRAMEBUFFER SI ESTAMOS ROOT
            				if(utilidades.comprobarRoot() && strid != null) {
            					
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo));
            					// The framebuffer id comes from strid, not from jniret. trim
            					// strips leading and trailing characters up to U+0020, which
            					// includes NUL padding.
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_id),strid.trim());
            					// The framebuffer values returned by the native code start at index 16
            					pos=16;
            					// From here on every read takes exactly one slot of jniret and
            					// then advances pos, so each value is fixed by its position.
            					// smem_start is slot 16, smem_len 17, type 18, type_aux 19, visual
            					// 20, and so on up to rotate at 61. Adding, removing or reordering
            					// one row moves every later label onto the wrong value.
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_smem_start),"0x"+Integer.toHexString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_smem_len),Integer.toString(jniret[pos]));pos++;
            					// type is kept in a local because the meaning of the next slot,
            					// type_aux, depends on it.
            					int type=jniret[pos]; pos++;
            					switch(type)
            					{
            					case 0:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type),"FB_TYPE_PACKED_PIXELS");break;
            					case 1:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type),"FB_TYPE_PLANES");break;
            					case 2:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type),"FB_TYPE_INTERLEAVED_PLANES");break;
            					case 3:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type),"FB_TYPE_TEXT");break;
            					case 4:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type),"FB_TYPE_VGA_PLANES");break;
            					default:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type),this.getResources().getString(R.string.desconocido));break;
            					}

            					// type_aux gets a name only for text (3) and VGA-plane (4)
            					// framebuffers. Every other type prints N/A, but the slot is still
            					// used up by the pos++ below.
            					if(type==3) {
            						switch(jniret[pos])
            						{
            						case 0: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_TEXT_MDA");break;
            						case 1: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_TEXT_CGA");break;
            						case 2: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_TEXT_S3_MMIO");break;
            						case 3: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_TEXT_MGA_STEP16");break;
            						case 4: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_TEXT_MGA_STEP8");break;
            						default:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),this.getResources().getString(R.string.desconocido));break;
            						}

            					}
            					else if(type==4)
            					{
            						switch(jniret[pos])
            						{
            						case 0: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_VGA_PLANES_VGA4");break;
            						case 1: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_VGA_PLANES_CFB4");break;
            						case 2: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"FB_AUX_VGA_PLANES_CFB8");break;
            						default:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),this.getResources().getString(R.string.desconocido));break;
            						}
            					}
            					else  {stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_type_aux),"N/A");}
            					// This advances past the type_aux slot whichever branch ran above,
            					// including the N/A case. That keeps visual at slot 20.
            					pos++;

            					switch(jniret[pos])
            					{
            					case 0:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_visual),"FB_VISUAL_MONO01");break;
            					case 1:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_visual),"FB_VISUAL_MONO10");break;
            					case 2:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_visual),"FB_VISUAL_TRUECOLOR");break;
            					case 3:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_visual),"FB_VISUAL_PSEUDOCOLOR");break;
            					case 4:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_visual),"FB_VISUAL_DIRECTCOLOR");break;
            					case 5:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_visual),"FB_VISUAL_STATIC_PSEUDOCOLOR");break;
            					default:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_visual),this.getResources().getString(R.string.desconocido));break;
            					}pos++;

            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_xpanstep),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_ypanstep),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_ywrapstep),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_line_lenght),Integer.toString(jniret[pos]));pos++;
            					// Integer.toHexString prints the two's-complement bits of a
            					// negative int. A start address at or above 0x80000000 therefore
            					// shows as eight hex digits, not with a minus sign.
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_mmio_start),"0x"+Integer.toHexString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_mmio_len),Integer.toString(jniret[pos]));pos++;
            					// accel, at slot 27, maps codes 0 to 36 to names. Any other code
            					// prints the unknown text.
            					switch(jniret[pos])
            					{
            					case 0:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_NONE");break;
            					case 1:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_ATARIBLITT");break;
            					case 2:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_AMIGABLITT");break;
            					case 3:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_S3_TRIO64");break;
            					case 4:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_NCR_77C32BLT");break;
            					case 5:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_S3_VIRGE");break;
            					case 6:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_ATI_MACH64GX");break;
            					case 7:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_DEC_TGA");break;
            					case 8:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_ATI_MACH64CT");break;
            					case 9:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_ATI_MACH64VT");break;
            					case 10:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_ATI_MACH64GT");break;
            					case 11:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SUN_CREATOR");break;
            					case 12:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SUN_CGSIX");break;
            					case 13:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SUN_LEO");break;
            					case 14:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_IMS_TWINTURBO");break;
            					case 15:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_3DLABS_PERMEDIA2");break;
            					case 16:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_MATROX_MGA2064W");break;
            					case 17:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_MATROX_MGA1064SG");break;
            					case 18:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_MATROX_MGA2164W");break;
            					case 19:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_MATROX_MGA2164W_AGP");break;
            					case 20:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_MATROX_MGAG100");break;
            					case 21:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_MATROX_MGAG200");break;
            					case 22:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SUN_CG14");break;
            					case 23:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SUN_BWTWO");break;
            					case 24:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SUN_CGTHREE");break;
            					case 25:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SUN_TCX");break;
            					case 26:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_MATROX_MGAG400");break;
            					case 27:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_NV3");break;
            					case 28:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_NV4");break;
            					case 29:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_NV5");break;
            					case 30:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_CT_6555x");break;
            					case 31:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_3DFX_BANSHEE");break;
            					case 32:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_ATI_RAGE128");break;
            					case 33:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_IGS_CYBER2000");break;
            					case 34:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_IGS_CYBER2010");break;
            					case 35:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_IGS_CYBER5000");break;
            					case 36:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),"FB_ACCEL_SIS_GLAMOUR");break;
            					default:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_accel),this.getResources().getString(R.string.desconocido));break;
            					} pos++;


            					// The screen geometry starts at slot 28, right after accel. xres,
            					// yres, the two virtual sizes, the two offsets and bits per pixel
            					// fill slots 28 to 34, and grayscale follows at 35.
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_xres),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_yres),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_xres_virtual),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_yres_virtual),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_xoffset),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_yoffset),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_bits_per_pixel),Integer.toString(jniret[pos]));pos++;
            					// Flag slots are only tested for zero. 0 prints no and any other
            					// value prints yes. Each branch advances pos itself, so exactly
            					// one slot is used either way.
            					if(jniret[pos]==0)
            					{
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_grayscale),this.getResources().getString(R.string.no)); pos++;
            					}
            					else {
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_grayscale),this.getResources().getString(R.string.si)); pos++;
            					}
            					// Each colour channel takes three slots in the order offset,
            					// length, msb_right. Red is slots 36 to 38, green 39 to 41, blue
            					// 42 to 44 and transp 45 to 47.
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_red_info));
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_red_offset),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_red_lenght),Integer.toString(jniret[pos]));pos++;
            					if(jniret[pos]==0)
            					{
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_red_msb_right),this.getResources().getString(R.string.no)); pos++;
            					}
            					else {
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_red_msb_right),this.getResources().getString(R.string.si)); pos++;
            					}
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_green_info));
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_green_offset),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_green_lenght),Integer.toString(jniret[pos]));pos++;
            					if(jniret[pos]==0)
            					{
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_green_msb_right),this.getResources().getString(R.string.no)); pos++;
            					}
            					else {
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_green_msb_right),this.getResources().getString(R.string.si)); pos++;
            					}
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_blue_info));
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_blue_offset),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_blue_lenght),Integer.toString(jniret[pos]));pos++;
            					if(jniret[pos]==0)
            					{
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_blue_msb_right),this.getResources().getString(R.string.no)); pos++;
            					}
            					else {
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_blue_msb_right),this.getResources().getString(R.string.si)); pos++;
            					}
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_transp_info));
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_transp_offset),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_transp_lenght),Integer.toString(jniret[pos]));pos++;
            					if(jniret[pos]==0)
            					{
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_transp_msb_right),this.getResources().getString(R.string.no)); pos++;
            					}
            					else {
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_transp_msb_right),this.getResources().getString(R.string.si)); pos++;
            					}
            					// nonstd is slot 48. Only zero against non-zero is reported; the
            					// number itself never appears in the report.
            					if(jniret[pos]==0)
            					{
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_nonstd),this.getResources().getString(R.string.no)); pos++;
            					}
            					else {
            						stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_nonstd),this.getResources().getString(R.string.si)); pos++;
            					}
            					// activate, at slot 49, is matched as a whole value. Any value
            					// beyond the four listed, including one with extra bits set,
            					// prints the unknown text.
            					switch(jniret[pos])
            					{
            					case 0: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_activate),"FB_ACTIVATE_NOW");break;
            					case 1: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_activate),"FB_ACTIVATE_NXTOPEN");break;
            					case 2: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_activate),"FB_ACTIVATE_TEST");break;
            					case 0xf: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_activate),"FB_ACTIVATE_MASK");break;
            					default: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_activate),this.getResources().getString(R.string.desconocido));break;
            					}pos++;
            					// height through vsync_len are nine consecutive slots, 50 to 58,
            					// printed as plain decimals.
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_height),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_width),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_pixclock),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_left_margin),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_right_margin),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_upper_margin),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_lower_margin),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_hsync_len),Integer.toString(jniret[pos]));pos++;
            					stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vsync_len),Integer.toString(jniret[pos]));pos++;
            					// sync, at slot 59, is compared against single bit values only. A
            					// word with two bits set, for example 1|2 = 3, falls through to
            					// the unknown text.
            					switch(jniret[pos])
            					{
            					case 1:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_sync),"FB_SYNC_HOR_HIGH_ACT");break;
            					case 2: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_sync),"FB_SYNC_VERT_HIGH_ACT");break;
            					case 4:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_sync),"FB_SYNC_EXT");break;
            					case 8:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_sync),"FB_SYNC_COMP_HIGH_ACT");break;
            					case 16:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_sync),"FB_SYNC_BROADCAST");break;
            					case 32:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_sync),"FB_SYNC_ON_GREEN");break;
            					default:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_sync),this.getResources().getString(R.string.desconocido));break;
            					}pos++;
            					// vmode, at slot 60, is also matched as a whole value. Interlaced
            					// combined with ywrap, 0x100|0x1 = 0x101, prints as unknown.
            					switch(jniret[pos])
            					{
            					case 0:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vmode),"FB_VMODE_NONINTERLACED");break;
            					case 1:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vmode),"FB_VMODE_INTERLACED");break;
            					case 2: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vmode),"FB_VMODE_DOUBLE");break;
            					case 0xff:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vmode),"FB_VMODE_MASK");break;
            					case 0x100:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vmode),"FB_VMODE_YWRAP");break;
            					case 0x200:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vmode),"FB_VMODE_SMOOTH_XPAN");break;
            					default:stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_vmode),this.getResources().getString(R.string.desconocido));break;
            					}pos++;
            					// rotate is the last slot read, at index 61. When this root-only
            					// block runs, jniret must therefore hold at least 62 ints. A
            					// shorter array throws ArrayIndexOutOfBoundsException, which the
            					// catch at the end of the method takes, and then no file is
            					// written at all.
            					switch(jniret[pos])
            					{
            					case 0: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_rotate),"FB_ROTATE_UR");break;
            					case 1: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_rotate),"FB_ROTATE_CW");break;
            					case 2: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_rotate),"FB_ROTATE_UD");break;
            					case 3: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_rotate),"FB_ROTATE_CCW");break;
            					default: stringHTML+=EscribeLinea(this.getString(R.string.display_framebufferinfo_rotate),this.getResources().getString(R.string.desconocido));break;
            					}pos++;	
            				}
            			}
            			
            			//BATERIA
            			stringHTML+=SacaCabecera(true,"icono_bateria",this.getString(R.string.bateria));
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_health),health);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_scale),scale);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_level),level);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_plugged),plugged);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_present),present);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_status),status);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_technology),technology);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_temperature),temperature);
            			stringHTML+=EscribeLinea(this.getString(R.string.bateria_voltage),voltage);
        				
            			//PROCESADOR
            			stringHTML+=SacaCabecera(true,"icono_cpu_mem",this.getString(R.string.cpu));
            			
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_modelo_procesador),chipcpu);
            			// nucleos is an int, so it prints "0" when never set and is never null.
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_numero_nucleos),String.valueOf(nucleos));
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_max_freq),maxfreqstr);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_min_freq),minfreqstr);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_current_freq),currentfreqstr);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_processor),processor);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_bogomips),bogomips);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_features),features);

            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_cpu_implementer),implementer);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_cpu_architecture),architecture);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_cpu_variant),variant);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_cpu_part),cpu_part);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_cpu_revision),cpu_revision);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_hardware),hardware);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_revision),revision);
            			
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_serial),serial);

            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_externo));
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_externo_usado),externo_usado);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_externo_total),externo_total);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_externo_disponible),externo_disponible);
            			
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_interno));
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_interno_usado),interno_usado);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_interno_total),interno_total);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_interno_disponible),interno_disponible);
            			
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_memoria));
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_memoria_usada),memoria_usado);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_memoria_total),memoria_total);
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_memoria_disponible),memoria_disponible);
            			
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio));
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_tam_total),cpu_almacenamiento_medio_tam_total);
            			
            			// Partition rows are checked one by one, so gaps are kept. If only
            			// partitions 1 and 3 are set, the rows " 1" and " 3" appear. The number in
            			// the label comes from the field, not from a running count.
            			if(cpu_almacenamiento_medio_tam_particion_1!=null)
            				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_tam_particion)+" 1",cpu_almacenamiento_medio_tam_particion_1);
            			if(cpu_almacenamiento_medio_tam_particion_2!=null)
            				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_tam_particion)+" 2",cpu_almacenamiento_medio_tam_particion_2);
            			if(cpu_almacenamiento_medio_tam_particion_3!=null)
            				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_tam_particion)+" 3",cpu_almacenamiento_medio_tam_particion_3);
            			if(cpu_almacenamiento_medio_tam_particion_4!=null)
            				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_tam_particion)+" 4",cpu_almacenamiento_medio_tam_particion_4);
            			if(cpu_almacenamiento_medio_tam_particion_5!=null)
            				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_tam_particion)+" 5",cpu_almacenamiento_medio_tam_particion_5);
         			
            			// The second medium, including its heading row, appears only when its
            			// total is non-null. Its partitions are then checked one by one, the same
            			// way as the first medium's.
            			if(cpu_almacenamiento_medio_2_tam_total!=null)
            			{
            				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_2));
            				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_2_tam_total),cpu_almacenamiento_medio_2_tam_total);
            				if(cpu_almacenamiento_medio_2_tam_particion_1!=null)
                				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_2_tam_particion)+" 1",cpu_almacenamiento_medio_2_tam_particion_1);
                			if(cpu_almacenamiento_medio_2_tam_particion_2!=null)
                				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_2_tam_particion)+" 2",cpu_almacenamiento_medio_2_tam_particion_2);
                			if(cpu_almacenamiento_medio_2_tam_particion_3!=null)
                				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_2_tam_particion)+" 3",cpu_almacenamiento_medio_2_tam_particion_3);
                			if(cpu_almacenamiento_medio_2_tam_particion_4!=null)
                				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_2_tam_particion)+" 4",cpu_almacenamiento_medio_2_tam_particion_4);
                			if(cpu_almacenamiento_medio_2_tam_particion_5!=null)
                				stringHTML+=EscribeLinea(this.getString(R.string.cpu_almacenamiento_medio_2_tam_particion)+" 5",cpu_almacenamiento_medio_2_tam_particion_5);
            			
            			}

            			//ALTAVOZ
            			stringHTML+=SacaCabecera(true,"icono_altavoz",this.getString(R.string.altavoz));

            			// chip is the one value here that is replaced explicitly. A null chip
            			// becomes an empty string before it reaches EscribeLinea.
            			if(chip!=null) stringHTML+=EscribeLinea(this.getString(R.string.altavoz_chip),chip); else stringHTML+=EscribeLinea(this.getString(R.string.altavoz_chip),"");

            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_alsa_version),alsaversion);

            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_mode),mode);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_ringer_mode),ringermode);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_stream_volume_dtmf),dtmfvolume);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_stream_volume_music),musicvolume);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_stream_volume_notification),notificationvolume);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_stream_volume_ring),ringvolume);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_stream_volume_system),systemvolume);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_stream_volume_voice_call),voicecallvolume);

            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_bluetooth_a2dp_on),bluetootha2dpon);				
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_bluetooth_sco_available_off_call),bluetoothscoavailableoffcall);					
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_bluetooth_sco_on),bluetoothscoon);
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_microphone_mute),microphonemute);					
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_music_active),musicactive);					
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_speakerphone_on),speakerphoneon);					
            			stringHTML+=EscribeLinea(this.getString(R.string.altavoz_wired_headset_on),wiredheadseton);

            			//MICROFONO
            			stringHTML+=SacaCabecera(true,"icono_microfono",this.getString(R.string.microfono));
            			stringHTML+=EscribeLinea(this.getString(R.string.microfono_audio_format),audioformat);
            			stringHTML+=EscribeLinea(this.getString(R.string.microfono_audio_source),audiosource);
            			stringHTML+=EscribeLinea(this.getString(R.string.microfono_channel_configuration),channelconfiguration);					
            			stringHTML+=EscribeLinea(this.getString(R.string.microfono_channel_count),channelcount);					
            			stringHTML+=EscribeLinea(this.getString(R.string.microfono_min_buffer_size),minbuffersize);					
            			stringHTML+=EscribeLinea(this.getString(R.string.microfono_sample_rate),samplerate);

            			//USB
            			stringHTML+=SacaCabecera(true,"icono_usb",this.getString(R.string.usb));
            			stringHTML+=EscribeLinea(this.getString(R.string.usb_mass_storage),usbmassstorage);	

            			//SALIDA AV
            			stringHTML+=SacaCabecera(true,"icono_salidaav",this.getString(R.string.audio_video));	
            			stringHTML+=EscribeLinea(this.getString(R.string.audio_video_headset_state),estado);
            			stringHTML+=EscribeLinea(this.getString(R.string.audio_video_headset_name),nombre);		
            			stringHTML+=EscribeLinea(this.getString(R.string.audio_video_headset_microphone),microfono);		

            			//ANDROID
            			stringHTML+=SacaCabecera(true,"icono_androidos",this.getString(R.string.android_os));

            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_manufacturer),buildmanufacturer);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_model),buildmodel);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_product),buildproduct);

            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_release),buildversionrelease);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_sdk),buildversionsdkint);

            			stringHTML+=EscribeLinea(this.getString(R.string.android_hardware_info));
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_board),buildboard);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_bootloader),buildbootloader);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_brand),buildbrand);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_cpu_abi),cpuabi);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_cpu_abi2),cpuabi2);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_device),builddevice);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_display),builddisplay);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_fingerprint),buildfingerprint);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_hardware),buildhardware);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_host),buildhost);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_id),buildid);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_radio),buildradio);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_tags),buildtags);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_time),buildtime);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_type),buildtype);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_user),builduser);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_codename),buildversioncodename);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_build_incremental),buildversioincremental);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_kernel_info));
            			stringHTML+=EscribeLinea(this.getString(R.string.android_machine_type),machinetype);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_hostname),hostname);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_os_release),osrelease);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_os_name),osname);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_processor_type),processortype);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_os_version),osversion);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_opengl_info));
            			stringHTML+=EscribeLinea(this.getString(R.string.android_opengl_version_detected),eglVersion);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_opengl_version),glesversion);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_opengl_vendor),glesvendor);
            			stringHTML+=EscribeLinea(this.getString(R.string.android_opengl_renderer),glesrenderer);

            			stringHTML+=EscribeLinea(this.getString(R.string.android_opengl_extensions),glesextensions);

            			//LUZ
            			stringHTML+=SacaCabecera(luzdisponible,"icono_luz",this.getString(R.string.luz));

            			if(luzdisponible)
            			{
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_intensidad),intensidad);
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_accuracy),luzprecision);
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_maximum_range),luzmaximumrange);
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_name),luzname);
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_power),luzpower);
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_resolution),luzresolution);
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_vendor),luzvendor);
            				stringHTML+=EscribeLinea(this.getString(R.string.luz_version),luzversion);
            			}
            			
            			//PROXIMIDAD
            			stringHTML+=SacaCabecera(proximidaddisponible,"icono_proximidad",this.getString(R.string.proximidad));

            			if(proximidaddisponible)
            			{
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_distancia),distancia);
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_accuracy),proxprecision);
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_maximum_range),proximidadmaximumrange);
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_name),proximidadname);
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_power),proximidadpower);
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_resolution),proximidadresolution);
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_vendor),proximidadvendor);
            				stringHTML+=EscribeLinea(this.getString(R.string.proximidad_version),proximidadversion);
            			}

            			//TEMPERATURA
            			stringHTML+=SacaCabecera(temperaturadisponible,"icono_temperatura",this.getString(R.string.temperatura));

            			if(temperaturadisponible)
            			{
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_valor),tempvalor);
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_accuracy),tempprecision);
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_maximum_range),temperaturamaximumrange);
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_name),temperaturaname);
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_power),temperaturapower);
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_resolution),temperaturaresolution);
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_vendor),temperaturavendor);
            				stringHTML+=EscribeLinea(this.getString(R.string.temperatura_version),temperaturaversion);
            			}

            			//PRESION
            			stringHTML+=SacaCabecera(presiondisponible,"icono_presion",this.getString(R.string.presion));

            			if(presiondisponible)
            			{
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_valor),presvalor);
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_accuracy),presprecision);
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_maximum_range),presmaximumrange);
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_name),presname);
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_power),prespower);
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_resolution),presresolution);
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_vendor),presvendor);
            				stringHTML+=EscribeLinea(this.getString(R.string.presion_version),presversion);
            			}
            			
            			//NFC
            			stringHTML+=SacaCabecera(nfcdisponible,"icono_nfc",this.getString(R.string.nfc));

            			if(nfcdisponible)
            			{
            				stringHTML+=EscribeLinea(this.getString(R.string.nfc_enabled),nfcenabled);
            			}
            			
            			//ANT
            			stringHTML+=SacaCabecera(antdisponible,"icono_ant",this.getString(R.string.ant));

            			if(antdisponible)
            			{
            				// String.valueOf on the boolean and the int never gives null. Unset
            				// fields print "false" and "0".
            				stringHTML+=EscribeLinea(this.getString(R.string.ant_enabled),String.valueOf(antenabled));
            				stringHTML+=EscribeLinea(this.getString(R.string.ant_version_code),String.valueOf(antversioncode));
            				stringHTML+=EscribeLinea(this.getString(R.string.ant_version_name),antversionname);
            			}

            			//CIERRE
            			stringHTML+=SacaFinHTML();


                		// FileOutputStream truncates an existing file of the same name. Two
                		// reports from the same id within the same second therefore overwrite each
                		// other.
                		oslog = new FileOutputStream(filehtml);
                		Log.d("********* LogZDeviceTest","oslog: "+oslog);
                		if(oslog != null) {
                			// getBytes() without an argument encodes with the platform default
                			// charset.
                			oslog.write(stringHTML.getBytes());
                			oslog.close();
                		}
                		// The upload starts only after the stream is closed, so it always works
                		// from the finished file.
                		if(enviar_datos_anonimos) {
                			Uri uri = null;
		                	// If Uri.fromFile throws, uri stays null and EnviaDatosLantator is still
		                	// called, with null.
		                	try { uri=Uri.fromFile(filehtml); } catch(Exception ex) {Log.d("ERROR","Convirtiendo el archivo");}
                			this.EnviaDatosLantator(uri);
                		}
                	}     
            	
            catch( Exception e )  
            {  
            	 // Any exception in this try lands here and ends the report. That covers a null lm
            	 // or bluetoothadapter, a short jniret, a missing string resource and an I/O
            	 // failure. The file is opened only after the whole string is built, so a failure
            	 // while building leaves no file and skips the upload.
            	 Log.e("********* LogZDeviceTest", "Fallo escribiendo el archivo"); 
            	 e.printStackTrace();  
            	}         	
            	
	  	} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        // A read-only medium produces no report. Only the two flags are updated.
	        Log.d("********* LogZDeviceTest","MEDIA_MOUNTED_READ_ONLY");
	        // We can only read the media
	        mExternalStorageAvailable = true;
	        mExternalStorageWriteable = false;
	    } else {
	    	// Any other state, such as unmounted, removed or shared, also produces no report.
	    	Log.d("********* LogZDeviceTest","MEDIA_MOUNTED_OTHER");
	        // Something else is wrong. It may be one of many other states, but all we need
	        //  to know is we can neither read nor write
	        mExternalStorageAvailable = mExternalStorageWriteable = false;
	    }
		 } 
	
	public void obtenerDatosTemperatura() {
		// getDefaultSensor returns null when the device has no such sensor. The getters below then
		// throw, the empty catch swallows it, and each field falls back to "----". The "***" text
		// instead marks an SDK level below 3.
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);		

		// 1
		if (version_sdk >= 3) {
			temperaturamaximumrange = null;
			// Resetting to null first matters: if the call below throws, a value left from an
			// earlier call would otherwise be shown instead of "----".
			try {
				// The degree sign is appended as a char, which string concatenation turns into
				// text.
				temperaturamaximumrange = my_formatter.format(sensor.getMaximumRange()) + '\u00B0';
			} catch (Exception ex) {}
			if (temperaturamaximumrange == null) {
				temperaturamaximumrange = "----";
			}
		} else {
			temperaturamaximumrange = "***";
		}
		// The textview field is reused for every label, so it only ever refers to the view set
		// last.
		textview = (TextView) findViewById(R.id.temperatura_maximum_range);
		textview.setText(temperaturamaximumrange);

		// 2
		if (version_sdk >= 3) {
			temperaturaname = null;
			try {
				temperaturaname = sensor.getName();
			} catch (Exception ex) {}
			if (temperaturaname == null) {
				temperaturaname = "----";
			}		
		} else {
			temperaturaname = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_name);
		textview.setText(temperaturaname);

		// 3
		if (version_sdk >= 3) {
			temperaturapower = null;
			try {
				temperaturapower = my_formatter.format(sensor.getPower()) + " mA";
			} catch (Exception ex) {}
			if (temperaturapower == null) {
				temperaturapower = "----";
			}
		} else {
			temperaturapower = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_power);
		textview.setText(temperaturapower);

		// 4
		if (version_sdk >= 3) {
			temperaturaresolution = null;
			try {
				temperaturaresolution = my_formatter.format(sensor.getResolution()) + '\u00B0';
			} catch (Exception ex) {}
			if (temperaturaresolution == null) {
				temperaturaresolution = "----";
			}
		} else {
			temperaturaresolution = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_resolution);
		textview.setText(temperaturaresolution);

		// 5
		if (version_sdk >= 3) {
			temperaturavendor = null;
			try {
				temperaturavendor = sensor.getVendor();
			} catch (Exception ex) {}
			if (temperaturavendor == null) {
				temperaturavendor = "----";
			}
		} else {
			temperaturavendor = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_vendor);
		textview.setText(temperaturavendor);

		// 6
		if (version_sdk >= 3) {
			temperaturaversion = null;
			try {
				// The int version is turned into text so it can share the null check used for the
				// other fields.
				temperaturaversion = Integer.toString(sensor.getVersion());
			} catch (Exception ex) {}
			if (temperaturaversion == null) {
				temperaturaversion = "----";
			}
		} else {
			temperaturaversion = "***";
		}
		textview = (TextView) findViewById(R.id.temperatura_version);
		textview.setText(temperaturaversion);
	}
	
	public void obtenerDatosPresion() {
		// Overwrites the shared sensor field, so after both methods run it holds whichever sensor
		// was fetched last.
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PRESSURE);

		// 1
		if (version_sdk >= 3) {
			presmaximumrange = null;
			try {
				presmaximumrange = my_formatter.format(sensor.getMaximumRange()) + " mB";
			} catch (Exception ex) {}
			if (presmaximumrange == null) {
				presmaximumrange = "----";
			}
		} else {
			presmaximumrange = "***";
		}
		textview = (TextView) findViewById(R.id.presion_maximum_range);
		textview.setText(presmaximumrange);

		// 2
		if (version_sdk >= 3) {
			presname = null;
			try {
				presname = sensor.getName();
			} catch (Exception ex) {}
			if (presname == null) {
				presname = "----";
			}
		} else {
			presname = "***";
		}
		textview = (TextView) findViewById(R.id.presion_name);
		textview.setText(presname);

		// 3
		if (version_sdk >= 3) {
			prespower = null;
			try {
				prespower = my_formatter.format(sensor.getPower()) + " mA";
			} catch (Exception ex) {}
			if (prespower == null) {
				prespower = "----";
			}
		} else {
			prespower = "***";
		}
		textview = (TextView) findViewById(R.id.presion_power);
		textview.setText(prespower);

		// 4
		if (version_sdk >= 3) {
			presresolution = null;
			try {
				presresolution = my_formatter.format(sensor.getResolution()) + " mB";
			} catch (Exception ex) {}
			if (presresolution == null) {
				presresolution = "----";
			}
		} else {
			presresolution = "***";
		}
		textview = (TextView) findViewById(R.id.presion_resolution);
		textview.setText(presresolution);

		// 5
		if (version_sdk >= 3) {
			presvendor = null;
			try {
				presvendor = sensor.getVendor();
			} catch (Exception ex) {}
			if (presvendor == null) {
				presvendor = "----";
			}
		} else {
			presvendor = "***";
		}
		textview = (TextView) findViewById(R.id.presion_vendor);
		textview.setText(presvendor);

		// 6
		if (version_sdk >= 3) {
			presversion = null;
			try {
				presversion = Integer.toString(sensor.getVersion());
			} catch (Exception ex) {}
			if (presversion == null) {
				presversion = "----";
			}
		} else {
			presversion = "***";
		}
		textview = (TextView) findViewById(R.id.presion_version);
		textview.setText(presversion);
	}

	@Override
	public void onLocationChanged(Location location) {
		// The location fix itself is ignored. Updates are removed only once both flags are true;
		// until then this listener stays registered.
		if(cerradonmea&&cerradostatus){
			lm.removeUpdates(this);
		}
	}

    /**
     * Fills every CPU, storage and memory view from the readers and keeps the text shown in the
     * matching string fields. It looks views up by id, so the layout must be set before it runs.
     */
    public void obtenerDatosCPU() {
    		String unidades = null;
    		Float resultado = null;
    		TextView textviewparticion = null;
    		LinearLayout layoutparticion = null;

    	  chipcpu=utilidades.ReadChipCpu();
    	  textview=(TextView)findViewById(R.id.cpu_modelo_procesador);
    	  textview.setText(chipcpu);

    	  nucleos=utilidades.ReadNumeroNucleos();
    	  textview=(TextView)findViewById(R.id.cpu_numero_nucleos);
    	  textview.setText(String.valueOf(nucleos));

    	  maxfreq=utilidades.ReadMaxFrequency();
    	  textview=(TextView)findViewById(R.id.cpu_max_freq);

    	  // A result of -1 leaves this view with its layout text and leaves maxfreqstr unset.
    	  if (maxfreq!=-1) {
    		  maxfreqstr=utilidades.SacaMhz(maxfreq);
         	  textview.setText(maxfreqstr);
    	  }

    	  minfreq=utilidades.ReadMinFrequency();
    	  textview=(TextView)findViewById(R.id.cpu_min_freq);

    	  // The minimum frequency is shown only when the maximum frequency was read.
    	  if (maxfreq!=-1) {
    		  minfreqstr=utilidades.SacaMhz(minfreq);
           	  textview.setText(minfreqstr);
    	  }

    	  currentfreq=utilidades.ReadCurrentFrequency();
    	  textview=(TextView)findViewById(R.id.cpu_current_freq);

    	  // The current frequency is also shown only when the maximum frequency was read.
    	  if (maxfreq!=-1) {
      		  currentfreqstr=utilidades.SacaMhz(currentfreq);
             	  textview.setText(currentfreqstr);
    	  }

    	  cpuinfo = ReadCpuInfo();

    	  /**************************************************************
    	   *** DETALLES DEL PROCESADOR
    	   ***************************************************************/
    	  String straux=utilidades.ReadProcessor();
    	  textview=(TextView)findViewById(R.id.cpu_processor);
    	  // Each detail is shown with a leading space, while its field keeps the value without it.
    	  textview.setText(" "+straux);
    	  processor=straux;

    	  straux=utilidades.ReadBogomips();
    	  textview=(TextView)findViewById(R.id.cpu_bogomips);
    	  textview.setText(" "+straux);
    	  bogomips=straux;

    	  straux=utilidades.ReadFeatures();
    	  textview=(TextView)findViewById(R.id.cpu_features);
    	  textview.setText(" "+straux);
    	  features=straux;

    	  straux=utilidades.ReadCpuImplementer();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_implementer);
    	  textview.setText(" "+straux);
    	  implementer=straux;

    	  straux=utilidades.ReadCpuArchitecture();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_architecture);
    	  textview.setText(" "+straux);
    	  architecture=straux;

    	  straux=utilidades.ReadCpuVariant();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_variant);
    	  textview.setText(" "+straux);
    	  variant=straux;

    	  straux=utilidades.ReadCpuPart();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_part);
    	  textview.setText(" "+straux);
    	  cpu_part=straux;

    	  straux=utilidades.ReadCpuRevision();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_revision);
    	  textview.setText(" "+straux);
    	  cpu_revision=straux;

    	  straux=utilidades.ReadHardware();
    	  textview=(TextView)findViewById(R.id.cpu_hardware);
    	  textview.setText(" "+straux);
    	  hardware=straux;

    	  straux=utilidades.ReadRevision();
    	  textview=(TextView)findViewById(R.id.cpu_revision);
    	  textview.setText(" "+straux);
    	  revision=straux;

    	  straux=utilidades.ReadSerial();
    	  textview=(TextView)findViewById(R.id.cpu_serial);
    	  textview.setText(" "+straux);
    	  serial=straux;

          /**************************************************************
           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO INTERNO (en Kbytes)
           ***************************************************************/
          File fd = getFilesDir();
          String path = fd.getAbsolutePath();
          // statfs is a field. Clearing it makes a failed constructor below hide this section.
          statfs = null;

          try {
          		statfs = new StatFs(path);
          }
          catch (Exception ex) {
          	ex.printStackTrace();
          }

          // total, disponible and usado are reused by every section below, always in kilobytes.
          int total;
          int disponible;
          int usado;

          if (statfs != null) {
          	int availableblocks = statfs.getAvailableBlocks();
          	int blockcount = statfs.getBlockCount();
          	// Dividing the block size by 1024 makes every product below a size in kilobytes. With
          	// 4096-byte blocks, blocksize is 4, so 2,000,000 blocks give a total of 8,000,000 KB.
          	// A block size under 1024 bytes truncates to 0, and then every size is 0.
          	int blocksize = statfs.getBlockSize()/1024;
          	statfs.getFreeBlocks();

          	// usado counts every block that is not available to the app, including blocks that
          	// only the system may use.
          	total = blockcount*blocksize;
          	disponible = availableblocks*blocksize;
          	usado = total - disponible;

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_total);

      	// Sizes here are in kilobytes. Each test checks whether the value is below 1024 of the
      	// current unit. Under 1,024 KB it stays in Kbytes, under 1,048,576 KB it becomes Mbytes,
      	// and under 1,073,741,824 KB it becomes Gbytes. For example, 8,000,000 KB passes the first
      	// two tests and shows 8,000,000/1,048,576 ≈ 7.63 Gbytes.
      	if (total / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) total;
      	}
      	else {
      		if (total / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) total/1024;
      		}
      		else {
      			if (total / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) total/1024/1024;
      				}
      		}
      	}

      	interno_total=(my_formatter2.format(resultado)+unidades);
      	textview.setText(interno_total);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_disponible);

      	if (disponible / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) disponible;
      	}
      	else {
      		if (disponible / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) disponible/1024;
      		}
      		else {
      			if (disponible / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) disponible/1024/1024;
      				}
      		}
      	}

      	interno_disponible = my_formatter2.format(resultado) + unidades;
      	textview.setText(interno_disponible);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_usado);

      	if (usado / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) usado;
      	}
      	else {
      		if (usado / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) usado/1024;
      		}
      		else {
      			if (usado / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) usado/1024/1024;
      				}
      		}
      	}

      	interno_usado = my_formatter2.format(resultado) + unidades;
      	textview.setText(interno_usado);

      	// The cast to long keeps usado*100 from overflowing int. For example, 30,000,000 KB used
      	// times 100 is 3,000,000,000, which is above Integer.MAX_VALUE. The division is still
      	// integral, so the percentage is always a whole number such as 37.0 before it becomes a
      	// double.
      	porcentaje=((long) usado*100)/total;
      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_porcentaje);
      	textview.setText(Double.toString(porcentaje)+" %");
      	interno_porcentaje=Double.toString(porcentaje)+" %";
    }
          else {
        	  // When StatFs could not be built, the heading, labels and values for internal
        	  // storage are hidden.
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno);
        	  textview.setVisibility(View.GONE);
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_total_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_total);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_disponible_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_disponible);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_usado_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_usado);
          	  textview.setVisibility(View.GONE);
          }

          /**************************************************************
           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO EXTERNO (en Kbytes)
           ***************************************************************/
          path = Environment.getExternalStorageDirectory().getAbsolutePath();
    		  // The external path is logged at debug level before StatFs is tried, so a path that
    		  // fails can be seen in the log.
    		  Log.d("********* LogZDeviceTest", "External storage dir: " + path);
          // Without this reset, a failed constructor would leave the internal-storage StatFs in
          // place, and its numbers would be shown as external storage.
          statfs = null;

          try {
          		statfs = new StatFs(path);
          }
          catch (Exception ex){
          	ex.printStackTrace();
          }

          if (statfs != null) {
          	int availableblocks = statfs.getAvailableBlocks();
          	int blockcount = statfs.getBlockCount();
          	int blocksize = statfs.getBlockSize()/1024;
          	statfs.getFreeBlocks();

          	total = blockcount*blocksize;
          	disponible = availableblocks*blocksize;
          	usado = total - disponible;

      	unidades=" Kbytes";

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_total);

      	if (total / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) total;
      	}
      	else {
      		if (total / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) total/1024;

      		}
      		else {
      			if (total / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) total/1024/1024;
      				}
      		}
      	}

      	externo_total=my_formatter2.format(resultado)+unidades;
      	textview.setText(externo_total);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_disponible);

      	if (disponible / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) disponible;
      	}
      	else {
      		if (disponible / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) disponible/1024;

      		}
      		else {
      			if (disponible / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) disponible/1024/1024;
      				}
      		}
      	}

      	externo_disponible = my_formatter2.format(resultado) + unidades;
      	textview.setText(externo_disponible);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_usado);

      	if (usado / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) usado;
      	}
      	else {
      		if (usado / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) usado/1024;
      		}
      		else {
      			if (usado / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) usado/1024/1024;
      				}
      		}
      	}

      	externo_usado = my_formatter2.format(resultado) + unidades;
      	textview.setText(externo_usado);

      	// A zero-size volume reports 0 % instead of dividing by zero.
      	if (total>0)
      		porcentaje=((long) usado*100)/total;
      	else
      		porcentaje=0;

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_porcentaje);
      	textview.setText(Double.toString(porcentaje)+" %");
      	externo_porcentaje=Double.toString(porcentaje)+" %";
          }
          else {
        	  // When StatFs could not be built for the external path, its heading, labels and
        	  // values are hidden.
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo);
        	  textview.setVisibility(View.GONE);
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_total_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_total);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_disponible_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_disponible);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_usado_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_usado);
          	  textview.setVisibility(View.GONE);
          }

          /**************************************************************
           *** AQUI TOMO LOS DATOS DE LA MEMORIA
           ***************************************************************/
          String meminfo = ReadMemInfo();
          // The loop is a three-step state machine. Step 0 parses MemTotal, step 1 parses MemFree,
          // and the default step computes usado and ends the loop, so it always runs exactly three
          // passes.
          Boolean bucle = false;
          int n=0;
          // Resetting to 0 keeps the storage numbers from leaking into the memory figures when a
          // meminfo value fails to parse.
          total=0;
          disponible=0;
          usado=0;

      	// Paso 0: MemTotal, paso 1: MemFree, despues se calcula la memoria usada
      	while (!bucle) {
      		switch(n) {
      			case 0: {
      				straux = meminfo;
      				int comienzo=straux.indexOf("MemTotal:");
      				String substr=straux.substring(comienzo,straux.length());
      				// The newline index is counted from the label. Subtracting 3 drops the three
      				// characters before the newline, which are the " kB" suffix of meminfo lines.
      				int fin=substr.indexOf("\n")-3;
      				straux=straux.substring(comienzo,fin);
      				// The value starts after the colon. The padding spaces kept here are removed
      				// by trim before parsing.
      				comienzo=straux.indexOf(":")+1;
      				straux=straux.substring(comienzo,straux.length());
      				textview=(TextView)findViewById(R.id.cpu_memoria_total);
       	    		textview.setText(straux);
       	    		// If the value is not an integer, the error is printed and total stays 0.
       	    		try {
       	    			total = Integer.valueOf(straux.trim());
       	    		}
       	    		catch (NumberFormatException nfe)
       	    		{
       	    			System.out.println("Could not parse " + nfe);
       	    		}
      				n++;
      				break;
      			}
      			case 1: {
      				straux = meminfo;
      				int comienzo=straux.indexOf("MemFree:");
      				String substr=straux.substring(comienzo,straux.length());
      				int fin=substr.indexOf("\n")-3;
      				// fin is relative to the label, so the cut is taken from substr.
      				straux=substr.substring(0,fin);
      				comienzo=straux.indexOf(":")+1;
      				straux=straux.substring(comienzo,straux.length());
      				textview=(TextView)findViewById(R.id.cpu_memoria_disponible);
       	    		textview.setText(straux);
       	    		try {
       	    			disponible = Integer.valueOf(straux.trim());
       	    		}
       	    		catch (NumberFormatException nfe)
       	    		{
       	    			System.out.println("Could not parse " + nfe);
       	    		}
      				n++;
      				break;
      			}
      			default:
      				// Used memory is MemTotal minus MemFree, both in kilobytes, so memory held by
      				// caches counts as used.
      				usado = total - disponible;
      				bucle = true;
      				break;
      		}
      	}

      	textview=(TextView)findViewById(R.id.cpu_memoria_total);

      	if (total / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) total;
      	}
      	else {
      		if (total / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) total/1024;

      		}
      		else {
      			if (total / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) total/1024/1024;
      				}
      		}
      	}

      	memoria_total = my_formatter2.format(resultado) + unidades;
      	textview.setText(memoria_total);

      	textview=(TextView)findViewById(R.id.cpu_memoria_disponible);

      	if (disponible / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) disponible;
      	}
      	else {
      		if (disponible / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) disponible/1024;
      		}
      		else {
      			if (disponible / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) disponible/1024/1024;
      				}
      		}
      	}

      	memoria_disponible = my_formatter2.format(resultado) + unidades;
      	textview.setText(memoria_disponible);

      	textview=(TextView)findViewById(R.id.cpu_memoria_usada);

      	if (usado / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) usado;
      	}
      	else {
      		if (usado / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) usado/1024;
      		}
      		else {
      			if (usado / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) usado/1024/1024;
      				}
      		}
      	}

      	memoria_usado = my_formatter2.format(resultado) + unidades;
      	textview.setText(memoria_usado);

      	// This uses the same long multiplication and whole-number percentage as the storage
      	// sections. Both figures are in kilobytes.
      	porcentaje=((long) usado*100)/total;
      	textview=(TextView)findViewById(R.id.cpu_memoria_porcentaje);
      	textview.setText(Double.toString(porcentaje) + " %");
      	memoria_porcentaje=Double.toString(porcentaje)+" %";

	          /**************************************************************
	           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO MEDIO
	           ***************************************************************/
		          String mmcblk0 = Readmmcblk0();
		          // The first "mmcblk0" in the text is taken as the whole-device entry. If it is
		          // absent, the device total row is left as it is.
		          int comienzo=mmcblk0.indexOf("mmcblk0");

		          if (comienzo !=-1) {
		          	// los datos del dispositivo estan en los 26 caracteres anteriores a su nombre
		          	comienzo=comienzo - 26;

		          	// The 26 characters before the device name must hold its major number, minor
		          	// number and block count. The window starts there, so the name has to sit at
		          	// least 26 characters into the text, or substring throws.
		          	String substr=mmcblk0.substring(comienzo, mmcblk0.length());
		          	// Searching again inside substr finds the name at offset 26, so substr2 is
		          	// exactly that 26-character window.
		          	int finalstr=substr.indexOf("mmcblk0");
		          	String substr2=substr.substring(0, finalstr);

		            // Tokens are read in the order major, minor, block count, and only the third
		            // is kept in total. Every token must be a plain integer, because a
		            // NumberFormatException from parseInt is not caught here.
		            StringTokenizer st = new StringTokenizer(substr2);
		            int bloque = 0;
		                 while (st.hasMoreTokens())
		               {
		                   switch(bloque)
		                   {
		                      case 0:
		                         //deviceMajor Number
		                          Integer.parseInt(st.nextToken());
		                          bloque++;
		                          break;
		                      case 1:
		                          //device Minor Number
		                          Integer.parseInt(st.nextToken());
		                          bloque++;
		                          break;
		                      case 2:
		                          //cantidad de bloques
		                          total = Integer.parseInt(st.nextToken());
		                          bloque++;
		                          break;
		                      default:
		                          break;
		                   }
		                }

		                 // The block count is treated as kilobytes, the same scale as the StatFs
		                 // sizes, so the same unit ladder applies. For 15,267,840 blocks, /1024 is
		                 // 14,910, /1024/1024 is 14 and /1024/1024/1024 is 0, so the view shows
		                 // about 14.56 Gbytes.
		                 textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_total);
			          	if (total / 1024 == 0) {
			          		unidades=" Kbytes";
			          		resultado=(float) total;
			          	}
			          	else {
			          		if (total / 1024 /1024 == 0) {
			          			unidades=" Mbytes";
			          			resultado=(float) total/1024;
			          		}
			          		else {
			          			if (total / 1024 /1024 /1024 == 0) {
			        	  			unidades=" Gbytes";
			        	  			resultado=(float) total/1024/1024;
			          				}
			          		}
			          	}

			  	cpu_almacenamiento_medio_tam_total=my_formatter2.format(resultado) + unidades;
			    textview.setText(cpu_almacenamiento_medio_tam_total);
		  }

	      int i;
	      int comienzo1;
	      // Partitions 1 to 5 of mmcblk0 are looked up by name. A missing partition is skipped,
	      // and this code does not change its row's visibility.
	      for (i=1; i<=5; i++)
	       		{
	          	// total is reused to hold each found partition's block count.
	          	comienzo1=mmcblk0.indexOf("mmcblk0p" + i);

	          if (comienzo1 !=-1) {
	          	comienzo1=comienzo1 - 26;

	          	String substr=mmcblk0.substring(comienzo1, mmcblk0.length());
	          	int finalstr=substr.indexOf("mmcblk0p" + i);
	          	String substr2=substr.substring(0, finalstr);

	            StringTokenizer st = new StringTokenizer(substr2);
	            int bloque = 0;
	                 while (st.hasMoreTokens())
	               {
	                   switch(bloque)
	                   {
	                      case 0:
	                         //deviceMajor Number
	                          Integer.parseInt(st.nextToken());
	                          bloque++;
	                          break;
	                      case 1:
	                          //device Minor Number
	                          Integer.parseInt(st.nextToken());
	                          bloque++;
	                          break;
	                      case 2:
	                          //cantidad de bloques
	                          total = Integer.parseInt(st.nextToken());
	                          bloque++;
	                          break;
	                      default:
	                          break;
	                   }
	                }

	         	if (total / 1024 == 0) {
	          		unidades=" Kbytes";
	          		resultado=(float) total;
	          	}
	          	else {
	          		if (total / 1024 /1024 == 0) {
	          			unidades=" Mbytes";
	          			resultado=(float) total/1024;
	          		}
	          		else {
	          			if (total / 1024 /1024 /1024 == 0) {
	        	  			unidades=" Gbytes";
	        	  			resultado=(float) total/1024/1024;
	          				}
	          		}
	          	}

	            // i only takes the values 1 to 5, so one case always sets the three views used
	            // below. Each case also stores the size text in its own field.
	            switch(i) {
	            case 1:		//mmcblk0p1
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_1_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_1);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_1);
	            	cpu_almacenamiento_medio_tam_particion_1=my_formatter2.format(resultado) + unidades;
		        	break;
	            case 2:		//mmcblk0p2
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_2_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_2);
	           		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_2);
	            	cpu_almacenamiento_medio_tam_particion_2=my_formatter2.format(resultado) + unidades;
	            	break;
	            case 3:		//mmcblk0p3
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_3_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_3);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_3);
	            	cpu_almacenamiento_medio_tam_particion_3=my_formatter2.format(resultado) + unidades;
	            	break;
	            case 4:		//mmcblk0p4
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_4_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_4);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_4);
	          		cpu_almacenamiento_medio_tam_particion_4=my_formatter2.format(resultado) + unidades;
	      		  	break;
	            case 5:		//mmcblk0p5
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_5_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_5);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_5);
	          		cpu_almacenamiento_medio_tam_particion_5=my_formatter2.format(resultado) + unidades;
	            	break;
	            default:
	            	break;
	            }

			  	layoutparticion.setVisibility(View.VISIBLE);
			  	// The label is the resource string, a space, the partition number and a colon, for
			  	// example "<label> 3:".
			  	textviewparticion.setText(getString(R.string.cpu_almacenamiento_medio_tam_particion) + " " + i + ":");
	          	textview.setText(my_formatter2.format(resultado) + unidades);
	          }
            }

	          /**************************************************************
	           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO 2
	           ***************************************************************/
	      comienzo1=mmcblk0.indexOf("mmcblk1");

          // The second device's section and total row are made visible only when mmcblk1 appears
          // in the text.
          if (comienzo1 !=-1) {
		  	LinearLayout layoutparticion1;
			layoutparticion1 = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2);
	        layoutparticion1.setVisibility(View.VISIBLE);
 		  	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_tam_total_id);
	        layoutparticion.setVisibility(View.VISIBLE);
          	comienzo1=comienzo1 - 26;

          	// This uses the same 26-character window and token order as for mmcblk0.
          	String substr=mmcblk0.substring(comienzo1, mmcblk0.length());
          	int finalstr=substr.indexOf("mmcblk1");
          	String substr2=substr.substring(0, finalstr);

            StringTokenizer st = new StringTokenizer(substr2);
            int bloque = 0;
                 while (st.hasMoreTokens())
               {
                   switch(bloque)
                   {
                      case 0:
                         //deviceMajor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 1:
                          //device Minor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 2:
                          //cantidad de bloques
                          total = Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      default:
                          break;
                   }
                }

	                 textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_total);
		          	if (total / 1024 == 0) {
		          		unidades=" Kbytes";
		          		resultado=(float) total;
		          	}
		          	else {
		          		if (total / 1024 /1024 == 0) {
		          			unidades=" Mbytes";
		          			resultado=(float) total/1024;
		          		}
		          		else {
		          			if (total / 1024 /1024 /1024 == 0) {
		        	  			unidades=" Gbytes";
		        	  			resultado=(float) total/1024/1024;
		          				}
		          		}
		          	}

				  	cpu_almacenamiento_medio_2_tam_total=my_formatter2.format(resultado) + unidades;
				    textview.setText(cpu_almacenamiento_medio_2_tam_total);
      }

			  // This is the same partition scan as for mmcblk0, over mmcblk1p1 to mmcblk1p5 and
			  // the second device's views.
			  for (i=1; i<=5; i++)
		       {
          	comienzo1=mmcblk0.indexOf("mmcblk1p" + i);

          if (comienzo1 !=-1) {
          	comienzo1=comienzo1 - 26;

          	String substr=mmcblk0.substring(comienzo1, mmcblk0.length());
          	int finalstr=substr.indexOf("mmcblk1p" + i);
          	String substr2=substr.substring(0, finalstr);

            StringTokenizer st = new StringTokenizer(substr2);
            int bloque = 0;
                 while (st.hasMoreTokens())
               {
                   switch(bloque)
                   {
                      case 0:
                         //deviceMajor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 1:
                          //device Minor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 2:
                          //cantidad de bloques
                          total = Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      default:
                          break;
                   }
                }

         	if (total / 1024 == 0) {
          		unidades=" Kbytes";
          		resultado=(float) total;
          	}
          	else {
          		if (total / 1024 /1024 == 0) {
          			unidades=" Mbytes";
          			resultado=(float) total/1024;
          		}
          		else {
          			if (total / 1024 /1024 /1024 == 0) {
        	  			unidades=" Gbytes";
        	  			resultado=(float) total/1024/1024;
          				}
          		}
          	}

	            switch(i) {
	            case 1:		//mmcblk1p1
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_1_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_1);
			          textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_1);
			          cpu_almacenamiento_medio_2_tam_particion_1=my_formatter2.format(resultado) + unidades;
			          break;
	            case 2:		//mmcblk1p2
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_2_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_2);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_2);
	      	     cpu_almacenamiento_medio_2_tam_particion_2=my_formatter2.format(resultado) + unidades;
	        		break;
	            case 3:		//mmcblk1p3
	                layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_3_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_3);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_3);
	        		cpu_almacenamiento_medio_2_tam_particion_3=my_formatter2.format(resultado) + unidades;
	          		break;
	            case 4:		//mmcblk1p4
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_4_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_4);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_4);
	        		cpu_almacenamiento_medio_2_tam_particion_4=my_formatter2.format(resultado) + unidades;
	          		break;
	            case 5:		//mmcblk1p5
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_5_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_5);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_5);
	        		cpu_almacenamiento_medio_2_tam_particion_5=my_formatter2.format(resultado) + unidades;
	          		break;
	            default:
	            	break;
	            }

			  	layoutparticion.setVisibility(View.VISIBLE);
			  	textviewparticion.setText(getString(R.string.cpu_almacenamiento_medio_2_tam_particion) + " " + i + ":");
		        textview.setText(my_formatter2.format(resultado) + unidades);
	        	}
		 }
  }

    /**
     * Returns the text of /proc/partitions. If the process cannot be started, the IOException is
     * caught and the result is empty.
     */
    private String Readmmcblk0(){
        String result = "";
        String[] args = {"cat","/proc/partitions"};

        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            // Error output is merged into the one stream read below, so messages from cat appear
            // in the result and the loop never waits on a second, unread pipe.
            Process process=cmd.redirectErrorStream(true).start();
            InputStream in = process.getInputStream();

            byte[] re = new byte[1024];

            while(in.read(re)!=-1){

             result=result+new String(re);
            }
            
            in.close();
            process.destroy();
        }
        
        catch(IOException ex) {
            ex.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Returns /proc/cpuinfo cut at the first zero character. Error output is not merged here, so
     * only the standard output of cat is read.
     */
    private String ReadCpuInfo(){
        String result = "";
        String tmp = "";
        String[] args = {"cat","/proc/cpuinfo"};
        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

            InputStream in = process.getInputStream();

            byte[] re = new byte[1024];

            while(in.read(re)!=-1){

             tmp=tmp+new String(re);
            }

            in.close();
            process.destroy();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
        
        // Cut the text at the first zero character
        int fin=tmp.indexOf(0);

        if(fin>0){
        result=tmp.substring(0,fin);
        }

        return result;
    }

    /**
     * Returns the text of /proc/meminfo, or an empty string if cat cannot be started.
     */
    private String ReadMemInfo(){
        String result = "";
        String[] args = {"cat","/proc/meminfo"};

        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

            InputStream in = process.getInputStream();

            byte[] re = new byte[1024];

            while(in.read(re)!=-1){

             result=result+new String(re);
            }
 
            in.close();
            process.destroy();

        }
        catch(IOException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Runs "free" as found on the process search path. If that fails to start, the IOException is
     * caught and an empty string is returned.
     */
    private String ReadFree(){
        String result = "";
        String[] args = {"free"};

        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

                        InputStream in = process.getInputStream();

                        byte[] re = new byte[1024];

                        while(in.read(re)!=-1){

                         result = result + new String(re);
            }

                    in.close();
                    process.destroy();

         }

         catch(IOException ex){
             ex.printStackTrace();
         }

        return result;
    }

    /**
     * Fills the microphone TextViews. It must run after the layout holding the microfono_* ids is
     * set, or findViewById returns null and setText throws.
     */
    public void obtenerDatosMicrofono ()
    {
        AudioRecord ar = null;
        // Sampling rate (in Hertz)
        int msamplerate = 44100;
        // AudioRecord.getAudioSource()
        int audiosource2 = MediaRecorder.AudioSource.MIC;
        // AudioRecord.getAudioFormat()
        int audioformat2 = AudioFormat.ENCODING_PCM_16BIT;
        // AudioRecord.getChannelConfiguration()
        int channelconfiguration2 = AudioFormat.CHANNEL_IN_MONO;
        // get the minimum buffer size AudioRecord.getMin...()
        int minbuffersize2 = AudioRecord.getMinBufferSize(msamplerate,
        channelconfiguration2, audioformat2);
        switch (minbuffersize2) {
        case AudioRecord.ERROR:
        case AudioRecord.ERROR_BAD_VALUE:
        default:
            break;
        }
        short[] buffer2 = new short[minbuffersize2 * 2];
        try {
            ar.startRecording();
            }
            catch (Throwable x) {
            }
            ar = null;
            if (version_sdk >= 3) {
                int intentos = 0;
                int estado = AudioRecord.STATE_UNINITIALIZED;
                // This makes at most 5 attempts to get an initialized recorder. After the fifth try the last instance
                // is used even if it is still uninitialized.
                while ((estado == AudioRecord.STATE_UNINITIALIZED) && (intentos < 5)) {
                    // The buffer passed is twice the reported minimum for 44100 Hz, mono, 16-bit
                    // PCM.
                    if (ar != null) ar.release();
                    ar = new AudioRecord(audiosource2,
                    msamplerate,
                    channelconfiguration2,
                    audioformat2, minbuffersize2 * 2);
                    intentos = intentos + 1;
                    estado = ar.getState();
                }
            }
            if (ar != null) {
                // getAudioFormat
                if (version_sdk >= 3) {
                    int intaudioformat;
                    // -1 is the fallback if the getter throws. It matches no case, so the view
                    // shows "----".
                    intaudioformat = -1;
                    try {
                        intaudioformat = ar.getAudioFormat();
                    }
                    catch (Exception e) {
                    }
                    switch (intaudioformat) {
                    case AudioFormat.ENCODING_PCM_16BIT:
                        audioformat = "PCM 16 bits";
                        break;
                    case AudioFormat.ENCODING_PCM_8BIT:
                        audioformat = "PCM 8 bits";
                        break;
                    default:
                        audioformat = "----";
                        break;
                    }
                }
                else {
                    // "***" marks an API level below 3, where this getter is not offered.
                    audioformat = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_audio_format);
                textview.setText(audioformat);
                // getAudioSource
                if (version_sdk >= 3) {
                    int intaudiosource;
                    intaudiosource = -1;
                    try {
                        intaudiosource = ar.getAudioSource();
                    }
                    catch (Exception e) {
                    }
                    switch (intaudiosource) {
                    case MediaRecorder.AudioSource.CAMCORDER:
                        audiosource = "camcorder";
                        break;
                    case MediaRecorder.AudioSource.DEFAULT:
                        audiosource = "default";
                        break;
                    case MediaRecorder.AudioSource.MIC:
                        audiosource = "microphone";
                        break;
                    case MediaRecorder.AudioSource.VOICE_CALL:
                        audiosource = "voice call";
                        break;
                    case MediaRecorder.AudioSource.VOICE_DOWNLINK:
                        audiosource = "voice downlink";
                        break;
                    case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                        audiosource = "voice recognition";
                        break;
                    case MediaRecorder.AudioSource.VOICE_UPLINK:
                        audiosource = "voice uplink";
                        break;
                    default:
                        audiosource = "----";
                        break;
                    }
                }
                else {
                    audiosource = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_audio_source);
                textview.setText(audiosource);
                // getChannelConfiguration
                if (version_sdk >= 3) {
                    int intchannelconfiguration;
                    intchannelconfiguration = -1;
                    try {
                        intchannelconfiguration = ar.getChannelConfiguration();
                    }
                    catch (Exception e) {
                    }
                    switch (intchannelconfiguration) {
                    case AudioFormat.CHANNEL_IN_MONO:
                        channelconfiguration = "mono";
                        break;
                    case AudioFormat.CHANNEL_IN_STEREO:
                        channelconfiguration = "stereo";
                        break;
                    default:
                        channelconfiguration = "----";
                        break;
                    }
                }
                else {
                    channelconfiguration = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_channel_configuration);
                textview.setText(channelconfiguration);
                // getChannelCount
                if (version_sdk >= 3) {
                    int intchannelcount;
                    intchannelcount = -1;
                    try {
                        intchannelcount = ar.getChannelCount();
                    }
                    catch (Exception e) {
                    }
                    // If the getter threw, this shows "-1".
                    channelcount = Integer.toString(intchannelcount);
                }
                else {
                    channelcount = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_channel_count);
                textview.setText(channelcount);
                // getMinBufferSize
                if (version_sdk >= 3) {
                    int intminbuffersize;
                    intminbuffersize = -1;
                    try {
                        // The size is queried again with the same constants used for the recorder,
                        // so the label shows the minimum for that configuration and not a value
                        // read back from ar.
                        intminbuffersize = AudioRecord.getMinBufferSize(msamplerate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                    }
                    catch (Exception e) {
                    }
                    switch (intminbuffersize) {
                    case AudioRecord.ERROR:
                        minbuffersize = "ERROR";
                        break;
                    case AudioRecord.ERROR_BAD_VALUE:
                        minbuffersize = "BAD VALUE";
                        break;
                    default:
                        // Any value other than the two error codes is taken as a byte count.
                        minbuffersize = Integer.toString(intminbuffersize) + " bytes";
                        break;
                    }
                }
                else {
                    minbuffersize = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_min_buffer_size);
                textview.setText(minbuffersize);
                // getSampleRate
                if (version_sdk >= 3) {
                    int intsamplerate;
                    intsamplerate = -1;
                    try {
                        intsamplerate = ar.getSampleRate();
                    }
                    catch (Exception e) {
                    }
                    // If the getter threw, this shows "-1 Hz".
                    samplerate = Integer.toString(intsamplerate) + " Hz";
                }
                else {
                    samplerate = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_sample_rate);
                textview.setText(samplerate);
            }
    }

    /**
     * Fills the speaker and audio-manager TextViews and stores the same text in the matching
     * fields. Like the microphone method, it needs the layout with these ids already set.
     */
    public void obtenerDatosAltavoz ()
    {
        chip = utilidades.ReadAsoundCards();
        alsaversion = utilidades.ReadAlsaVersion();
        am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // intaux and booleanaux are shared scratch fields, so each value is reused only before the
        // next read overwrites it.
        intaux = am.getMode();
        switch (intaux) {
        case AudioManager.MODE_IN_CALL:
            mode = "incall";
            break;
        case AudioManager.MODE_NORMAL:
            mode = "normal";
            break;
        case AudioManager.MODE_RINGTONE:
            mode = "ringtone";
            break;
        // Any mode other than these three, including values from newer API levels, is shown as
        // "unknown".
        default:
            mode = "unknown";
            break;
        }
        textview = (TextView) findViewById(R.id.altavoz_mode);
        textview.setText(mode);

        intaux = am.getRingerMode();
        switch (intaux) {
        case AudioManager.RINGER_MODE_NORMAL:
            ringermode = "normal";
            break;
        case AudioManager.RINGER_MODE_SILENT:
            ringermode = "silent";
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            ringermode = "vibrate";
            break;
        default:
            ringermode = "unknown";
            break;
        }
        textview = (TextView) findViewById(R.id.altavoz_ringer_mode);
        textview.setText(ringermode);

        int streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_DTMF);
        // The product and division are done in int arithmetic before widening to double. For
        // example, a volume of 7 with a maximum of 15 gives 700 / 15 = 46, shown as "46.0 %".
        porcentaje = am.getStreamVolume(AudioManager.STREAM_DTMF) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.dtmf_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        dtmfvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.music_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        musicvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.notification_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        notificationvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_RING) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.ring_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        ringvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_SYSTEM) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.system_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        systemvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.voice_call_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        voicecallvolume = Double.toString(porcentaje) + " " + "%";

        // isBluetoothA2dpOn is only called from API level 3 on. Below that the view shows "***".
        if (version_sdk >= 3) {
            booleanaux = am.isBluetoothA2dpOn();
            bluetootha2dpon = Boolean.toString(booleanaux);
        }
        else {
            bluetootha2dpon = "***";
        }
        textview = (TextView) findViewById(R.id.altavoz_bluetooth_a2dp_on);
        textview.setText(bluetootha2dpon);

        // isBluetoothScoAvailableOffCall exists from API level 8 on, so older devices show "***".
        if (version_sdk >= 8) {
            booleanaux = am.isBluetoothScoAvailableOffCall();
            bluetoothscoavailableoffcall = Boolean.toString(booleanaux);
        }
        else {
            bluetoothscoavailableoffcall = "***";
        }
        textview = (TextView) findViewById(R.id.altavoz_bluetooth_sco_available_off_call);
        textview.setText(bluetoothscoavailableoffcall);

        // The remaining AudioManager queries are made on every API level without a gate.
        booleanaux = am.isBluetoothScoOn();
        bluetoothscoon = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_bluetooth_sco_on);
        textview.setText(bluetoothscoon);

        booleanaux = am.isMicrophoneMute();
        microphonemute = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_microphone_mute);
        textview.setText(microphonemute);

        booleanaux = am.isMusicActive();
        musicactive = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_music_active);
        textview.setText(musicactive);

        booleanaux = am.isSpeakerphoneOn();
        speakerphoneon = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_speakerphone_on);
        textview.setText(speakerphoneon);

        booleanaux = am.isWiredHeadsetOn();
        wiredheadseton = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_wired_headset_on);
        textview.setText(wiredheadseton);

    }
	
	/**
	 * Fills the camera screen from one Parameters snapshot of the open camera. this.camara must be
	 * non-null before calling, or getParameters throws NullPointerException. Every view id used
	 * below must exist in the current layout, since each findViewById result is used without a
	 * check. Placeholders: "***" means the platform level is too low to ask, "----" means the
	 * value could not be read or the format code is not in the switch, and "not_supported" is used
	 * for string settings that came back null.
	 */
	public void obtenerDatosCamaraPrincipal() {
		Camera.Parameters parametrosCamara = this.camara.getParameters();
		
		//  PREVIEW SIZE
		this.previewsize = null;
		this.previewsize = Integer.toString(parametrosCamara.getPreviewSize().width) + "x" + Integer.toString(parametrosCamara.getPreviewSize().height);

		if (this.previewsize == null) {
			this.previewsize = "----";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_preview_size);
		this.textview.setText(this.previewsize);
		
		//  SUPPORTED PREVIEW SIZES
		this.supportedpreviewsizes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedpreviewsizes = parametrosCamara.getSupportedPreviewSizes();
			} catch (Exception e) {
			}
		}

		// texto is shared by every list section, so it is reset here. Otherwise a list that stays
		// null would show the previous section's text instead of an empty view.
		this.texto = "";
		
		if (this.supportedpreviewsizes != null) {
			this.contador = 0;
			
			// contador only tells the first item from the rest, so no leading newline is written.
			// For example, sizes 640x480 and 320x240 give "640x480\n320x240". A null or empty list
			// leaves texto as "".
			for (Camera.Size size: this.supportedpreviewsizes) {
				if (this.contador == 0) {
					this.texto = size.width + "x" + size.height;
				} else {
					this.texto = this.texto + "\n" + size.width + "x" + size.height;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_preview_sizes);
		this.textview.setText(this.texto);
		
		//  PICTURE FORMAT
		this.intaux = parametrosCamara.getPictureFormat();
		
		// Case labels must be distinct compile-time constants. Adding a format whose constant
		// equals an existing label will not compile.
		switch (this.intaux) {
		case PixelFormat.JPEG:
			this.pictureformat = "JPEG";
			break;
		case ImageFormat.NV16:
			this.pictureformat = "NV16";
			break;
		case ImageFormat.NV21:
			this.pictureformat = "NV21";
			break;
		case ImageFormat.RGB_565:
			this.pictureformat = "RGB_565";
			break;
		case ImageFormat.YUY2:
			this.pictureformat = "YUY2";
			break;
		case ImageFormat.YV12:
			this.pictureformat = "YV12";
			break;
		default:
			this.pictureformat = "----";
			break;
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_picture_format);
		this.textview.setText(this.pictureformat);
		
		//  SUPPORTED PICTURE FORMATS
		this.supportedpictureformats = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedpictureformats = parametrosCamara.getSupportedPictureFormats();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedpictureformats != null) {
			this.contador = 0;
			
			// Each entry is unboxed to int for the switch. Unknown codes show "?" here, while the
			// single current format above shows "----" for the same case.
			for (int format: this.supportedpictureformats) {
				switch (format) {
				case PixelFormat.JPEG:
					this.cadenaaux = "JPEG";
					break;
				case ImageFormat.NV16:
					this.cadenaaux = "NV16";
					break;
				case ImageFormat.NV21:
					this.cadenaaux = "NV21";
					break;
				case ImageFormat.RGB_565:
					this.cadenaaux = "RGB_565";
					break;
				case ImageFormat.YUY2:
					this.cadenaaux = "YUY2";
					break;
				case ImageFormat.YV12:
					this.cadenaaux = "YV12";
					break;
				default:
					this.cadenaaux = "?";
					break;
				}
				
				if (this.contador == 0) {
					this.texto = this.cadenaaux;
				} else {
					this.texto = this.texto + "\n" + this.cadenaaux;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_picture_formats);
		this.textview.setText(this.texto);
		
		//  PICTURE SIZE
		this.picturesize = null;

		// ancho and alto stay in fields after this call. If the size cannot be read, picturesize
		// stays null and becomes "----" below.
		try {
			this.ancho = parametrosCamara.getPictureSize().width;
			this.alto = parametrosCamara.getPictureSize().height;
		
			this.picturesize = Integer.toString(this.ancho) + "x" + Integer.toString(this.alto);
		} catch (Exception e) {
		}
		
		if (this.picturesize == null) {
			this.picturesize = "----";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_picture_size);
		this.textview.setText(this.picturesize + " " + utilidades.SacaMegapixels(parametrosCamara.getPictureSize().width, parametrosCamara.getPictureSize().height));
		
		//  SUPPORTED PICTURE SIZES
		this.supportedpicturesizes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedpicturesizes = parametrosCamara.getSupportedPictureSizes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedpicturesizes != null) {
			this.contador = 0;
			
			for (Camera.Size size: this.supportedpicturesizes) {
				if (this.contador == 0) {
					this.texto = size.width + "x" + size.height + " " + utilidades.SacaMegapixels(size.width, size.height);
				} else {
					this.texto = this.texto + "\n" + size.width + "x" + size.height + " " + utilidades.SacaMegapixels(size.width, size.height);
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_picture_sizes);
		this.textview.setText(this.texto);
		
		//  PREVIEW FORMAT
		this.intaux = parametrosCamara.getPreviewFormat();
		
		switch(this.intaux) {
		case PixelFormat.JPEG:
			this.previewformat = "JPEG";
			break;
		case ImageFormat.NV16:
			this.previewformat = "NV16";
			break;
		case ImageFormat.NV21:
			this.previewformat = "NV21";
			break;
		case ImageFormat.RGB_565:
			this.previewformat = "RGB_565";
			break;
		case ImageFormat.YUY2:
			this.previewformat = "YUY2";
			break;
		case ImageFormat.YV12:
			this.previewformat = "YV12";
			break;
		default:
			this.previewformat = "----";
			break;
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_preview_format);
		this.textview.setText(this.previewformat);
		
		//  SUPPORTED PREVIEW FORMATS
		this.supportedpreviewformats = null;
		
		// Preview format lists follow the same level 5 guard and swallow-on-failure rule as
		// picture formats.
		if (version_sdk >= 5) {
			try {
				this.supportedpreviewformats = parametrosCamara.getSupportedPreviewFormats();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedpreviewformats != null) {
			this.contador = 0;
			
			for (int format: this.supportedpreviewformats) {
				switch (format) {
				case PixelFormat.JPEG:
					this.cadenaaux = "JPEG";
					break;
				case ImageFormat.NV16:
					this.cadenaaux = "NV16";
					break;
				case ImageFormat.NV21:
					this.cadenaaux = "NV21";
					break;
				case ImageFormat.RGB_565:
					this.cadenaaux = "RGB_565";
					break;
				case ImageFormat.YUY2:
					this.cadenaaux = "YUY2";
					break;
				case ImageFormat.YV12:
					this.cadenaaux = "YV12";
					break;
				default:
					this.cadenaaux = "?";
					break;
				}
				
				if (this.contador == 0) {
					this.texto = this.cadenaaux;
				} else {
					this.texto = this.texto + "\n" + this.cadenaaux;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_preview_formats);
		this.textview.setText(this.texto);
		
		//  JPEG QUALITY
		if (version_sdk >= 5) {
			this.jpegquality = null;
			
			try {
				this.jpegquality = Integer.toString(parametrosCamara.getJpegQuality());
			} catch (Exception e) {
			}
			
			if (this.jpegquality == null) {
				this.jpegquality = "----";
			}
		} else {
			this.jpegquality = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_jpeg_quality);
		this.textview.setText(this.jpegquality + "%");
		
		//  JPEG THUMBNAIL QUALITY
		if (version_sdk >= 5) {
			this.jpegthumbnailquality = null;
			
			try {
				this.jpegthumbnailquality = Integer.toString(parametrosCamara.getJpegThumbnailQuality());
			} catch (Exception e) {
			}
			
			if (this.jpegthumbnailquality == null) {
				this.jpegthumbnailquality = "----";
			}
		} else {
			this.jpegthumbnailquality = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_jpeg_thumbnail_quality);
		this.textview.setText(this.jpegthumbnailquality + "%");

		//  JPEG THUMBNAIL SIZE
		if (version_sdk >= 5) {
			this.jpegthumbnailsize = null;
			
			try {
				this.jpegthumbnailsize = Integer.toString(parametrosCamara.getJpegThumbnailSize().width) + "x" + Integer.toString(parametrosCamara.getJpegThumbnailSize().height);
			} catch (Exception e) {
			}
			
			if (this.jpegthumbnailsize == null) {
				this.jpegthumbnailsize = "----";
			}
		} else {
			this.jpegthumbnailsize = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_jpeg_thumbnail_size);
		this.textview.setText(this.jpegthumbnailsize);

		//  SUPPORTED JPEG THUMBNAIL SIZES
		this.supportedjpegthumbnailsizes = null;
		
		// Thumbnail size lists need level 8, not the level 5 used for most lists here. Below level
		// 8 the view is left empty rather than showing "***".
		if (version_sdk >= 8) {
			try {
				this.supportedjpegthumbnailsizes = parametrosCamara.getSupportedJpegThumbnailSizes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedjpegthumbnailsizes != null) {
			this.contador = 0;
			
			for (Camera.Size size: this.supportedjpegthumbnailsizes) {
				if (this.contador == 0) {
					this.texto = size.width + "x" + size.height;
				} else {
					this.texto = this.texto + "\n" + size.width + "x" + size.height;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_jpeg_thumbnail_sizes);
		this.textview.setText(this.texto);
		
		//  WHITE BALANCE
		if (version_sdk >= 5) {
			this.whitebalance = null;
			
			try {
				this.whitebalance = parametrosCamara.getWhiteBalance();
			} catch (Exception e) {
			}
			
			// A null white balance is shown as "not_supported" rather than "----", matching the
			// other string-valued modes.
			if (this.whitebalance == null) {
				this.whitebalance = "not_supported";
			}
		} else {
			this.whitebalance = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_white_balance);
		this.textview.setText(this.whitebalance);
		
		//  SUPPORTED WHITE BALANCES
		this.supportedwhitebalance = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedwhitebalance = parametrosCamara.getSupportedWhiteBalance();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedwhitebalance != null) {
			this.contador = 0;
			
			for (String wb: this.supportedwhitebalance) {
				if (this.contador == 0) {
					this.texto = wb;
				} else {
					this.texto = this.texto + "\n" + wb;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_white_balances);
		this.textview.setText(this.texto);	

		//  SCENE MODE
		if (version_sdk >= 5) {
			this.scenemode = null;
			
			try {
				this.scenemode = parametrosCamara.getSceneMode();
			} catch (Exception e) {
			}
			
			if (this.scenemode == null) {
				this.scenemode = "not_supported";
			}
		} else {
			this.scenemode = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_scene_mode);
		this.textview.setText(this.scenemode);
		
		//  SUPPORTED SCENE MODES
		this.supportedscenemodes = null;
		
		// A null scene-mode list leaves the view empty, while the single scene mode above shows
		// "not_supported".
		if (version_sdk >= 5) {
			try {
				this.supportedscenemodes = parametrosCamara.getSupportedSceneModes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedscenemodes != null) {
			this.contador = 0;
			
			for (String sm: this.supportedscenemodes) {
				if (this.contador == 0) {
					this.texto = sm;
				} else {
					this.texto = this.texto + "\n" + sm;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_scene_modes);
		this.textview.setText(this.texto);
		
		//  COLOR EFFECT
		if (version_sdk >= 5) {
			this.coloreffect = null;
			
			try {
				this.coloreffect = parametrosCamara.getColorEffect();
			} catch (Exception e) {
				// Here a thrown exception also maps to "not_supported". In the other sections a
				// failed call leaves null, which the following check turns into the placeholder.
				this.coloreffect = "not_supported";
			}
			
			if (this.coloreffect == null) {
				this.coloreffect = "not_supported";
			}
		} else {
			this.coloreffect = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_color_effect);
		this.textview.setText(this.coloreffect);
		
		//  SUPPORTED COLOR EFFECTS
		this.supportedcoloreffects = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedcoloreffects = parametrosCamara.getSupportedColorEffects();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedcoloreffects != null) {
			this.contador = 0;
			
			for (String ce: this.supportedcoloreffects) {
				if (this.contador == 0) {
					this.texto = ce;
				} else {
					this.texto = this.texto + "\n" + ce;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_color_effects);
		this.textview.setText(this.texto);
		
		//  FOCAL LENGTH
		if (version_sdk >= 8) {
			this.focallength = null;
			
			try {
				// Float.toString keeps the full float text, with no rounding for display.
				this.focallength = Float.toString(parametrosCamara.getFocalLength());
			} catch (Exception e) {
			}
			
			if (this.focallength == null) {
				this.focallength = "----";
			}
		} else {
			this.focallength = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_focal_length);
		this.textview.setText(this.focallength);
		
		//  FOCUS MODE
		if (version_sdk >= 5) {
			this.focusmode = null;
			
			try {
				this.focusmode = parametrosCamara.getFocusMode();
			} catch (Exception e) {
			}
			
			if (this.focusmode == null) {
				this.focusmode = "----";
			}
		} else {
			this.focusmode = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_focus_mode);
		this.textview.setText(this.focusmode);
		
		//  SUPPORTED FOCUS MODES
		this.supportedfocusmodes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedfocusmodes = parametrosCamara.getSupportedFocusModes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedfocusmodes != null) {
			this.contador = 0;
			
			for (String fm: this.supportedfocusmodes) {
				if (this.contador == 0) {
					this.texto = fm;
				} else {
					this.texto = this.texto + "\n" + fm;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_focus_modes);
		this.textview.setText(this.texto);
		
		//  EXPOSURE COMPENSATION
		if (version_sdk >= 8) {
			this.exposurecompensation = null;
			
			try {
				this.exposurecompensation = Integer.toString(parametrosCamara.getExposureCompensation());
			} catch (Exception e) {
			}
			
			if (this.exposurecompensation == null) {
				this.exposurecompensation = "----";
			}
		} else {
			this.exposurecompensation = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_exposure_compensation);
		this.textview.setText(this.exposurecompensation);
		
		//  EXPOSURE COMPENSATION STEP
		if (version_sdk >= 8) {
			this.exposurecompensationstep = null;
			
			try {
				// Float.toString gives the step as a decimal string with no rounding.
				this.exposurecompensationstep = Float.toString(parametrosCamara.getExposureCompensationStep());
			} catch (Exception e) {
			}
			
			if (this.exposurecompensationstep == null) {
				this.exposurecompensationstep = "----";
			}
		} else {
			this.exposurecompensationstep = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_exposure_compensation_step);
		this.textview.setText(this.exposurecompensationstep);
		
		//  MIN EXPOSURE COMPENSATION
		if (version_sdk >= 8) {
			this.minexposurecompensation = null;
			
			try {
				this.minexposurecompensation = Integer.toString(parametrosCamara.getMinExposureCompensation());
			} catch (Exception e) {
			}
			
			if (this.minexposurecompensation == null) {
				this.minexposurecompensation = "----";
			}
		} else {
			this.minexposurecompensation = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_min_exposure_compensation);
		this.textview.setText(this.minexposurecompensation);
		
		//	MAX EXPOSURECOMPENSATION
		if (version_sdk >= 8) {
			this.maxexposurecompensation = null;
			
			try {
				this.maxexposurecompensation = Integer.toString(parametrosCamara.getMaxExposureCompensation());
			} catch (Exception e) {
			}
			
			if (this.maxexposurecompensation == null) {
				this.maxexposurecompensation = "----";
			}
		} else {
			this.maxexposurecompensation = "***";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_max_exposure_compensation);
		this.textview.setText(this.maxexposurecompensation);

		//  ZOOM
		if (version_sdk >= 8) {
			this.zoomlevel = null;
			
			try {
				this.zoomlevel = Integer.toString(parametrosCamara.getZoom());
			} catch (Exception e) {
			}
			
			if (this.zoomlevel == null) {
				this.zoomlevel = "----";
			}
		} else {
			this.zoomlevel = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_zoom);
		// The "x" suffix is added even to placeholders, giving "***x" or "----x".
		this.textview.setText(this.zoomlevel + "x");
		
		//  IS SMOOTH ZOOM SUPPORTED
		this.issmoothzoomsupported = false;
		
		if (version_sdk >= 8) {
			try {
				this.issmoothzoomsupported = parametrosCamara.isSmoothZoomSupported();
			} catch (Exception e) {
			}
		
			this.issmoothzoomsupportedvalue = Boolean.toString(this.issmoothzoomsupported);
		} else {
			this.issmoothzoomsupportedvalue = "***";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_is_smooth_zoom_supported);
		this.textview.setText(this.issmoothzoomsupportedvalue);

		//  IS ZOOM SUPPORTED
		this.iszoomsupported = false;
		
		// Same rule as smooth zoom: a failed call shows "false", not a placeholder.
		if (version_sdk >= 8) {
			try {
				this.iszoomsupported = parametrosCamara.isZoomSupported();
			} catch (Exception e) {
			}
		
			this.iszoomsupportedvalue = Boolean.toString(this.iszoomsupported);
		} else {
			this.iszoomsupportedvalue = "***";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_is_zoom_supported);
		this.textview.setText(this.iszoomsupportedvalue);
		
		//  MAX ZOOM
		if (version_sdk >= 8) {
			this.maxzoom = null;
			
			try {
				this.maxzoom = Integer.toString(parametrosCamara.getMaxZoom());
			} catch (Exception e) {
			}
			
			if (this.maxzoom == null) {
				this.maxzoom = "----";
			}
		} else {
			this.maxzoom = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_max_zoom);
		// Same suffix rule as the zoom view: placeholders show as "***x" or "----x".
		this.textview.setText(this.maxzoom + "x");

		//  ANTIBANDING
		if (version_sdk >= 5) {
			this.antibanding = null;
			
			try {
				this.antibanding = parametrosCamara.getAntibanding();
			} catch (Exception e) {
			}
			
			if (this.antibanding == null) {
				this.antibanding = "not_supported";
			}
		} else {
			this.antibanding = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_antibanding);
		this.textview.setText(this.antibanding);
		
		//  SUPPORTED ANTIBANDING
		this.supportedantibanding = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedantibanding = parametrosCamara.getSupportedAntibanding();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedantibanding != null) {
			this.contador = 0;
			
			for (String ab: this.supportedantibanding) {
				if (this.contador == 0) {
					this.texto = ab;
				} else {
					this.texto = this.texto + "\n" + ab;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_antibanding);
		this.textview.setText(this.texto);

		//  FLASH MODE
		if (version_sdk >= 5) {
			this.flashmode = null;
			
			try {
				this.flashmode = parametrosCamara.getFlashMode();
			} catch (Exception e) {
			}
			
			if (this.flashmode == null) {
				this.flashmode = "not_supported";
			}
		} else {
			this.flashmode = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_flash_mode);
		this.textview.setText(this.flashmode);
		
		// Flash mode is written to two views, the camera screen's and the flash screen's. Both ids
		// must exist in the layout.
		this.textview = (TextView) findViewById(R.id.flash_texto_flash_mode);
		this.textview.setText(this.flashmode);

		//  SUPPORTED FLASH MODES
		this.supportedflashmodes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedflashmodes = parametrosCamara.getSupportedFlashModes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedflashmodes != null) {
			this.contador = 0;
			
			for (String fm: this.supportedflashmodes) {
				if (this.contador == 0) {
					this.texto = fm;
				} else {
					this.texto = this.texto + "\n" + fm;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_flash_modes);
		this.textview.setText(this.texto);
		
		// The supported flash list goes to both screens too. texto must not be changed between
		// these two writes.
		this.textview = (TextView) findViewById(R.id.flash_texto_supported_flash_modes);
		this.textview.setText(this.texto);

		//  HORIZONTAL VIEW ANGLE
		if (version_sdk >= 8) {
			this.horizontalviewangle = null;
			
			try {
				this.horizontalviewangle = Float.toString(parametrosCamara.getHorizontalViewAngle());
			} catch (Exception e) {
			}
			
			if (this.horizontalviewangle == null) {
				this.horizontalviewangle = "----";
			}
		} else {
			this.horizontalviewangle = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_horizontal_view_angle);
		// The degree sign is appended to placeholders as well.
		this.textview.setText(this.horizontalviewangle + "°");			
		
		//  VERTICAL VIEW ANGLE
		if (version_sdk >= 8) {
			this.verticalviewangle = null;
			
			try {
				this.verticalviewangle = Float.toString(parametrosCamara.getVerticalViewAngle());
			} catch (Exception e) {
			}
			
			if (this.verticalviewangle == null) {
				this.verticalviewangle = "----";
			}
		} else {
			this.verticalviewangle = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_vertical_view_angle);
		// Same rule as the horizontal angle: placeholders also get the degree sign.
		this.textview.setText(this.verticalviewangle + "°");
}

  /*
   * Reads the parameters of the secondary camera and writes each one, with its supported
   * values, into its text view.
   */
  public void obtenerDatosCamaraSecundaria(){
    Camera.Parameters parametros = null;
    // The caller must open the camera into camara before calling this method. It starts out null,
    // and a failure here is not caught, so no view would be filled.
    parametros = camara.getParameters();
    previewsize2 = null;
    previewsize2 = Integer.toString(parametros.getPreviewSize().width)+"x"+Integer.toString(parametros.getPreviewSize().height);
    if(previewsize2==null) previewsize2 = "----";
    // findViewById returns null when the current layout lacks the id. The following setText would
    // then throw, so every id used here must exist in the layout that is set.
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_preview_size);  
    textview.setText(previewsize2);
    
    supportedpreviewsizes2 = null;
    // Any exception from the getter is swallowed and leaves the list null. The view is then set to
    // an empty string rather than to a marker.
    if(version_sdk>=5){
      try{
	supportedpreviewsizes2 = parametros.getSupportedPreviewSizes();
      }catch(Exception e){}                      
    }
    // Resetting texto before each list makes a missing or failed list blank its view rather than
    // repeat the previous section's text.
    texto="";
    if(supportedpreviewsizes2!=null){
      contador=0;
      // The first entry is written without a separator, so entries are joined by single newlines
      // with no leading one. For example, 640x480 and 320x240 give "640x480\n320x240". An empty
      // list leaves the view blank.
      for(Camera.Size tmp:supportedpreviewsizes2){
	if(contador==0) texto = tmp.width+"x"+tmp.height;
	else texto = texto + "\n" + tmp.width+"x"+tmp.height;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_preview_sizes);  
    textview.setText(texto);
    
    intaux = parametros.getPictureFormat();
    // These labels are compile-time constants from two classes. A new case whose value equals an
    // existing one will not compile. A format not listed shows "----" here, but "?" inside the
    // supported lists.
    switch(intaux){
    case PixelFormat.JPEG:pictureformat2 = "JPEG";break;  
    case PixelFormat.RGB_565:pictureformat2 = "RGB_565";break;
    case ImageFormat.NV16:pictureformat2 = "NV16";break;
    case ImageFormat.NV21:pictureformat2 = "NV21";break;
    case ImageFormat.YUY2:pictureformat2 = "YUY2";break;
    case ImageFormat.YV12:pictureformat2 = "YV12";break;
    default:pictureformat2 = "----";break;
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_picture_format);
    textview.setText(pictureformat2);
    
    supportedpictureformats2 = null;
    if(version_sdk>=5){
      try{
	supportedpictureformats2 = parametros.getSupportedPictureFormats();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedpictureformats2!=null){
      contador=0;
      // Each element is unboxed to int for the switch. A null element in the list would throw
      // here.
      for(int tmp:supportedpictureformats2){
	switch(tmp){
	case PixelFormat.JPEG:cadenaaux = "JPEG";break;
	case PixelFormat.RGB_565:cadenaaux = "RGB_565";break;
	case ImageFormat.NV16:cadenaaux = "NV16";break;
	case ImageFormat.NV21:cadenaaux = "NV21";break;
	case ImageFormat.YUY2:cadenaaux = "YUY2";break;
	case ImageFormat.YV12:cadenaaux = "YV12";break;
	default:cadenaaux = "?";break;
	}
	if(contador==0) texto = cadenaaux;
	else texto = texto + "\n" + cadenaaux;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_picture_formats);
    textview.setText(texto);
    
    picturesize2 = null;
    // Width and height are read into ancho2 and alto2 inside the try. If either read throws, the
    // row shows "----".
    try{
      ancho2 = parametros.getPictureSize().width;
      alto2 = parametros.getPictureSize().height;
      picturesize2 = Integer.toString(ancho2)+"x"+Integer.toString(alto2);
    }catch(Exception e){}
    if(picturesize2==null) picturesize2 = "----";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_picture_size);  
    // The size text is followed by a space and a value from utilidades.SacaMegapixels, computed
    // from a fresh read of the picture size.
    textview.setText(picturesize2+ " " + utilidades.SacaMegapixels(parametros.getPictureSize().width, parametros.getPictureSize().height));
    
    supportedpicturesizes2 = null;
    if(version_sdk>=5){
      try{
	supportedpicturesizes2 = parametros.getSupportedPictureSizes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedpicturesizes2!=null){
      contador=0;
      for(Camera.Size tmp:supportedpicturesizes2){
	// Each supported picture size gets the same megapixel suffix as the current size.
	if(contador==0) texto = tmp.width+"x"+tmp.height + " " + utilidades.SacaMegapixels(tmp.width, tmp.height);
	else texto = texto + "\n" + tmp.width+"x"+tmp.height+ " " + utilidades.SacaMegapixels(tmp.width, tmp.height);
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_picture_sizes);  
    textview.setText(texto);
    
    intaux = parametros.getPreviewFormat();
    switch(intaux){
    case PixelFormat.JPEG:previewformat2 = "JPEG";break;
    case PixelFormat.RGB_565:previewformat2 = "RGB_565";break;
    case ImageFormat.NV16:previewformat2 = "NV16";break;
    case ImageFormat.NV21:previewformat2 = "NV21";break;
    case ImageFormat.YUY2:previewformat2 = "YUY2";break;
    case ImageFormat.YV12:previewformat2 = "YV12";break;
    default:previewformat2 = "----";break;
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_preview_format);
    textview.setText(previewformat2);
    
    supportedpreviewformats2 = null;
    if(version_sdk>=5){
      try{
	supportedpreviewformats2 = parametros.getSupportedPreviewFormats();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedpreviewformats2!=null){
      contador=0;
      for(int tmp:supportedpreviewformats2){
	switch(tmp){
	case PixelFormat.JPEG:cadenaaux = "JPEG";break;
	case PixelFormat.RGB_565:cadenaaux = "RGB_565";break;
	case ImageFormat.NV16:cadenaaux = "NV16";break;
	case ImageFormat.NV21:cadenaaux = "NV21";break;
	case ImageFormat.YUY2:cadenaaux = "YUY2";break;
	case ImageFormat.YV12:cadenaaux = "YV12";break;
	default:cadenaaux = "?";break;
	}
	if(contador==0) texto = cadenaaux;
	else texto = texto + "\n" + cadenaaux;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_preview_formats);
    textview.setText(texto);
    
    // Scalar rows use fixed markers. "***" means the API level is below what the getter needs.
    // "----" means the getter threw or returned null. The mode rows below use "not_supported"
    // instead of "----".
    if(version_sdk>=5){
      jpegquality2=null;
      try{
	jpegquality2 = Integer.toString(parametros.getJpegQuality());
      }catch(Exception e){}
      if(jpegquality2==null) jpegquality2="----";
    }else jpegquality2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_jpeg_quality);
    // "%" is appended to every outcome, so the markers show as "***%" or "----%".
    textview.setText(jpegquality2+"%");
    
    if(version_sdk>=5){
      jpegthumbnailquality2=null;
      try{
	jpegthumbnailquality2 = Integer.toString(parametros.getJpegThumbnailQuality());
      }catch(Exception e){}
      if(jpegthumbnailquality2==null) jpegthumbnailquality2="----";
    }else jpegthumbnailquality2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_jpeg_thumbnail_quality);
    textview.setText(jpegthumbnailquality2+"%");
    
    if(version_sdk>=5){
      jpegthumbnailsize2=null;
      try{
	jpegthumbnailsize2 = Integer.toString(parametros.getJpegThumbnailSize().width)+"x"+Integer.toString(parametros.getJpegThumbnailSize().height);
      }catch(Exception e){}
      if(jpegthumbnailsize2==null) jpegthumbnailsize2="----";
    }else jpegthumbnailsize2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_jpeg_thumbnail_size);
    textview.setText(jpegthumbnailsize2);
    
    supportedjpegthumbnailsizes2 = null;
    // Listing thumbnail sizes needs level 8, while reading the current thumbnail size and quality
    // needs only level 5.
    if(version_sdk>=8){
      try{
	supportedjpegthumbnailsizes2 = parametros.getSupportedJpegThumbnailSizes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedjpegthumbnailsizes2!=null){
      contador=0;
      for(Camera.Size tmp:supportedjpegthumbnailsizes2){
	if(contador==0) texto = tmp.width+"x"+tmp.height;
	else texto = texto + "\n" + tmp.width+"x"+tmp.height;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_jpeg_thumbnail_sizes);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      whitebalance2=null;
      try{
	whitebalance2 = parametros.getWhiteBalance();
      }catch(Exception e){}
      if(whitebalance2==null) whitebalance2="not_supported";
    }else whitebalance2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_white_balance);
    textview.setText(whitebalance2);
    
    supportedwhitebalance2 = null;
    if(version_sdk>=5){
      try{
	supportedwhitebalance2 = parametros.getSupportedWhiteBalance();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedwhitebalance2!=null){
      contador=0;
      for(String tmp:supportedwhitebalance2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_white_balances);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      scenemode2=null;
      try{
	scenemode2 = parametros.getSceneMode();
      }catch(Exception e){}
      if(scenemode2==null) scenemode2="not_supported";
    }else scenemode2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_scene_mode);
    textview.setText(scenemode2);
    
    supportedscenemodes2 = null;
    if(version_sdk>=5){
      try{
	supportedscenemodes2 = parametros.getSupportedSceneModes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedscenemodes2!=null){
      contador=0;
      for(String tmp:supportedscenemodes2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_scene_modes);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      coloreffect2=null;
      try{
	coloreffect2 = parametros.getColorEffect();
      }catch(Exception e){coloreffect2="not_supported";}
      if(coloreffect2==null) coloreffect2="not_supported";
    }else coloreffect2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_color_effect);
    textview.setText(coloreffect2);
    
    supportedcoloreffects2 = null;
    if(version_sdk>=5){
      try{
	supportedcoloreffects2 = parametros.getSupportedColorEffects();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedcoloreffects2!=null){
      contador=0;
      for(String tmp:supportedcoloreffects2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_color_effects);  
    textview.setText(texto);
 
    // Focal length, exposure, zoom and view angles all need level 8 here. On older levels they
    // show "***".
    if(version_sdk>=8){
      focallength2=null;
      try{
	focallength2 = Float.toString(parametros.getFocalLength());
      }catch(Exception e){}
      if(focallength2==null) focallength2="----";
    }else focallength2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_focal_length);
    textview.setText(focallength2);
    
    if(version_sdk>=5){
      focusmode2=null;
      try{
	focusmode2 = parametros.getFocusMode();
      }catch(Exception e){}
      if(focusmode2==null) focusmode2="----";
    }else focusmode2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_focus_mode);
    textview.setText(focusmode2);
    
    supportedfocusmodes2 = null;
    if(version_sdk>=5){
      try{
	supportedfocusmodes2 = parametros.getSupportedFocusModes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedfocusmodes2!=null){
      contador=0;
      for(String tmp:supportedfocusmodes2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_focus_modes);  
    textview.setText(texto);
    
    if(version_sdk>=8){
      exposurecompensation2=null;
      try{
	exposurecompensation2 = Integer.toString(parametros.getExposureCompensation());
      }catch(Exception e){}
      if(exposurecompensation2==null) exposurecompensation2="----";
    }else exposurecompensation2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_exposure_compensation);
    textview.setText(exposurecompensation2);
    
    if(version_sdk>=8){
      exposurecompensationstep2=null;
      try{
	exposurecompensationstep2 = Float.toString(parametros.getExposureCompensationStep());
      }catch(Exception e){}
      if(exposurecompensationstep2==null) exposurecompensationstep2="----";
    }else exposurecompensationstep2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_exposure_compensation_step);
    textview.setText(exposurecompensationstep2);
    
    if(version_sdk>=8){
      minexposurecompensation2=null;
      try{
	minexposurecompensation2 = Integer.toString(parametros.getMinExposureCompensation());
      }catch(Exception e){} 
      if(minexposurecompensation2==null) minexposurecompensation2="----";
    }else minexposurecompensation2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_min_exposure_compensation);
    textview.setText(minexposurecompensation2);
    
    if(version_sdk>=8){
      maxexposurecompensation2=null;
      try{
	maxexposurecompensation2 = Integer.toString(parametros.getMaxExposureCompensation());
      }catch(Exception e){}
      if(maxexposurecompensation2==null) maxexposurecompensation2="----";
    }else maxexposurecompensation2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_max_exposure_compensation);
    textview.setText(maxexposurecompensation2);
    
    if(version_sdk>=8){
      zoomlevel2=null;
      try{
	zoomlevel2 = Integer.toString(parametros.getZoom());
      }catch(Exception e){}
      if(zoomlevel2==null) zoomlevel2="----";
    }else zoomlevel2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_zoom);
    // "x" is appended after the marker too, so a failed read shows "----x" and an old level shows
    // "***x".
    textview.setText(zoomlevel2+"x");
    
    // The flag starts false, so a getter that throws shows "false" rather than "----".
    issmoothzoomsupported2 = false;
    if(version_sdk>=8){
      try{
	issmoothzoomsupported2 = parametros.isSmoothZoomSupported();
      }catch(Exception e){}
      // The textual value is only computed inside the level-8 branch. Otherwise it is the marker
      // "***".
      issmoothzoomsupportedvalue2 = Boolean.toString(issmoothzoomsupported2); 
    }else issmoothzoomsupportedvalue2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_is_smooth_zoom_supported);
    textview.setText(issmoothzoomsupportedvalue2);
    
    iszoomsupported2 = false;
    if(version_sdk>=8){
      try{
	iszoomsupported2 = parametros.isZoomSupported();
      }catch(Exception e){}
      iszoomsupportedvalue2 = Boolean.toString(iszoomsupported2); 
    }else iszoomsupportedvalue2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_is_zoom_supported);
    textview.setText(iszoomsupportedvalue2);
    
    if(version_sdk>=8){
      maxzoom2=null;
      try{
	maxzoom2 = Integer.toString(parametros.getMaxZoom());
      }catch(Exception e){}
      if(maxzoom2==null) maxzoom2="----";
    }else maxzoom2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_max_zoom);
    // Max zoom gets the same "x" suffix as the zoom row, markers included.
    textview.setText(maxzoom2+"x");
    
    if(version_sdk>=5){
      antibanding2=null;
      try{
	antibanding2 = parametros.getAntibanding();
      }catch(Exception e){}
      if(antibanding2==null) antibanding2="not_supported";
    }else antibanding2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_antibanding);
    textview.setText(antibanding2);
    
    supportedantibanding2 = null;
    if(version_sdk>=5){
      try{
	supportedantibanding2 = parametros.getSupportedAntibanding();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedantibanding2!=null){
      contador=0;
      for(String tmp:supportedantibanding2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_antibanding);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      flashmode2=null;
      try{
	flashmode2 = parametros.getFlashMode();
      }catch(Exception e){}
      if(flashmode2==null) flashmode2="not_supported";
    }else flashmode2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_flash_mode);
    textview.setText(flashmode2);
    
    supportedflashmodes2 = null;
    if(version_sdk>=5){
      try{
	supportedflashmodes2 = parametros.getSupportedFlashModes();
      }catch(Exception e){}                      
    }
    texto = "";
    if(supportedflashmodes2!=null){
      contador=0;
      for(String tmp:supportedflashmodes2){
	if(contador==0) texto = tmp;
	else texto = texto+"\n"+tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_flash_modes);  
    textview.setText(texto);

    if(version_sdk>=8){
      horizontalviewangle2=null;
      try{
	horizontalviewangle2 = Float.toString(parametros.getHorizontalViewAngle());
      }catch(Exception e){}
      if(horizontalviewangle2==null) horizontalviewangle2="----";
    }else horizontalviewangle2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_horizontal_view_angle);
    // A degree sign is appended to every outcome, markers included.
    textview.setText(horizontalviewangle2+"\u00b0");
    
    if(version_sdk>=8){
      verticalviewangle2=null;
      try{
	verticalviewangle2 = Float.toString(parametros.getVerticalViewAngle());
      }catch(Exception e){}
      if(verticalviewangle2==null) verticalviewangle2="----";
    }else verticalviewangle2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_vertical_view_angle);
    textview.setText(verticalviewangle2+"\u00b0");
  }
	
		
    /**
     * Fills the accelerometer rows from the default accelerometer. sensorMgr must already be
     * assigned, because the lookup itself sits outside any try. Each property is read at level 3
     * or above and wrapped separately, so one failing getter only blanks its own row.
     */
    public void obtenerDatosAcelerometros()
    {
        	// Take the default accelerometer
        	sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        	
        	
        	// The maximum range of this sensor
        	if (version_sdk >= 3)
        	{
        		// Reset to null before the try, so a thrown call falls through to "----" and no
        		// value from an earlier run is shown. If there is no default accelerometer, sensor
        		// is null and the NullPointerException is caught here as well.
        		acelmaximumrange = null;
        		try
        		{
        			acelmaximumrange = my_formatter.format(sensor.getMaximumRange())+ "m/s\u00B2"; 
        		}
        		catch (Exception e)
        		{
        			// Do nothing
        		}
        		if (acelmaximumrange == null) acelmaximumrange = "----";                                                             
        	}
        	else acelmaximumrange = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_maximum_range);
        	textview.setText(acelmaximumrange);
        	
        	
        	// The name of this sensor
        	if (version_sdk >= 3)
        	{
        		acelname = null;
        		// A null name and a thrown call both end as "----".
        		try { acelname = sensor.getName(); } catch (Exception e) {}
        		if (acelname == null) acelname = "----";                                                             
        	}
        	else acelname = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_name);
        	textview.setText(acelname);
        	
        	
        	// The power in mA used by this sensor while in use
        	if (version_sdk >= 3)
        	{
        		acelpower = null;
        		try
        		{
        			acelpower = my_formatter.format(sensor.getPower()) + " mA"; 
        		}
        		catch (Exception e)
        		{
        			// Do nothing
        		}
        		if (acelpower == null) acelpower = "----";                                                             
        	}
        	else acelpower = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_power);
        	textview.setText(acelpower);
        	
        	
        	// The resolution of this sensor
        	if (version_sdk >= 3)
        	{
        		acelresolution = null;
        		try
        		{
        			// Resolution is shown with a leading plus-minus sign and a spaced unit, for
        			// example "±" + formatted + " m/s²".
        			acelresolution = "\u00B1" + my_formatter.format(sensor.getResolution()) + " m/s\u00B2"; 
        		}
        		catch (Exception e)
        		{
        			// Do nothing
        		}
        		if (acelresolution == null) acelresolution = "----";                                                             
        	}
        	else acelresolution = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_resolution);
        	textview.setText(acelresolution);
        	
        	
        	// The vendor of this sensor
        	if (version_sdk >= 3)
        	{
        		acelvendor = null;
        		try { acelvendor = sensor.getVendor(); } catch (Exception e) {}
        		if (acelvendor == null) acelvendor = "----";                                                             
        	}
        	else acelvendor = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_vendor);
        	textview.setText(acelvendor);
        	
        	
        	// The version of this sensor
        	if (version_sdk >= 3)
        	{
        		acelversion = null;
        		// The int version is converted to text inside the try, so a missing sensor still
        		// yields "----".
        		try { acelversion = Integer.toString(sensor.getVersion()); } catch (Exception e) {}
        		if (acelversion == null) acelversion = "----";                                                             
        	}
        	else acelversion = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_version);
        	textview.setText(acelversion);
        	
    }
    
    
    
    /**
     * Fills the telephony rows and then the cell location rows. Every string result falls back to
     * "----" on null, and every enum-like int falls back to "----" when it matches no case listed,
     * so values from newer platforms still display. The field intaux is reused as scratch
     * throughout, so its value is only meaningful right after each assignment.
     */
    public void obtenerDatosGSM()
    {
    	String subscriberid;
    	String serialnumber;
    	String simoperator;
    	String simoperatorname;
    	int simstateaux;
    	// Kept for the rest of the method: on a CDMA phone the network country, operator and
    	// operator name are not queried and show "----".
    	int intauxphtype;
    	
    	
    	// Get an instance of the TelephonyManager
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        
        
        // The call state
        intaux = tm.getCallState();
        // Any call state other than the three listed shows "----".
        switch (intaux)
        {
        case TelephonyManager.CALL_STATE_IDLE:
        	callstate = "idle";
        	break;
        case TelephonyManager.CALL_STATE_RINGING:
        	callstate = "ringing";
        	break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
        	callstate = "offhook";
        	break;
        default:
        	callstate = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_call_state);
        textview.setText(callstate);
        
        
        // The data activity
        intaux = tm.getDataActivity();
        switch (intaux)
        {
        case TelephonyManager.DATA_ACTIVITY_NONE:
        	dataactivity = "none";
        	break;
        case TelephonyManager.DATA_ACTIVITY_IN:
        	dataactivity = "in";
        	break;
        case TelephonyManager.DATA_ACTIVITY_OUT:
        	dataactivity = "out";
        	break;
        case TelephonyManager.DATA_ACTIVITY_INOUT:
        	dataactivity = "in/out";
        	break;
        case TelephonyManager.DATA_ACTIVITY_DORMANT:
        	dataactivity = "dormant";
        	break;
        default:
        	dataactivity = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_data_activity);
        textview.setText(dataactivity);
        
        
        // The data state
        intaux = tm.getDataState();
        switch (intaux)
        {
        case TelephonyManager.DATA_DISCONNECTED:
        	datastate = "disconnected";
        	break;
        case TelephonyManager.DATA_CONNECTING:
        	datastate = "connecting";
        	break;
        case TelephonyManager.DATA_CONNECTED:
        	datastate = "connected";
        	break;
        case TelephonyManager.DATA_SUSPENDED:
        	datastate = "suspended";
        	break;
        default:
        	datastate = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_data_state);
        textview.setText(datastate);
        
        
        // The unique device ID
        deviceid = tm.getDeviceId();
        if (deviceid == null) deviceid = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_device_id);
        textview.setText(deviceid);
        
        
        // The software version number for the device
        deviceswversion = tm.getDeviceSoftwareVersion();
        if (deviceswversion == null) deviceswversion = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_device_sw_version);
        textview.setText(deviceswversion);
        
        
        // The lineonenumber string for line 1
        lineonenumber = tm.getLine1Number();
        textview = (TextView)findViewById(R.id.gsm_line_one_number);
        if (lineonenumber == null)
        {
        	textview.setTextColor(Color.RED);
        	textview.setText("----");
        }
        else textview.setText(lineonenumber);
        
        
        // The constant indicating the device phone type. 
        intauxphtype = tm.getPhoneType();
        switch (intauxphtype)
        {
        case TelephonyManager.PHONE_TYPE_NONE:
        	phonetype = "none";
        	break;
        case TelephonyManager.PHONE_TYPE_GSM:
        	phonetype = "gsm";
        	break;
        case TelephonyManager.PHONE_TYPE_CDMA:
        	phonetype = "cdma";
        	break;
        default:
        	phonetype = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_phone_type);
        textview.setText(phonetype);
        
        
        // The radio technology (network type) currently in use on the device for data transmission.
        intauxnetworktype = tm.getNetworkType();
        // Types not listed here show "----" and, at the end of obtenerDatosGSM, are handled by the
        // GSM branch.
        switch (intauxnetworktype)
        {
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        	networktype = "unknown";
        	break;
        case TelephonyManager.NETWORK_TYPE_GPRS:
        	networktype = "gprs";
        	break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
        	networktype = "edge";
        	break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
        	networktype = "umts";
        	break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
        	networktype = "cdma";
        	break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        	networktype = "evdo 0";
        	break;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        	networktype = "evdo a";
        	break;
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        	networktype = "1xrtt";
        	break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        	networktype = "hdspa";
        	break;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        	networktype = "hsupa";
        	break;
        case TelephonyManager.NETWORK_TYPE_HSPA:
        	networktype = "hspa";
        	break;
        case TelephonyManager.NETWORK_TYPE_IDEN:
        	networktype = "iden";
        	break;
        default:
        	networktype = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_network_type);
        textview.setText(networktype);
        
        
        // The ISO country code equivalent of the current registered operator's MCC (Mobile Country Code).
        if (intauxphtype == TelephonyManager.PHONE_TYPE_CDMA) networkcountry = "----";
        else
        {
        	// Reached only for non-CDMA phones.
        	networkcountry = tm.getNetworkCountryIso();
        	if (networkcountry == null) networkcountry = "----";                                                             
        }
        textview = (TextView)findViewById(R.id.gsm_network_country_iso);
        textview.setText(networkcountry);
        
        
        // The MCC+MNC (mobile country code + mobile network code) of the provider of the network.
        if (intauxphtype == TelephonyManager.PHONE_TYPE_CDMA) networkoperator = "----";
        else
        {
        	networkoperator = tm.getNetworkOperator();
        	if (networkoperator == null) networkoperator = "----";                                                             
        }
        textview = (TextView)findViewById(R.id.gsm_network_operator);
        textview.setText(networkoperator);
        
        
        // The alphabetic name of current registered operator.
        if (intauxphtype == TelephonyManager.PHONE_TYPE_CDMA) networkoperatorname = "----";
        else
        {
        	networkoperatorname = tm.getNetworkOperatorName();
        	if (networkoperatorname == null) networkoperatorname = "----";                                                             
        }
        textview = (TextView)findViewById(R.id.gsm_network_operator_name);
        textview.setText(networkoperatorname);
        
        
        // The ISO country code equivalent for the SIM provider's country code.
        simcountryiso = tm.getSimCountryIso();
        if (simcountryiso == null) simcountryiso = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_sim_country_iso);
        textview.setText(simcountryiso);
        
        
        // The state of the device SIM card in the slot.
        simstateaux = tm.getSimState();
        switch (simstateaux)
        {
        case TelephonyManager.SIM_STATE_UNKNOWN:
        	simstate = "unknown";
        	break;
        case TelephonyManager.SIM_STATE_ABSENT:
        	simstate = "absent";
        	break;
        case TelephonyManager.SIM_STATE_PIN_REQUIRED:
        	simstate = "pin required";
        	break;
        case TelephonyManager.SIM_STATE_PUK_REQUIRED:
        	simstate = "puk required";
        	break;
        case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
        	simstate = "network locked";
        	break;
        case TelephonyManager.SIM_STATE_READY:
        	simstate = "ready";
        	break;
        default:
        	simstate = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_sim_state);
        textview.setText(simstate);
        
        
        // The MCC+MNC (mobile country code + mobile network code) of the provider of the sim.
        if (simstateaux == TelephonyManager.SIM_STATE_READY)
        {
        	// The SIM operator and SPN are read only when the SIM is ready. Any other state,
        	// including unknown and absent, shows "sim not ready" instead.
        	simoperator = tm.getSimOperator();
        	if (simoperator == null) simoperator = "----";                                                             
        }
        else simoperator = "sim not ready";
        textview = (TextView)findViewById(R.id.gsm_sim_operator);
        textview.setText(simoperator);
        
        
        // The Service Provider Name (SPN).
        if (simstateaux == TelephonyManager.SIM_STATE_READY)
        {
        	simoperatorname = tm.getSimOperatorName();
        	if (simoperatorname == null)simoperatorname = "----";                                                             
        }
        else simoperatorname = "sim not ready";
        textview = (TextView)findViewById(R.id.gsm_sim_operator_name);
        textview.setText(simoperatorname);
        
        
        // The serial number of the SIM, if applicable.
        serialnumber = tm.getSimSerialNumber();
        textview = (TextView)findViewById(R.id.gsm_sim_serial_number);
        if (serialnumber == null)
        {
        	textview.setTextColor(Color.RED);
        	textview.setText("----");
        }
        else textview.setText(serialnumber);
        
        
        // The unique subscriber ID, for example, the IMSI for a GSM phone.
        subscriberid = tm.getSubscriberId();
        textview = (TextView)findViewById(R.id.gsm_subscriber_id);
        if (subscriberid == null)
        {
        	textview.setTextColor(Color.RED);
        	textview.setText("----");
        }
        else textview.setText(subscriberid);
        
        
        // The alphabetic identifier associated with the voice mail number.
        voicemailalphatag = tm.getVoiceMailAlphaTag();
        if (voicemailalphatag == null) voicemailalphatag = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_voice_mail_alpha_tag);
        textview.setText(voicemailalphatag);
        
        
        // The voice mail number.
        voicemailnumber = tm.getVoiceMailNumber();
        if (voicemailnumber == null) voicemailnumber = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_voice_mail_number);
        textview.setText(voicemailnumber);
        
        
        // Returns true if a ICC card is present.
        if (version_sdk >= 5)
		{
			Boolean test = null;
			test = tm.hasIccCard();
			if (test == null) hasicccard = "----";                                                             
			else hasicccard = Boolean.toString(test);
		}
		else hasicccard = "***";
        textview = (TextView)findViewById(R.id.gsm_has_icc_card);
        textview.setText(hasicccard);
        
       
        // Returns true if we're on a roaming network.
        Boolean test = tm.isNetworkRoaming();
        if (test == null) roaming = "----";                                                             
        else roaming = Boolean.toString(test);
        textview = (TextView)findViewById(R.id.gsm_is_network_roaming);
        textview.setText(roaming);
        
        // CDMA network types use CdmaCellLocation, all others GsmCellLocation
        locationgsm = null;
        locationcdma = null;
        // The network type, not the phone type, picks the cell location class. Only the CDMA
        // family (CDMA, EVDO 0, EVDO A, 1xRTT) takes the CDMA branch. Every other value, including
        // unknown and any type this switch does not list, takes the GSM branch, so each cast
        // assumes getCellLocation returns the class matching that type.
        switch (intauxnetworktype)
        {
	        case TelephonyManager.NETWORK_TYPE_CDMA:
	        case TelephonyManager.NETWORK_TYPE_EVDO_0:
	        case TelephonyManager.NETWORK_TYPE_EVDO_A:
	        case TelephonyManager.NETWORK_TYPE_1xRTT:
	        	// On CDMA-family networks the GSM-only cid and lac rows are hidden. The default
	        	// branch below hides the CDMA-only rows instead, so exactly one set stays visible.
	        	textview = (TextView)findViewById(R.id.gsm_texto_cid);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_cid);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_lac);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_lac);
	        	textview.setVisibility(View.GONE);
	        	locationcdma = (CdmaCellLocation)tm.getCellLocation();
	        	// getCellLocation can return null. The CDMA rows are then left unwritten and keep
	        	// whatever text they already had.
	        	if (locationcdma != null)
	        	{
	        		// The baseStationId
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getBaseStationId();
	        			// -1 is the unknown marker for base station id, network id and system id.
	        			if (intaux == -1) basestationid = "----";                                                             
	        			else basestationid = Integer.toString(intaux);
	        		}
	        		else basestationid = "***";
	        		textview = (TextView)findViewById(R.id.gsm_base_station_id);
	        		textview.setText(basestationid);
	            	
	        	
	        		// The base station latitude
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getBaseStationLatitude();
	        			textview = (TextView)findViewById(R.id.gsm_base_station_latitude);
	        			// Latitude and longitude use Integer.MAX_VALUE as their unknown marker,
	        			// not -1. The value is shown as the raw integer with no conversion to
	        			// degrees.
	        			if (intaux == Integer.MAX_VALUE) basestationlatitude = "----";                                                             
	        			else basestationlatitude = Integer.toString(intaux);
	        		}
	        		else basestationlatitude = "***";
	        		textview = (TextView)findViewById(R.id.gsm_base_station_latitude);
	        		textview.setText(basestationlatitude);
	            	
	        		
	        		// The base station longitude
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getBaseStationLongitude();
	        			textview = (TextView)findViewById(R.id.gsm_base_station_longitude);
	        			if (intaux == Integer.MAX_VALUE) basestationlongitude = "----";                                                             
	        			else basestationlongitude = Integer.toString(intaux);
	        		}
	        		else basestationlongitude = "***";
	        		textview = (TextView)findViewById(R.id.gsm_base_station_longitude);
	        		textview.setText(basestationlongitude);
	            	
	        		
	        		// The network id
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getNetworkId();
	        			if (intaux == -1) networkid = "----";                                                             
	        			else networkid = Integer.toString(intaux);
	        		}
	        		else networkid = "***";
	        		textview = (TextView)findViewById(R.id.gsm_network_id);
	        		textview.setText(networkid);
	            	
	        		
	        		// The system id
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getSystemId();
	        			if (intaux == -1) systemid = "----";                                                             
	        			else systemid = Integer.toString(intaux);
	        		}
	        		else systemid = "***";
	        		textview = (TextView)findViewById(R.id.gsm_system_id);
	        		textview.setText(systemid);
	        	}
	        	break;
	        default:
	        	textview = (TextView)findViewById(R.id.gsm_texto_base_station_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_base_station_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_base_station_latitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_base_station_latitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_base_station_longitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_base_station_longitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_network_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_network_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_system_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_system_id);
	        	textview.setVisibility(View.GONE);
	        	locationgsm = (tm.getCellLocation() instanceof GsmCellLocation) ? (GsmCellLocation) tm.getCellLocation() : null;
	        	// With no GSM location, the cid and lac rows are left unwritten and keep their
	        	// current text.
	        	if (locationgsm != null)
	        	{
	        		// The cell id
	        		intaux = locationgsm.getCid();
	        		// -1 marks an unknown cell id, and the same holds for the LAC below.
	        		if (intaux == -1) cellid = "----";                                                             
	        		else cellid = Integer.toString(intaux);
	        		textview = (TextView)findViewById(R.id.gsm_cid);
	        		textview.setText(cellid);
	            	
	        		// The cell LAC [Location Area Code]
	        		intaux = locationgsm.getLac();
	        		textview = (TextView)findViewById(R.id.gsm_lac);
	        		if (intaux == -1) lac = "----";                                                             
	        		else lac = Integer.toString(intaux);
	        		textview = (TextView)findViewById(R.id.gsm_lac);
	        		textview.setText(lac);
	        	}
	        	break;
        }
    }
	
	
	public void obtenerDatosAndroidOS() {
		// Build
		buildboard = Build.BOARD;
		textview = (TextView) findViewById(R.id.android_build_board); 
		textview.setText(buildboard);

		// BOOTLOADER, CPU_ABI2, HARDWARE and RADIO need API 8; below that the view shows "***"
		// instead.
		if (version_sdk >= 8) {
			buildbootloader = Build.BOOTLOADER;
		} else {
			buildbootloader = "***";
		}
		textview = (TextView) findViewById(R.id.android_build_bootloader);
		textview.setText(buildbootloader);


		buildbrand = Build.BRAND;
		textview = (TextView) findViewById(R.id.android_build_brand); 
		textview.setText(buildbrand);


		// CPU_ABI and MANUFACTURER need API 4.
		if (version_sdk >= 4) {
			cpuabi = Build.CPU_ABI;
		} else {
			cpuabi = "***";
		}
		textview = (TextView) findViewById(R.id.android_build_cpu_abi);
		textview.setText(cpuabi);


		if (version_sdk >= 8) {
			cpuabi2 = Build.CPU_ABI2;
		} else {
			cpuabi2 = "***";
		}
		textview = (TextView) findViewById(R.id.android_build_cpu_abi2);
		textview.setText(cpuabi2);


		builddevice = Build.DEVICE;
		textview = (TextView) findViewById(R.id.android_build_device);
		textview.setText(builddevice);


		// DISPLAY needs API 3.
		if (version_sdk >= 3) {
			builddisplay = Build.DISPLAY;
		} else {
			builddisplay = "***";
		}
		textview = (TextView) findViewById(R.id.android_build_display);
		textview.setText(builddisplay);


		buildfingerprint = Build.FINGERPRINT;
		textview = (TextView) findViewById(R.id.android_build_fingerprint);
		textview.setText(buildfingerprint);


		if (version_sdk >= 8) {
			buildhardware = Build.HARDWARE;
		} else {
			buildhardware = "***";
		}
		textview = (TextView) findViewById(R.id.android_build_hardware);
		textview.setText(buildhardware);


		buildhost = Build.HOST;
		textview = (TextView) findViewById(R.id.android_build_host);
		textview.setText(buildhost);


		buildid = Build.ID;
		textview = (TextView) findViewById(R.id.android_build_id);
		textview.setText(buildid);


		if (version_sdk >= 4) {
			buildmanufacturer = Build.MANUFACTURER;
		} else {
			buildmanufacturer = "***";
		}
		textview = (TextView) findViewById(R.id.android_build_manufacturer);
		textview.setText(buildmanufacturer);


		buildmodel = Build.MODEL;
		textview = (TextView) findViewById(R.id.android_build_model);
		textview.setText(buildmodel);


		buildproduct = Build.PRODUCT;
		textview = (TextView) findViewById(R.id.android_build_product);
		textview.setText(buildproduct);


		if (version_sdk >= 8) {
			buildradio = Build.RADIO;
		} else {
			buildradio = "***";
		}
		textview = (TextView) findViewById(R.id.android_build_radio);
		textview.setText(buildradio);


		buildtags = Build.TAGS;
		textview = (TextView) findViewById(R.id.android_build_tags);
		textview.setText(buildtags);


		// Shown as the raw millisecond count, not as a formatted date.
		buildtime = Long.toString(Build.TIME);
		textview = (TextView) findViewById(R.id.android_build_time);
		textview.setText(buildtime);


		buildtype = Build.TYPE;
		textview = (TextView) findViewById(R.id.android_build_type);
		textview.setText(buildtype);


		builduser = Build.USER;
		textview = (TextView) findViewById(R.id.android_build_user);
		textview.setText(builduser);

		// Build.Version

		buildversioncodename = Build.VERSION.CODENAME;
		textview = (TextView) findViewById(R.id.android_build_codename);
		textview.setText(buildversioncodename);


		buildversioincremental = Build.VERSION.INCREMENTAL;
		textview = (TextView) findViewById(R.id.android_build_incremental);
		textview.setText(buildversioincremental);


		buildversionrelease = Build.VERSION.RELEASE;
		textview = (TextView) findViewById(R.id.android_build_release);
		textview.setText(buildversionrelease);


		buildversionsdkint = Integer.toString(Build.VERSION.SDK_INT);
		textview = (TextView) findViewById(R.id.android_build_sdk);
		textview.setText(buildversionsdkint);


		substr  = ReadMachineType();
		// Keep only the first line of the uname output; with no newline, the whole string is kept.
		// For "armv7l\n", fin is 6 and the view shows "armv7l". If the command failed, the string
		// is "", fin is 0 and the view is blank.
		fin = substr.indexOf("\n");
		if (fin == -1) {
			fin = substr.length();
		}
		machinetype = substr.substring(0, fin);
		textview = (TextView) findViewById(R.id.android_machine_type);
		textview.setText(machinetype);
		

		hostname	= utilidades.ReadHostName();
		textview = (TextView) findViewById(R.id.android_hostname);
		textview.setText(hostname);
		

		osrelease	= utilidades.ReadOsRelease();
		textview = (TextView) findViewById(R.id.android_os_release);
		textview.setText(osrelease);
		
		osname	= utilidades.ReadOsName();
		textview = (TextView) findViewById(R.id.android_os_name);
		textview.setText(osname);


		substr  = ReadProcessorType();
		// Same first-line cut as for the machine type.
		fin = substr.indexOf("\n");
		if (fin == -1) {
			fin = substr.length();
		}
		processortype = substr.substring(0, fin);
		textview = (TextView) findViewById(R.id.android_processor_type);
		textview.setText(processortype);
		

		osversion	= utilidades.ReadOsVersion();
		textview = (TextView) findViewById(R.id.android_os_version);
		textview.setText(osversion);
		
		//OpenGL
		// wait until the OpenGL data has been gathered
		while (creado == false) {
			try {
				// Polls every 300 ms with no time limit. An interrupt is only logged and the loop
				// keeps waiting, so this method does not return until creado becomes true.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Log.e("ERROR", "Thread Interrupted");
			}
		};

		getApplication();
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();

		// The version the system reports for the device, shown next to the strings gathered from
		// the GL context.
		eglVersion = info.getGlEsVersion();
		textview = (TextView) findViewById(R.id.android_opengl_version_detected); 
		textview.setText(eglVersion);
		
		textview = (TextView) findViewById(R.id.android_opengl_version); 
		textview.setText(glesversion);
		
		textview = (TextView) findViewById(R.id.android_opengl_vendor); 
		textview.setText(glesvendor);

		textview = (TextView) findViewById(R.id.android_opengl_renderer); 
		textview.setText(glesrenderer);

		textview = (TextView) findViewById(R.id.android_opengl_extensions); 
		textview.setText(glesextensions);
	}

	/**
	 * Runs "uname -m" and returns its raw output, newline included. Returns "" if the process
	 * cannot be started or read.
	 */
	private String ReadMachineType() {
		String result = "";
		try {
			String[] args = {"uname", "-m"};
			ProcessBuilder cmd = new ProcessBuilder(args);

	        Process process = cmd.start();
	        InputStream in = process.getInputStream();
	        byte[] re = new byte[1024];
	        while (in.read(re) != -1) {
	            result = result + new String(re);
	        }
	        in.close();
	        process.destroy();
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	    return result;
	}
	
	/**
	 * Same as ReadMachineType but runs "uname -p".
	 */
	private String ReadProcessorType() {
		String result = "";
		try {
			String[] args = {"uname", "-p"};
			ProcessBuilder cmd = new ProcessBuilder(args);

	        Process process = cmd.start();
	        InputStream in = process.getInputStream();
	        byte[] re = new byte[1024];
	        while (in.read(re) != -1) {
	            result = result + new String(re);
	        }
	        in.close();
	        process.destroy();
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	    return result;
	}
	
	
	
	
	
	/**
	 * Shows whether NFC is on and builds the PendingIntent that routes tag intents back to this
	 * activity.
	 */
	public void obtenerDatosNFC() {
		nfcm = (NfcManager) getSystemService(Context.NFC_SERVICE);
		nfcadapter = nfcm.getDefaultAdapter();
		
		booleanaux = nfcadapter.isEnabled();
		if (booleanaux) {
			nfcenabled = "enabled";
		} else {
			nfcenabled = "disabled";
		}
		textview = (TextView) findViewById(R.id.nfc_enabled);
		textview.setText(nfcenabled);

		Intent nfcinten = new Intent(this, getClass());
		// SINGLE_TOP makes a tag intent reach the running instance through onNewIntent instead of
		// starting a new copy.
		nfcinten.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		mPendingIntent = PendingIntent.getActivity(this, 0, nfcinten, 0);

		IntentFilter td = new IntentFilter();
		td.addAction(NfcAdapter.ACTION_TAG_DISCOVERED);

	}
	
	/**
	 * Shows the tag id in hex and its tech list, then returns the NDEF messages carried by the
	 * intent. With no NDEF extra, it returns one message holding a single empty TNF_UNKNOWN
	 * record, so callers always get at least one record.
	 */
	NdefMessage[] getNdefMessages(Intent intent) {

		Tag tag=intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		byte[] idtag = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
		
		byte[] resbytes = tag.getId();
		String res = new String(resbytes);
		res = ""; 
		for (i=0; i<resbytes.length; i++) {
			res = res + resbytes[i] + " "; 
		}

		textview = (TextView) findViewById(R.id.nfc_tag_id);
		textview.setText(ByteArrayToHex(resbytes));
		
		nfctagid = ByteArrayToHex(resbytes);
		
		String[] strarray = tag.getTechList();
		String tech = "";
		for (i=0; i<strarray.length; i++) {
			if (i>0) { 
				tech = tech + "\n"; 
			}
			// Drops the 17-character "android.nfc.tech." prefix, so "android.nfc.tech.NfcA" is
			// shown as "NfcA". Names are separated by newlines.
			tech = tech + strarray[i].substring(17);
		}

		textview = (TextView) findViewById(R.id.nfc_tag_tech);
		textview.setText(tech);
		nfctagtech = tech;
		
	    Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

	    NdefMessage[] msgs;

	    if (rawMsgs != null) {

	        msgs = new NdefMessage[rawMsgs.length];
	        for (int i = 0; i < rawMsgs.length; i++) {
	            msgs[i] = (NdefMessage) rawMsgs[i];
	        }
	    } else {
	        // Unknown tag type
	        byte[] empty = new byte[0];
	        NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, empty, empty);
	        NdefMessage msg = new NdefMessage(new NdefRecord[] {
	                record
	        });
	        msgs = new NdefMessage[] {
	                msg
	        };
	    }

		return msgs;
	}
	
	// Convert byte array to hex string
	public static String ByteArrayToHex(byte[] raw) {
		String cad = null;
		final String hexChars = "0123456789ABCDEF";
		
		if (raw == null) {
			cad = null;
		} else {
			final StringBuilder hex = new StringBuilder(2 * raw.length);
			for (final byte b : raw) {
				hex.append(hexChars.charAt((b & 0xF0) >> 4)).append(hexChars.charAt((b & 0x0F)));
			}
			cad = hex.toString();
		}
		
		return cad;
	}
	
	/**
	 * Maps the identifier code in the first byte of an NFC Forum URI record to its prefix. Code
	 * 0x00 means no prefix. Any code above 0x23, and any negative byte, returns null.
	 */
	private String convertUriPrefix(byte codificacion) {
		String prefijo_uri = null;
		if (codificacion == (byte) 0x00) {
			prefijo_uri = "";
		} else if (codificacion == (byte) 0x01) {
			prefijo_uri = "http://www.";
		} else if (codificacion == (byte) 0x02) {
			prefijo_uri = "https://www.";
		} else if (codificacion == (byte) 0x03) {
			prefijo_uri = "http://";
		} else if (codificacion == (byte) 0x04) {
			prefijo_uri = "https://";
		} else if (codificacion == (byte) 0x05) {
			prefijo_uri = "tel:";
		} else if (codificacion == (byte) 0x06) {
			prefijo_uri = "mailto:";
		} else if (codificacion == (byte) 0x07) {
			prefijo_uri = "ftp://anonymous:anonymous@";
		} else if (codificacion == (byte) 0x08) {
			prefijo_uri = "ftp://ftp.";
		} else if (codificacion == (byte) 0x09) {
			prefijo_uri = "ftps://";
		} else if (codificacion == (byte) 0x0A) {
			prefijo_uri = "sftp://";
		} else if (codificacion == (byte) 0x0B) {
			prefijo_uri = "smb://";
		} else if (codificacion == (byte) 0x0C) {
			prefijo_uri = "nfs://";
		} else if (codificacion == (byte) 0x0D) {
			prefijo_uri = "ftp://";
		} else if (codificacion == (byte) 0x0E) {
			prefijo_uri = "dav://";
		} else if (codificacion == (byte) 0x0F) {
			prefijo_uri = "news:";
		} else if (codificacion == (byte) 0x10) {
			prefijo_uri = "telnet://";
		} else if (codificacion == (byte) 0x11) {
			prefijo_uri = "imap:";
		} else if (codificacion == (byte) 0x12) {
			prefijo_uri = "rtsp://";
		} else if (codificacion == (byte) 0x13) {
			prefijo_uri = "urn:";
		} else if (codificacion == (byte) 0x14) {
			prefijo_uri = "pop:";
		} else if (codificacion == (byte) 0x15) {
			prefijo_uri = "sip:";
		} else if (codificacion == (byte) 0x16) {
			prefijo_uri = "sips:";
		} else if (codificacion == (byte) 0x17) {
			prefijo_uri = "tftp:";
		} else if (codificacion == (byte) 0x18) {
			prefijo_uri = "btspp://";
		} else if (codificacion == (byte) 0x19) {
			prefijo_uri = "btl2cap://";
		} else if (codificacion == (byte) 0x1A) {
			prefijo_uri = "btgoep://";
		} else if (codificacion == (byte) 0x1B) {
			prefijo_uri = "tcpobex://";
		} else if (codificacion == (byte) 0x1C) {
			prefijo_uri = "irdaobex://";
		} else if (codificacion == (byte) 0x1D) {
			prefijo_uri = "file://";
		} else if (codificacion == (byte) 0x1E) {
			prefijo_uri = "urn:epc:id:";
		} else if (codificacion == (byte) 0x1F) {
			prefijo_uri = "urn:epc:tag:";
		} else if (codificacion == (byte) 0x20) {
			prefijo_uri = "urn:epc:pat:";
		} else if (codificacion == (byte) 0x21) {
			prefijo_uri = "urn:epc:raw:";
		} else if (codificacion == (byte) 0x22) {
			prefijo_uri = "urn:epc:";
		} else if (codificacion == (byte) 0x23) {
			prefijo_uri = "urn:nfc:";
		}
		
		return prefijo_uri;
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		String action = intent.getAction();
		
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
			NdefMessage[] ndefmessages = getNdefMessages(intent);
			if (ndefmessages != null) {
				for (i=0; i<ndefmessages.length; i++) {
	
					NdefMessage ndefmessage = ndefmessages[i];
					NdefRecord[] ndefrecords = ndefmessage.getRecords();
	
					for (j=0; j<ndefrecords.length; j++) {
	
						NdefRecord ndefrecord = ndefrecords[j];
	
						int describecontents = ndefrecord.describeContents();
	
						byte[] resbytes = ndefrecord.getId();
						String res = new String(resbytes);
						res = ""; 
						for (i=0; i<resbytes.length; i++) {
							res = res + resbytes[i] + " ";
						}
						byte[] payload = ndefrecord.getPayload();
						res = new String(payload);
						res = ""; 
						for (i=0; i<payload.length; i++) {
							res = res + payload[i] + " ";
						}
	
						short tnf = ndefrecord.getTnf();
						textview = (TextView) findViewById(R.id.nfc_tnf);
	
						switch (tnf) {
							case NdefRecord.TNF_ABSOLUTE_URI:		nfctnf = getString(R.string.nfc_tnf_absolute_uri);
								break;
							case NdefRecord.TNF_EMPTY:				nfctnf = getString(R.string.nfc_tnf_empty);
								break;
							case NdefRecord.TNF_EXTERNAL_TYPE:		nfctnf = getString(R.string.nfc_tnf_external_type);
								break;
							case NdefRecord.TNF_UNCHANGED:			nfctnf = getString(R.string.nfc_tnf_unchanged);
								break;
							case NdefRecord.TNF_UNKNOWN:			nfctnf = getString(R.string.nfc_tnf_unknown);
								break;
							case NdefRecord.TNF_WELL_KNOWN:			nfctnf = getString(R.string.nfc_tnf_well_known);
								break;
							case NdefRecord.TNF_MIME_MEDIA:			nfctnf = getString(R.string.nfc_tnf_mime_media);
								break;
	
							default:								nfctnf = getString(R.string.desconocido);
								break;
						}
	
						textview.setText(nfctnf);
	
						resbytes = ndefrecord.getType();
						String tp = new String(resbytes);
	
						// The type bytes are compared with the RTD constants only for well-known
						// records. For other TNFs the same bytes would mean something else.
						if (tnf == NdefRecord.TNF_WELL_KNOWN) {
	
							if (tp.equals(new String(NdefRecord.RTD_ALTERNATIVE_CARRIER))) {
								nfctype = getString(R.string.nfc_rtd_alternative_carrier);
							} else if (tp.equals(new String(NdefRecord.RTD_HANDOVER_CARRIER))) {
								nfctype = getString(R.string.nfc_rtd_handover_carrier);
							} else if (tp.equals(new String(NdefRecord.RTD_HANDOVER_REQUEST))) {
								nfctype = getString(R.string.nfc_rtd_handover_request);
							} else if (tp.equals(new String(NdefRecord.RTD_HANDOVER_SELECT))) {
								nfctype = getString(R.string.nfc_rtd_handover_select);
							} else if (tp.equals(new String(NdefRecord.RTD_SMART_POSTER))) {
								nfctype = getString(R.string.nfc_rtd_smart_poster);
							} else if (tp.equals(new String(NdefRecord.RTD_TEXT))) {
								nfctype = getString(R.string.nfc_rtd_text);
							} else if (tp.equals(new String(NdefRecord.RTD_URI))) {
								nfctype = getString(R.string.nfc_rtd_uri);
								// the first payload byte encodes the URI prefix
								String prefijo_uri = convertUriPrefix(payload[0]);
								tp = new String(payload);
								tp = prefijo_uri + tp.substring(1);
	
								// The URI block is made visible only for URI records and hidden
								// for every other record type, so a URI from an earlier tag does
								// not stay on screen.
								LinearLayout linear_rtd_uri = (LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri);
								linear_rtd_uri.setVisibility(View.VISIBLE);
								nfctagrtduri = tp;
								textview = (TextView) findViewById(R.id.nfc_tag_rtd_uri);
								textview.setText(nfctagrtduri);

							} else {
								nfctype = getString(R.string.desconocido);
								LinearLayout linear_rtd_uri = (LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri);
								linear_rtd_uri.setVisibility(View.GONE);
							}
						} else if (tnf == NdefRecord.TNF_ABSOLUTE_URI) {
							textview.setText(getString(R.string.nfc_rtd_uri));
	
							// Here the payload is decoded as UTF-8 and shown whole, with no prefix
							// byte.
							tp = new String(payload, Charset.forName("UTF-8"));
							LinearLayout linear_rtd_uri = (LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri);
							linear_rtd_uri.setVisibility(View.VISIBLE);
							nfctagrtduri = tp;
							textview = (TextView) findViewById(R.id.nfc_tag_rtd_uri);
							textview.setText(nfctagrtduri);
						} else {
							nfctype = getString(R.string.desconocido);
							LinearLayout linear_rtd_uri = (LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri);
							linear_rtd_uri.setVisibility(View.GONE);
						}
	
						textview = (TextView) findViewById(R.id.nfc_type);
						textview.setText(nfctype);
	
	
						res = ""; 
						for (i=0; i<resbytes.length; i++) {
							res = res + resbytes[i] + " "; 
						}
	
						resbytes = ndefrecord.toByteArray();
						res = new String(resbytes);
						res = ""; 
						for (i=0; i<resbytes.length; i++) {
							res = res + resbytes[i] + " "; 
						}
	
					}
	
				}
	
			} else {
				textview = (TextView) findViewById(R.id.nfc_tnf);
				textview.setText("");
				textview = (TextView) findViewById(R.id.nfc_type);
				textview.setText("");
			}
		}
	}
	
	
	

	/**
	 * Listens for ANT state broadcasts and airplane-mode changes, then binds to the ANT service.
	 * mcontext must be set before this is called.
	 */
	public void obtenerDatosAnt() {

		antinterface = new AntInterface();

		statusIntentFilter = new IntentFilter();
		statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_ENABLED");
		statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_ENABLING");
		statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_DISABLED");
		statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_DISABLING");
		statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_RESET");
		statusIntentFilter.addAction("com.dsi.ant.intent.action.ANT_INTERFACE_CLAIMED_ACTION");
		statusIntentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		
		mcontext.registerReceiver(mAntStatusReceiver, statusIntentFilter);

		// When initService fails, the user is sent to the store and this activity finishes; the
		// checks below run only when it succeeds.
		if (!antinterface.initService(mcontext, mAntServiceListener)) { 
			Log.d("********* LogZDeviceTest", "initService: no esta instalado el servicio");

			AntInterface.goToMarket(mcontext);
			finish();
		} else {

			serviceconnected = antinterface.isServiceConnected();
			Log.d("********* LogZDeviceTest", "isServiceConnected " + serviceconnected);

			if (serviceconnected) {
				
				try {
					// Any exception here is logged and claimedinterface keeps its previous value.
					claimedinterface = antinterface.hasClaimedInterface();
					Log.d("********* LogZDeviceTest", "hasClaimedInterface " + claimedinterface);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
	/**
	 * Every Bluetooth call is guarded by the SDK level and by its own catch. If one is skipped or
	 * throws, mac and name stay null and print as "null", and the class codes stay -1, which both
	 * lookups turn into an empty string.
	 */
	private String ImprimeDeviceBluetooth(BluetoothDevice device){
		String strtmp="";
		String mac=null;
		int majorclass=-1;
		int claseclase=-1;
		String name=null;
		
		
		if (version_sdk>=5){try{mac=device.getAddress();}catch(Exception e){}}

		
		BluetoothClass bluetoothclase=null;

		if (version_sdk>=5){try{bluetoothclase=device.getBluetoothClass();}catch(Exception e){}}

		if (bluetoothclase!=null){

			
            if (version_sdk>=5){try{claseclase=bluetoothclase.getDeviceClass();}catch(Exception e){}}
			strtmp=ImprimeClase(claseclase);

			if (version_sdk>=5){try{majorclass=bluetoothclase.getMajorDeviceClass();}catch(Exception e){}}
			strtmp=ImprimeClaseMayor(majorclass);
		}
		
			
			if (version_sdk>=5){try{name=device.getName();}catch(Exception e){}}		
			strtmp=" nombre: "+name+"\n"+
			"  mac: "+mac+"\n"+
			"  tipo dispositivo: "+ImprimeClaseMayor(majorclass)+" "+ImprimeClase(claseclase)
			;
		
				
		return strtmp;
	}
	
	
	/**
	 * Maps a major device class code to a label. -1 means the class was never read; it and any
	 * unlisted code give an empty string.
	 */
	String ImprimeClaseMayor(int clase){
		String strtmp="";
		switch(clase){
		case -1:/*sin especificar*/strtmp="";break;
		case 0x0000:strtmp="misc";break;
		case 0x0100:strtmp="computer";break;
		case 0x0200:strtmp="phone";break;
		case 0x0300:strtmp="networking";break;
		case 0x0400:strtmp="audio/video";break;
		case 0x0500:strtmp="peripheral";break;
		case 0x0600:strtmp="imaging";break;
		case 0x0700:strtmp="weareable";break;
		case 0x0800:strtmp="toy";break;
		case 0x0900:strtmp="health";break;
		case 0x1F00:strtmp="uncategorized";break;
		}
		return strtmp;
	}
	
	/**
	 * Maps a full device class code to a label. The high byte repeats the major class, so 0x0404
	 * is under major 0x0400. The bare major code means "uncategorized" within that class, and -1
	 * or any unlisted code gives an empty string.
	 */
	String ImprimeClase(int clase){
		String strtmp="";
		switch(clase){
		
		case 0x0100:strtmp="uncategorized";break;
		case 0x0104:strtmp="desktop";break;
		case 0x0108:strtmp="server";break;
		case 0x010C:strtmp="laptop";break;
		case 0x0110:strtmp="handheld pc pda";break;
		case 0x0114:strtmp="palm size pd pda";break;
		case 0x0118:strtmp="weareable";break;
				
		case 0x0200:strtmp="uncategorized";break;
		case 0x0204:strtmp="cellular";break;
		case 0x0208:strtmp="cordless";break;
		case 0x020C:strtmp="smart";break;
		case 0x0210:strtmp="modem or gateway";break;
		case 0x0214:strtmp="isdn";break;
		
		case 0x0400:strtmp="uncategorized";break;
		case 0x0404:strtmp="weareable headset";break;
		case 0x0408:strtmp="handsfree";break;
		case 0x0410:strtmp="microphone";break;
		case 0x0414:strtmp="loudspeaker";break;
		case 0x0418:strtmp="headphones";break;
		case 0x041C:strtmp="portable audio";break;
		case 0x0420:strtmp="audio";break;
		case 0x0424:strtmp="set top box";break;
		case 0x0428:strtmp="hifi audio";break;
		case 0x042C:strtmp="vcr";break;
		case 0x0430:strtmp="video camera";break;
		case 0x0434:strtmp="camcorder";break;
		case 0x0438:strtmp="video monitor";break;
		case 0x043C:strtmp="video display and loudspeaker";break;
		case 0x0440:strtmp="video conferencing";break;
		case 0x0448:strtmp="video gaming toy";break;
		
		case 0x0700:strtmp="uncategorized";break;
		case 0x0704:strtmp="wrist watch";break;
		case 0x0708:strtmp="pager";break;
		case 0x070C:strtmp="jacket";break;
		case 0x0710:strtmp="helmet";break;
		case 0x0714:strtmp="glasses";break;
				
		case 0x0800:strtmp="uncategorized";break;	
		case 0x0804:strtmp="robot";break;
		case 0x0808:strtmp="vehivle";break;
		case 0x080C:strtmp="doll action figure";break;
		case 0x0810:strtmp="controller";break;
		case 0x0814:strtmp="game";break;
			
		case 0x0900:strtmp="uncategorized";break;
		case 0x0904:strtmp="blood pressure";break;	
		case 0x0908:strtmp="thermometer";break;
		case 0x090C:strtmp="weighing";break;
		case 0x0910:strtmp="glucose";break;
		case 0x0914:strtmp="pulse oximeter";break;
		case 0x0918:strtmp="pulse rate";break;
		case 0x091C:strtmp="data display";break;
		
		default:
			strtmp="";
			break;
		}
		return strtmp;
	}
	
	
	    /* guarda en la estructura el nombre y el valor de la precision*/
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {
	    	
	 		/* Sensors*/		
			int type=sensor.getType(); 					
			
			// Date object  
		    java.text.SimpleDateFormat formatter=new java.text.SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");

		   

			   
			    //current date  	
			    Date fechatmp = new Date(); 
			    long fecha_ahora = fechatmp.getTime();
			    // DateFormat.format accepts a Number and reads it as milliseconds, so the long
			    // needs no wrapping in a Date.
			    String fechacadena=formatter.format(fecha_ahora);
			    
				if (type==Sensor.TYPE_ACCELEROMETER){
					horaacelprecision=fechacadena;
					// Only accuracy values 1 to 3 are mapped. Any other value leaves the previous
					// text, which is null before the first mapped value arrives.
					switch(accuracy){
					case SensorManager.SENSOR_STATUS_ACCURACY_LOW:acelprecision=getString(R.string.low);break;
					case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:acelprecision=getString(R.string.medium);break;
					case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:acelprecision=getString(R.string.high);break;
					}
					
					// textview is only a scratch reference and is reassigned before every use.
					textview = (TextView)findViewById(R.id.acelerometro_accuracy);
					textview.setText(acelprecision);
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlisteneracelPRECISION=true;
					// This is true only if a data event for the accelerometer came first. After
					// unregistering, neither callback fires again for this sensor.
					if (cerrarlisteneracelPRECISION&&cerrarlisteneracelSENSOR){
						sensorMgr.unregisterListener(this, acelsensor);
					}
				}
				else if (type==Sensor.TYPE_MAGNETIC_FIELD){
					horabrujprecision=fechacadena;
					switch(accuracy){
					case SensorManager.SENSOR_STATUS_ACCURACY_LOW:brujprecision=getString(R.string.low);break;
					case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:brujprecision=getString(R.string.medium);break;
					case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:brujprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.brujula_accuracy);
					textview.setText(brujprecision);	

					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerbrujPRECISION=true;
					if (cerrarlistenerbrujPRECISION&&cerrarlistenerbrujSENSOR){
						sensorMgr.unregisterListener(this, brujsensor);
					}					
				}
				else if (type==Sensor.TYPE_LIGHT){
					horaluzprecision=fechacadena;
					switch(accuracy){
						case SensorManager.SENSOR_STATUS_ACCURACY_LOW:luzprecision=getString(R.string.low);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:luzprecision=getString(R.string.medium);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:luzprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.luz_accuracy);
					textview.setText(luzprecision);	
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerluzPRECISION=true;
					if (cerrarlistenerluzPRECISION&&cerrarlistenerluzSENSOR){
						sensorMgr.unregisterListener(this, luzsensor);
					}
				}
				else if (type==Sensor.TYPE_PROXIMITY){
					horaproxprecision=fechacadena;
					switch(accuracy){
						case SensorManager.SENSOR_STATUS_ACCURACY_LOW:proxprecision=getString(R.string.low);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:proxprecision=getString(R.string.medium);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:proxprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.proximidad_accuracy);
					textview.setText(proxprecision);	
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerproxPRECISION=true;
					if (cerrarlistenerproxPRECISION&&cerrarlistenerproxSENSOR){
						sensorMgr.unregisterListener(this, proxsensor);
					}
				}
				else if (type==Sensor.TYPE_AMBIENT_TEMPERATURE){
					horatempprecision=fechacadena;
					switch(accuracy){
						case SensorManager.SENSOR_STATUS_ACCURACY_LOW:tempprecision=getString(R.string.low);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:tempprecision=getString(R.string.medium);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:tempprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.temperatura_accuracy);
					textview.setText(tempprecision);
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenertempPRECISION=true;
					if (cerrarlistenertempPRECISION&&cerrarlistenertempSENSOR){
						sensorMgr.unregisterListener(this, tempsensor);
					}
					
				}
				else if (type==Sensor.TYPE_PRESSURE){
					horapresprecision=fechacadena;
					switch(accuracy){
						case SensorManager.SENSOR_STATUS_ACCURACY_LOW:presprecision=getString(R.string.low);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:presprecision=getString(R.string.medium);break;
						case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:presprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.presion_accuracy);
					textview.setText(presprecision);	
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerpresPRECISION=true;
					if (cerrarlistenerpresPRECISION&&cerrarlistenerpresSENSOR){
						sensorMgr.unregisterListener(this, pressensor);
					}
					
				}	
	    }
	    

	    /**
	     * Accelerometer and magnetic field read values[0] to values[2]. Light, proximity,
	     * temperature and pressure read only values[0].
	     */
	    public void onSensorChanged(SensorEvent event) {
	    	
	    	
	    	/*
	        Now we check what value has been changed. Note that sensor values can
	        change quickly, so that the screen is updated very often and to avoid
	        flickering, we update only those values that we are monitoring
	        */
	    	
	    	int type=event.sensor.getType(); 
	    	
	    	
			// Date object  
		    java.text.SimpleDateFormat formatter=new java.text.SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");

		    

			   
			    //current date  	
			    Date fechatmp = new Date(); 
			    long fecha_ahora = fechatmp.getTime();
			    // Each reading also stores the time it arrived, as
			    // year/month/day_hour:minute:second on a 24-hour clock.
			    String fechacadena=(formatter.format(fecha_ahora));
	    	
			if (type==Sensor.TYPE_ACCELEROMETER){
				horaacelejes=fechacadena;
				// Formatted with my_formatter, then given its unit, m/s².
				ejex=(my_formatter.format(event.values[0]))+" m/s\u00b2";
				textview = (TextView)findViewById(R.id.acelerometro_x);
				textview.setText(ejex);
				
				ejey=(my_formatter.format(event.values[1]))+" m/s\u00b2";
				textview = (TextView)findViewById(R.id.acelerometro_y);
				textview.setText(ejey);
				
				ejez=(my_formatter.format(event.values[2]))+" m/s\u00b2";
				textview = (TextView)findViewById(R.id.acelerometro_z);
				textview.setText(ejez);
								
				cerrarlisteneracelSENSOR=true;
				if (cerrarlisteneracelPRECISION&&cerrarlisteneracelSENSOR){
						sensorMgr.unregisterListener(this, acelsensor);
				}
				
			}
			else if (type==Sensor.TYPE_MAGNETIC_FIELD){
				horabrujejes=fechacadena;
				// The label is µT, microtesla.
				brujx=(my_formatter.format(event.values[0]))+" \u00B5T";
				textview = (TextView)findViewById(R.id.brujula_x);
				textview.setText((my_formatter.format(event.values[0]))+" \u00B5T");
				
				brujy=(my_formatter.format(event.values[1]))+" \u00B5T";
				textview = (TextView)findViewById(R.id.brujula_y);
				textview.setText(brujy);
				
				brujz=(my_formatter.format(event.values[2]))+" \u00B5T";
				textview = (TextView)findViewById(R.id.brujula_z);
				textview.setText(brujz);				
				
				cerrarlistenerbrujSENSOR=true;
				if (cerrarlistenerbrujPRECISION&&cerrarlistenerbrujSENSOR){
						sensorMgr.unregisterListener(this, brujsensor);
				}
			}
			else if (type==Sensor.TYPE_LIGHT){			
				horaluzintensidad=fechacadena;
				// Light, temperature and pressure use Float.toString instead of my_formatter, so
				// 12.5f is shown as "12.5 luxes" with no fixed digit count.
				intensidad=(Float.toString(event.values[0]));
				textview = (TextView)findViewById(R.id.luz_intensidad);
				textview.setText(intensidad+" luxes");
				
				cerrarlistenerluzSENSOR=true;
				if (cerrarlistenerluzPRECISION&&cerrarlistenerluzSENSOR){
						sensorMgr.unregisterListener(this, luzsensor);
				}
				
			}	
			else if (type==Sensor.TYPE_PROXIMITY){
				horaproxdistancia=fechacadena;
				distancia=(my_formatter.format(event.values[0]))+" cm";
				textview = (TextView)findViewById(R.id.proximidad_distancia);
				textview.setText(distancia);
				
				cerrarlistenerproxSENSOR=true;
				if (cerrarlistenerproxPRECISION&&cerrarlistenerproxSENSOR){
						sensorMgr.unregisterListener(this, proxsensor);
				}
				
			}
			else if (type==Sensor.TYPE_AMBIENT_TEMPERATURE){
				horatempvalor=fechacadena;
				// Only a degree sign is appended, with no scale letter.
				tempvalor=(Float.toString(event.values[0]))+"\u00B0";
				textview = (TextView)findViewById(R.id.temperatura_valor);
				textview.setText(tempvalor);
				
				cerrarlistenertempSENSOR=true;
				if (cerrarlistenertempPRECISION&&cerrarlistenertempSENSOR){
						sensorMgr.unregisterListener(this, tempsensor);
				}
			}				
			else if (type==Sensor.TYPE_PRESSURE){
				horapresvalor=fechacadena;
				// mB is millibar.
				presvalor=(Float.toString(event.values[0]))+" mB";
				textview = (TextView)findViewById(R.id.presion_valor);
				textview.setText(presvalor);
				
				cerrarlistenerpresSENSOR=true;
				if (cerrarlistenerpresPRECISION&&cerrarlistenerpresSENSOR){
						sensorMgr.unregisterListener(this, pressensor);
				}
				
			}	
			
	    }


	/**
	 * Needed for LocationListener; nothing is done with provider changes.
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
	
	//Inicia Ciclo OpenGL
	@Override
    public void onDrawFrame(GL10 gl) {
        // clear Screen and Depth Buffer
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Clears color and depth every frame, leaving the surface black.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Reset The Current Modelview Matrix
        gl.glLoadIdentity();              
    }    

	@Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	
		// glGetString works on the GL context current on the calling thread, which is the renderer
		// thread here. creado becomes true only after all four strings are read.
		glesversion=GLES10.glGetString(GLES10.GL_VERSION);
		glesvendor=GLES10.glGetString(GLES10.GL_VENDOR);
		glesextensions=GLES10.glGetString(GLES10.GL_EXTENSIONS);
		glesrenderer=GLES10.glGetString(GLES10.GL_RENDERER);

		
    	creado=true;
    	
    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // gluPerspective uses a 25 degree vertical field of view, with near and far planes at 0.1
        // and 100. The aspect ratio is width over height, so 480x800 gives 0.6. A height of 0
        // makes the float division give Infinity or NaN instead of throwing.
        gl.glViewport(0, 0, width, height);
        // select projection matrix
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // reset projection matrix
        gl.glLoadIdentity();       
        // calculate aspect ratio
        GLU.gluPerspective(gl, 25.0f, (float) width / (float) height, 0.1f, 100.0f);
        // select modelview matrix
        gl.glMatrixMode(GL10.GL_MODELVIEW);        
        
        // reset modelview matrix
        gl.glLoadIdentity();        
    }    
    
	@Override
    protected void onDestroy() {
    	// Removes the view held in utilidades.adview from this layout before the activity goes
    	// away.
    	linearlayout_para_adview.removeView(utilidades.adview);
        super.onDestroy();
    }

    /**
     * Implemented in native code. Calling it before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native int[] framebufferinfo();

    // Runs every hardware check in turn and posts one row update per step to mHandler
    private class CrearLog extends Thread
    {
        /**
         * Must be assigned before start(), because run() obtains all of its messages from it.
         */
        Handler mHandler;

        Long t1;
        Long t2;

		/**
		 * Keeps the Handler passed in for use by this thread.
		 */
		CrearLog(Handler h){
			mHandler=h;
		}
		
		private void esperar(long t1, long t2){
			
			// Cada paso se muestra al menos 50 ms: se duerme el resto, como en la introduccion
			if ((t2-t1) < 50)
				try {
					Thread.sleep(50 - (t2-t1));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		}

        @Override
        public void run()
        {
            // One Message and one Bundle per row update. A Message can be sent only once, because
            // sending one that is already queued throws. So each update takes the next unused pair
            // and never resends an earlier one. The run uses entries 1 to 51, far below the 1024
            // allocated. Adding steps must keep orden under 1024 or the arrays overflow.
            Message[] msg = new Message[1024];
            Bundle[] b = new Bundle[1024];
            // orden is incremented before each send, so index 0 is never sent and the first row
            // update carries capa 1. The value is purely positional. Each check sends two updates:
            // an odd capa for the check row and the following even capa for its detail row, and
            // the closing update is capa 51. Inserting or removing a send renumbers every later
            // row.
            int orden = 0;

            for (int i = 0; i < 1024; i++) {
                // obtainMessage ties each message to mHandler as its target. mHandler must
                // therefore be set before the thread starts; a null handler fails here before any
                // row is shown.
                msg[i] = mHandler.obtainMessage();
                b[i] = new Bundle();
            }

            // Building the log header
            sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);

            // The pattern gives two-digit day and month and a four-digit year. fecha_ahora is
            // boxed to a Long, which DateFormat.format treats as epoch milliseconds.
            SimpleDateFormat formattertit = new SimpleDateFormat("dd/MM/yyyy");
            String fechacadena = formattertit.format(fecha_ahora);

            textview = (TextView) findViewById(R.id.titulo_log);
            // LOG_CREADO must be set before the thread starts; a null value would print as "null"
            // in the title.
            textview.setText(LOG_CREADO + " " + fechacadena);

            // Check the main camera
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_camara_principal);
            imagenestado = (ImageView) findViewById(R.id.icono_camara_principal_estado);

            // With no argument this opens the first back-facing camera and returns null when there
            // is none. The null case is the only one treated as no main camera.
            camara = Camera.open();
            if (camara != null) {
                camaraprincipaldisponible = true;
                imagenicono.setImageResource(R.drawable.icono_camarappal_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_camara_principal);
                // Every check row uses green and red for detected and not detected.
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_camarappal_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_camara_principal);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }
            // The check row of each step is always sent as visible. Only the detail rows switch to
            // GONE.
            int visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            // esperar receives the start and end times of each step. The same t1/t2 pattern
            // surrounds every step of the log.
            esperar(t1, t2);
            // End of main camera check

            // Build the new row as "visible" to indicate the test is running
            orden++;
            // capa 1 is the main camera check row.
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // Show main camera data if it exists
            if (camaraprincipaldisponible) {
                t1 = System.currentTimeMillis();

                // Bring up the screen
                obtenerDatosCamaraPrincipal();

                // Released before moving on, because the flash check later opens the default
                // camera again. A camera still held here would make that second open fail.
                camara.release();
                camara = null;

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If there is no camera, remove the row
            else
                visibilidad = View.GONE;

            // Create the new row as not visible
            orden++;
            // visibilidad here is VISIBLE when the main camera opened and GONE otherwise, so this
            // detail row only appears for a present camera.
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data main camera

            // Check for existence of secondary camera
            t1 = System.currentTimeMillis();

            // The outer if has no braces and its whole body is the inner if. getNumberOfCameras
            // and open(int) are only called on API 9 or later. An else added here would attach to
            // the inner if.
            if (version_sdk >= 9)
                if (Camera.getNumberOfCameras() > 1) {
                    // Camera id 1 is taken as the secondary camera once more than one camera is
                    // reported. camara now holds this second camera until the release after its
                    // data step.
                    camara = Camera.open(1);
                    if (camara != null) {
                        camarasecundariadisponible = true;
                    }
                }

            imagenicono = (ImageView) findViewById(R.id.icono_camara_secundaria);
            imagenestado = (ImageView) findViewById(R.id.icono_camara_secundaria_estado);

            if (camarasecundariadisponible) {
                imagenicono.setImageResource(R.drawable.icono_camarasec_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_camara_secundaria);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_camarasec_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_camara_secundaria);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            visibilidad = View.VISIBLE;
            // End of secondary camera check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // Show screen secondary camera if it exists
            if (camarasecundariadisponible) {
                t1 = System.currentTimeMillis();

                obtenerDatosCamaraSecundaria();

                // Releases the secondary camera so that the flash check can later open the default
                // one.
                camara.release();
                camara = null;

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If does not exist the secondary camera, the row remains hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data secondary camera

            // GPS Check
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_gps);
            imagenestado = (ImageView) findViewById(R.id.icono_gps_estado);

            // gpsdisponible is read here, not probed, so this step shows whatever value it held
            // when the thread started.
            if (gpsdisponible) {
                imagenicono.setImageResource(R.drawable.icono_gps_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_gps);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_gps_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_gps);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of GPS check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            if (gpsdisponible) {
                // lm must be non-null whenever gpsdisponible is true. The detail row is shown only
                // when the GPS provider is both present and enabled.
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    t1 = System.currentTimeMillis();

                    visibilidad = View.VISIBLE;
                    t2 = System.currentTimeMillis();
                    esperar(t1, t2);
                }
                // If GPS is turned off, row remains hidden
                else
                    visibilidad = View.GONE;
            }
            // If GPS is not avaiable, row remains hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            
         // WIFI Check
            t1 = System.currentTimeMillis();


            imagenicono = (ImageView) findViewById(R.id.icono_wifi);
            imagenestado = (ImageView) findViewById(R.id.icono_wifi_estado);

            if (wifidisponible) {
                imagenicono.setImageResource(R.drawable.icono_wifi_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_wifi);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_wifi_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_wifi);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            // End of WIFI check
            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // Show except if there is no WIFI
            if (wifidisponible) {
                t1 = System.currentTimeMillis();

                nconfigurednetworks = 0;
                strconfigurednetworks = "";

                // wifi must be non-null whenever wifidisponible is true, because this is its first
                // use in the log.
                configurednetworks = wifi.getConfiguredNetworks();

                // SSIDs are joined with newlines and no leading separator, so two networks A and B
                // give "A\nB". With no configured networks the text stays empty.
                for (WifiConfiguration configurednetwork : configurednetworks) {
                    if (nconfigurednetworks == 0)
                        strconfigurednetworks = configurednetwork.SSID;
                    else
                        strconfigurednetworks = strconfigurednetworks + "\n" + configurednetwork.SSID;

                    nconfigurednetworks = nconfigurednetworks + 1;
                }

                textview = (TextView) findViewById(R.id.wifi_configured_networks);
                textview.setText(strconfigurednetworks);

                connectioninfo = wifi.getConnectionInfo();

                bssid = connectioninfo.getBSSID();
                textview = (TextView) findViewById(R.id.wifi_connection_info_bssid);
                textview.setText(bssid);

                // Boolean.toString yields "true" or "false".
                hidden_ssid = Boolean.toString(connectioninfo.getHiddenSSID());
                textview = (TextView) findViewById(R.id.wifi_connection_info_hidden_ssid);
                textview.setText(hidden_ssid);

                int ipinteger = connectioninfo.getIpAddress();
                int byte1 = (ipinteger >> 0) & 0xFF;
                int byte2 = (ipinteger >> 8) & 0xFF;
                int byte3 = (ipinteger >> 16) & 0xFF;
                int byte4 = (ipinteger >> 24) & 0xFF;
                ip = byte1 + "." + byte2 + "." + byte3 + "." + byte4;
                textview = (TextView) findViewById(R.id.wifi_connection_info_ip_address);
                textview.setText(ip);

                // The link speed is in Mbps, so 54 shows as "54 Mbps".
                link_speed = Integer.toString(connectioninfo.getLinkSpeed()) + " Mbps";
                textview = (TextView) findViewById(R.id.wifi_connection_info_link_speed);
                textview.setText(link_speed);

                mac_address = connectioninfo.getMacAddress();
                textview = (TextView) findViewById(R.id.wifi_connection_info_mac_address);
                textview.setText(mac_address);

                // getNetworkId reports -1 when no configured network is current, and that -1 is
                // shown as is.
                network_id = Integer.toString(connectioninfo.getNetworkId());
                textview = (TextView) findViewById(R.id.wifi_connection_info_network_id);
                textview.setText(network_id);

                // RSSI is a negative integer, so -60 shows as "-60 db".
                rssi = Integer.toString(connectioninfo.getRssi()) + " db";
                textview = (TextView) findViewById(R.id.wifi_connection_info_rssi);
                textview.setText(rssi);

                ssid = connectioninfo.getSSID();
                textview = (TextView) findViewById(R.id.wifi_connection_info_ssid);
                textview.setText(ssid);

                // Ponemos a la escucha del Broadcast Receiver para recibir los resultados del scan
                IntentFilter i = new IntentFilter();
                i.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                registerReceiver(broadcastreceiver3, i);

                // Lanzamos el scan de Redes WIFI
                wifi.startScan();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // No wireless network detected
            else
                visibilidad = View.GONE;

            // Create row, not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data wireless networks
            
            // Bluetooth check
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_bluetooth);
            imagenestado = (ImageView) findViewById(R.id.icono_bluetooth_estado);

            bluetoothadapter = BluetoothAdapter.getDefaultAdapter();

            if (bluetoothadapter != null) {
                bluetoothdisponible = true;
                imagenicono.setImageResource(R.drawable.icono_bluetooth_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_bluetooth);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_bluetooth_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_bluetooth);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of bluetooth check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // Display bluetooth if it is turned on
            if (bluetoothadapter != null && bluetoothadapter.isEnabled()) {
                t1 = System.currentTimeMillis();

                // Bluetooth address, if we have SDK above 5
                btaddress = "";
                // The try is the whole body of this if. Any exception from getAddress is swallowed
                // and leaves the empty string in the view.
                if (version_sdk >= 5)
                    try {
                        btaddress = bluetoothadapter.getAddress();
                    } catch (Exception ex) {
                    }

                textview = (TextView) findViewById(R.id.bluetooth_address);
                textview.setText(btaddress);

                // BondedDevices if we have SDK above 5
                if (version_sdk >= 5) {
                    bondeddevices = bluetoothadapter.getBondedDevices();
                    // When there are no bonded devices, bluetooth_bonded_devices is not written at
                    // all and keeps its previous text.
                    if (bondeddevices.size() > 0) {
                        int ndevices = 0;

                        stringaux = "";

                        // Entries are joined with newlines, and the first has no leading
                        // separator.
                        for (BluetoothDevice device : bondeddevices) {
                            if (ndevices == 0)
                                stringaux = ImprimeDeviceBluetooth(device);
                            else
                                stringaux = stringaux + "\n" + ImprimeDeviceBluetooth(device);

                            ndevices++;
                        }

                        textview = (TextView) findViewById(R.id.bluetooth_bonded_devices);
                        textview.setText(stringaux);
                    }
                }

                // Name, if we have SDK above 5
                if (version_sdk >= 5) {
                    btname = "";
                    try {
                        btname = bluetoothadapter.getName();
                    } catch (Exception ex) {
                    }

                    textview = (TextView) findViewById(R.id.bluetooth_name);
                    textview.setText(btname);
                }

                // ScanMode, if we have SDK above 5
                if (version_sdk >= 5) {
                    // -1 matches none of the scan-mode constants, so a failed call shows
                    // "unknown".
                    int scanmode = -1;
                    try {
                        scanmode = bluetoothadapter.getScanMode();
                    } catch (Exception ex) {
                    }

                    switch (scanmode) {
                        case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                            btscanmode = "connectable";
                            break;
                        case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                            btscanmode = "connectable discoverable";
                            break;
                        case BluetoothAdapter.SCAN_MODE_NONE:
                            btscanmode = "none";
                            break;
                        default:
                            btscanmode = "unknown";
                            break;
                    }

                    textview = (TextView) findViewById(R.id.bluetooth_scanmode);
                    textview.setText(btscanmode);
                }

                // Bluetooth State, if we have SDK above 5
                int state = -1;

                if (version_sdk >= 5) {
                    try {
                        state = bluetoothadapter.getState();
                    } catch (Exception ex) {
                    }

                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            btstate = "off";
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            btstate = "turning off";
                            break;
                        case BluetoothAdapter.STATE_ON:
                            btstate = "on";
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            btstate = "turning on";
                            break;
                        default:
                            btstate = "unknown";
                            break;
                    }

                    textview = (TextView) findViewById(R.id.bluetooth_state);
                    textview.setText(btstate);
                }

                // Ponemos a la escucha del Broadcast Receiver para recibir los dispositivos encontrados
                IntentFilter ibt = new IntentFilter();
                ibt.addAction(BluetoothDevice.ACTION_FOUND);
                ibt.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                registerReceiver(mReceiver, ibt);

                // Start a device discovery when bluetooth is on
                if (version_sdk >= 5)
                    if (state == BluetoothAdapter.STATE_ON)
                        bluetoothadapter.startDiscovery();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // Bluetooth off, row remains hidden
            else
                visibilidad = View.GONE;

            // Create row, not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data bluetooth

            // GSM Check
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_gsm);
            imagenestado = (ImageView) findViewById(R.id.icono_gsm_estado);

            TelephonyManager telephonymanager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

            // A service handle counts only when it reports a phone radio.
            if (telephonymanager != null && telephonymanager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                gsmdisponible = true;
                imagenicono.setImageResource(R.drawable.icono_gsm_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_gsm);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_gsm_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_gsm);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of GSM check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device has GSM, it displays data GSM
            if (gsmdisponible) {
                t1 = System.currentTimeMillis();

                // Bring up the screen
                obtenerDatosGSM();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device does not have GSM, row remains hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data GSM

            // Triaxial Accelerometer check
            t1 = System.currentTimeMillis();
            imagenicono = (ImageView) findViewById(R.id.icono_acelerometros);
            imagenestado = (ImageView) findViewById(R.id.icono_acelerometros_estado);

            // sensors is reused by every sensor check and overwritten each time. An empty list is
            // the only condition for not detected.
            sensors = sensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (!sensors.isEmpty()) {
                acelerometrosdisponible = true;

                imagenicono.setImageResource(R.drawable.icono_acelerometros_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_acelerometros);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_acelerometros_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_acelerometros);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of test triaxial accelerometers

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device built-in triaxial accelerometers, data display
            if (acelerometrosdisponible) {
                t1 = System.currentTimeMillis();

                // Bring up the screen
                obtenerDatosAcelerometros();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device does not have built-in teems triaxial accelerometers
            // row remains hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data triaxial accelerometers

            // Triaxial Compass check
            t1 = System.currentTimeMillis();
            imagenicono = (ImageView) findViewById(R.id.icono_brujula);
            imagenestado = (ImageView) findViewById(R.id.icono_brujula_estado);

            sensors = sensorMgr.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
            if (!sensors.isEmpty()) {
                brujuladisponible = true;

                imagenicono.setImageResource(R.drawable.icono_brujula_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_brujula);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_brujula_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_brujula);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of test compass

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device built-in triaxial compass, data display
            if (brujuladisponible) {
                t1 = System.currentTimeMillis();

                // The list above decides presence, while the details come from the default sensor
                // of that type.
                sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

                // maximum range, if we have SDK above 3
                if (version_sdk >= 3) {
                    brujulamaximumrange = null;
                    try {
                        // Each property has its own try, so one failing getter blanks only its own
                        // field and leaves the rest of the compass row filled. Range and
                        // resolution are in microtesla, and power is in mA.
                        brujulamaximumrange = my_formatter.format(sensor.getMaximumRange()) + " " + "\u00B5T";
                    } catch (Exception ex) {
                    }
                    if (brujulamaximumrange == null)
                        brujulamaximumrange = "----";
                } else
                    brujulamaximumrange = "***";

                textview = (TextView) findViewById(R.id.brujula_maximum_range);
                textview.setText(brujulamaximumrange);
                // End of test brujulamaximumrange

                // Name, if we have SDK above 3
                if (version_sdk >= 3) {
                    brujulaname = null;
                    try {
                        brujulaname = sensor.getName();
                    } catch (Exception ex) {
                    }
                    if (brujulaname == null)
                        brujulaname = "----";
                } else
                    brujulaname = "***";

                textview = (TextView) findViewById(R.id.brujula_name);
                textview.setText(brujulaname);
                // End of test brujulaname

                // Power, if we have SDK above 3
                if (version_sdk >= 3) {
                    brujulapower = null;
                    try {
                        brujulapower = my_formatter.format(sensor.getPower()) + " " + "mA";
                    } catch (Exception ex) {
                    }
                    if (brujulapower == null)
                        brujulapower = "----";
                } else
                    brujulapower = "***";

                textview = (TextView) findViewById(R.id.brujula_power);
                textview.setText(brujulapower);
                // End of test brujulapower

                // Resolution, if we have SDK above 3
                if (version_sdk >= 3) {
                    brujularesolution = null;
                    try {
                        // Resolution is shown with a leading plus-minus sign and the same unit as
                        // the range.
                        brujularesolution = "\u00B1" + my_formatter.format(sensor.getResolution()) + " " + "\u00B5T";
                    } catch (Exception ex) {
                    }
                    if (brujularesolution == null)
                        brujularesolution = "----";
                } else
                    brujularesolution = "***";

                textview = (TextView) findViewById(R.id.brujula_resolution);
                textview.setText(brujularesolution);
                // End of test brujularesolution

                // Vendor, if we have SDK above 3
                if (version_sdk >= 3) {
                    brujulavendor = null;
                    try {
                        brujulavendor = sensor.getVendor();
                    } catch (Exception ex) {
                    }
                    if (brujulavendor == null)
                        brujulavendor = "----";
                } else
                    brujulavendor = "***";

                textview = (TextView) findViewById(R.id.brujula_vendor);
                textview.setText(brujulavendor);
                // End of test brujulavendor

                // Version, if we have SDK above 3
                if (version_sdk >= 3) {
                    brujulaversion = null;
                    try {
                        brujulaversion = Integer.toString(sensor.getVersion());
                    } catch (Exception ex) {
                    }
                    if (brujulaversion == null)
                        brujulaversion = "----";
                } else
                    brujulaversion = "***";

                textview = (TextView) findViewById(R.id.brujula_version);
                textview.setText(brujulaversion);
                // End of test version

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device does not have built-in teems triaxial compass
            // row remains hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data triaxial compass

            // Radio check
            t1 = System.currentTimeMillis();
            imagenicono = (ImageView) findViewById(R.id.icono_radio);
            imagenestado = (ImageView) findViewById(R.id.icono_radio_estado);

            // No probe is made for the radio. This row always reports not detected.
            imagenicono.setImageResource(R.drawable.icono_radio_bn);
            imagenestado.setImageResource(R.drawable.error);

            textview = (TextView) findViewById(R.id.estado_radio);
            textview.setTextColor(Color.RED);
            textview.setText(NO_DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of test radio

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // Radio data row
            t1 = System.currentTimeMillis();

            // The radio detail row is sent as visible even though this step writes no data into
            // it.
            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);

            // Create the row
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data radio

            // Display check
            t1 = System.currentTimeMillis();
            imagenicono = (ImageView) findViewById(R.id.icono_display);
            imagenestado = (ImageView) findViewById(R.id.icono_display_estado);

            metrics = new DisplayMetrics();
            // getMetrics fills the object created on the previous line with the current display's
            // values.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Si el dispositivo posee display, muestro los datos
            if (metrics != null) {
                displaydisponible = true;
                imagenicono.setImageResource(R.drawable.icono_pantalla_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_display);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_pantalla_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_display);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of display check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device has display, data display
            if (displaydisponible) {
                t1 = System.currentTimeMillis();

                // if we have SDK above 5
                if (version_sdk >= 5)
                    packagemanager = getPackageManager();
                else
                    packagemanager = null;

                // feature FEATURE_TOUCHSCREEN, if we have SDK above 8
                textview = (TextView) findViewById(R.id.display_feature_touch_screen);
                // hasSystemFeature returns a boolean that is boxed into feature, so the view shows
                // "true" or "false". Below the guard level the value is shown in yellow as "***".
                if (version_sdk >= 8) {
                    feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
                    textview.setText(feature.toString());
                    feature_touch_screen = feature.toString();
                } else {
                    // Yellow marks a value that cannot be queried at this API level.
                    textview.setTextColor(Color.YELLOW);
                    textview.setText("***");
                }

                // feature FEATURE_FAKETOUCH, if we have SDK above 11
                textview = (TextView) findViewById(R.id.display_feature_fake_touch);
                if (version_sdk >= 11) {
                    feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);
                    textview.setText(feature.toString());
                    feature_fake_touch = feature.toString();
                } else {
                    textview.setTextColor(Color.YELLOW);
                    textview.setText("***");
                    feature_fake_touch = "***";
                }

                // feature FEATURE_TOUCHSCREEN_MULTITOUCH, if we have SDK above 7
                textview = (TextView) findViewById(R.id.display_feature_multi_touch);
                if (version_sdk >= 7) {
                    feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
                    textview.setText(feature.toString());
                    feature_multi_touch = feature.toString();
                } else {
                    textview.setTextColor(Color.YELLOW);
                    textview.setText("***");
                    feature_multi_touch = "***";
                }

                // feature FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT, if we have SDK above 8
                textview = (TextView) findViewById(R.id.display_feature_multi_touch_distinct);
                if (version_sdk >= 8) {
                    feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
                    textview.setText(feature.toString());
                    feature_multi_touch_distinct = feature.toString();
                } else {
                    textview.setTextColor(Color.YELLOW);
                    textview.setText("***");
                    feature_multi_touch_distinct = "***";
                }

                // feature FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND, if we have SDK above 9
                textview = (TextView) findViewById(R.id.display_feature_multi_touch_jazzhand);
                if (version_sdk >= 9) {
                    feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND);
                    textview.setText(feature.toString());
                    feature_multi_touch_jazzhand = feature.toString();
                } else {
                    textview.setTextColor(Color.YELLOW);
                    textview.setText("***");
                    feature_multi_touch_jazzhand = "***";
                }

                // density
                floataux = -1;
                // "----" appears only if the field itself reads -1. Otherwise the value goes
                // through my_formatter; a 240 dpi screen, for example, has density 1.5.
                floataux = metrics.density;
                if (floataux == -1)
                    density = "----";
                else
                    density = my_formatter.format(floataux);

                textview = (TextView) findViewById(R.id.display_density);
                textview.setText(density);
                // End of test density

                // densityDpi
                floataux = -1;
                // densityDpi is an int widened to float so that it goes through the same
                // formatter, so 240 prints as the formatter renders 240.0.
                floataux = metrics.densityDpi;

                if (floataux == -1)
                    densityDpi = "----";
                else
                    densityDpi = my_formatter.format(floataux);

                textview = (TextView) findViewById(R.id.display_density_dpi);
                textview.setText(densityDpi);
                // End of test densityDpi

                // test del multitouch
                textview = (TextView) findViewById(R.id.display_feature_multi_touch_test);
                // touchscreen must already hold a string. It is compared, ignoring case, with the
                // feature names taken from PackageManager, and any other value, including an empty
                // one, shows the not-run text. The tests are exact matches, so their order does
                // not change the outcome.
                if (touchscreen.compareToIgnoreCase(String.valueOf(PackageManager.FEATURE_TOUCHSCREEN)) == 0) {
                    textview.setText(getResources().getString(R.string.test_touch_screen));
                    touchscreenstr = getResources().getString(R.string.test_touch_screen);
                } else if (touchscreen.compareToIgnoreCase(String.valueOf(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) == 0) {
                    textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch));
                    touchscreenstr = getResources().getString(R.string.test_touch_screen_multi_touch);
                } else if (touchscreen.compareToIgnoreCase(String.valueOf(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT)) == 0) {
                    textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_distinct));
                    touchscreenstr = getResources().getString(R.string.test_touch_screen_multi_touch_distinct);
                } else if (touchscreen.compareToIgnoreCase(String.valueOf(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND)) == 0) {
                    textview.setText(getResources().getString(R.string.test_touch_screen_multi_touch_jazzhand));
                    touchscreenstr = getResources().getString(R.string.test_touch_screen_multi_touch_jazzhand);
                } else {
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    touchscreenstr = getResources().getString(R.string.test_no_realizado);
                }

                // test de la precision del multitouch
                textview = (TextView) findViewById(R.id.display_feature_precision);
                // Orange is set first so the supported and unsupported outcomes keep it. Only the
                // not-run branch switches to red.
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                // 1000 is the marker for the precision test not having run. The field starts at
                // 0.0, so the not-run case depends on 1000 having been stored beforehand. Bands
                // are upper-exclusive: 0.45 is excelente, 0.9 is buena, 1.2 is buena, 1.99 is
                // regular, and 2.5 or more is muy mala.
                if (desviaciontipica == 1000) {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_precision = getResources().getString(R.string.test_no_realizado);
                } else if (desviaciontipica < 0.5) {
                    textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_excelente));
                    str_precision = getResources().getString(R.string.display_menu_test_2_explicacion_excelente);
                } else if (desviaciontipica < 0.9) {
                    textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_muy_buena));
                    str_precision = getResources().getString(R.string.display_menu_test_2_explicacion_muy_buena);
                } else if (desviaciontipica < 1.4) {
                    textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_buena));
                    str_precision = getResources().getString(R.string.display_menu_test_2_explicacion_buena);
                } else if (desviaciontipica < 2) {
                    textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_regular));
                    str_precision = getResources().getString(R.string.display_menu_test_2_explicacion_regular);
                } else if (desviaciontipica < 2.5) {
                    textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_mala));
                    str_precision = getResources().getString(R.string.display_menu_test_2_explicacion_mala);
                } else {
                    textview.setText(getResources().getString(R.string.display_menu_test_2_explicacion_muy_mala));
                    str_precision = getResources().getString(R.string.display_menu_test_2_explicacion_muy_mala);
                }

                // test de la pression
                textview = (TextView) findViewById(R.id.display_feature_pressure);
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                // app_preferences must be non-null here. "1" means supported and "0" means not
                // supported. The default "--", or any other stored value, falls to not run. The
                // same three-way rule is used for every touch property below.
                pressure = app_preferences.getString("pressure", "--");
                if (pressure.compareToIgnoreCase("1") == 0) {
                    textview.setText(getResources().getString(R.string.soportado));
                    str_pressure = getResources().getString(R.string.soportado);
                } else if (pressure.compareToIgnoreCase("0") == 0) {
                    textview.setText(getResources().getString(R.string.no_soportado));
                    str_pressure = getResources().getString(R.string.no_soportado);
                } else {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_pressure = getResources().getString(R.string.test_no_realizado);
                }

                // test del orientation
                textview = (TextView) findViewById(R.id.display_feature_orientation);
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                orientation = app_preferences.getString("orientation", "--");
                if (orientation.compareToIgnoreCase("1") == 0) {
                    textview.setText(getResources().getString(R.string.soportado));
                    str_orientation = getResources().getString(R.string.soportado);
                } else if (orientation.compareToIgnoreCase("0") == 0) {
                    textview.setText(getResources().getString(R.string.no_soportado));
                    str_orientation = getResources().getString(R.string.no_soportado);
                } else {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_orientation = getResources().getString(R.string.test_no_realizado);
                }

                // test del size
                textview = (TextView) findViewById(R.id.display_feature_size);
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                size = app_preferences.getString("size", "--");
                if (size.compareToIgnoreCase("1") == 0) {
                    textview.setText(getResources().getString(R.string.soportado));
                    str_size = getResources().getString(R.string.soportado);
                } else if (size.compareToIgnoreCase("0") == 0) {
                    textview.setText(getResources().getString(R.string.no_soportado));
                    str_size = getResources().getString(R.string.no_soportado);
                } else {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_size = getResources().getString(R.string.test_no_realizado);
                }

                // test del tool_major
                textview = (TextView) findViewById(R.id.display_feature_tool_major);
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                tool_major = app_preferences.getString("tool_major", "--");
                if (tool_major.compareToIgnoreCase("1") == 0) {
                    textview.setText(getResources().getString(R.string.soportado));
                    str_tool_major = getResources().getString(R.string.soportado);
                } else if (tool_major.compareToIgnoreCase("0") == 0) {
                    textview.setText(getResources().getString(R.string.no_soportado));
                    str_tool_major = getResources().getString(R.string.no_soportado);
                } else {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_tool_major = getResources().getString(R.string.test_no_realizado);
                }

                // test del tool_minor
                textview = (TextView) findViewById(R.id.display_feature_tool_minor);
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                tool_minor = app_preferences.getString("tool_minor", "--");
                if (tool_minor.compareToIgnoreCase("1") == 0) {
                    textview.setText(getResources().getString(R.string.soportado));
                    str_tool_minor = getResources().getString(R.string.soportado);
                } else if (tool_minor.compareToIgnoreCase("0") == 0) {
                    textview.setText(getResources().getString(R.string.no_soportado));
                    str_tool_minor = getResources().getString(R.string.no_soportado);
                } else {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_tool_minor = getResources().getString(R.string.test_no_realizado);
                }

                // test del touch_major
                textview = (TextView) findViewById(R.id.display_feature_touch_major);
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                touch_major = app_preferences.getString("touch_major", "--");
                if (touch_major.compareToIgnoreCase("1") == 0) {
                    textview.setText(getResources().getString(R.string.soportado));
                    str_touch_major = getResources().getString(R.string.soportado);
                } else if (touch_major.compareToIgnoreCase("0") == 0) {
                    textview.setText(getResources().getString(R.string.no_soportado));
                    str_touch_major = getResources().getString(R.string.no_soportado);
                } else {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_touch_major = getResources().getString(R.string.test_no_realizado);
                }

                // test del touch_minor
                textview = (TextView) findViewById(R.id.display_feature_touch_minor);
                textview.setTextColor(getResources().getColor(R.color.ORANGE));
                touch_minor = app_preferences.getString("touch_minor", "--");
                if (touch_minor.compareToIgnoreCase("1") == 0) {
                    textview.setText(getResources().getString(R.string.soportado));
                    str_touch_minor = getResources().getString(R.string.soportado);
                } else if (touch_minor.compareToIgnoreCase("0") == 0) {
                    textview.setText(getResources().getString(R.string.no_soportado));
                    str_touch_minor = getResources().getString(R.string.no_soportado);
                } else {
                    textview.setTextColor(getResources().getColor(R.color.RED));
                    textview.setText(getResources().getString(R.string.test_no_realizado));
                    str_touch_minor = getResources().getString(R.string.test_no_realizado);
                }

                // heightPixels
                intaux = -1;
                // heightPixels is printed as a plain integer, not through my_formatter.
                intaux = metrics.heightPixels;

                if (intaux == -1)
                    heightpixels = "----";
                else
                    heightpixels = Integer.toString(intaux);

                textview = (TextView) findViewById(R.id.display_height_pixels);
                textview.setText(heightpixels);
                // End of test heightPixels

                // scaledDensity
                floataux = -1;
                floataux = metrics.scaledDensity;

                if (floataux == -1)
                    scaleddensity = "----";
                else
                    scaleddensity = my_formatter.format(floataux);

                textview = (TextView) findViewById(R.id.display_scaled_density);
                textview.setText(scaleddensity);
                // End of test scaledDensity

                // widthPixels
                intaux = -1;
                intaux = metrics.widthPixels;

                if (intaux == -1)
                    widthpixels = "----";
                else
                    widthpixels = Integer.toString(intaux);

                textview = (TextView) findViewById(R.id.display_width_pixels);
                textview.setText(widthpixels);
                // End of test widthPixels

                // xdpi
                floataux = -1;
                floataux = metrics.xdpi;

                if (floataux == -1)
                    xdpi = "----";
                else
                    xdpi = my_formatter.format(floataux);

                textview = (TextView) findViewById(R.id.display_x_dpi);
                textview.setText(xdpi);
                // End of test xdpi

                // ydpi
                floataux = -1;
                floataux = metrics.ydpi;

                if (floataux == -1)
                    ydpi = "----";
                else
                    ydpi = my_formatter.format(floataux);

                textview = (TextView) findViewById(R.id.display_y_dpi);
                textview.setText(ydpi);
                // End of test ydpi

                // FrameBuffer check
                esroot = utilidades.comprobarRoot();
                // esroot is refreshed here on every run. The permission changes and the
                // framebuffer read happen only when the root check passes.
                if (esroot) {
                    // The permission changes run before framebufferinfo so that the device nodes
                    // can be opened by the JNI call. Both paths are changed whether or not each
                    // exists. Reordering these after the call would leave the read to run against
                    // the old permissions.
                    utilidades.runRootCommand("chmod o+rw /dev/graphics/fb0", true);
                    utilidades.runRootCommand("chmod o+rw /dev/fb0", true);

                    // The returned array must hold at least 16 values, because the loop below
                    // reads indices 0 to 15 unconditionally. When it is null, id and strid keep
                    // whatever they held before.
                    try {
                        jniret = framebufferinfo();
                    } finally {
                        utilidades.runRootCommand("chmod o-rw /dev/graphics/fb0", true);
                        utilidades.runRootCommand("chmod o-rw /dev/fb0", true);
                    }
                    if (jniret != null) {
                        // i here is the int field of the activity. The IntentFilter also named i
                        // exists only inside the wifi block, so it does not shadow this loop
                        // counter.
                        for (i=0; i<16; i++)
                            id[i] = (byte)jniret[i];
                        // Decodes with the platform default charset. Zero bytes are kept as NUL
                        // characters in strid rather than ending the string.
                        strid = new String(id);
                    }
                }
                // End of FrameBuffer check

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If there are no Display, shows Frame Buffer as not visible row
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data OpenGL ES

            // Battery check
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_bateria);
            imagenestado = (ImageView) findViewById(R.id.icono_bateria_estado);

            // El dispositivo tiene que tener forzosamente bateria por eso asumimos que la tiene
            imagenicono.setImageResource(R.drawable.icono_bateria_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_bateria);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of battery check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // The device has a battery, display data
            t1 = System.currentTimeMillis();
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so mBatInfoReceiver receives the
            // current battery state as soon as it is registered, without waiting for a change.
            registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of show data battery

            // Building row visible to indicate test in progress
            orden++;
            // The battery detail row is sent right after registering the receiver; its values are
            // filled by mBatInfoReceiver.
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // The device has a CPU, display data
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_cpu);
            imagenestado = (ImageView) findViewById(R.id.icono_cpu_estado);

            // El dispositivo tiene que tener forzosamente cpu por eso asumimos que la tiene
            imagenicono.setImageResource(R.drawable.icono_cpu_mem_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_cpu);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of CPU check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Display CPU data
            obtenerDatosCPU();

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);

            // End of show CPU data

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // Check if the device has a speaker
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_altavoz);
            imagenestado = (ImageView) findViewById(R.id.icono_altavoz_estado);

            // El dispositivo tiene que tener forzosamente altavoz por eso
            // asumimos que lo tiene
            imagenicono.setImageResource(R.drawable.icono_altavoz_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_altavoz);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of speaker check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Display speaker data
            obtenerDatosAltavoz();

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of show data speaker

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // Check if the device is vibrating
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_vibrador);
            imagenestado = (ImageView) findViewById(R.id.icono_vibrador_estado);

            // El dispositivo tiene que tener forzosamente vibrador por eso
            // asumimos que lo tiene
            imagenicono.setImageResource(R.drawable.icono_vibrador_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_vibrador);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of checking vibration

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // No display vibration data
            // So hide this row
            visibilidad = View.GONE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);

            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data vibrator

            // Check if the device has a microphone
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_microfono);
            imagenestado = (ImageView) findViewById(R.id.icono_microfono_estado);

            // El dispositivo tiene que tener forzosamente microfono por eso
            // asumimos que lo tiene
            imagenicono.setImageResource(R.drawable.icono_microfono_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_microfono);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of microphone check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            obtenerDatosMicrofono();

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of showing microphone data

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // Check if the device has a USB
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_usb);
            imagenestado = (ImageView) findViewById(R.id.icono_usb_estado);

            // El dispositivo tiene que tener forzosamente usb por eso asumimos
            // que lo tiene
            imagenicono.setImageResource(R.drawable.icono_usb_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_usb);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of checking USB

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Check if the USB is mounted in mass storage
            // Create a broadcastreceiver to detect USB usage
            textview = (TextView) findViewById(R.id.usb_mass_storage);
            // "---" and "***" are placeholders that stay in place until broadcastreceiver receives
            // a mass-storage connect or disconnect broadcast.
            textview.setText("---");
            usbmassstorage = "***";

            IntentFilter ifilter = new IntentFilter();

            ifilter.addAction(Intent.ACTION_UMS_DISCONNECTED);
            ifilter.addAction(Intent.ACTION_UMS_CONNECTED);

            // The receiver listens for both the connect and the disconnect action, so either
            // transition updates the row.
            registerReceiver(broadcastreceiver, ifilter);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of checking USB be mounted as mass storage

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Check audio-video output
            imagenicono = (ImageView) findViewById(R.id.icono_audio_video);
            imagenestado = (ImageView) findViewById(R.id.icono_audio_video_estado);

            // El dispositivo tiene que tener forzosamente salida de
            // audio-video por eso asumimos que lo tiene
            imagenicono.setImageResource(R.drawable.icono_salidaav_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_audio_video);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of checking audio-video

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Check if audio-video is connected
            // Create a broadcastreceiver to detect audio-video use
            IntentFilter i2 = new IntentFilter();
            i2.addAction(Intent.ACTION_HEADSET_PLUG);
            // Headset plug changes are handled by broadcastreceiver2, not in this thread.
            registerReceiver(broadcastreceiver2, i2);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of checking audio-video connection

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Check and display data Android OS
            imagenicono = (ImageView) findViewById(R.id.icono_android_os);
            imagenestado = (ImageView) findViewById(R.id.icono_android_os_estado);

            // The Android OS row is always reported as detected.
            imagenicono.setImageResource(R.drawable.icono_androidos_c);
            imagenestado.setImageResource(R.drawable.ok);

            textview = (TextView) findViewById(R.id.estado_android_os);
            textview.setTextColor(Color.GREEN);
            textview.setText(DETECTADO);

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of data Android OS

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Display data of Android OS
            obtenerDatosAndroidOS();

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of showing data Android OS

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();

            // Check Light Intensity Sensor
            imagenicono = (ImageView) findViewById(R.id.icono_luz);
            imagenestado = (ImageView) findViewById(R.id.icono_luz_estado);

            sensors = sensorMgr.getSensorList(Sensor.TYPE_LIGHT);
            if (!sensors.isEmpty()) {
                luzdisponible = true;

                imagenicono.setImageResource(R.drawable.icono_luz_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_luz);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_luz_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_luz);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of luz check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device has a built-in light sensor, data display
            if (luzdisponible) {
                t1 = System.currentTimeMillis();

                // As with the compass, the list decides presence and the default light sensor
                // supplies the details. Range and resolution are in lux.
                sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_LIGHT);

                // maximum range, if we have SDK above 3
                if (version_sdk >= 3) {
                    luzmaximumrange = null;
                    try {
                        luzmaximumrange = my_formatter.format(sensor.getMaximumRange()) + " " + "lx";
                    } catch (Exception ex) {
                    }
                    if (luzmaximumrange == null)
                        luzmaximumrange = "----";
                } else
                    luzmaximumrange = "***";

                textview = (TextView) findViewById(R.id.luz_maximum_range);
                textview.setText(luzmaximumrange);
                // End of test luzmaximumrange

                // Name, if we have SDK above 3
                if (version_sdk >= 3) {
                    luzname = null;
                    try {
                        luzname = sensor.getName();
                    } catch (Exception ex) {
                    }
                    if (luzname == null)
                        luzname = "----";
                } else
                    luzname = "***";

                textview = (TextView) findViewById(R.id.luz_name);
                textview.setText(luzname);
                // End of test luzname

                // Power, if we have SDK above 3
                if (version_sdk >= 3) {
                    luzpower = null;
                    try {
                        luzpower = my_formatter.format(sensor.getPower()) + " " + "mA";
                    } catch (Exception ex) {
                    }
                    if (luzpower == null)
                        luzpower = "----";
                } else
                    luzpower = "***";

                textview = (TextView) findViewById(R.id.luz_power);
                textview.setText(luzpower);
                // End of test luzpower

                // Resolution, if we have SDK above 3
                if (version_sdk >= 3) {
                    luzresolution = null;
                    try {
                        luzresolution = "\u00B1" + my_formatter.format(sensor.getResolution()) + " " + "lx";
                    } catch (Exception ex) {
                    }
                    if (luzresolution == null)
                        luzresolution = "----";
                } else
                    luzresolution = "***";

                textview = (TextView) findViewById(R.id.luz_resolution);
                textview.setText(luzresolution);
                // End of test luzresolution

                // Vendor, if we have SDK above 3
                if (version_sdk >= 3) {
                    luzvendor = null;
                    try {
                        luzvendor = sensor.getVendor();
                    } catch (Exception ex) {
                    }
                    if (luzvendor == null)
                        luzvendor = "----";
                } else
                    luzvendor = "***";

                textview = (TextView) findViewById(R.id.luz_vendor);
                textview.setText(luzvendor);
                // End of test luzvendor

                // Version, if we have SDK above 3
                if (version_sdk >= 3) {
                    luzversion = null;
                    try {
                        luzversion = Integer.toString(sensor.getVersion());
                    } catch (Exception ex) {
                    }
                    if (luzversion == null)
                        luzversion = "----";
                } else
                    luzversion = "***";

                textview = (TextView) findViewById(R.id.luz_version);
                textview.setText(luzversion);
                // End of test version

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device has no light sensor, line hidden
            else
                visibilidad = View.GONE;
            // End of showing data Light Intensity Sensor

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            t1 = System.currentTimeMillis();
            // Check Proximity Sensor
            imagenicono = (ImageView) findViewById(R.id.icono_proximidad);
            imagenestado = (ImageView) findViewById(R.id.icono_proximidad_estado);

            sensors = sensorMgr.getSensorList(Sensor.TYPE_PROXIMITY);
            if (!sensors.isEmpty()) {
                proximidaddisponible = true;

                imagenicono.setImageResource(R.drawable.icono_proximidad_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_proximidad);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_proximidad_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_proximidad);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of proximidad check
            
         // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // If the device built-in Proximity Sensor, data display
            if (proximidaddisponible) {
                t1 = System.currentTimeMillis();

                // The default proximity sensor supplies the details, with range and resolution in
                // centimetres.
                sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY);

                // maximum range, if we have SDK above 3
                if (version_sdk >= 3) {
                    proximidadmaximumrange = null;
                    try {
                        proximidadmaximumrange = my_formatter.format(sensor.getMaximumRange()) + " " + "cm";
                    } catch (Exception ex) {
                    }
                    if (proximidadmaximumrange == null)
                        proximidadmaximumrange = "----";
                } else
                    proximidadmaximumrange = "***";

                textview = (TextView) findViewById(R.id.proximidad_maximum_range);
                textview.setText(proximidadmaximumrange);
                // End of test proximidadmaximumrange

                // Name, if we have SDK above 3
                if (version_sdk >= 3) {
                    proximidadname = null;
                    try {
                        proximidadname = sensor.getName();
                    } catch (Exception ex) {
                    }
                    if (proximidadname == null)
                        proximidadname = "----";
                } else
                    proximidadname = "***";

                textview = (TextView) findViewById(R.id.proximidad_name);
                textview.setText(proximidadname);
                // End of test proximidadname

                // Power, if we have SDK above 3
                if (version_sdk >= 3) {
                    proximidadpower = null;
                    try {
                        proximidadpower = my_formatter.format(sensor.getPower()) + " " + "mA";
                    } catch (Exception ex) {
                    }
                    if (proximidadpower == null)
                        proximidadpower = "----";
                } else
                    proximidadpower = "***";

                textview = (TextView) findViewById(R.id.proximidad_power);
                textview.setText(proximidadpower);
                // End of test proximidadpower

                // Resolution, if we have SDK above 3
                if (version_sdk >= 3) {
                    proximidadresolution = null;
                    try {
                        proximidadresolution = "\u00B1" + my_formatter.format(sensor.getResolution()) + " " + "cm";
                    } catch (Exception ex) {
                    }
                    if (proximidadresolution == null)
                        proximidadresolution = "----";
                } else
                    proximidadresolution = "***";

                textview = (TextView) findViewById(R.id.proximidad_resolution);
                textview.setText(proximidadresolution);
                // End of test proximidadresolution

                // Vendor, if we have SDK above 3
                if (version_sdk >= 3) {
                    proximidadvendor = null;
                    try {
                        proximidadvendor = sensor.getVendor();
                    } catch (Exception ex) {
                    }
                    if (proximidadvendor == null)
                        proximidadvendor = "----";
                } else
                    proximidadvendor = "***";

                textview = (TextView) findViewById(R.id.proximidad_vendor);
                textview.setText(proximidadvendor);
                // End of test proximidadvendor

                // Version, if we have SDK above 3
                if (version_sdk >= 3) {
                    proximidadversion = null;
                    try {
                        proximidadversion = Integer.toString(sensor.getVersion());
                    } catch (Exception ex) {
                    }
                    if (proximidadversion == null)
                        proximidadversion = "----";
                } else
                    proximidadversion = "***";

                textview = (TextView) findViewById(R.id.proximidad_version);
                textview.setText(proximidadversion);
                // End of test version

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device does not have built-in Proximity Sensor, line hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data Proximity Sensor

            // Check to Temperature Sensor
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_temperatura);
            imagenestado = (ImageView) findViewById(R.id.icono_temperatura_estado);

            // TYPE_AMBIENT_TEMPERATURE is read directly. An empty list is the only case treated as
            // absent.
            sensors = sensorMgr.getSensorList(Sensor.TYPE_AMBIENT_TEMPERATURE);
            if (!sensors.isEmpty()) {
                temperaturadisponible = true;

                imagenicono.setImageResource(R.drawable.icono_temperatura_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_temperatura);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_temperatura_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_temperatura);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of temperatura check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device built-in teems temperature sensor, temperature data display
            if (temperaturadisponible) {
                t1 = System.currentTimeMillis();

                // Bring up the screen
                obtenerDatosTemperatura();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device has no built-in teems temperature sensor, line hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data Temperature Sensor

            // Check to pressure sensor
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_presion);
            imagenestado = (ImageView) findViewById(R.id.icono_presion_estado);

            sensors = sensorMgr.getSensorList(Sensor.TYPE_PRESSURE);
            if (!sensors.isEmpty()) {
                presiondisponible = true;

                imagenicono.setImageResource(R.drawable.icono_presion_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_presion);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_presion_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_presion);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of presion check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device built-in teems pressure sensor, pressure data display
            if (presiondisponible) {
                t1 = System.currentTimeMillis();

                // Bring up the screen
                obtenerDatosPresion();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device has no built-in teems pressure sensor, line hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data Pressure Sensor

            // Revision with Flashlight Sensor
            t1 = System.currentTimeMillis();

            imagenicono = (ImageView) findViewById(R.id.icono_flash);
            imagenestado = (ImageView) findViewById(R.id.icono_flash_estado);

            // Now it seems I have to try to get the camera and obtain
            // the parameters FLASH_MODE, if it gives me nulls, it is
            // that does not have modification flash power
            Camera camera = null;

            try
            {
                // Reopens the default camera released after the main camera step. If the device
                // has no back camera, this returns null and getParameters throws
                // NullPointerException, which the catch below treats as no flash.
                camera = Camera.open();
                // getFlashMode returns null when the camera does not support flash modes; that
                // null is what marks the flash as absent.
                modoFlash = camera.getParameters().getFlashMode();

                if (modoFlash != null) {
                    flashdisponible = true;
    
                    imagenicono.setImageResource(R.drawable.icono_flash_c);
                    imagenestado.setImageResource(R.drawable.ok);
    
                    textview = (TextView) findViewById(R.id.estado_flash);
                    textview.setTextColor(Color.GREEN);
                    textview.setText(DETECTADO);
                }
                else {
                    imagenicono.setImageResource(R.drawable.icono_flash_bn);
                    imagenestado.setImageResource(R.drawable.error);

                    textview = (TextView) findViewById(R.id.estado_flash);
                    textview.setTextColor(Color.RED);
                    textview.setText(NO_DETECTADO);
                }
                camera.release();
            }
            catch (Exception ex)
            {
                // camera is non-null only if open succeeded, so this releases exactly what was
                // acquired. An exception from getParameters on a null camera arrives here with
                // nothing to release.
                if (camera != null) 
                    camera.release();
    
                // Only the two icons change on this path; the estado_flash text is left as it was.
                imagenicono.setImageResource(R.drawable.icono_flash_bn);
                imagenestado.setImageResource(R.drawable.error);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of FlashLight check

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device has a flash, data display
            if (flashdisponible) {
                // The flash detail row carries no data; only its visibility depends on
                // flashdisponible.
                t1 = System.currentTimeMillis();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device has no flash, line hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data FlashLight Sensor
            
            // Lector tarjetas NFC
            t1 = System.currentTimeMillis();
            imagenicono = (ImageView) findViewById(R.id.icono_nfc);
            imagenestado = (ImageView) findViewById(R.id.icono_nfc_estado);

            // The if has no braces and guards the whole try. Below API 9 nfcdisponible stays false
            // without touching any NFC class.
            if (version_sdk >= 9)
                try
                {
                    nfcm = (NfcManager) getSystemService(NFC_SERVICE);

                    nfcadapter = nfcm.getDefaultAdapter();

                    if (nfcadapter != null)
                        nfcdisponible = true;
                } catch (NoClassDefFoundError ex)
                {
                    nfcdisponible = false;
                }

            if (nfcdisponible) {
                imagenicono.setImageResource(R.drawable.icono_nfc_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_nfc);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_nfc_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_nfc);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of test NFC

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device has NFC, data display
            if (nfcdisponible) {
                t1 = System.currentTimeMillis();

                // Bring up the screen
                obtenerDatosNFC();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device has no NFC, line hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data NFC

            // Lector ANTPlus
            t1 = System.currentTimeMillis();
            imagenicono = (ImageView) findViewById(R.id.icono_ant);
            imagenestado = (ImageView) findViewById(R.id.icono_ant_estado);

            antinterface = new AntInterface();
            // mcontext must be set before the thread runs. Only the static support check decides
            // antdisponible, so a false result leaves the flag at its false default.
            if (AntInterface.hasAntSupport(mcontext)) {
                antdisponible = true;
            }
            if (antdisponible){
                imagenicono.setImageResource(R.drawable.icono_ant_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_ant);
                textview.setTextColor(Color.GREEN);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_ant_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_ant);
                textview.setTextColor(Color.RED);
                textview.setText(NO_DETECTADO);
            }

            visibilidad = View.VISIBLE;
            t2 = System.currentTimeMillis();
            esperar(t1, t2);
            // End of test ANTPlus

            // Building row visible to indicate test in progress
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);

            // If the device has ANTPlus, data display
            if (antdisponible) {
                t1 = System.currentTimeMillis();

                // Bring up the screen
                obtenerDatosAnt();

                visibilidad = View.VISIBLE;
                t2 = System.currentTimeMillis();
                esperar(t1, t2);
            }
            // If the device has no ANTPlus, line hidden
            else
                visibilidad = View.GONE;

            // Create the row not visible
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
            // End of show data ANTPlus

            Log.d("********* LogZDeviceTest", "Grabamos los datos");

            // The XML report and the config upload run only while enviar_datos_anonimos is true.
            // The HTML report below is written in every case.
            if (enviar_datos_anonimos) {
                Log.d("********* LogZDeviceTest", "toXML()");
                toXML();

                Log.d("********* LogZDeviceTest", "/proc/config.gz");
                EnviaConfig();
            }

            Log.d("********* LogZDeviceTest", "toHTML()");
            toHTML();

            // The closing update, capa 51, is sent only after toHTML returns, so it arrives after
            // every report has been written.
            visibilidad = View.VISIBLE;
            orden++;
            b[orden].putInt("capa", orden);
            b[orden].putInt("visibilidad", visibilidad);
            msg[orden].setData(b[orden]);
            mHandler.sendMessage(msg[orden]);
        }
    }
}
