package lantator.zdevicetest;

import android.app.Activity;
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
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dsi.ant.AntInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

/**
 * Activity that runs the full hardware log. It also serves as sensor listener, location listener
 * and GL renderer.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer
{
    /**
     * Holds the result of the last root check made in the display step, and gates the framebuffer
     * read.
     */
    boolean esroot = false;
    /**
     * Build.VERSION.SDK is the API level as a string, for example "8", parsed once when the class
     * loads. Every API-level guard in the log compares against this int.
     */
    private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);

    DecimalFormat my_formatter = new DecimalFormat(pattern);

    private SensorManager sensorMgr;
    private List<Sensor> sensors;
    private Sensor sensor;

    Camera camara = null;
    LocationManager lm;

    int i;

    /**
     * Status labels written by every check row. They must be set before CrearLog starts.
     */
    private String NO_DETECTADO;
    private String DETECTADO;
    private String LOG_CREADO;

    TextView textview;
    ImageView imagenicono;
    ImageView imagenestado;
    
    /**
     * Epoch milliseconds used for the log title date.
     */
    long fecha_ahora;

    // Camara
    boolean camaraprincipaldisponible = false;
    boolean camarasecundariadisponible = false;

    // GPS
    boolean gpsdisponible = false;

    // WIFI
    boolean wifidisponible = false;
    WifiManager wifi;
    List<WifiConfiguration> configurednetworks;
    String strconfigurednetworks;
    int nconfigurednetworks;
    WifiInfo connectioninfo;
    String bssid;
    String hidden_ssid;
    String ip;
    String link_speed;
    String mac_address;
    String network_id;
    String rssi;
    String ssid;

    // Bluetooth
    boolean bluetoothdisponible = false;
    BluetoothAdapter bluetoothadapter;
    String btaddress;
    String btscanmode;
    String btname;
    String btstate;
    Set<BluetoothDevice> bondeddevices = null;
    String stringaux;

    // GSM
    boolean gsmdisponible = false;

    // AntPlus
    boolean antdisponible = false;

    // Acelerometros
    boolean acelerometrosdisponible = false;

    // Brujula
    boolean brujuladisponible = false;
    String brujulamaximumrange;
    String brujulaname;
    String brujulaversion;
    String brujulavendor;
    String brujularesolution;
    String brujulapower;
    /**
     * 1000 marks the precision test as not run. Smaller values rate the touch precision in the
     * display step.
     */
    double desviaciontipica;

    // OpenGL ES
    boolean displaydisponible = false;
    DisplayMetrics metrics;
    PackageManager packagemanager;

    // Luz
    boolean luzdisponible = false;
    String luzmaximumrange;
    String luzname;
    String luzversion;
    String luzvendor;
    String luzresolution;
    String luzpower;

    // Proximidad
    boolean proximidaddisponible = false;
    String proximidadmaximumrange;
    String proximidadname;
    String proximidadversion;
    String proximidadvendor;
    String proximidadresolution;
    String proximidadpower;

    // Temperatura
    boolean temperaturadisponible = false;

    // Presión
    boolean presiondisponible = false;

    // NFC
    NfcManager nfcm;
    NfcAdapter nfcadapter;
    boolean nfcdisponible = false;
    
    Context mcontext;

    // FrameBuffer
    int[] jniret;
    /**
     * Holds the low bytes of the first 16 values returned by framebufferinfo.
     */
    byte[] id = new byte[16];
    String strid;
    String usbmassstorage;

    // AntPlus
    AntInterface antinterface;

    // SharedPreferences
    SharedPreferences app_preferences;
    String touchscreenstr;
    String str_precision;
    String str_pressure;
    String str_orientation;
    String str_touch_major;
    String str_touch_minor;
    String str_tool_major;
    String str_tool_minor;
    String str_size;
    String pressure;
    String orientation;
    String size;
    String tool_major;
    String tool_minor;
    String touch_major;
    String touch_minor;
    String touchscreen;

    // Display
    String density;
    String densityDpi;
    String heightpixels;
    String scaleddensity;
    String widthpixels;
    String xdpi;
    String ydpi;
    
    String feature_touch_screen;
    String feature_fake_touch;
    String feature_multi_touch;
    String feature_multi_touch_distinct;
    String feature_multi_touch_jazzhand;
    Boolean feature;
    float floataux;
    int intaux;
    
    // FlashLight
    String modoFlash;
    boolean flashdisponible = false;

    /**
     * Defaults to true, so the XML report and config upload run unless this is set to false first.
     */
    Boolean enviar_datos_anonimos = true;

    // Runs every hardware check in turn and posts one row update per step to mHandler
    private class CrearLog extends Thread
    {
        /**
         * Must be assigned before start(), because run() obtains all of its messages from it.
         */
        Handler mHandler;

        Long t1;
        Long t2;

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
                // 0xFF00FF00 is opaque green and 0xFFFF0000 opaque red; every check row uses this
                // pair for detected and not detected.
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_camarappal_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_camara_principal);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_camarasec_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_camara_secundaria);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_gps_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_gps);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_wifi_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_wifi);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_bluetooth_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_bluetooth);
                textview.setTextColor(0xFFFF0000);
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

            // Only a non-null service handle is tested here. No radio property is read to decide
            // gsmdisponible.
            if (telephonymanager != null) {
                gsmdisponible = true;
                imagenicono.setImageResource(R.drawable.icono_gsm_c);
                imagenestado.setImageResource(R.drawable.ok);

                textview = (TextView) findViewById(R.id.estado_gsm);
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_gsm_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_gsm);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_acelerometros_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_acelerometros);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_brujula_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_brujula);
                textview.setTextColor(0xFFFF0000);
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
            textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_pantalla_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_display);
                textview.setTextColor(0xFFFF0000);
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
                    // 0xFFFFFF00 is opaque yellow, marking a value that cannot be queried at this
                    // API level.
                    textview.setTextColor(0xFFFFFF00);
                    textview.setText("***");
                }

                // feature FEATURE_FAKETOUCH, if we have SDK above 11
                textview = (TextView) findViewById(R.id.display_feature_fake_touch);
                if (version_sdk >= 11) {
                    feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);
                    textview.setText(feature.toString());
                    feature_fake_touch = feature.toString();
                } else {
                    textview.setTextColor(0xFFFFFF00);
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
                    textview.setTextColor(0xFFFFFF00);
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
                    textview.setTextColor(0xFFFFFF00);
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
                    textview.setTextColor(0xFFFFFF00);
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
                    utilidades.runRootCommand("chmod 666 /dev/graphics/fb0", true);
                    utilidades.runRootCommand("chmod 666 /dev/fb0", true);

                    // The returned array must hold at least 16 values, because the loop below
                    // reads indices 0 to 15 unconditionally. When it is null, id and strid keep
                    // whatever they held before.
                    jniret = framebufferinfo();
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
            textview.setTextColor(0xFF00FF00);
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
            textview.setTextColor(0xFF00FF00);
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
            textview.setTextColor(0xFF00FF00);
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
            textview.setTextColor(0xFF00FF00);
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
            textview.setTextColor(0xFF00FF00);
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
            textview.setTextColor(0xFF00FF00);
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
            textview.setTextColor(0xFF00FF00);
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
            textview.setTextColor(0xFF00FF00);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_luz_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_luz);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_proximidad_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_proximidad);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_temperatura_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_temperatura);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_presion_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_presion);
                textview.setTextColor(0xFFFF0000);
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
                    textview.setTextColor(0xFF00FF00);
                    textview.setText(DETECTADO);
                }
                else {
                    imagenicono.setImageResource(R.drawable.icono_flash_bn);
                    imagenestado.setImageResource(R.drawable.error);

                    textview = (TextView) findViewById(R.id.estado_flash);
                    textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_nfc_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_nfc);
                textview.setTextColor(0xFFFF0000);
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
                textview.setTextColor(0xFF00FF00);
                textview.setText(DETECTADO);
            } else {
                imagenicono.setImageResource(R.drawable.icono_ant_bn);
                imagenestado.setImageResource(R.drawable.error);

                textview = (TextView) findViewById(R.id.estado_ant);
                textview.setTextColor(0xFFFF0000);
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
