package lantator.zdevicetest;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.hardware.Camera;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * This activity gathers sensor, location and OpenGL data through the listed interfaces. toHTML
 * turns the collected fields into one HTML file on external storage.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer  {

		//CONSTANTES
		private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
		
		//VARIABLES GENERALES
		int contador;
		String android_id;
		/**
		 * While fecha_ahora is still 0, the report is stamped with the epoch as seen in the local
		 * time zone. It needs to be set before toHTML is called.
		 */
		long fecha_ahora=0;
		/**
		 * This holds the most recent report file. It is reused to build the Uri for the upload.
		 */
		File filehtml;

	    //VARIABLES TECNOLOGIAS INALAMBRICAS
	    int intauxnetworktype;
		List<WifiConfiguration> configurednetworks;
		
		//VARIABLES BLUETOOTH
		BluetoothAdapter bluetoothadapter;
		String btname;
		String btscanmode;
		String btstate;

		//VARIABLES ID
		String nombre;
		String estado;
		String microfono;	
		
		//VARIABLES GPS
		LocationManager lm;
		String maxsatellites;
		
		//VARIABLES PROCESADOR
		String hardware;
		String cpu_part;
		String density;
		String densityDpi;
		String heightpixels;
		String memoria_usado;
		String memoria_total;
		String memoria_disponible;
		String interno_usado;
		String interno_total;
		String interno_disponible;
		String externo_usado;
		String externo_total;
		String externo_disponible;
		String cpu_almacenamiento_medio_tam_total;
		String cpu_almacenamiento_medio_tam_particion_1;
		String cpu_almacenamiento_medio_tam_particion_2;
		String cpu_almacenamiento_medio_tam_particion_3;
		String cpu_almacenamiento_medio_tam_particion_4;
		String cpu_almacenamiento_medio_tam_particion_5;
		String cpu_almacenamiento_medio_2_tam_total;
		String cpu_almacenamiento_medio_2_tam_particion_1;
		String cpu_almacenamiento_medio_2_tam_particion_2;
		String cpu_almacenamiento_medio_2_tam_particion_3;
		String cpu_almacenamiento_medio_2_tam_particion_4;
		String cpu_almacenamiento_medio_2_tam_particion_5;
		String feature_touch_screen;
		String feature_fake_touch;
		String feature_multi_touch;
		String feature_multi_touch_distinct;
		String feature_multi_touch_jazzhand;	
		String maxfreqstr;
		String minfreqstr;
		String currentfreqstr;
		String bogomips;
		String features;	
		String implementer;
		String architecture;
		String buildid;
		String buildradio;
		String builduser;
		String buildbrand;
		String builddevice;
		String buildhost;
		String buildproduct;
		String buildboard;
		String buildhardware;
		String builddisplay;
		String buildfingerprint;
		String buildtime;
		String buildmodel;
		String buildbootloader;
		String buildtags;
		String buildtype;
		String buildmanufacturer;
		String buildversionrelease;
		String buildversioincremental;
		String buildversionsdkint;
		String buildversioncodename;
		String machinetype;
		String hostname;
	    String cpuabi;
	    String cpuabi2;
	    String eglVersion;
		/**
		 * ancho and alto start at 0 and feed the primary camera's megapixel figure.
		 */
		int ancho=0;
		int alto=0;
		/**
		 * The framebuffer block reads slots 16 to 61 of this array. Slots below 16 are not read in
		 * this method.
		 */
		int[] jniret;	
	    int nucleos;
		
		//VARIABLES SENSOR DE PROXIMIDAD
		String distancia;
		
		//VARIABLES LUZ
		String intensidad;
		String luzmaximumrange;			
		String luzname;
		String luzpower;
		String luzresolution;
		String luzvendor;
		String luzversion;
		String luzprecision;
		
		//VARIABLES ACELEROMETROS
		String ejex;
		String ejey;
		String ejez;
		String acelmaximumrange;
		String acelname;
		String acelpower;
		String acelresolution;
		String acelprecision;
		String acelvendor;
		String acelversion;
		
		//VARIABLES BRUJULA
		String brujx;
		String brujy;
		String brujz;
		String brujulamaximumrange;
		String brujulaname;
		String brujulapower;
		String brujularesolution;
		String brujprecision;
		String brujulavendor;
		String brujulaversion;
		
		//VARIABLES NFC
		String nfcenabled;
		
		//VARIABLES ANT
		boolean antenabled;
		int antversioncode;
		String antversionname;
		
		//VARIABLES CAMARAS
		int ancho2;
		int alto2;
		
		String antibanding;
		String antibanding2;
		
		String coloreffect;
		String coloreffect2;
		
		String flashmode;
		String flashmode2;
		
		String focusmode;
		String focusmode2;
		
		String focallength;
		String exposurecompensation;
		String exposurecompensationstep;
		String maxexposurecompensation;
		String minexposurecompensation;
		
		String focallength2;
		String exposurecompensation2;
		String exposurecompensationstep2;
		String maxexposurecompensation2;
		String minexposurecompensation2;
		
		String jpegthumbnailsize;
		String jpegthumbnailquality;
		
		String jpegthumbnailsize2;
		String jpegthumbnailquality2;
		
		String horizontalviewangle;
		String horizontalviewangle2;
		
		String issmoothzoomsupportedvalue;
		String iszoomsupportedvalue;
		String maxzoom;
		String jpegquality;

		String issmoothzoomsupportedvalue2;
		String iszoomsupportedvalue2;
		String maxzoom2;
		String jpegquality2;
		
		//VARIABLES GSM
		String callstate;
		String dataactivity;
		String datastate;
		String deviceswversion;
		String hasicccard;
		String networkcountry;
		String networkoperator;
		String networkoperatorname;
		String networktype;
		String cellid;
		String lac;
		String basestationid;
		String networkid;
		
		//VARIABLES WIFI
		String hidden_ssid;
		String link_speed;
		String network_id;
		
		//VARIABLES BLUETOOTH
		String bluetootha2dpon;
		String bluetoothscoavailableoffcall;
		String bluetoothscoon;
		
		//VARIABLES ALTAVOZ
		String musicvolume;
		String dtmfvolume;
		String notificationvolume;
		String microphonemute;
		String musicactive;
		
		//VARIABLES MICROFONO
		String audioformat;
		String audiosource;
		String channelconfiguration;
		String channelcount;
		String minbuffersize;
		
		//VARIABLES SALIDA AV
		String chip;
		
		//VARIABLES ANDROID
		String mode;
		String alsaversion;
		String chipcpu;
		String health;
		String level;
			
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
			            				case 256:strtmp+="JPEG<br>\n";break;
			            				case 16:strtmp+="NV16<br>\n";break;
			            				case 17:strtmp+="NV21<br>\n";break;
			            				case 4:strtmp+="RGB_565<br>\n";break;
			            				case 20:strtmp+="YUY2<br>\n";break;
			            				case 842094169:strtmp+="YV12<br>\n";break;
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
			            				case 256:strtmp+="JPEG<br>\n";break;
			            				case 16:strtmp+="NV16<br>\n";break;
			            				case 17:strtmp+="NV21<br>\n";break;
			            				case 4:strtmp+="RGB_565<br>\n";break;
			            				case 20:strtmp+="YUY2<br>\n";break;
			            				case 842094169:strtmp+="YV12<br>\n";break;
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
			            			case 256:strtmp+="JPEG<br>\n";break;
			            			case 16:strtmp+="NV16<br>\n";break;
			            			case 17:strtmp+="NV21<br>\n";break;
			            			case 4:strtmp+="RGB_565<br>\n";break;
			            			case 20:strtmp+="YUY2<br>\n";break;
			            			case 842094169:strtmp+="YV12<br>\n";break;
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
			            			case 256:strtmp+="JPEG<br>\n";break;
			            			case 16:strtmp+="NV16<br>\n";break;
			            			case 17:strtmp+="NV21<br>\n";break;
			            			case 4:strtmp+="RGB_565<br>\n";break;
			            			case 20:strtmp+="YUY2<br>\n";break;
			            			case 842094169:strtmp+="YV12<br>\n";break;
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
            				if(utilidades.comprobarRoot()) {
            					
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

            					// type_aux gets a name only for text (3) and interleaved-plane (2)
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
            					else if(type==2)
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
            			stringHTML+=EscribeLinea(this.getString(R.string.cpu_cpu_revision),revision);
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
		
}
