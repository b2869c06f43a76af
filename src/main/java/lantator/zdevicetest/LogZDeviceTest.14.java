package lantator.zdevicetest;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsi.ant.AntInterface;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Activity that reads build, kernel, OpenGL, NFC and ANT details and writes each value into its
 * own TextView.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer {
	Context mcontext;
	
	TextView textview;
	
	/**
	 * Parsed once when the class loads and compared below against the API level at which each
	 * Build field appeared, so older releases never touch a field they lack.
	 */
	static private final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
	
	String osname;
	String osrelease;
	String hostname;
	String osversion;
	String processortype;
	String machinetype;
	String glesversion = null;
	String glesvendor = null;
	String glesextensions = null;
	String glesrenderer = null;
	String eglVersion;
	/**
	 * Polled by the wait loop in obtenerDatosAndroidOS; the OpenGL strings are read only after it
	 * turns true.
	 */
	boolean creado = false;
	
	String buildboard;
	String buildbootloader;
	String buildbrand;
	String cpuabi;
	String cpuabi2;
	String builddevice;
	String builddisplay;
	String buildfingerprint;
	String buildhardware;
	String buildhost;
	String buildid;
	String buildmanufacturer;
	String buildmodel;
	String buildproduct;
	String buildradio;
	String buildtags;
	String buildtime;
	String buildtype;
	String builduser;
	
	String buildversioncodename;
	String buildversioincremental;
	String buildversionrelease;
	String buildversionsdkint;

	NfcManager nfcm;
	NfcAdapter nfcadapter;
	String nfcenabled;
	PendingIntent mPendingIntent;

	String nfctagid;
	String nfctagtech;
	String nfctnf;
	String nfctype;
	String nfctagrtduri;
	
	int i;
	int j;
	int fin;
	boolean booleanaux;
	String substr;

	AntInterface antinterface;
	boolean serviceconnected;
	boolean claimedinterface;
	
	private IntentFilter statusIntentFilter;
	
	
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
}
