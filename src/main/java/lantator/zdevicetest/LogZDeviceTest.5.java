package lantator.zdevicetest;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

/**
 * This Activity also acts as a sensor listener, location listener and GL renderer. Its fields hold
 * the readings that toXML writes out, most of them as Strings so they can be concatenated straight
 * into the document.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener , LocationListener , GLSurfaceView.Renderer {
    String acelmaximumrange;
    String acelname;
    String acelpower;
    String acelprecision;
    String acelresolution;
    String acelvendor;
    String acelversion;
    String alsaversion;
    /**
     * Used as the prefix of the log file name in toXML.
     */
    String android_id;
    /**
     * Written as true or false. It defaults to false if never set.
     */
    boolean antenabled;
    String antibanding;
    String antibanding2;
    int antversioncode;
    String antversionname;
    String architecture;
    String audioformat;
    String audiosource;
    String basestationid;
    String bluetootha2dpon;
    /**
     * Used by toXML only when bluetoothdisponible is true.
     */
    BluetoothAdapter bluetoothadapter;
    String bluetoothscoavailableoffcall;
    String bluetoothscoon;
    String bogomips;
    String brujprecision;
    String brujulamaximumrange;
    String brujulaname;
    String brujulapower;
    String brujularesolution;
    String brujulavendor;
    String brujulaversion;
    String brujx;
    String brujy;
    String brujz;
    String btname;
    String btscanmode;
    String btstate;
    String buildboard;
    String buildbootloader;
    String buildbrand;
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
    String buildversioincremental;
    String buildversioncodename;
    String buildversionrelease;
    String buildversionsdkint;
    String callstate;
    String cellid;
    String channelconfiguration;
    String channelcount;
    /**
     * The only field toXML checks for null. A null value gives an empty chip element.
     */
    String chip;
    String chipcpu;
    String coloreffect;
    String coloreffect2;
    /**
     * Running index for the numbered supportedN and satelliteN tags in toXML. It is reset to 0
     * before each list, so its value between lists has no meaning.
     */
    int contador;
    String cpu_almacenamiento_medio_2_tam_particion_1;
    String cpu_almacenamiento_medio_2_tam_particion_2;
    String cpu_almacenamiento_medio_2_tam_particion_3;
    String cpu_almacenamiento_medio_2_tam_particion_4;
    String cpu_almacenamiento_medio_2_tam_particion_5;
    String cpu_almacenamiento_medio_2_tam_total;
    String cpu_almacenamiento_medio_tam_particion_1;
    String cpu_almacenamiento_medio_tam_particion_2;
    String cpu_almacenamiento_medio_tam_particion_3;
    String cpu_almacenamiento_medio_tam_particion_4;
    String cpu_almacenamiento_medio_tam_particion_5;
    String cpu_almacenamiento_medio_tam_total;
    String cpu_part;
    String cpu_revision;
    String cpuabi;
    String cpuabi2;
    /**
     * Copied unchanged between the cpuinfo tags, so any line breaks and indentation must already
     * be in the text.
     */
    String cpuinfo;
    /**
     * toXML writes currentfreq, maxfreq and minfreq as plain decimal ints. Unlike the String
     * fields, an unset value shows as 0 and not as null.
     */
    int currentfreq;
    String dataactivity;
    String datastate;
    String density;
    String densityDpi;
    /**
     * A double, so toXML writes it in Double.toString form, such as 0.0 when it has never been
     * set.
     */
    double desviaciontipica;
    String deviceswversion;
    String distancia;
    String dtmfvolume;
    String eglVersion;
    String ejex;
    String ejey;
    String ejez;
    String estado;
    String exposurecompensation;
    String exposurecompensation2;
    String exposurecompensationstep;
    String exposurecompensationstep2;
    String externo_disponible;
    String externo_porcentaje;
    String externo_total;
    String externo_usado;
    String feature_fake_touch;
    String feature_multi_touch;
    String feature_multi_touch_distinct;
    String feature_multi_touch_jazzhand;
    String feature_touch_screen;
    String features;
    /**
     * Instant in milliseconds since the epoch. toXML formats it once for both the file name and
     * the date attribute, so it must be set before toXML runs.
     */
    long fecha_ahora;
    /**
     * Replaced on every toXML call that finds storage mounted. It is kept from an earlier call
     * when storage is read-only or absent.
     */
    File filexml;
    String flashmode;
    String flashmode2;
    String focallength;
    String focallength2;
    String focusmode;
    String focusmode2;
    String hardware;
    String hasicccard;
    String health;
    String heightpixels;
    String hidden_ssid;
    String horaacelejes;
    String horaacelprecision;
    String horabrujejes;
    String horabrujprecision;
    String horaluzintensidad;
    String horaluzprecision;
    String horapresprecision;
    String horaproxprecision;
    String horatempprecision;
    String horizontalviewangle;
    String horizontalviewangle2;
    String hostname;
    String implementer;
    /**
     * The value 4 is the only one that makes toXML add the basestationid, networkid and systemid
     * elements.
     */
    int intauxnetworktype;
    String intensidad;
    String interno_disponible;
    String interno_porcentaje;
    String interno_total;
    String interno_usado;
    String issmoothzoomsupportedvalue;
    String issmoothzoomsupportedvalue2;
    String iszoomsupportedvalue;
    String iszoomsupportedvalue2;
    /**
     * toXML reads indices 16 to 61 inclusive, only when the root check passes. Indices 0 to 15 are
     * not read there.
     */
    int[] jniret;
    String jpegquality;
    String jpegquality2;
    String jpegthumbnailquality;
    String jpegthumbnailquality2;
    String jpegthumbnailsize;
    String jpegthumbnailsize2;
    String lac;
    String level;
    String link_speed;
    /**
     * Used by toXML only when gpsdisponible is true.
     */
    LocationManager lm;
    String luzmaximumrange;
    String luzname;
    String luzpower;
    String luzprecision;
    String luzresolution;
    String luzvendor;
    String luzversion;
    String machinetype;
    String maxexposurecompensation;
    String maxexposurecompensation2;
    int maxfreq;
    String maxsatellites;
    String maxzoom;
    String maxzoom2;
    String memoria_disponible;
    String memoria_porcentaje;
    String memoria_total;
    String memoria_usado;
    String microfono;
    String microphonemute;
    String minbuffersize;
    String minexposurecompensation;
    String minexposurecompensation2;
    int minfreq;
    String mode;
    String musicactive;
    String musicvolume;
    String network_id;
    String present;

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
                if (acelerometrosdisponible) {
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
                    // returns true. Inside it, strid and jniret must both be set: strid.trim()
                    // throws on null, and the reads below run from jniret[16] through jniret[61].
                    // That is 46 values, so jniret needs a length of at least 62. Any exception
                    // here jumps to the outer catch, and the whole log is lost rather than just
                    // this element.
                    if (utilidades.comprobarRoot()) {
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
}
